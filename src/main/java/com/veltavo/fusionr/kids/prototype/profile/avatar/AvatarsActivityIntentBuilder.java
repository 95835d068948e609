/*
 * Writes and reads AvatarsActivity's optional defaultAvatar extra under the key "defaultAvatar".
 * build puts the value, even null, into a new intent, and inject copies it back into the
 * activity's field. getDefaultAvatar reads the same value without needing an activity.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class AvatarsActivityIntentBuilder {
  private String defaultAvatar;

  public AvatarsActivityIntentBuilder defaultAvatar(String defaultAvatar) {
    this.defaultAvatar = defaultAvatar;
    return this;
  }

  /**
   * Creates an intent to start AvatarsActivity
   */
  public Intent build(Context context) {
    Intent intent = new Intent(context, AvatarsActivity.class);
    intent.putExtra("defaultAvatar", defaultAvatar);
    return intent;
  }

  /**
   * Injects extras from an intent to a AvatarsActivity.
   */
  public static void inject(Intent intent, AvatarsActivity target) {
    Bundle extras = intent.getExtras();
    // A missing bundle or key resets the field to null instead of keeping an earlier value.
    if (extras != null && extras.containsKey("defaultAvatar")) {
      target.defaultAvatar = (String) extras.get("defaultAvatar");
    }
    else {
      target.defaultAvatar = null;
    }
  }

  /**
   * Retreives the extra defaultAvatar from a given intent
   */
  public static String getDefaultAvatar(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras != null && extras.containsKey("defaultAvatar")) {
      return (String) extras.get("defaultAvatar");
    }
    else {
      return null;
    }
  }
}
