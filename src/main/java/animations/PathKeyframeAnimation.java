package animations;

import android.graphics.Path;

import model.PathData;

import keyframe.Keyframe;

import java.util.List;

/** A path morphing between keyframe outlines, given as an android Path. */
public class PathKeyframeAnimation extends BaseKeyframeAnimation<PathData, Path> {
    public PathKeyframeAnimation(List<Keyframe<PathData>> keyframes) {
        super(keyframes);
    }

    @Override
    protected Path getValue(Keyframe<PathData> keyframe, float fraction) {
        return PathData.lerp(keyframe.startValue, endValueOrStart(keyframe), fraction).toPath();
    }
}
