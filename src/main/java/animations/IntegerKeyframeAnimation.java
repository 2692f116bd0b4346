/*
 * Animates an integer by interpolating in float within the base class's current keyframe, then
 * rounding to the nearest whole number.
 */
package animations;

import keyframe.Keyframe;

import java.util.List;

/** A whole number moving linearly between keyframe values, rounded. */
public class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    protected Integer getValue(Keyframe<Integer> keyframe, float fraction) {
        int start = keyframe.startValue;
        int end = endValueOrStart(keyframe);
        // From 0 to 3 at fraction 0.5 this gives 1.5, which rounds to 2.
        return Math.round(start + (end - start) * fraction);
    }
}
