/*
 * Animates a gradient by passing the current keyframe's start and end gradients and the local
 * fraction to GradientData.lerp, which builds the result.
 */
package animations;

import gradient.GradientData;

import keyframe.Keyframe;

import java.util.List;

/** A gradient blending its stops between keyframe gradients. */
public class GradientKeyframeAnimation extends BaseKeyframeAnimation<GradientData, GradientData> {
    public GradientKeyframeAnimation(List<Keyframe<GradientData>> keyframes) {
        super(keyframes);
    }

    @Override
    protected GradientData getValue(Keyframe<GradientData> keyframe, float fraction) {
        // With no end gradient, the start is paired with itself.
        return GradientData.lerp(keyframe.startValue, endValueOrStart(keyframe), fraction);
    }
}
