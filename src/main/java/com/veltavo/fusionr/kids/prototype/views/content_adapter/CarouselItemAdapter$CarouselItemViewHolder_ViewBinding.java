/*
 * Binds a carousel tile's views into CarouselItemViewHolder's fields. image, name and locked are
 * required, while the new decorator is optional. A tile layout without the decorator still binds,
 * with that field left null.
 */
package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;

public class CarouselItemAdapter$CarouselItemViewHolder_ViewBinding implements Unbinder {
  private CarouselItemAdapter.CarouselItemViewHolder target;

  @UiThread
  public CarouselItemAdapter$CarouselItemViewHolder_ViewBinding(
      CarouselItemAdapter.CarouselItemViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.locked = Utils.findRequiredView(source, R.id.locked, "field 'locked'");
    // An optional lookup returns null when the id is missing. That is why the adapter checks
    // newDecorator for null before showing or clearing it.
    target.newDecorator = Utils.findOptionalViewAsType(source, R.id.new_decorator, "field 'newDecorator'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselItemAdapter.CarouselItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so unbinding the same binding twice throws instead of
    // nulling the fields again.
    this.target = null;

    target.image = null;
    target.name = null;
    target.locked = null;
    target.newDecorator = null;
  }
}
