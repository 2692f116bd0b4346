package model;

import android.graphics.Path;

/** A path's keyframe value: the outline it follows, drawn as an android Path. */
public final class PathData {
    public final ShapeData outline;

    public PathData(ShapeData outline) {
        this.outline = outline;
    }

    public static PathData lerp(PathData from, PathData to, float fraction) {
        return new PathData(ShapeData.lerp(from.outline, to.outline, fraction));
    }

    public Path toPath() {
        return outline.toPath();
    }
}
