package drawable;

import android.graphics.drawable.Drawable;

/** The drawable that plays a whole keyframe composition (a type only: no caller asks more). */
public abstract class CompositionDrawable extends Drawable {
}
