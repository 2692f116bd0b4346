/*
 * Holds Float keyframes and builds a float keyframe animation over them on each createAnimation
 * call.
 */
package app.animation.value;

import animations.BaseKeyframeAnimation;
import animations.FloatKeyframeAnimation;

import base.BaseAnimatableValue;

import keyframe.Keyframe;

import java.util.List;

public final class AnimatableFloatValue extends BaseAnimatableValue {
    public AnimatableFloatValue(List<Keyframe<Float>> list) {
        super(list);
    }

    public AnimatableFloatValue() {
        // With no keyframes, the superclass gets a single 0f instead of a list.
        super(Float.valueOf(0.0f));
    }

    @Override
    public final BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation((List) keyframes);
    }
}
