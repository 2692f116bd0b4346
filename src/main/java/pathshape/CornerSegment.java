package pathshape;

public final class CornerSegment extends CheckoutHelper {
    public final float radius;

    public CornerSegment(float radius) {
        // The stored radius is 0.001 below the argument, so 8 becomes 7.999.
        this.radius = radius - 0.001f;
    }

    // Draws a pointed marker centred at 'module' on the edge
    @Override
    public final void drawCorner(float finder, float module, float alignment, PathBuilder pathBuilder) {
        double radius = this.radius;
        // Half the diagonal of a square whose side is the radius
        float diagonalToSquare = (float) (Math.sqrt(2) * radius / 2.0);
        // Other leg of a right triangle with hypotenuse 'radius'
        float x = (float) Math.sqrt(Math.pow(radius, 2.0) - Math.pow(diagonalToSquare, 2.0));

        // x equals diagonalToSquare, so for a stored radius of 10 both are about 7.071; the tip
        // sits at y ≈ -4.142 and the sides at y ≈ 2.929.
        pathBuilder.moveTo(module - diagonalToSquare, -(float) (Math.sqrt(2) * radius - radius) + x);
        pathBuilder.lineTo(module, -(float) (Math.sqrt(2) * radius - radius));
        pathBuilder.lineTo(module + diagonalToSquare, -(float) (Math.sqrt(2) * radius - radius) + x);
    }
}
