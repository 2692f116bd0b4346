package animations;

import keyframe.Keyframe;

import java.util.List;

/**
 * Plays a list of keyframes: setProgress (0..1) picks the keyframe that covers it, and getValue
 * gives that keyframe's value at that point, computed by the subclass.
 */
public abstract class BaseKeyframeAnimation<K, A> {
    protected final List<? extends Keyframe<K>> keyframes;
    protected float progress = 0f;

    protected BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
    }

    public float getProgress() {
        return progress;
    }

    /** The keyframe covering the progress; before the first or after the last, the nearest one. */
    protected Keyframe<K> getCurrentKeyframe() {
        if (keyframes.isEmpty()) {
            throw new IllegalStateException("Animation has no keyframes");
        }
        for (Keyframe<K> keyframe : keyframes) {
            if (keyframe.containsProgress(progress)) {
                return keyframe;
            }
        }
        Keyframe<K> first = keyframes.get(0);
        return progress < first.startProgress ? first : keyframes.get(keyframes.size() - 1);
    }

    public A getValue() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        return getValue(keyframe, keyframe.localProgress(progress));
    }

    /** The value of keyframe at keyframeProgress (0 = its start value, 1 = its end value). */
    protected abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);

    protected static <T> T endValueOrStart(Keyframe<T> keyframe) {
        return keyframe.endValue != null ? keyframe.endValue : keyframe.startValue;
    }
}
