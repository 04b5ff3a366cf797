/*
 * Decodes the body with the charset named in the response headers, falling back to JsonRequest's
 * protocol charset, then lets Gson build the list through ModsRequestToken. The response's cache
 * headers go with the result, so Volley can cache and reuse it.
 */
package net.tallania.creatopped.data.server;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.Charset;
import java.util.List;

import net.tallania.creatopped.data.server.model.ServerMod;

/**
 * GET request for the posts: the JSON array of the body becomes a list of ServerMod.
 */
public final class ModsRequest extends JsonRequest<List<ServerMod>> {
    public ModsRequest(String url, Response.Listener<List<ServerMod>> listener, Response.ErrorListener errorListener) {
        // The request body is null because a GET sends none.
        super(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected final Response<List<ServerMod>> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)));
            List<ServerMod> mods = new Gson().fromJson(json, new ModsRequestToken().getType());
            return Response.success(mods, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            // Only JSON parse failures become a ParseError for the error listener.
            return Response.error(new ParseError(e));
        }
    }
}
