/*
 * Binds the home page's views to fields of a HomePageActivity and later clears them. The
 * constructor first lets TopBarActivity_ViewBinding bind the top-bar views, then looks up six
 * views by id under the given root. unbind reverses this, nulling its own six fields before
 * delegating to the superclass.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_ViewBinding;

public class HomePageActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private HomePageActivity target;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the stated class.
    // The quoted string names the field in that error.
    target.charactersRecycler = Utils.findRequiredViewAsType(source, R.id.characters_carousel, "field 'charactersRecycler'", RecyclerView.class);
    target.featuredContent = Utils.findRequiredViewAsType(source, R.id.featured_carousel, "field 'featuredContent'", RecyclerView.class);
    target.characterTitle = Utils.findRequiredViewAsType(source, R.id.character_name_box, "field 'characterTitle'", TextView.class);
    target.homeIcon = Utils.findRequiredView(source, R.id.homeIcon, "field 'homeIcon'");
    target.btnHomeGamesHub = Utils.findRequiredViewAsType(source, R.id.btnHomeGamesHub, "field 'btnHomeGamesHub'", Button.class);
    target.btnHomeVideosHub = Utils.findRequiredViewAsType(source, R.id.btnHomeVideosHub, "field 'btnHomeVideosHub'", Button.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.charactersRecycler = null;
    target.featuredContent = null;
    target.characterTitle = null;
    target.homeIcon = null;
    target.btnHomeGamesHub = null;
    target.btnHomeVideosHub = null;

    super.unbind();
  }
}
