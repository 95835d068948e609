/*
 * Static helpers for Android runtime checks. They cover whether an activity can still be used,
 * tablet and emulator detection, and launch intents for other installed packages. They also delete
 * files recursively and read the developer setting that finishes activities as soon as the user
 * leaves them.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;

import java.io.File;
import java.util.List;

import timber.log.Timber;

/**
 * Collection of utility static functions for android stuff.
 */
public class AndroidUtils {

  /**
   * Check if the activity can accept new calls.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static boolean isActivityAlive(Activity activity) {
    // Stops early on a null or finishing activity. isDestroyed exists only from API 17 on, so on
    // older devices an activity that is not finishing counts as alive.
    return activity != null && !activity.isFinishing() &&
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
  }

  /**
   * Gets the injectable application from the view's context.
   */
  public static InjectableApplication toDaggerApp(View view) {
    // Casts the application context, so the app's Application class must implement
    // InjectableApplication or the cast throws ClassCastException.
    return (InjectableApplication) view.getContext().getApplicationContext();
  }

  public static boolean isTablet(Context context) {
    // Reads the isTablet boolean resource, so the answer follows whichever resource variant the
    // system picks for the current configuration.
    return context.getResources().getBoolean(R.bool.isTablet);
  }

  public static boolean isOnBuildLocale() {
    return "on".equals("on");
  }

  public static boolean checkIfAppExist(final PackageManager pManager, final String packageName) {
    // A package counts as present only if it has a launch intent; an installed package with no
    // launcher entry gives false.
    final Intent intent = pManager.getLaunchIntentForPackage(packageName);
    return intent != null;
  }

  public static Intent getLaunchIntentForPackage(final PackageManager pManager, final String packageName) {
    final Intent intent = pManager.getLaunchIntentForPackage(packageName);
    // Expects a package that has a launch intent, as checkIfAppExist reports, and adds the
    // launcher category to that intent.
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    return intent;
  }

  public static boolean containsIgnoreCase(List<String> list, String toSearch) {
    // Scans linearly, ignores case and returns on the first match. An empty list gives false.
    for (String item : list) {
      if (item.equalsIgnoreCase(toSearch)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isEmulator() {
    // Looks for the hardware names used by Android emulator images, after first rejecting an empty
    // value.
    return !TextUtils.isEmpty(Build.HARDWARE) &&
        (Build.HARDWARE.contains("ranchu") || Build.HARDWARE.contains("goldfish"));
  }

  /**
   * Deletes dir content with all sub content.
   */
  public static void deleteFileRecursive(File fileOrDirectory) {
    // Deletes children depth-first before the directory itself, because File.delete fails on a
    // directory that is not empty. listFiles returns null on an I/O error, and then no children
    // are visited.
    if (fileOrDirectory.isDirectory()) {
      File[] files = fileOrDirectory.listFiles();
      if (files != null) {
        for (File file : files)
          deleteFileRecursive(file);
      }
    }
    // The boolean result of delete is ignored, so a failed deletion is not reported.
    fileOrDirectory.delete();
  }

  public static boolean isDontKeepActivitiesOn(Context context) {
    boolean isOn = false;

    try {
      // From API 17 this flag lives in Settings.Global; older releases keep it in Settings.System.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        isOn = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES) != 0;
      } else {
        isOn = Settings.System.getInt(context.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES) != 0;
      }
    } catch (Settings.SettingNotFoundException e) {
      // A setting that does not exist is logged, and the method then returns false.
      Timber.e(e);
    }
    return isOn;
  }

}
