/*
 * Shows a list of notification items in a RecyclerView, with one holder class for each
 * notification type. The view type is the item's type ordinal; onCreateViewHolder turns it into a
 * layout and a holder, and onBindViewHolder gives each holder its item plus a factory for Glide
 * image targets, chosen by API level. Rows appear only after setItems supplies a list. A click
 * listener should be set before rows are tapped, because the click handler calls it directly.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;
import com.veltavo.fusionr.kids.prototype.glide.RoundCornerTargetFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class NotificationsViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Chosen once in the constructor and shared by every holder when binding.
   */
  private final ImageViewTargetFactory<Bitmap> imageTargetFactory;

  private NotificationsDrawerView.NotificationClickListener clickListener;
  /**
   * Null until setItems is called; getItemCount treats null as an empty list.
   */
  private List<NotificationItem> items;

  /**
   * Read at index viewType - 1, as onCreateViewHolder shows.
   */
  private static final int[] itemLayouts = new int[]{
      R.layout.item_notification_feed_info,
      R.layout.item_notification_feed_expiring,
      R.layout.item_notification_feed_new,
  };

  @Override
  public int getItemViewType(int position) {
    // The ordinal returned here comes back as viewType in onCreateViewHolder.
    return items.get(position).notificationType.ordinal();
  }

  @Inject
  public NotificationsViewAdapter() {
    // From Lollipop on, a plain BitmapImageViewTarget is used; earlier versions get
    // RoundCornerTargetFactory built with the item corner radius dimension.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      imageTargetFactory = BitmapImageViewTarget::new;
    } else {
      imageTargetFactory = new RoundCornerTargetFactory(R.dimen.notification_item_corner_radius);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    // The layout index is one below the ordinal: for example, viewType 2 reads itemLayouts[1].
    @LayoutRes int layoutId = itemLayouts[viewType - 1];
    View itemLayout = LayoutInflater.from(context).inflate(layoutId, parent, false);
    // The holder class is picked from the type at index viewType itself, separately from the
    // layout chosen above; a type with no case here throws.
    NotificationItem.NotificationType type = NotificationItem.NotificationType.values()[viewType];

    NotificationItemViewHolder holder;
    switch (type) {
      case ExpiringSoon:
        holder = new NotificationItemViewExpiring(itemLayout);
        break;
      case NewContent:
        holder = new NotificationItemViewNew(itemLayout);
        break;
      case Info:
        holder = new NotificationItemViewInfo(itemLayout);
        break;
      default:
        throw new RuntimeException("Invalid notification type passed here");
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    NotificationItemViewHolder itemView = (NotificationItemViewHolder) holder;

    // Holders are reused, so every bind re-reads the fields and redraws the thumbnail for the
    // current item.
    itemView.bindItem(imageTargetFactory, items.get(position));
    // The listener is replaced on every bind; the lambda fetches items.get(position) at click
    // time, using the position captured when the row was bound.
    itemView.itemView.setOnClickListener(
        (v) -> clickListener.onNotificationClicked(items.get(position)));
  }

  public void setClickListener(NotificationsDrawerView.NotificationClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  /**
   * A null list is ignored, which keeps the previous list and skips the refresh. The given list is
   * stored by reference, and notifyDataSetChanged redraws all rows.
   */
  void setItems(List<NotificationItem> items) {
    if (items != null) {
      this.items = items;
      this.notifyDataSetChanged();
    }
  }

  /**
   * The base holder fills the title and thumbnail; subclasses add type-specific fields by
   * overriding bindItem and calling this version first.
   */
  abstract static class NotificationItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content_title)
    TextView title;
    @BindView(R.id.content_thumbnail_holder)
    FrameLayout thumbnailHolder;
    @Nullable
    @BindView(R.id.locked)
    View locked;

    NotificationItemViewHolder(View itemView) {
      super(itemView);
    }

    void bindItem(ImageViewTargetFactory<Bitmap> imageViewTargetFactory, NotificationItem item) {
      // The binding runs on each bindItem call, so title, thumbnailHolder and any subclass fields
      // are filled before they are used.
      ButterKnife.bind(this, itemView);

      title.setText(item.title);
      bindThumbnail(thumbnailHolder, item, item.thumbnailUrl, imageViewTargetFactory);
    }

    private void bindThumbnail(
        ViewGroup parent,
        NotificationItem item,
        String thumbnailUrl,
        ImageViewTargetFactory<Bitmap> transformation) {
      int imageLayout;
      int placeHolderRes;

      // The content type selects the card layout and placeholder: Video gets the 16x9 placeholder,
      // while Show and Game get the 1x1 one.
      if (NotificationItem.ContentType.Video.equals(item.type)) {
        imageLayout = R.layout.list_item_notification_video_card;
        placeHolderRes = R.drawable.placeholder_16_x_9;
      } else if (NotificationItem.ContentType.Show.equals(item.type)) {
        imageLayout = R.layout.list_item_notification_character_card;
        placeHolderRes = R.drawable.placeholder_1_x_1;
      } else if (NotificationItem.ContentType.Game.equals(item.type)) {
        imageLayout = R.layout.list_item_notification_game_card;
        placeHolderRes = R.drawable.placeholder_1_x_1;
      } else {
        // Clearing here stops a reused holder from keeping the previous item's card.
        parent.removeAllViews();
        return; // other content types get no thumbnail
      }

      // Each bind replaces the card, so the holder never has more than one child.
      parent.removeAllViews();
      ViewGroup holder = (ViewGroup) View.inflate(parent.getContext(), imageLayout, null);
      parent.addView(holder);
      ImageView image = (ImageView) holder.findViewById(R.id.image);
      // load the image
      if (!TextUtils.isEmpty(thumbnailUrl)) {
        Glide
            .with(parent.getContext())
            .load(thumbnailUrl)
            .asBitmap()
            .centerCrop()
            .placeholder(placeHolderRes)
            .animate(R.anim.fade_in)
            .into(transformation.create(image));
      }

      // The lock view is searched for inside the newly added card, not taken from the bound locked
      // field; cards without one skip this step.
      View locked = parent.findViewById(R.id.locked);
      if (locked != null) {
        locked.setVisibility(item.isContentLocked() ? View.VISIBLE : View.GONE);
      }
    }
  }

  static class NotificationItemViewExpiring extends NotificationItemViewHolder {

    @BindView(R.id.expiry_label)
    TextView expiryLabel;
    @BindString(R.string.notification_expiry)
    String expiry;
    @BindString(R.string.notification_expiry_days)
    String expiryDays;

    NotificationItemViewExpiring(View itemView) {
      super(itemView);
    }

    @Override
    void bindItem(ImageViewTargetFactory<Bitmap> imageViewTargetFactory, NotificationItem item) {
      super.bindItem(imageViewTargetFactory, item);

      // Expiry dates that are past or fall on today both give 0 or less and show the "today" text.
      long days = getDaysUntilExpiry(item);
      if (days <= 0) {
        expiryLabel.setText(R.string.notification_expiry_today);
      } else {
        // The two strings wrap the number as they are, so any spacing has to live inside the
        // string resources.
        expiryLabel.setText(expiry + days + expiryDays);
      }
    }

    /**
     * Both times are truncated to midnight before subtracting. For example, now at 15:00 on day D
     * and expiry at 09:00 on day D+3 gives 3 × 86400000 ms, which is 3 days.
     */
    private long getDaysUntilExpiry(NotificationItem item) {
      // rounded so that days shortened or lengthened by DST still count as whole days
      return Math.round((startOfDay(item.expiryTime) - startOfDay(new Date().getTime())) / 86400000.0);
    }

    /**
     * HOUR is the 12-hour field, so it is set to 0 together with AM_PM = AM to reach midnight:
     * 15:40 becomes 00:00 in the default time zone.
     */
    private long startOfDay(long timeInMillis) {
      Calendar instance = Calendar.getInstance();
      instance.setTimeInMillis(timeInMillis);
      instance.set(Calendar.HOUR, 0);
      instance.set(Calendar.MINUTE, 0);
      instance.set(Calendar.SECOND, 0);
      instance.set(Calendar.MILLISECOND, 0);
      instance.set(Calendar.AM_PM, Calendar.AM);
      return instance.getTimeInMillis();
    }
  }

  /**
   * Adds nothing to the base binding of the title and thumbnail.
   */
  static class NotificationItemViewNew extends NotificationItemViewHolder {

    NotificationItemViewNew(View itemView) {
      super(itemView);
    }
  }

  /**
   * Adds nothing to the base binding of the title and thumbnail.
   */
  static class NotificationItemViewInfo extends NotificationItemViewHolder {

    NotificationItemViewInfo(View itemView) {
      super(itemView);
    }
  }
}
