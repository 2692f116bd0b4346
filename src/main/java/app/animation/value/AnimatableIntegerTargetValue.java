/*
 * Holds Integer keyframes and, on each createAnimation call, builds a new
 * IntegerTargetKeyframeAnimation over the inherited keyframes, passed through a raw List cast.
 */
package app.animation.value;

import animations.BaseKeyframeAnimation;
import animations.IntegerTargetKeyframeAnimation;

import base.BaseAnimatableValue;

import keyframe.Keyframe;

import java.util.List;

public final class AnimatableIntegerTargetValue extends BaseAnimatableValue {
    public AnimatableIntegerTargetValue(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerTargetKeyframeAnimation((List) keyframes);
    }
}
