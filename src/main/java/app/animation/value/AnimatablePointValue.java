/*
 * Holds PointF keyframes and builds a PointKeyframeAnimation over them; keyframes and animated
 * output are both PointF, with a raw List cast bridging the inherited list.
 */
package app.animation.value;

import android.graphics.PointF;

import animations.BaseKeyframeAnimation;
import animations.PointKeyframeAnimation;

import base.BaseAnimatableValue;

import keyframe.Keyframe;

import java.util.List;

public final class AnimatablePointValue extends BaseAnimatableValue {
    public AnimatablePointValue(List<Keyframe<PointF>> list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation((List) keyframes);
    }
}
