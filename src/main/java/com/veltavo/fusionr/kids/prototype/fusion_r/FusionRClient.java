/*
 * Holds the list of model classes that JSON:API deserialisation must recognise, so that
 * JSONAPIDocument responses from FusionRApiService inflate into typed objects instead of failing
 * on unknown resource types.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Article;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.ArticleBodyRichText;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Channel;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Collection;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.CollectionItem;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Config;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Favourites;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Genre;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Image;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.ProfileRequest;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Tag;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Token;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.TopImage;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.UserRequest;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;

/**
 * Only the static MODELS array is shown, and the class has no instance state. Every model type
 * that a response or one of its relationships can contain needs an entry in the array. ServerTime
 * has no entry, matching getServerTimeUtc, which returns it outside a JSONAPIDocument. The array
 * is public, static and not final, so any code with access can replace it or change its elements.
 */
public class FusionRClient {

    /**
     * Models that the Fusion R client needs to be aware of in order for the JSONAPIDocuments to inflate
     * correctly.
     */
    public static Class<?>[] MODELS = {
            Article.class,
            ArticleBodyRichText.class,
            Channel.class,
            Collection.class,
            CollectionItem.class,
            Config.class,
            Favourites.class,
            Genre.class,
            Image.class,
            Link.class,
            Profile.class,
            ProfileRequest.class,
            RedirectConfig.class,
            Show.class,
            Tag.class,
            Token.class,
            TopImage.class,
            Video.class,
            User.class,
            UserRequest.class
    };
}
