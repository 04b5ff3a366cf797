package errors;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Logs a failed request; the list stays as it was.
 */
public final class RequestErrorCallback implements Function1 {
    public static final RequestErrorCallback INSTANCE = new RequestErrorCallback();

    @Override
    public final Object invoke(Object error) {
        Log.e("ModsServer", "Loading the mods failed", (Throwable) error);
        return Unit.INSTANCE;
    }
}
