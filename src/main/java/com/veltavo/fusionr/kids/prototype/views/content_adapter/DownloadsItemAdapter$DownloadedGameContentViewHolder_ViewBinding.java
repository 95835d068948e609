/*
 * Binds the views of a downloads list row to the fields of its view holder, and clears them again.
 * The constructor looks up each view by id in the row's root view. Every view is required except
 * the title, which may be missing from the layout and then stays null. unbind may run only once
 * after construction, because the second call finds no target and throws.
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

public class DownloadsItemAdapter$DownloadedGameContentViewHolder_ViewBinding implements Unbinder {
  private DownloadsItemAdapter.DownloadedGameContentViewHolder target;

  @UiThread
  public DownloadsItemAdapter$DownloadedGameContentViewHolder_ViewBinding(
      DownloadsItemAdapter.DownloadedGameContentViewHolder target, View source) {
    this.target = target;

    target.gameImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'gameImage'", ImageView.class);
    target.downloadSize = Utils.findRequiredViewAsType(source, R.id.download_size, "field 'downloadSize'", TextView.class);
    target.downloadLifeDeleteTimer = Utils.findRequiredViewAsType(source, R.id.download_life_delete_timer, "field 'downloadLifeDeleteTimer'", LottieAnimationView.class);
    target.downloadingOverlay = Utils.findRequiredView(source, R.id.item_downloading, "field 'downloadingOverlay'");
    target.downloadingStatus = Utils.findRequiredViewAsType(source, R.id.downloading_status, "field 'downloadingStatus'", LottieAnimationView.class);
    target.avatarParent = Utils.findRequiredView(source, R.id.avatar_panel, "field 'avatarParent'");
    target.avatarThumbnail = Utils.findRequiredViewAsType(source, R.id.avatar_thumbnail, "field 'avatarThumbnail'", ImageView.class);
    // findOptionalViewAsType leaves itemTitle null when the layout has no name view, which is why
    // bindItem checks it before setting text.
    target.itemTitle = Utils.findOptionalViewAsType(source, R.id.name, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadsItemAdapter.DownloadedGameContentViewHolder target = this.target;
    // A null target is the only sign that unbind already ran, so a repeated call fails at once
    // rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before clearing its fields means this binding no longer keeps
    // the holder reachable.
    this.target = null;

    target.gameImage = null;
    target.downloadSize = null;
    target.downloadLifeDeleteTimer = null;
    target.downloadingOverlay = null;
    target.downloadingStatus = null;
    target.avatarParent = null;
    target.avatarThumbnail = null;
    target.itemTitle = null;
  }
}
