/*
 * A resumable computation that exposes its context and accepts the result it is resumed with.
 */
package app.coroutines;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
