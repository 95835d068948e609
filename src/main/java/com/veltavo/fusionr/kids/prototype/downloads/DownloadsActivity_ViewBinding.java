/*
 * Binds the downloads screen's views after the ItemHubActivity binding has run. Two bands are
 * looked up, and clicks on the info icon call onInfoClickHandler through a debouncing listener.
 * unbind undoes these bindings and then lets the parent clear its own.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.itemhub.ItemHubActivity_ViewBinding;

public class DownloadsActivity_ViewBinding extends ItemHubActivity_ViewBinding {
  private DownloadsActivity target;

  private View view2131230911;

  @UiThread
  public DownloadsActivity_ViewBinding(DownloadsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadsActivity_ViewBinding(final DownloadsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findViewById returns null when the layout lacks the view, so either band may be null. The
    // info icon is different: its lookup below throws if the view is absent.
    target.whiteBand = source.findViewById(R.id.white_band);
    target.greenBand = source.findViewById(R.id.green_band);
    view = Utils.findRequiredView(source, R.id.item_hub_info_icon, "method 'onInfoClickHandler'");
    // Kept so that unbind can detach the click listener.
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClickHandler();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whiteBand = null;
    target.greenBand = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;

    super.unbind();
  }
}
