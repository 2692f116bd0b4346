/*
 * Holds gradient keyframes and turns them into a gradient keyframe animation; the raw List cast
 * hands the inherited keyframes to the animation constructor without a generic check.
 */
package app.animation.value;

import animations.BaseKeyframeAnimation;
import animations.GradientKeyframeAnimation;

import base.BaseAnimatableValue;

import gradient.GradientData;

import keyframe.Keyframe;

import java.util.List;

public final class AnimatableGradientValue extends BaseAnimatableValue {
    public AnimatableGradientValue(List<Keyframe<GradientData>> list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        return new GradientKeyframeAnimation((List) keyframes);
    }
}
