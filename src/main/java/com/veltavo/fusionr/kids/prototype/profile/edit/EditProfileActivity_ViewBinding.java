/*
 * Binds EditProfileActivity's view fields by id and clears them again. The constructor looks up
 * each view in a root view and fails if one is missing, and unbind nulls the same ten fields.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // With no explicit root, the window's decor view is searched, and it contains the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // The quoted field text only labels the error raised when the id is not found; the AsType form
    // also checks the view's class.
    target.title = Utils.findRequiredViewAsType(source, R.id.parental_top_bar_title, "field 'title'", TextView.class);
    target.close = Utils.findRequiredView(source, R.id.parental_top_bar_close, "field 'close'");
    target.content = Utils.findRequiredView(source, android.R.id.content, "field 'content'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", Spinner.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", RadioGroup.class);
    target.male = Utils.findRequiredViewAsType(source, R.id.gender_m, "field 'male'", RadioButton.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.gender_f, "field 'female'", RadioButton.class);
    target.loadingSpinner = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingSpinner'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be released even while the activity object is still
    // alive.
    target.title = null;
    target.close = null;
    target.content = null;
    target.name = null;
    target.count = null;
    target.age = null;
    target.gender = null;
    target.male = null;
    target.female = null;
    target.loadingSpinner = null;
  }
}
