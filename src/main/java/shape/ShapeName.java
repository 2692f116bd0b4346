package shape;

/** The name a shape carries in its composition. */
public final class ShapeName {
    public final String value;

    public ShapeName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
