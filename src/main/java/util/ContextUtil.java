package util;

import app.coroutines.AbstractKey;
import app.coroutines.CoroutineContext;
import app.coroutines.Element;
import app.coroutines.EmptyCoroutineContext;
import app.coroutines.Key;

/**
 * Lookup and removal for a context made of one element. An AbstractKey matches an element whose
 * key is that AbstractKey or its top key, and only when its safeCast accepts the element.
 */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static Element getElement(Element element, Key key) {
        Util.checkNotNullParameter(key, "key");
        if (key instanceof AbstractKey) {
            AbstractKey abstractKey = (AbstractKey) key;
            return matches(abstractKey, element.getKey()) ? abstractKey.tryCast(element) : null;
        }
        return element.getKey() == key ? element : null;
    }

    public static CoroutineContext minusElementKey(Element element, Key key) {
        return getElement(element, key) != null ? EmptyCoroutineContext.INSTANCE : element;
    }

    private static boolean matches(AbstractKey key, Key elementKey) {
        return elementKey == key || elementKey == key.topKey;
    }
}
