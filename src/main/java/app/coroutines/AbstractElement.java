/*
 * Gives a context element its key plus the default context operations for a context that holds
 * only that one element. fold applies the operation once to this element, and plus checks its
 * argument and then delegates to Util.plusContext. get and minusKey can be overridden and by
 * default delegate to ContextUtil.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;
import util.ContextUtil;
import util.Util;

public abstract class AbstractElement implements Element {
    public final Key key;

    public AbstractElement(Key key) {
        this.key = key;
    }

    @Override // app.coroutines.CoroutineContext
    public final Object fold(Object initial,
            Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override // app.coroutines.CoroutineContext
    public Element get(Key key) {
        return ContextUtil.getElement(this, key);
    }

    @Override // app.coroutines.Element
    public final Key getKey() {
        return this.key;
    }

    @Override // app.coroutines.CoroutineContext
    public CoroutineContext minusKey(Key key) {
        return ContextUtil.minusElementKey(this, key);
    }

    @Override // app.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        Util.checkNotNullParameter(context, "context");
        return Util.plusContext(this, context);
    }
}
