/*
 * Pairs a key with a cast function and records a root key. When the base is itself an AbstractKey,
 * topKey copies the base's own topKey, so nested keys share the root of the first base that is not
 * an AbstractKey. tryCast runs that function on an element.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;
import util.Util;

public abstract class AbstractKey implements Key {
    public final Function1 safeCast;
    public final Key topKey;

    public AbstractKey(Key baseKey, SafeCast safeCast) {
        Util.checkNotNullParameter(baseKey, "baseKey");
        this.safeCast = safeCast;
        this.topKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topKey : baseKey;
    }

    public final Element tryCast(Element element) {
        Util.checkNotNullParameter(element, "element");
        return (Element) this.safeCast.invoke(element);
    }
}
