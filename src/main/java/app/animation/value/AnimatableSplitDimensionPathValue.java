/*
 * Animates a point whose x and y come from two separate float values instead of one PointF
 * keyframe list. createAnimation builds each axis's own animation and joins them in a
 * SplitDimensionPathKeyframeAnimation, getKeyframes always throws because no joint keyframe list
 * exists, and isStatic is true only when both axes are static.
 */
package app.animation.value;

import android.graphics.PointF;

import animations.BaseKeyframeAnimation;
import animations.SplitDimensionPathKeyframeAnimation;

import keyframe.Keyframe;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
    public final AnimatableFloatValue xAnimatable;
    public final AnimatableFloatValue yAnimatable;

    public AnimatableSplitDimensionPathValue(AnimatableFloatValue xValue, AnimatableFloatValue yValue) {
        this.xAnimatable = xValue;
        this.yAnimatable = yValue;
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(this.xAnimatable.createAnimation(), this.yAnimatable.createAnimation());
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xAnimatable.isStatic() && this.yAnimatable.isStatic();
    }
}
