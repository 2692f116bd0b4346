package animations;

import keyframe.Keyframe;

import java.util.List;

/** A whole-number target (such as a type) that holds each keyframe value and switches at its end. */
public class IntegerTargetKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
    public IntegerTargetKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    protected Integer getValue(Keyframe<Integer> keyframe, float fraction) {
        // A target (such as a shape type) does not move in between: it holds, then switches.
        return fraction < 1f ? keyframe.startValue : endValueOrStart(keyframe);
    }
}
