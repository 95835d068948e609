/*
 * Null-or-empty check for strings; whitespace counts as non-empty.
 */
package com.veltavo.fusionr.kids.prototype.utils;

public class Strings {

  public static boolean isNullOrEmpty(String string) {
    return string == null || string.isEmpty();
  }

}
