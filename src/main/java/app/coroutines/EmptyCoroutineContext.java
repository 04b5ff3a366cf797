/*
 * Represents a context with no elements as one serializable singleton. fold returns the initial
 * value untouched, get finds nothing, minusKey returns itself and plus returns the other context.
 * This makes it the identity when contexts are combined.
 */
package app.coroutines;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;
import util.Util;

public final class EmptyCoroutineContext
        implements
            CoroutineContext,
            Serializable
        {
    public static final EmptyCoroutineContext
            INSTANCE = new EmptyCoroutineContext();

    @Override
    // app.coroutines.CoroutineContext
    public final Object fold(Object initial,
            Function2 operation) {
        return initial;
    }

    @Override
    // app.coroutines.CoroutineContext
    public final Element get(Key key) {
        Util.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        // equals is left as identity, so any constant hash is consistent; 0 is used.
        return 0;
    }

    @Override
    // app.coroutines.CoroutineContext
    public final CoroutineContext minusKey(Key key) {
        Util.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    // app.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        Util.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
