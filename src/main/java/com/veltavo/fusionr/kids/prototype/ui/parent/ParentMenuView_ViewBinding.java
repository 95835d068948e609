/*
 * Connects a ParentMenuView's fields to views found under a given root view, and clears them
 * again. The constructor looks up eleven ids and writes them straight into the target's fields, so
 * those fields can't be private. unbind() nulls the same eleven fields and may run only once per
 * binding object.
 */
package com.veltavo.fusionr.kids.prototype.ui.parent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class ParentMenuView_ViewBinding implements Unbinder {
  private ParentMenuView target;

  @UiThread
  public ParentMenuView_ViewBinding(ParentMenuView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not under source. A layout missing any one of these
    // views fails here, not later with a null field.
    target.legal = Utils.findRequiredView(source, R.id.legal, "field 'legal'");
    target.privacy = Utils.findRequiredView(source, R.id.privacy, "field 'privacy'");
    target.faq = Utils.findRequiredView(source, R.id.faq, "field 'faq'");
    target.close = Utils.findRequiredView(source, R.id.close_parent_menu, "field 'close'");
    target.editProfiles = Utils.findRequiredView(source, R.id.edit_profiles, "field 'editProfiles'");
    target.newsletter = Utils.findRequiredView(source, R.id.newsletter, "field 'newsletter'");
    target.lRating = Utils.findRequiredView(source, R.id.lRating, "field 'lRating'");
    target.promoVideo = Utils.findRequiredView(source, R.id.promo_video, "field 'promoVideo'");
    // The typed lookups also throw when the view found is not an ImageView or TextView.
    target.kidsafe = Utils.findRequiredViewAsType(source, R.id.kidsafe_coppa, "field 'kidsafe'", ImageView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind() throws instead of touching
    // a released target.
    this.target = null;

    target.legal = null;
    target.privacy = null;
    target.faq = null;
    target.close = null;
    target.editProfiles = null;
    target.newsletter = null;
    target.lRating = null;
    target.promoVideo = null;
    target.kidsafe = null;
    target.login = null;
    target.appVersion = null;
  }
}
