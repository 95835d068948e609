/*
 * Packs a Page into an intent as the "page" extra for BrowserActivity and reads it back, either
 * into the activity's field or as a return value.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class BrowserActivityIntentBuilder {
  private final Page page;

  public BrowserActivityIntentBuilder(Page page) {
    this.page = page;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, BrowserActivity.class);
    intent.putExtra("page", page);
    return intent;
  }

  public static void inject(Intent intent, BrowserActivity target) {
    Bundle extras = intent.getExtras();

    // Precondition: the intent carries extras, as one from build does. If it has extras but no
    // "page" key, the page becomes null.
    if (extras.containsKey("page")) {
      target.page = (Page) extras.get("page");
    } else {
      target.page = null;
    }
  }

  public static Page getPage(Intent intent) {
    Bundle extras = intent.getExtras();
    return extras.containsKey("page") ? (Page) extras.get("page") : null;
  }
}
