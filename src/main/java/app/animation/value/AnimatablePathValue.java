/*
 * Holds path-data keyframes and builds a PathKeyframeAnimation whose output is an Android Path, so
 * the keyframed type differs from the animated value.
 */
package app.animation.value;

import android.graphics.Path;

import animations.BaseKeyframeAnimation;
import animations.PathKeyframeAnimation;

import base.BaseAnimatableValue;

import keyframe.Keyframe;

import java.util.List;

import model.PathData;

public final class AnimatablePathValue extends BaseAnimatableValue {
    public AnimatablePathValue(List<Keyframe<PathData>> list) {
        super(list);
    }

    @Override
    public final BaseKeyframeAnimation<PathData, Path> createAnimation() {
        return new PathKeyframeAnimation((List) keyframes);
    }
}
