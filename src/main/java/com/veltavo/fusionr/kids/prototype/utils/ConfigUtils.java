/*
 * Build-flavour checks. The version prefix is "v", preceded by an upper-cased tag and a dash only
 * when isDevFlavour is true.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import java.util.Locale;

/**
 * Utility class for build configuration checks.
 */
public class ConfigUtils {
  public static boolean isDevFlavour() {
    return "prod".equals("dev");
  }

  public static String getVersionPrefix() {
    return (isDevFlavour() ? "on".toUpperCase(Locale.ENGLISH) + " - " : "") + "v";
  }
}
