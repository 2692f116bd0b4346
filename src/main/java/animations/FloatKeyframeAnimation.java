/*
 * Animates a float by linear interpolation within the keyframe that the base class picks for the
 * current progress.
 */
package animations;

import keyframe.Keyframe;

import java.util.List;

/** A number moving linearly between keyframe values. */
public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {
    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    protected Float getValue(Keyframe<Float> keyframe, float fraction) {
        float start = keyframe.startValue;
        float end = endValueOrStart(keyframe);
        // From 10 to 20 at fraction 0.25 this gives 12.5; with no end value it holds the start.
        return start + (end - start) * fraction;
    }
}
