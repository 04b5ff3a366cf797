/*
 * Marker type with no members; implementers add only their own.
 */
package values;

public interface Value {
}
