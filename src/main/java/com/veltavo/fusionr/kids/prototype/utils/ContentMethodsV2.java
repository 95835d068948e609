/*
 * Counterpart of ContentMethods for the networkmanager model types. It builds CarouselItems from
 * Link, Video and Show with the same validation, type values and locking rule. Each method falls
 * through its checks to a single return, so any item that fails a check comes back as null.
 * Failures are logged with messages built by string concatenation.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.support.annotation.NonNull;

import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.networkmanager.model.Image;
import com.veltavo.networkmanager.model.Link;
import com.veltavo.networkmanager.model.Show;
import com.veltavo.networkmanager.model.Video;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Static methods related to the contents.
 */
public class ContentMethodsV2 {

  public static CarouselItem fromLink(Link item, List<String> packages) {
    CarouselItem carouselItem = null;

    // The checks run in the same order as ContentMethods.isValidGameLink: image URL, then ID, then
    // a "Game" kind compared without case. Only the first failure is logged.
    if (StringUtils.isEmpty(item.getImageUrlFromLink())) {
      // The message is concatenated before Timber receives it, so the item's toString runs even
      // when no logging tree prints it.
      Timber.e("the image can't be null: " + item);

    } else if (StringUtils.isEmpty(item.getId())) {
      Timber.e("The link must have an ID: " + item);

    } else if (!"Game".equalsIgnoreCase(item.getKind())) {
      Timber.e("The link must be a game: " + item);

    } else {
      // The link is locked when it lists packages and shares none of them with the user.
      boolean locked = isContentLocked(item.getPackages(), packages);

      carouselItem = new CarouselItem();

      carouselItem.setImageUrl(item.getImageUrlFromLink());
      carouselItem.setId(item.getId());
      carouselItem.setPublished(item.getPublished());
      carouselItem.setName(item.getTitle());
      carouselItem.setLocked(locked);
      carouselItem.setHref(item.getHref());
      carouselItem.setFavorite(item.isFavorite());

      carouselItem.setDownloadUrl(item.getDownloadHref());
      carouselItem.setDownloadValidDays(item.getDownloadExpiryDays());

      // As in ContentMethods, featured games get type 11 and the rest get type 10.
      if (item.isFeaturedGame()) {
        carouselItem.setType(11);
      } else {
        carouselItem.setType(10);
      }

    }

    return carouselItem;
  }

  public static CarouselItem fromVideo(Video item, @NonNull List<String> packages) {
    CarouselItem carouselItem = null;

    if (StringUtils.isEmpty(item.getImageUrlFromVideo())) {
      Timber.e("The image URL of a Video cannot be null " + item);

    } else if (StringUtils.isEmpty(item.getId())) {
      Timber.e("The video must have an ID " + item);

    } else {
      boolean locked = isContentLocked(item.getPackages(), packages);
      // Case-sensitive: only "EPISODE" marks a full episode.
      boolean fullEpisode = "EPISODE".equals(item.getVideoType());

      carouselItem = new CarouselItem();

      carouselItem.setImageUrl(item.getImageUrlFromVideo());
      carouselItem.setId(item.getId());
      carouselItem.setType(1);
      carouselItem.setName(item.getName());
      carouselItem.setPublished(item.getPublishStart());
      carouselItem.setLocked(locked);
      carouselItem.setFullEpisode(fullEpisode);
      carouselItem.setNew(item.isNew());
    }

    return carouselItem;
  }

  public static CarouselItem fromShow(Show item) {
    CarouselItem carouselItem = null;

    // There is no separate empty-list check here; filterImage already returns null for an empty
    // list.
    Image icon = ContentMethodsV2.filterImage(item.getImages(), "iconNormal");
    // Shows without an "iconNormal" image give null.
    if (icon != null) {
      carouselItem = new CarouselItem();

      carouselItem.setImageUrl(icon.getSrc());
      carouselItem.setId(item.getId());
      carouselItem.setPublished(item.getPublishStart());
      carouselItem.setType(20);
      carouselItem.setName(item.getName());
    }
    return carouselItem;
  }

  private static Image filterImage(List<Image> images, String kind) {
    // The first image whose kind equals the argument exactly is returned, and images with no kind
    // are skipped.
    for (Image image : images) {
      if (image.getKind() != null && image.getKind().equals(kind))
        return image;
    }

    return null;
  }

  public static boolean isContentLocked(List<String> videoPackages, @NonNull List<String> userPackages) {
    // Example: video packages [a] with user [a, b] are unlocked, while with user [] they are
    // locked. Null or empty video packages are never locked.
    if (videoPackages == null || videoPackages.isEmpty()) {
      return false;
    } else {
      return Collections.disjoint(videoPackages, userPackages);
    }
  }

}
