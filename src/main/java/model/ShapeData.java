/*
 * Keeps an outline as an unmodifiable copy of its vertex list plus a closed flag. lerp builds a
 * new outline between two of them, and toPath draws one as an android Path.
 */
package model;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A shape outline: its vertices in order, joined by straight lines, optionally closed. */
public final class ShapeData {
    public final List<PointF> vertices;
    public final boolean closed;

    public ShapeData(List<PointF> vertices, boolean closed) {
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // reach this shape.
        this.vertices = Collections.unmodifiableList(new ArrayList<>(vertices));
        this.closed = closed;
    }

    /** Moves each vertex part of the way; shapes with different vertex counts switch at the end. */
    public static ShapeData lerp(ShapeData from, ShapeData to, float fraction) {
        if (from.vertices.size() != to.vertices.size()) {
            // With different vertex counts nothing is blended: any fraction below 1, even 0.99,
            // keeps from.
            return fraction < 1f ? from : to;
        }
        List<PointF> vertices = new ArrayList<>(from.vertices.size());
        for (int i = 0; i < from.vertices.size(); i++) {
            PointF a = from.vertices.get(i);
            PointF b = to.vertices.get(i);
            // For example, a=(0,0), b=(10,4) and fraction 0.25 give (2.5,1).
            vertices.add(new PointF(a.x + (b.x - a.x) * fraction, a.y + (b.y - a.y) * fraction));
        }
        // The closed flag is not blended either; it switches to the target's only at fraction 1.
        return new ShapeData(vertices, fraction < 1f ? from.closed : to.closed);
    }

    public Path toPath() {
        Path path = new Path();
        for (int i = 0; i < vertices.size(); i++) {
            PointF p = vertices.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        // An empty vertex list gives an empty Path, and close is skipped.
        if (closed && !vertices.isEmpty()) {
            path.close();
        }
        return path;
    }
}
