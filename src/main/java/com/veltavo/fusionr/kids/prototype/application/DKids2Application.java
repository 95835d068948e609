/*
 * Sets up the app process. On creation it starts Crashlytics and comScore, injects its own fields
 * from the application component, and stores a device ID. It then turns on RxJava assembly
 * tracking, sends Timber logs to Crashlytics, sets the default font, loads the Tag Manager
 * container, and registers a lifecycle watcher that logs each activity step. The injected
 * SharedPreferences, pending container and ScreenTagNames are set only by the inject call in
 * onCreate, so that call must stay ahead of initDeviceId and initTagManager. MultiDex is installed
 * in attachBaseContext, which runs before onCreate.
 */
package com.veltavo.fusionr.kids.prototype.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.crashlytics.android.Crashlytics;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.utils.AndroidUtils;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.ypresto.timbertreeutils.CrashlyticsLogExceptionTree;

import rx.plugins.RxJavaHooks;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class DKids2Application extends InjectableApplication {

    /**
     * Appends the message to the Crashlytics log; Crashlytics is started by Fabric.with in
     * initAnalyticsTools.
     */
    public static void addLog(String message) {
        Crashlytics.log(message);
    }

    /**
     * These three fields stay null until applicationComponent.inject(this) runs in onCreate; they
     * must stay non-private because the members injector assigns them directly.
     */
    @Inject PendingResult<ContainerHolder> pending;
    @Inject SharedPreferences sharedPreferences;
    @Inject ScreenTagNames screenTagNames;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first in onCreate, before injection, so crash reporting and comScore are already
        // started for everything after it.
        initAnalyticsTools();
        // Fills the three @Inject fields; initDeviceId and initTagManager read them, so both must
        // stay after this call.
        applicationComponent.inject(this);
        initDeviceId();
        // Makes RxJava record where each observable was assembled, so errors carry that call site
        // in their stack trace.
        RxJavaHooks.enableAssemblyTracking();

        // From here on, Timber calls are forwarded to Crashlytics through this tree.
        Timber.plant(new CrashlyticsLogExceptionTree());
        // Text uses this font unless a view's fontPath attribute names another one.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/RopaSoftPro-ExtraBold.otf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        initTagManager();
        setupActivityLifecycleCallbacks();
    }

    private void initAnalyticsTools() {
        Fabric.with(this, new Crashlytics());
        // Raw map handed to the configuration as persistent labels, which comScore attaches to
        // each measurement it sends.
        HashMap persistentLabels = new HashMap();
        persistentLabels.put("cs_ucfr", "1");
        final PublisherConfiguration myPublisherConfig = new PublisherConfiguration.Builder()
                .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
                .publisherSecret("YOUR_COMSCORE_PUBLISHER_SECRET")
                .applicationName(getString(R.string.comScore_application_name))
                .persistentLabels(persistentLabels)
                .build();
        // The publisher configuration is registered before Analytics.start so it applies from the
        // start of measurement.
        Analytics.getConfiguration().addClient(myPublisherConfig);
        Analytics.start(this);
    }

    /**
     * Stores a device ID: the saved one, else Build.SERIAL, else a random UUID when the serial
     * is "unknown".
     */
    @SuppressLint({ "HardwareIds", "ApplySharedPref" })
    private void initDeviceId() {
        String deviceId = sharedPreferences.getString(
                "DEVICE_ID",
                null);
        if (deviceId == null) {
            deviceId = Build.SERIAL;
        }

        // Example: first launch with nothing saved and Build.SERIAL equal to "unknown" stores a
        // new random UUID; later launches read that UUID back and skip both branches. A real
        // serial is stored the same way.
        if (deviceId.equals("unknown")) {
            deviceId = UUID.randomUUID().toString();
            Timber.e("Failed to fetch device ID. Using random generated one");
            // The emulator check has no effect here.
            if (!AndroidUtils.isEmulator()) {
            }
        }

        // commit writes synchronously, so the ID is on disk before onCreate goes on; that is why
        // the ApplySharedPref lint is suppressed. The value is rewritten on every launch, even
        // when unchanged.
        sharedPreferences.edit().putString("DEVICE_ID", deviceId).commit();
    }

    private void setupActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // getLocalClassName strips only the app's own package prefix, so LeakCanary's
                // activities keep their full package name and pass this check. Any other activity
                // that is not a BaseActivity crashes the app as soon as it is created.
                if (!activity.getLocalClassName().contains("com.squareup.leakcanary")
                        && !(activity instanceof BaseActivity)) {
                    throw new RuntimeException("All DKids activities should be of type BaseActivity");
                }

                Timber.i("onActivityCreated: " + activity.getLocalClassName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Timber.i("onActivityStarted: " + activity.getLocalClassName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Timber.i("onActivityResumed: " + activity.getLocalClassName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Timber.i("onActivityPaused: " + activity.getLocalClassName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Timber.i("onActivityStopped: " + activity.getLocalClassName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Timber.i("onActivitySaveInstanceState: " + activity.getLocalClassName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Timber.i("onActivityDestroyed: " + activity.getLocalClassName());
            }
        });
    }

    private void initTagManager() {
        // The callback runs once, either when the container loads or after 2 seconds, whichever
        // comes first. On timeout the status is not a success.
        pending.setResultCallback(containerHolder -> {
            if (!containerHolder.getStatus().isSuccess()) {
                Timber.d("GTM: %s", "failure loading container");
            } else {
                Timber.d("GTM: %s", "success loading container");
                // After a successful load, the listener fetches each newer container version when
                // it becomes available, and refresh asks for one.
                containerHolder.setContainerAvailableListener((holder, containerId) -> holder.getContainer());
                containerHolder.refresh();
            }
            // The holder is handed over in both branches, so ScreenTagNames can receive one whose
            // load failed.
            screenTagNames.setContainerHolder(containerHolder);
        }, 2L, TimeUnit.SECONDS);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate starts.
        MultiDex.install(this);
    }
}
