/*
 * Holds one notification and works out its category from its content type and isNew flag. The
 * constructor stores the fields and computes notificationType once. compareTo turns each item into
 * a sort key built from that category and the current time and returns the sign of the difference.
 * equals and hashCode cover the descriptive fields and the category, and leave out both times.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.support.annotation.NonNull;

import java.util.Date;

public class NotificationItem implements Comparable<NotificationItem> {

    public enum ContentType {
        Link,
        Video,
        Show,
        Game,
        Article;

        ContentType() {
        }
    }

    /**
     * All is never returned by getNotificationType; in getAgeForSorting only the default branch
     * can receive it, giving key 0.
     */
    public enum NotificationType {
        All,
        Info,
        ExpiringSoon,
        NewContent,
    }

    public final ContentType type;
    public final String title;
    private final String description;
    public final String body;
    public final String id;
    public final String thumbnailUrl;
    private final boolean isNew;
    /**
     * publishTime and expiryTime are compared with Date.getTime(), so they are read as epoch
     * milliseconds.
     */
    private final long publishTime;
    public final long expiryTime;
    private final boolean completeEpisode;
    public final NotificationType notificationType;

    public NotificationItem(final ContentType type,
                            final String title,
                            final String id,
                            final String description,
                            final String body,
                            final String thumbnailUrl,
                            final boolean isNew,
                            final long publishTime,
                            final long expiryTime,
                            final boolean completeEpisode) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.description = description;
        this.body = body;
        this.thumbnailUrl = thumbnailUrl;
        this.isNew = isNew;
        this.publishTime = publishTime;
        this.expiryTime = expiryTime;
        this.completeEpisode = completeEpisode;

        // Must stay after type and isNew are assigned, since getNotificationType reads both; a
        // null type throws NullPointerException there.
        this.notificationType = getNotificationType();
    }

    private NotificationType getNotificationType() {
        // Article always gives Info; Show or Game gives NewContent whether or not it is new; Link
        // and Video give NewContent when new and ExpiringSoon otherwise, so a Video with isNew
        // false counts as ExpiringSoon.
        if (type.equals(ContentType.Article))
            return NotificationType.Info;
        else if (type.equals(ContentType.Show) || type.equals(ContentType.Game) || isNew)
            return NotificationType.NewContent;
        else
            return NotificationType.ExpiringSoon;
    }

    private long getAgeForSorting() {
        return getAgeForSorting(new Date().getTime());
    }

    /**
     * NewContent and Info return time since publish, so older items get larger keys; ExpiringSoon
     * returns time left, so items that expire sooner get smaller keys, and an expired item gets a
     * negative key. All categories share one scale.
     */
    private long getAgeForSorting(final long now) {

        final long age;

        // now is supplied by the caller, so both items of one comparison use the same moment.

        switch (notificationType) {

            case NewContent:
                age = now - publishTime;
                break;

            case ExpiringSoon:
                age = expiryTime - now;
                break;

            case Info:
                age = now - publishTime;
                break;

            default:
                age = 0;
                break;
        }

        return age;
    }

    /**
     * Content locking is not supported yet, so this always returns false.
     */
    public boolean isContentLocked() {
        return false;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final NotificationItem that = (NotificationItem) o;

        // title and id are dereferenced directly, so both must be non-null on this item; two items
        // differing only in publishTime or expiryTime are equal.
        return isNew == that.isNew
                && completeEpisode == that.completeEpisode
                && type == that.type
                && title.equals(that.title)
                && (description != null ? description.equals(that.description) : that.description == null)
                && (body != null ? body.equals(that.body) : that.body == null)
                && id.equals(that.id)
                && (thumbnailUrl != null ? thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl == null)
                && notificationType == that.notificationType;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal items hash alike.
        int result = type.ordinal();
        result = 31 * result + title.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        result = 31 * result + id.hashCode();
        result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        result = 31 * result + (isNew ? 1 : 0);
        result = 31 * result + (completeEpisode ? 1 : 0);
        result = 31 * result + notificationType.ordinal();
        return result;
    }

    @Override
    public int compareTo(@NonNull final NotificationItem comparable) {
        // Example: a NewContent item published 10000 ms ago has key 10000, and an ExpiringSoon
        // item due in 5000 ms has key 5000; the difference is 5000, so compareTo returns 1 and an
        // ascending sort puts the expiring item first.
        final long now = new Date().getTime();
        final long difference = getAgeForSorting(now) - comparable.getAgeForSorting(now);

        // Returning only the sign avoids casting a long to int; a difference such as 3000000000 ms
        // would wrap to a negative int.
        if (difference < 0) {
            return -1;
        }
        if (difference > 0) {
            return 1;
        }

        return 0;
    }

}
