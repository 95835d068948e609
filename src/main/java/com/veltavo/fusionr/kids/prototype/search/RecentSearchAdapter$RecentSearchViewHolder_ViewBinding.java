/*
 * Binds one recent-search row: the constructor finds the search_string TextView inside the row
 * view and stores it on the holder, and unbind clears that reference again.
 */
package com.veltavo.fusionr.kids.prototype.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class RecentSearchAdapter$RecentSearchViewHolder_ViewBinding implements Unbinder {
  private RecentSearchAdapter.RecentSearchViewHolder target;

  @UiThread
  public RecentSearchAdapter$RecentSearchViewHolder_ViewBinding(
      RecentSearchAdapter.RecentSearchViewHolder target, View source) {
    this.target = target;

    target.searchString = Utils.findRequiredViewAsType(source, R.id.search_string, "field 'searchString'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSearchAdapter.RecentSearchViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchString = null;
  }
}
