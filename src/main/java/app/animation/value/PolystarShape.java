/*
 * Describes a polystar shape as nine animated properties: a name, a position, a point count held
 * as a text value, rotation, an integer type, and inner and outer radius and roundedness. The
 * fields are public and final, set once by the constructor.
 */
package app.animation.value;

import android.graphics.PointF;

import content.Content;

import drawable.CompositionDrawable;

import layer.BaseLayer;

import model.ContentModel;

import shape.ShapeName;

public final class PolystarShape implements ContentModel {
    public final ShapeName name;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableTextValue points;
    public final AnimatableFloatValue rotation;
    public final AnimatableIntegerTargetValue type;
    public final AnimatableFloatValue innerRadius;
    public final AnimatableFloatValue innerRoundedness;
    public final AnimatableFloatValue outerRadius;
    public final AnimatableFloatValue outerRoundedness;

    public PolystarShape() {
        // Leaves every one of the nine fields null.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments map by position: the second through fifth fill position, points, rotation and
     * type, and the last four fill inner radius, inner roundedness, outer radius and outer
     * roundedness in that order.
     */
    public PolystarShape(ShapeName shapeName, AnimatableValue<PointF, PointF> animatableValue, AnimatableTextValue animatableTextValue, AnimatableFloatValue animatableFloatValue, AnimatableIntegerTargetValue animatableIntegerTargetValue, AnimatableFloatValue animatableFloatValue2, AnimatableFloatValue animatableFloatValue3, AnimatableFloatValue animatableFloatValue4, AnimatableFloatValue animatableFloatValue5) {
        this.name = shapeName;
        this.position = animatableValue;
        this.points = animatableTextValue;
        this.rotation = animatableFloatValue;
        this.type = animatableIntegerTargetValue;
        this.innerRadius = animatableFloatValue2;
        this.innerRoundedness = animatableFloatValue3;
        this.outerRadius = animatableFloatValue4;
        this.outerRoundedness = animatableFloatValue5;
    }

    @Override
    public final Content toContent(CompositionDrawable compositionDrawable, BaseLayer baseLayer) {
        return null;
    }
}
