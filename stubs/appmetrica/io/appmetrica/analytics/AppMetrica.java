// Stand-in for the AppMetrica analytics SDK, which no registry here serves: it keeps the
// activation's config and sends nothing anywhere.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;

public final class AppMetrica {
    private static AppMetricaConfig config;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        if (config == null) {
            throw new IllegalStateException("AppMetrica is not activated");
        }
    }
}
