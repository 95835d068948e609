/*
 * Creates an InfoNotificationDialog with htmlBody and titleText stored in its arguments Bundle,
 * and copies those values back into the fragment's fields. injectArguments throws
 * IllegalStateException when the Bundle or either key is absent, so a dialog whose arguments were
 * set some other way fails once its arguments are loaded.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class InfoNotificationDialogBuilder {
  private final Bundle mArguments;

  public InfoNotificationDialogBuilder(@NonNull String htmlBody, @NonNull String titleText) {
    mArguments = new Bundle();
    mArguments.putString("htmlBody", htmlBody);
    mArguments.putString("titleText", titleText);
  }

  @NonNull
  public static InfoNotificationDialog newInfoNotificationDialog(
      @NonNull String htmlBody, @NonNull String titleText) {
    return new InfoNotificationDialogBuilder(htmlBody, titleText)
    .build();
  }

  public static final void injectArguments(@NonNull InfoNotificationDialog fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    {
      if (!args.containsKey("htmlBody")) {
        throw new IllegalStateException("required argument htmlBody is not set");
      }
      // A key that is present but holds null passes the check and sets the field to null.
      fragment.htmlBody = args.getString("htmlBody");
    }

    {
      if (!args.containsKey("titleText")) {
        throw new IllegalStateException("required argument titleText is not set");
      }
      fragment.titleText = args.getString("titleText");
    }
  }

  @NonNull
  public InfoNotificationDialog build() {
    InfoNotificationDialog fragment = new InfoNotificationDialog();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends InfoNotificationDialog> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
