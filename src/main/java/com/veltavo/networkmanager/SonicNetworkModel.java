/*
 * Keeps a single array that lists the model entity classes in one place.
 */
package com.veltavo.networkmanager;

import com.veltavo.networkmanager.model.Channel;
import com.veltavo.networkmanager.model.Collection;
import com.veltavo.networkmanager.model.CollectionItem;
import com.veltavo.networkmanager.model.Config;
import com.veltavo.networkmanager.model.Favourites;
import com.veltavo.networkmanager.model.Genre;
import com.veltavo.networkmanager.model.Image;
import com.veltavo.networkmanager.model.Link;
import com.veltavo.networkmanager.model.Profile;
import com.veltavo.networkmanager.model.ProfileRequest;
import com.veltavo.networkmanager.model.ServerTime;
import com.veltavo.networkmanager.model.Show;
import com.veltavo.networkmanager.model.Tag;
import com.veltavo.networkmanager.model.Token;
import com.veltavo.networkmanager.model.User;
import com.veltavo.networkmanager.model.UserRequest;
import com.veltavo.networkmanager.model.Video;
import com.veltavo.networkmanager.model.VideoPlaybackInfo;

/**
 * Any code that walks ENTITIES sees its 18 classes in the listed order, where User and UserRequest
 * come after VideoPlaybackInfo instead of in alphabetical position.
 */
public class SonicNetworkModel {

    /**
     * Declares all of the entity classes in the model.
     */
    public static Class<?>[] ENTITIES = new Class<?>[]{Channel.class, Collection.class, CollectionItem.class, Config.class,
            Favourites.class, Genre.class, Image.class, Link.class, Profile.class,
            ProfileRequest.class, ServerTime.class, Show.class, Tag.class,
            Token.class, Video.class, VideoPlaybackInfo.class, User.class, UserRequest.class};
}
