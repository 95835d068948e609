/*
 * Converts content model items into UI models. fromItem picks fromVideo, fromLink, fromShow or
 * fromCollection by the item's runtime type to build a CarouselItem. from(Collection) maps each
 * collection entry to a NotificationItem through private overloads. Carousel builders return null
 * for items that lack required data, and fromCollection drops those. The user's package list sets
 * the locked flag through isContentLocked. Problems are logged through Timber instead of being
 * thrown.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.support.annotation.NonNull;
import android.view.View;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Article;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.ArticleBodyRichText;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.BaseItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Image;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.notification.NotificationItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CollectionCarouselItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Static methods related to the contents.
 */
public class ContentMethods {

  public static final String FEATURED_GAME_HINT = "featured-game";
  public static String SURPRISE_ME_HINT = "surprise-me-playlist";

  public static void toggleVisibility(View view, boolean show) {
    // Hiding uses INVISIBLE rather than GONE, so the view keeps its space in the layout.
    view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  public static CarouselItem fromItem(BaseItem item, @NonNull List<String> packages) {
    // Stays null for unsupported types and for items the type-specific builders reject. A null
    // item matches no branch, and calling getClass on it in the last branch throws.
    CarouselItem carouselItem = null;
    if (item instanceof Video) {
      carouselItem = ContentMethods.fromVideo((Video) item, packages);
    } else if (item instanceof Link) {
      carouselItem = ContentMethods.fromLink((Link) item, packages);
    } else if (item instanceof Show) {
      carouselItem = ContentMethods.fromShow((Show) item);
    } else if (item instanceof Collection) {
      carouselItem = ContentMethods.fromCollection((Collection) item, packages);
    } else {
      Timber.e(new Exception("Implement me! CarouselItem from: " + item.getClass()));
    }
    return carouselItem;
  }

  private static CarouselItem fromCollection(Collection collection, @NonNull List<String> packages) {
    CollectionCarouselItem carouselItem = null;
    // A collection whose item list is null or empty gives null, not an empty carousel.
    if (collection.getItems() != null && !collection.getItems().isEmpty()) {
      carouselItem = new CollectionCarouselItem();

      carouselItem.setId(collection.getId());
      carouselItem.setName(collection.getName());
      // Hints are copied into a new list, so later changes to the collection's own list do not
      // reach the carousel item.
      carouselItem.setHints(new ArrayList<>(collection.getHints()));

      List<CarouselItem> items = new ArrayList<>();

      for (CollectionItem collectionItem : collection.getItems()) {
        // Recurses through fromItem, so nested collections are converted too. Children that
        // convert to null are dropped: for example, three entries where one Video has no image
        // give two items.
        CarouselItem carouselChildren = ContentMethods.fromItem(collectionItem.getItem(), packages);
        if (carouselChildren != null) {
          items.add(carouselChildren);
        }
      }

      carouselItem.setItems(items);

      // The collection is kept, with type 31, only when isSurpriseMe reports true. Any other
      // collection becomes null even though its children were already built.
      if (carouselItem.isSurpriseMe()) {
        carouselItem.setType(31);
      } else {
        carouselItem = null;
        Timber.e(new Exception("Implement me! CarouselItem from: " + collection.getClass()));
      }
    }
    return carouselItem;
  }

  /**
   * Checks three things in order: the image URL, the ID, and a kind of "Game" compared without
   * case. Only the first failure is logged. from(Link) reuses this check to choose between the
   * Game and Link content types.
   */
  private static boolean isValidGameLink(Link item) {
    if (StringUtils.isEmpty(item.getImageUrlFromLink())) {
      Timber.e("the image can't be null: %s", item);
      return false;
    } else if (StringUtils.isEmpty(item.getId())) {
      Timber.e("The link must have an ID: %s", item);
      return false;
    } else if (!"Game".equalsIgnoreCase(item.getKind())) {
      Timber.e("The link must be a game: %s", item);
      return false;
    }

    return true;
  }

  public static CarouselItem fromLink(Link item, List<String> packages) {
    if (!isValidGameLink(item)) {
      return null;
    }

    // The link is locked when it lists packages and the user holds none of them.
    boolean locked = isContentLocked(item.getPackages(), packages);

    CarouselItem carouselItem = new CarouselItem();

    carouselItem.setImageUrl(item.getImageUrlFromLink());
    carouselItem.setId(item.getId());
    carouselItem.setPublished(item.getPublished());
    carouselItem.setName(item.getTitle());
    carouselItem.setLocked(locked);
    carouselItem.setHref(item.getHref());
    carouselItem.setFavorite(item.isFavorite());

    carouselItem.setDownloadUrl(item.getDownloadHref());
    carouselItem.setDownloadValidDays(item.getDownloadExpiryDays());

    // Featured games get type 11 and other games get type 10.
    if (item.isFeaturedGame()) {
      carouselItem.setType(11);
    } else {
      carouselItem.setType(10);
    }

    return carouselItem;
  }

  public static CarouselItem fromShow(Show item) {
    // A show needs an image whose kind is "iconNormal". An empty image list is rejected early, and
    // filterImage returns null when no image of that kind exists.
    if (item.getImages().isEmpty()) {
      return null;
    }
    Image icon = ContentMethods.filterImage(item.getImages(), "iconNormal");
    if (icon == null) {
      return null;
    }

    CarouselItem carouselItem = new CarouselItem();

    carouselItem.setImageUrl(icon.getSrc());
    carouselItem.setId(item.getId());
    carouselItem.setPublished(item.getPublishStart());
    carouselItem.setType(20);
    carouselItem.setName(item.getName());

    return carouselItem;
  }

  public static CarouselItem fromVideo(Video item, @NonNull List<String> packages) {
    // Both an image URL and an ID are required; if either is missing, the problem is logged and
    // null is returned.
    if (StringUtils.isEmpty(item.getImageUrlFromVideo())) {
      Timber.e("The image URL of a Video cannot be null %s", item);
      return null;
    } else if (StringUtils.isEmpty(item.getId())) {
      Timber.e("The video must have an ID %s", item);
      return null;
    }

    boolean locked = isContentLocked(item.getPackages(), packages);
    // Matches exactly and with case: only a video type of "EPISODE" marks a full episode.
    boolean fullEpisode = "EPISODE".equals(item.getVideoType());

    CarouselItem carouselItem = new CarouselItem();

    carouselItem.setImageUrl(item.getImageUrlFromVideo());
    carouselItem.setId(item.getId());
    carouselItem.setType(1);
    carouselItem.setName(item.getName());
    carouselItem.setPublished(item.getPublishStart());
    carouselItem.setLocked(locked);
    carouselItem.setFullEpisode(fullEpisode);
    carouselItem.setNew(item.isNew());

    return carouselItem;
  }

  private static Image filterImage(List<Image> images, String kind) {
    // Returns the first image of the given kind in list order and skips images that have no kind.
    for (Image image : images) {
      if (image.getKind() != null && image.getKind().equals(kind))
        return image;
    }

    return null;
  }

  public static boolean isContentLocked(List<String> videoPackages, @NonNull List<String> userPackages) {
    // A video with no package list is never locked. Otherwise it is locked only when it shares no
    // package with the user: video [a, b] with user [b] is unlocked, but with user [c] or an empty
    // list it is locked.
    if (videoPackages == null || videoPackages.isEmpty()) {
      return false;
    } else {
      return Collections.disjoint(videoPackages, userPackages);
    }
  }

  public static List<NotificationItem> from(Collection collection) {
    List<NotificationItem> list = new ArrayList<>();
    // Unlike fromItem, every supported entry produces an item, and nothing is filtered out for a
    // missing image or ID. Null entries and other types are logged and skipped.
    if (collection.getItems() != null) {
      for (CollectionItem item : collection.getItems()) {
        BaseItem baseItem = item.getItem();
        if (baseItem instanceof Video) {
          list.add(from((Video) baseItem));
        } else if (baseItem instanceof Show) {
          list.add(from((Show) baseItem));
        } else if (baseItem instanceof Link) {
          list.add(from((Link) baseItem));
        } else if (baseItem instanceof Article) {
          list.add(from((Article) baseItem));
        } else {
          Timber.e("unsupported type %s", baseItem);
        }
      }
    }
    return list;
  }

  private static NotificationItem from(Article item) {
    List<ArticleBodyRichText> richText = item.getRichText();
    String richTextHtml = "";
    // Only the first rich-text block is used; with none, the HTML body is an empty string.
    if (richText != null && richText.size() > 0) {
      richTextHtml = richText.get(0).getRichTextHtml();
    }
    // The published date is read without a null check, whereas the Video and Show overloads turn a
    // missing date into 0.
    return new NotificationItem(NotificationItem.ContentType.Article,
        item.getTitle(),
        item.getId(),
        item.getDescription(),
        richTextHtml,
        null, false,
        item.getPublished().getTime(),
        0L,
        false);
  }

  private static NotificationItem from(Video item) {
    Date publishStart = item.getPublishStart();
    Date publishEnd = item.getPublishEnd();

    // A missing start or end date becomes 0. The description is passed twice, and the "EPISODE"
    // test matches the one in fromVideo.
    return new NotificationItem(NotificationItem.ContentType.Video,
        item.getName(),
        item.getId(),
        item.getDescription(),
        item.getDescription(),
        item.getImageUrlFromVideo(),
        item.isNew(),
        publishStart == null ? 0L : publishStart.getTime(),
        publishEnd == null ? 0L : publishEnd.getTime(),
        "EPISODE".equals(item.getVideoType()));
  }

  private static NotificationItem from(Link item) {
    // A link that passes isValidGameLink is typed Game, and any other link is typed Link and still
    // kept. In that case isValidGameLink still logs an error for it.
    return new NotificationItem(isValidGameLink(item) ? NotificationItem.ContentType.Game : NotificationItem.ContentType.Link,
        item.getTitle(),
        item.getId(),
        item.getDescription(),
        item.getDescription(),
        item.getImageUrlFromLink(),
        false,
        item.getPublished().getTime(),
        0L,
        false);
  }

  private static NotificationItem from(Show item) {
    Date publishStart = item.getPublishStart();
    Image icon = filterImage(item.getImages(), "iconNormal");

    // A show with no "iconNormal" image is still included here, with a null src. fromShow drops
    // such shows instead.
    return new NotificationItem(NotificationItem.ContentType.Show,
        item.getName(),
        item.getId(),
        item.getDescription(),
        item.getDescription(),
        icon == null ? null : icon.getSrc(),
        item.isHasNewEpisodes(),
        publishStart == null ? 0L : publishStart.getTime(),
        0L,
        false);
  }

}
