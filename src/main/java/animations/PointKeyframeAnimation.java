/*
 * Animates a point by moving x and y in a straight line within the current keyframe, and returns a
 * new PointF on each call.
 */
package animations;

import android.graphics.PointF;

import keyframe.Keyframe;

import java.util.List;

/** A point moving in a straight line between keyframe points. */
public class PointKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    protected PointF getValue(Keyframe<PointF> keyframe, float fraction) {
        PointF start = keyframe.startValue;
        PointF end = endValueOrStart(keyframe);
        // From (0,0) to (10,4) at fraction 0.5 this gives (5,2); callers can keep the result
        // without later calls changing it.
        return new PointF(start.x + (end.x - start.x) * fraction, start.y + (end.y - start.y) * fraction);
    }
}
