package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * The safe cast an AbstractKey applies: the element itself when it is of the given type, else
 * null.
 */
public final class y0_2 implements Function1 {
    public final Class type;

    public y0_2(Class type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object element) {
        return type.isInstance(element) ? element : null;
    }
}
