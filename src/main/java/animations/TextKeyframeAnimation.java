package animations;

import keyframe.TextData;

import keyframe.Keyframe;

import java.util.List;

/** Text that holds each keyframe value and switches at its end. */
public class TextKeyframeAnimation extends BaseKeyframeAnimation<TextData, TextData> {
    public TextKeyframeAnimation(List<Keyframe<TextData>> keyframes) {
        super(keyframes);
    }

    @Override
    protected TextData getValue(Keyframe<TextData> keyframe, float fraction) {
        // Text cannot be blended: it holds, then switches.
        return fraction < 1f ? keyframe.startValue : endValueOrStart(keyframe);
    }
}
