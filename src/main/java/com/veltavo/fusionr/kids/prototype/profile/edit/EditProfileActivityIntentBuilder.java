/*
 * Builds the edit screen's launch intent, and reads its profileId extra back, either into the
 * activity or as a return value.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class EditProfileActivityIntentBuilder {
  private String profileId;

  public EditProfileActivityIntentBuilder profileId(String profileId) {
    this.profileId = profileId;
    return this;
  }

  public Intent build(Context context) {
    Intent intent = new Intent(context, EditProfileActivity.class);
    // Always writes the extra, even when it is null, so the readers below find the key and yield
    // null.
    intent.putExtra("profileId", profileId);
    return intent;
  }

  public static void inject(Intent intent, EditProfileActivity target) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("profileId")) {
      target.profileId = (String) extras.get("profileId");
    } else {
      target.profileId = null;
    }
  }

  public static String getProfileId(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras.containsKey("profileId")) {
      return (String) extras.get("profileId");
    } else {
      return null;
    }
  }
}
