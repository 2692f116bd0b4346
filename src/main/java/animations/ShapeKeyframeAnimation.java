/*
 * Animates a shape outline by passing the current keyframe's start and end outlines and the local
 * fraction to ShapeData.lerp, which returns the shape.
 */
package animations;

import model.ShapeData;

import keyframe.Keyframe;

import java.util.List;

/** A shape outline morphing between keyframe outlines. */
public class ShapeKeyframeAnimation extends BaseKeyframeAnimation<ShapeData, ShapeData> {
    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    protected ShapeData getValue(Keyframe<ShapeData> keyframe, float fraction) {
        // With no end outline, the start outline is paired with itself.
        return ShapeData.lerp(keyframe.startValue, endValueOrStart(keyframe), fraction);
    }
}
