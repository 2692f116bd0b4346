/*
 * Keyframed property contract: keyframes of type K, a static check, and an animation yielding
 * values of type A.
 */
package app.animation.value;

import animations.BaseKeyframeAnimation;

import keyframe.Keyframe;

import java.util.List;

public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
