/*
 * Connects SearchActivity's annotated fields and filter click handler to its layout. The
 * constructor finds every required view by id and stores it on the activity. It also puts a
 * debouncing click listener on each of the four filter tabs, which casts the clicked view to
 * TextViewUnderline and calls filterSelected, and fills filterTexts with the same four tabs in id
 * order. unbind reverses all of this: it nulls each field, removes the four listeners and accepts
 * only one call.
 */
package com.veltavo.fusionr.kids.prototype.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.views.TextViewUnderline;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The tab views are also kept in this binding, so unbind can remove their listeners after the
   * activity's filterTexts has been nulled.
   */
  private View filterAllView;

  private View filterCharactersView;

  private View filterEpisodesView;

  private View filterGamesView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The single-argument form searches the decor view, which holds the window's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field name when the id is missing from the layout. A
    // missing view therefore fails during binding instead of showing up later as a null field.
    target.offlineFadeInView = Utils.findRequiredView(source, R.id.fade_in_view_connectivity, "field 'offlineFadeInView'");
    target.layoutResults = Utils.findRequiredView(source, R.id.layout_results, "field 'layoutResults'");
    target.layoutRecents = Utils.findRequiredView(source, R.id.layout_recents, "field 'layoutRecents'");
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    target.search = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search'", EditText.class);
    target.loadingIcon = Utils.findRequiredView(source, R.id.loading, "field 'loadingIcon'");
    target.searchIcon = Utils.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchClear = Utils.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.resultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_carousel, "field 'resultsRecyclerView'", RecyclerView.class);
    target.recentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recents_list, "field 'recentsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.filter_all, "method 'filterSelected'");
    filterAllView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam throws with a message naming doClick and filterSelected if the clicked view is
        // not a TextViewUnderline.
        target.filterSelected(Utils.<TextViewUnderline>castParam(p0, "doClick", 0, "filterSelected", 0, TextViewUnderline.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_characters, "method 'filterSelected'");
    filterCharactersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterSelected(Utils.<TextViewUnderline>castParam(p0, "doClick", 0, "filterSelected", 0, TextViewUnderline.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_episodes, "method 'filterSelected'");
    filterEpisodesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterSelected(Utils.<TextViewUnderline>castParam(p0, "doClick", 0, "filterSelected", 0, TextViewUnderline.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_games, "method 'filterSelected'");
    filterGamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterSelected(Utils.<TextViewUnderline>castParam(p0, "doClick", 0, "filterSelected", 0, TextViewUnderline.class));
      }
    });
    // The list order here (all, characters, episodes, games) is what onCreate's index-based tag
    // assignments rely on.
    target.filterTexts = Utils.listOf(
        Utils.<TextViewUnderline>findRequiredViewAsType(source, R.id.filter_all, "field 'filterTexts'", TextViewUnderline.class), 
        Utils.<TextViewUnderline>findRequiredViewAsType(source, R.id.filter_characters, "field 'filterTexts'", TextViewUnderline.class), 
        Utils.<TextViewUnderline>findRequiredViewAsType(source, R.id.filter_episodes, "field 'filterTexts'", TextViewUnderline.class), 
        Utils.<TextViewUnderline>findRequiredViewAsType(source, R.id.filter_games, "field 'filterTexts'", TextViewUnderline.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before any view is touched, so a repeat call stops at the null check
    // above.
    this.target = null;

    target.offlineFadeInView = null;
    target.layoutResults = null;
    target.layoutRecents = null;
    target.close = null;
    target.search = null;
    target.loadingIcon = null;
    target.searchIcon = null;
    target.searchClear = null;
    target.resultsRecyclerView = null;
    target.recentsRecyclerView = null;
    target.filterTexts = null;

    // Listeners are removed through the view references held here, because the activity's fields
    // were already nulled above.
    filterAllView.setOnClickListener(null);
    filterAllView = null;
    filterCharactersView.setOnClickListener(null);
    filterCharactersView = null;
    filterEpisodesView.setOnClickListener(null);
    filterEpisodesView = null;
    filterGamesView.setOnClickListener(null);
    filterGamesView = null;
  }
}
