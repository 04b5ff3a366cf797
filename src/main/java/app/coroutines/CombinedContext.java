/*
 * One node of a context chain: left holds the earlier elements and element the newest. Lookups
 * check element first, fold visits left before element, and minusKey rebuilds only the nodes it
 * must.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import util.Util;

/**
 * A context of left and one more element, whose key left does not hold.
 */
public final class CombinedContext implements CoroutineContext {
    public final CoroutineContext left;
    public final Element element;

    public CombinedContext(CoroutineContext left, Element element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        // Folding left first means operation sees the elements from oldest to newest.
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public Element get(Key key) {
        Element found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        // An unchanged left returns this without allocating; a left emptied to
        // EmptyCoroutineContext collapses to the lone element.
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return Util.plusContext(this, context);
    }
}
