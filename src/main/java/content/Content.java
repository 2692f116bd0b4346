package content;

/** Drawable content that a ContentModel produces for a layer (a type only: no caller asks more). */
public interface Content {
}
