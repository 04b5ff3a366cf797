/*
 * The type under which an Element is found in a context.
 */
package app.coroutines;

public interface Key {
}
