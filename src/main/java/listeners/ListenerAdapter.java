package listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function1;

/**
 * A request's listener, for its response or its error, handing either on to the function.
 */
public final class ListenerAdapter implements Response.Listener, Response.ErrorListener {
    public final Function1 function;

    public ListenerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onResponse(Object response) {
        function.invoke(response);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        function.invoke(error);
    }
}
