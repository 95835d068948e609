/*
 * Looks up each view by id under a root view and assigns it to the matching CharacterPageActivity
 * field, after the top bar's bindings are done. unbind nulls those fields again and can be called
 * only once.
 */
package com.veltavo.fusionr.kids.prototype.ui.character_page;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.views.CharacterPanel;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_ViewBinding;

public class CharacterPageActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private CharacterPageActivity target;

  @UiThread
  public CharacterPageActivity_ViewBinding(CharacterPageActivity target) {
    // With no explicit root, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharacterPageActivity_ViewBinding(CharacterPageActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails with a message naming the field if the id is not found under the
    // root.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
    target.retryPanel = Utils.findRequiredView(source, R.id.retry_panel, "field 'retryPanel'");
    target.noContentPanel = Utils.findRequiredView(source, R.id.no_content_panel, "field 'noContentPanel'");
    target.loadingSpinner = Utils.findRequiredView(source, R.id.loading_spinner, "field 'loadingSpinner'");
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", CharacterPanel.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
  }

  @Override
  public void unbind() {
    CharacterPageActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.retryPanel = null;
    target.noContentPanel = null;
    target.loadingSpinner = null;
    target.panel = null;
    target.retryButton = null;

    // The superclass bindings are released after this class's own fields.
    super.unbind();
  }
}
