package app.coroutines;

import functions.BinaryFunction;

public interface CoroutineContext {
    /**
     * Threads the accumulator through operation once per element.
     */
    Object fold(Object obj, BinaryFunction operation);

    Element get(Key key);

    CoroutineContext minusKey(Key key);

    CoroutineContext plus(CoroutineContext context);
}
