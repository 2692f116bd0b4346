package keyframe;

/**
 * One segment of an animated value: it goes from startValue to endValue while the animation's
 * progress (0..1) runs from startProgress to endProgress.
 */
public class Keyframe<T> {
    public final T startValue;
    public final T endValue;
    public final float startProgress;
    public final float endProgress;

    public Keyframe(T startValue, T endValue, float startProgress, float endProgress) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    /** A value that holds over the whole animation. */
    public Keyframe(T value) {
        this(value, value, 0f, 1f);
    }

    public boolean isStatic() {
        return startValue == null ? endValue == null : startValue.equals(endValue);
    }

    public boolean containsProgress(float progress) {
        return progress >= startProgress && progress < endProgress;
    }

    /** Where progress lies inside this keyframe, from 0 at its start to 1 at its end. */
    public float localProgress(float progress) {
        if (endProgress <= startProgress) {
            return progress < startProgress ? 0f : 1f;
        }
        return Math.max(0f, Math.min(1f, (progress - startProgress) / (endProgress - startProgress)));
    }
}
