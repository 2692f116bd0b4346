package gradient;

import android.animation.ArgbEvaluator;

/** A gradient's colour stops: positions (0..1) and their ARGB colours, index by index. */
public final class GradientData {
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    public final float[] positions;
    public final int[] colors;

    public GradientData(float[] positions, int[] colors) {
        if (positions.length != colors.length) {
            throw new IllegalArgumentException("Gradient needs one position per colour: " + positions.length + " vs " + colors.length);
        }
        this.positions = positions;
        this.colors = colors;
    }

    /** Blends two gradients stop by stop; gradients with different stop counts switch at the end. */
    public static GradientData lerp(GradientData from, GradientData to, float fraction) {
        if (from.colors.length != to.colors.length) {
            return fraction < 1f ? from : to;
        }
        float[] positions = new float[from.positions.length];
        int[] colors = new int[from.colors.length];
        for (int i = 0; i < colors.length; i++) {
            positions[i] = from.positions[i] + (to.positions[i] - from.positions[i]) * fraction;
            colors[i] = (Integer) ARGB.evaluate(fraction, from.colors[i], to.colors[i]);
        }
        return new GradientData(positions, colors);
    }
}
