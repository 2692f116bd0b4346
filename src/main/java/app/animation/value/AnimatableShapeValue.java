/*
 * Holds ShapeData keyframes and builds a new ShapeKeyframeAnimation over them on each call,
 * passing the inherited keyframes through a raw List cast.
 */
package app.animation.value;

import animations.BaseKeyframeAnimation;
import animations.ShapeKeyframeAnimation;

import base.BaseAnimatableValue;

import keyframe.Keyframe;

import java.util.List;

import model.ShapeData;

public final class AnimatableShapeValue extends BaseAnimatableValue {
    public AnimatableShapeValue(List<Keyframe<ShapeData>> list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<ShapeData, ShapeData> createAnimation() {
        return new ShapeKeyframeAnimation((List) keyframes);
    }
}
