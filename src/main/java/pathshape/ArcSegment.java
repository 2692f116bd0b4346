package pathshape;

public final class ArcSegment extends CheckoutHelper {
    public ArcSegment() {
    }

    @Override
    public final void drawSegment(PathBuilder pathBuilder, float finder, float module) {
        // Cut the corner with a straight line from (0, size) to (size, 0)
        float start = 180;
        float sweep = 90;
        pathBuilder.moveToWithAngles(0, module * finder, start, sweep);
        // sin 90° is 1 and sin 0° is 0, so the end point is (size, 0); module 2 and finder 5 give
        // (10, 0).
        pathBuilder.lineTo((float) (Math.sin(Math.toRadians(90)) * module * finder),
                (float) (Math.sin(Math.toRadians(0)) * module * finder));
    }
}
