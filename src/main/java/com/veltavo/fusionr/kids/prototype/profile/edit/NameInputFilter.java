/*
 * Input filter that keeps only characters from a configurable set, matched in either case, and
 * uppercases accepted text. The set starts empty, so every character is dropped until
 * setAllowedCharacters is called. The set is stored sorted so that membership is a binary search.
 * filter inspects only the first incoming character: if it is disallowed, the whole insertion is
 * filtered; if it is allowed and lowercase, the insertion is uppercased.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.Arrays;

import javax.inject.Inject;

public class NameInputFilter implements InputFilter {

  @Inject
  NameInputFilter() {
  }

  private char[] allowedChars = new char[0];

  public void setAllowedCharacters(@NonNull CharSequence allowedChars) {
    char[] chars = allowedChars.toString().toCharArray();
    // Sorting is required because containsChar searches this array with a binary search.
    Arrays.sort(chars);
    this.allowedChars = chars;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end,
                             Spanned dest, int dstart, int dend) {
    // A null result tells the framework to accept the source unchanged. This also happens for
    // deletions, where start equals end.
    CharSequence result = null;

    if (start < end) {
      if (!isAllowedChar(source.charAt(start))) {
        result = filterAllowed(source, start, end);
        if (source instanceof Spanned) {
          SpannableString sp = new SpannableString(result);
          // Spans are copied from the original start across the shortened text's length.
          TextUtils.copySpansFrom((Spanned) source,
              start, start + result.length(),
              null, sp, 0);
          result = sp;
        }
      } else {
        result = toUpperSpan(start, source, start, end);
      }
    }
    return result;
  }

  private SpannableString toUpperSpan(int start, CharSequence source, int i, int end) {
    SpannableString result = null;
    if (Character.isLowerCase(source.charAt(start))) {
      char[] buf = new char[end - i];
      TextUtils.getChars(source, i, end, buf, 0);
      String uppercased = new String(buf).toUpperCase();
      if (source instanceof Spanned) {
        SpannableString sp = new SpannableString(uppercased);
        TextUtils.copySpansFrom((Spanned) source,
            i, end, null, sp, 0);
        result = sp;
      } else {
        result = new SpannableString(uppercased);
      }
    }
    return result;
  }

  @NonNull
  private CharSequence filterAllowed(CharSequence source, int i, int end) {
    char[] result = new char[end - i];
    int len = 0;
    while (i < end) {
      char c = source.charAt(i);

      if (isAllowedChar(c)) {
        result[len++] = c;
      }
      i++;
    }
    return new String(result, 0, len);
  }

  private boolean isAllowedChar(char c) {
    // Checking both case forms lets a lowercase set accept uppercase input: with allowed
    // characters abc, the character B passes.
    return containsChar(Character.toLowerCase(c)) || containsChar(Character.toUpperCase(c));
  }

  private boolean containsChar(char c) {
    return Arrays.binarySearch(allowedChars, c) >= 0;
  }
}
