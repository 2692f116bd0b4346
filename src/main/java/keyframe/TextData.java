package keyframe;

/** The text a text layer shows at a keyframe. Text does not interpolate: it switches. */
public final class TextData {
    public final String text;

    public TextData(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextData && java.util.Objects.equals(text, ((TextData) o).text);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return String.valueOf(text);
    }
}
