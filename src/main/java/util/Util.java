package util;

import android.os.Parcel;

import app.coroutines.CombinedContext;
import app.coroutines.CoroutineContext;
import app.coroutines.Element;
import app.coroutines.EmptyCoroutineContext;

import base.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Util {
    private Util() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * A result that is a Failure throws the exception it carries; any other result passes.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof Failure) {
            throw Util.<RuntimeException>sneakyThrow(((Failure) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Adds each element of right to left; an element whose key left already holds replaces it.
     */
    public static CoroutineContext plusContext(CoroutineContext left, CoroutineContext right) {
        if (right == EmptyCoroutineContext.INSTANCE) {
            return left;
        }
        return (CoroutineContext) right.fold(left, (Function2<Object, Object, Object>) (acc, element) -> {
            CoroutineContext rest = ((CoroutineContext) acc).minusKey(((Element) element).getKey());
            return rest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(rest, (Element) element);
        });
    }

    /**
     * Starts block on the scope in the given context. The block gets the scope and a null
     * continuation, since it expects this project's continuations, not kotlinx's. The last
     * argument is the default-argument mask of the call; with bit 2 the start mode is the default.
     */
    public static Job launch(CoroutineScope scope, kotlin.coroutines.CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, (receiver, continuation) -> {
            block.invoke(receiver, null);
            return Unit.INSTANCE;
        });
    }

    /**
     * Opens a block: its tag (0xFFFF in the high half, id in the low) and a length patched by
     * finishHeader. Returns where the block's content starts.
     */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int start = beginHeader(parcel, id);
        parcel.writeInt(value);
        finishHeader(parcel, start);
    }
}
