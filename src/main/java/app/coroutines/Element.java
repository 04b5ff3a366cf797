package app.coroutines;

/**
 * A part of a context, found under its key.
 */
public interface Element extends CoroutineContext {
    Key getKey();
}
