/*
 * Binds the favourites screen's views to fields of a FavouriteActivity and clears them again. The
 * constructor lets the superclass bind its own views first, then finds each view by resource id
 * under the given root, casting it where a type is given. Each lookup is required, so a layout
 * lacking one of these ids fails at bind time instead of leaving a null field. unbind nulls the
 * same fields and then delegates to the superclass.
 */
package com.veltavo.fusionr.kids.prototype.favourite;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.views.FavouritePanel;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_ViewBinding;

public class FavouriteActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private FavouriteActivity target;

  @UiThread
  public FavouriteActivity_ViewBinding(FavouriteActivity target) {
    // With no root given, the window's decor view is used, so any view in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouriteActivity_ViewBinding(FavouriteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.favouriteContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'favouriteContent'", RecyclerView.class);
    target.noContentPanel = Utils.findRequiredView(source, R.id.retry_panel, "field 'noContentPanel'");
    target.loadingSpinner = Utils.findRequiredView(source, R.id.loading_spinner, "field 'loadingSpinner'");
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profileName, "field 'profileName'", TextView.class);
    target.favouritePanel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'favouritePanel'", FavouritePanel.class);
    target.avatarInPanel = Utils.findRequiredViewAsType(source, R.id.icon, "field 'avatarInPanel'", ImageView.class);
    target.notMeButton = Utils.findRequiredView(source, R.id.buttonNotMe, "field 'notMeButton'");
    target.noContentTitle = Utils.findRequiredViewAsType(source, R.id.no_content_title, "field 'noContentTitle'", TextView.class);
    target.noContentDescription = Utils.findRequiredViewAsType(source, R.id.no_content_description, "field 'noContentDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    FavouriteActivity target = this.target;
    // A binding can be cleared once; the first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favouriteContent = null;
    target.noContentPanel = null;
    target.loadingSpinner = null;
    target.profileName = null;
    target.favouritePanel = null;
    target.avatarInPanel = null;
    target.notMeButton = null;
    target.noContentTitle = null;
    target.noContentDescription = null;

    // The superclass clears its own fields only after this class has cleared its fields.
    super.unbind();
  }
}
