package pathshape;

import com.google.android.material.shape.ShapePath;

/**
 * material's ShapePath under the names ArcSegment (CutCornerTreatment) and CornerSegment
 * (MarkerEdgeTreatment) call: moveTo and moveToWithAngles are ShapePath.reset; lineTo is its own.
 */
public class PathBuilder extends ShapePath {
    public void moveTo(float x, float y) {
        reset(x, y);
    }

    public void moveToWithAngles(float x, float y, float shadowStartAngle, float shadowSweepAngle) {
        reset(x, y, shadowStartAngle, shadowSweepAngle);
    }
}
