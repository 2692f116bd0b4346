/*
 * Animates a point whose x and y come from two float animations driven by one shared progress; it
 * holds no keyframes of its own.
 */
package animations;

import android.graphics.PointF;

import keyframe.Keyframe;

import java.util.Collections;

/** A point whose x and y are two separate animations played with the same progress. */
public class SplitDimensionPathKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    private final BaseKeyframeAnimation<Float, Float> xAnimation;
    private final BaseKeyframeAnimation<Float, Float> yAnimation;

    public SplitDimensionPathKeyframeAnimation(BaseKeyframeAnimation<Float, Float> xAnimation, BaseKeyframeAnimation<Float, Float> yAnimation) {
        // The keyframe list is empty, so the base getValue would throw; both overrides below
        // bypass it.
        super(Collections.<Keyframe<PointF>>emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
    }

    @Override
    public void setProgress(float progress) {
        super.setProgress(progress);
        // Each axis picks its own keyframe, so x and y may switch at different times.
        xAnimation.setProgress(progress);
        yAnimation.setProgress(progress);
    }

    @Override
    public PointF getValue() {
        return new PointF(xAnimation.getValue(), yAnimation.getValue());
    }

    @Override
    protected PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        return getValue();
    }
}
