/*
 * Holds TextData keyframes and builds a new TextKeyframeAnimation over them on each call, passing
 * the inherited keyframes through a raw List cast.
 */
package app.animation.value;

import animations.BaseKeyframeAnimation;
import animations.TextKeyframeAnimation;

import base.BaseAnimatableValue;

import keyframe.Keyframe;
import keyframe.TextData;

import java.util.List;

public final class AnimatableTextValue extends BaseAnimatableValue {
    public AnimatableTextValue(List<Keyframe<TextData>> list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<TextData, TextData> createAnimation() {
        return new TextKeyframeAnimation((List) keyframes);
    }
}
