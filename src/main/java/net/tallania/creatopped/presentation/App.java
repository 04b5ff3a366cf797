/*
 * Starts AppMetrica analytics when the application is created: it builds a config from the
 * metrics_id string resource, activates the library with the application context and turns on
 * automatic activity tracking.
 */
package net.tallania.creatopped.presentation;

import android.app.Application;

import durham.textures.com.R;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(getApplicationContext().getString(R.string.metrics_id)).build();
        Intrinsics.checkNotNullExpressionValue(config, "build(...)");
        AppMetrica.activate(getApplicationContext(), config);
        AppMetrica.enableActivityAutoTracking(this);
    }
}
