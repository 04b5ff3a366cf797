/*
 * An Element subtype carrying a constant ZERO, set from a static method that returns 0.
 */
package app.coroutines;

public interface ElementMarker extends Element {
    public static final int ZERO = zero();

    static int zero() {
        return 0;
    }
}
