/*
 * Checks both NextVideoProvider factories by reading the single blocking result of nextVideo. The
 * playlist provider walks the items of a CollectionCarouselItem. The Sonic provider asks a
 * ContentService for the next video and is expected to lock it against the packages of the user
 * from SonicUserService. The services are reflective proxies whose every method answers with one
 * function of the call's arguments.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import android.app.Application;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Image;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.User;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.CacheService;
import com.veltavo.fusionr.kids.prototype.services.ContentService;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CollectionCarouselItem;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NextVideoProviderTest {

    @Test
    public void playlistPlaysTheNextVideoSkippingOtherItemsAndNothingAfterTheLast() {
        CollectionCarouselItem playlist = new CollectionCarouselItem();
        // Type 1 marks the two videos and type 10 the item between them, so after v1 the provider
        // must skip g1 to reach v2.
        playlist.setItems(Arrays.asList(item("v1", 1), item("g1", 10), item("v2", 1)));
        NextVideoProvider provider = NextVideoProvider.playlistVideoProvider(playlist);

        assertEquals("v2", next(provider, "v1").getId());
        // v2 is last, so the provider must emit a null item rather than complete empty; single()
        // would throw on an empty stream.
        assertNull(next(provider, "v2"));
    }

    @Test
    public void serverNextVideoIsLockedAgainstTheUsersPackagesAndMissingOneGivesNull() {
        // The video needs "premium", while the user below holds only "basic".
        Video video = Video.builder().name("Next").packages(Collections.singletonList("premium"))
                .images(Collections.singletonList(Image.builder().src("https://img/next.png").build()))
                .build().id("v2");
        // Every ContentService method answers by its first argument: the next video for "v1" and
        // an empty stream for anything else. The provider is expected to turn the empty stream
        // into a null item.
        ContentService content = proxy(ContentService.class,
                args -> "v1".equals(args[0]) ? Observable.just(video) : Observable.empty());
        User user = User.builder().packages(Collections.singletonList("basic")).build();
        // The CacheService proxy returns the basic user from every method, whatever is asked.
        SonicUserService users = new SonicUserService(null, proxy(CacheService.class, args -> user));
        NextVideoProvider provider = NextVideoProvider.sonicNextVideoProvider(content, users);

        CarouselItem next = next(provider, "v1");
        assertEquals("v2", next.getId());
        // The next video is expected as type 1, the type the playlist test also gives its videos.
        assertEquals(1, next.getType());
        assertTrue(next.isLocked());
        assertNull(next(provider, "v2"));
    }

    private static CarouselItem next(NextVideoProvider provider, String videoId) {
        return provider.nextVideo(videoId).toBlocking().single();
    }

    private static CarouselItem item(String id, int type) {
        CarouselItem item = new CarouselItem();
        item.setId(id);
        item.setType(type);
        return item;
    }

    /** A stand-in of the interface whose every method answers with the given function. */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.util.function.Function<Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (p, method, args) -> answer.apply(args));
    }
}
