/*
 * On creation, shows the main layout and requests the mod list: it reads the first system locale
 * and picks one of two encoded base addresses by whether the language code is "ru". The
 * posts.server system property can replace that base. The base and the mods string resource fill a
 * posts query URL, which a ModsRequest sends through a new Volley queue. Replies go to
 * ServerModHandler and failures to RequestErrorCallback, each wrapped in a ListenerAdapter.
 */
package net.tallania.creatopped.presentation;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.LocaleListCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import durham.textures.com.R;

import errors.RequestErrorCallback;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import listeners.ListenerAdapter;

import app.mods.ServerModHandler;

import net.tallania.creatopped.data.server.ModsRequest;

public final class MainActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String string = getString(R.string.mods);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ServerModHandler onResponse = new ServerModHandler(this, 1);
        RequestErrorCallback onError = RequestErrorCallback.INSTANCE;
        Object[] formatArgs = new Object[2];

        // Pick the first system locale
        Configuration configuration = Resources.getSystem().getConfiguration();
        LocaleListCompat locales;
        // API 24 and up expose a locale list; older versions have only configuration.locale, which
        // is wrapped so both paths give a LocaleListCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = configuration.getLocales();
            locales = LocaleListCompat.wrap(localeList);
        } else {
            locales = LocaleListCompat.create(configuration.locale);
        }
        // get(0) gives null for an empty list; a null locale or language leaves lowerLanguage
        // null, which selects the second string.
        Locale locale = locales.get(0);
        String lowerLanguage = null;
        String language;
        if (locale != null) {
            language = locale.getLanguage();
        } else {
            language = null;
        }
        if (language != null) {
            lowerLanguage = language.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerLanguage, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }

        // Only a lowercased "ru" language picks the first string.
        byte[] decodedBytes = Base64.decode(Intrinsics.areEqual(lowerLanguage, "ru") ? "Z2lwcHNodHRwczovL2x1Y2t5bW9kcy5ydS9ydS93cC1qc29uL3dwL3YyLw=="
                : "Z2lwcHNodHRwczovL2x1Y2t5bW9kcy5ydS93cC1qc29uL3dwL3YyLw==", Base64.URL_SAFE);
        Intrinsics.checkNotNullExpressionValue(decodedBytes, "decode(...)");
        // After URL-safe Base64 decoding as UTF-8, the first five characters are dropped and the
        // rest becomes the default base.
        String decoded = new String(decodedBytes, Charsets.UTF_8).substring(5);
        Intrinsics.checkNotNullExpressionValue(decoded, "this as java.lang.String).substring(startIndex)");
        // The posts.server system property, when set, points the request at another server.
        formatArgs[0] = System.getProperty("posts.server", decoded);
        formatArgs[1] = string;
        // The base is used as a prefix with no separator; a base B and a mods string "12,15" give
        // B + "posts?include=12,15&per_page=100&orderby=include".
        String url = String.format("%sposts?include=%s&per_page=100&orderby=include", Arrays.copyOf(formatArgs, 2));
        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");

        Request request = new ModsRequest(url, new ListenerAdapter(onResponse), new ListenerAdapter(onError));
        // A new queue is made on each onCreate, so a recreated activity sends the request again.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
    }
}
