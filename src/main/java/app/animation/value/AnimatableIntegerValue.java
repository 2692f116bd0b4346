/*
 * Holds Integer keyframes and builds a new IntegerKeyframeAnimation over them on each call, using
 * a raw List cast on the inherited keyframes.
 */
package app.animation.value;

import animations.BaseKeyframeAnimation;
import animations.IntegerKeyframeAnimation;

import base.BaseAnimatableValue;

import keyframe.Keyframe;

import java.util.List;

public final class AnimatableIntegerValue extends BaseAnimatableValue {
    public AnimatableIntegerValue(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation((List) keyframes);
    }
}
