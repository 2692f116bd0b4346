package layer;

/** A layer of a composition that contents are drawn into (a type only: no caller asks more). */
public abstract class BaseLayer {
}
