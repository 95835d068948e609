/*
 * Packs a title and a URL into an Intent for GenericUrlLoaderActivity under the keys "titleText"
 * and "url", and reads them back. inject copies both into the activity's fields, setting null for
 * an absent key, while getTitleText and getUrl read one value each without an activity. The key
 * strings must match between build and the readers.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class GenericUrlLoaderActivityIntentBuilder {
  private final String titleText;

  private final String url;

  public GenericUrlLoaderActivityIntentBuilder(String titleText, String url) {
    this.titleText = titleText;
    this.url = url;
  }

  public Intent build(Context context) {
    final Intent intent = new Intent(context, GenericUrlLoaderActivity.class);
    intent.putExtra("titleText", titleText);
    intent.putExtra("url", url);
    return intent;
  }

  /**
   * The extras are cast to String, so a non-String value under either key throws
   * ClassCastException.
   */
  public static void inject(Intent intent, GenericUrlLoaderActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("titleText")) {
      String value = (String) extras.get("titleText");
      target.titleText = value;
    } else {
      target.titleText = null;
    }
    if (extras.containsKey("url")) {
      String value1 = (String) extras.get("url");
      target.url = value1;
    } else {
      target.url = null;
    }
  }

  public static String getTitleText(final Intent intent) {
    Bundle bundle = intent.getExtras();
    return bundle.containsKey("titleText") ? (String) bundle.get("titleText") : null;
  }

  public static String getUrl(final Intent intent) {
    Bundle bundle = intent.getExtras();
    return bundle.containsKey("url") ? (String) bundle.get("url") : null;
  }
}
