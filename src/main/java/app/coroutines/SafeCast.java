package app.coroutines;

import kotlin.jvm.functions.Function1;

/**
 * The safe cast an AbstractKey applies: the element itself when it is of the given type, else
 * null.
 */
public final class SafeCast implements Function1 {
    public final Class type;

    public SafeCast(Class type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object element) {
        return type.isInstance(element) ? element : null;
    }
}
