/*
 * Drives three view models through the same sequence: tap the heart, fail the pending favourite
 * request, tap again. A reflective FavouriteService proxy records the method name of each request
 * and hands out a fresh PublishSubject, which the test errors by hand. A reflective view proxy
 * records each heart state and error the view model shows. Both recordings are shared fields,
 * checked together by assertSentTwice after the second tap.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veltavo.fusionr.kids.prototype.game.GameActivityView;
import com.veltavo.fusionr.kids.prototype.game.GameViewModel;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageActivityView;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageViewModel;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A favourite request that fails (offline, say) after the heart was flipped puts the heart back, so
 * the next tap sends the same request again: on the character page, in a game and in the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavouriteRequestFailureTest {
    /**
     * One entry per FavouriteService call: the name of the method called.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * What the view was told, in call order, as "setFavourite <flag>" or "error".
     */
    private final List<Object> shown = new ArrayList<>();
    /**
     * The request from the latest FavouriteService call. Each call replaces it, so fail() errors
     * the most recent one.
     */
    private PublishSubject<Void> request;

    /**
     * Every FavouriteService method records its name and returns a new subject, whatever its
     * arguments. The subject stays pending until fail() errors it.
     */
    private final FavouriteService favourites = proxy(FavouriteService.class, (name, args) -> {
        sent.add(name);
        request = PublishSubject.create();
        return request;
    });

    @Test
    public void characterPage() {
        CharacterPageViewModel viewModel = new CharacterPageViewModel(null, null, favourites, null);
        viewModel.setView(proxy(CharacterPageActivityView.class, this::record));
        viewModel.updateShowFavouriteStatus("show-luna");
        fail();
        viewModel.updateShowFavouriteStatus("show-luna");
        assertSentTwice("createFavouriteForShow");
    }

    @Test
    public void game() {
        GameViewModel viewModel = new GameViewModel(null, favourites, null, null, null, null);
        viewModel.setView(proxy(GameActivityView.class, this::record));
        viewModel.updateGameFavouriteStatus("game-cores");
        fail();
        viewModel.updateGameFavouriteStatus("game-cores");
        assertSentTwice("createFavouriteForLink");
    }

    @Test
    public void videoPlayer() {
        VideoPlayerViewModel viewModel = new VideoPlayerViewModel(null, null, null, null, null, favourites, null, null,
                proxy(NetworkInfoService.class, (name, args) -> Observable.never()));
        viewModel.init(proxy(VideoActivityView.class, this::record), VideoPlayMode.VIDEO, null);
        viewModel.updateVideoFavouriteStatus("video-luna-1");
        fail();
        viewModel.updateVideoFavouriteStatus("video-luna-1");
        assertSentTwice("createFavouriteForVideo");
    }

    /**
     * Errors the latest pending request with an IOException, as happens offline. The view model is
     * then expected to turn the heart back and report an error.
     */
    private void fail() {
        request.onError(new IOException("offline"));
    }

    /**
     * Expects two requests to the same service method. On screen it expects the heart on, then
     * back off after the failure, then an error, then on again from the second tap.
     */
    private void assertSentTwice(String method) {
        assertEquals(Arrays.asList(method, method), sent);
        assertEquals(Arrays.asList("setFavourite true", "setFavourite false", "error", "setFavourite true"), shown);
    }

    /**
     * Only setFavourite and the two error callbacks are recorded. Every view method returns null,
     * so a view method with a primitive return type would throw a NullPointerException through the
     * proxy.
     */
    private Object record(String name, Object[] args) {
        if (name.equals("setFavourite")) {
            shown.add(name + " " + args[0]);
        } else if (name.equals("onError") || name.equals("notifyError")) {
            shown.add("error");
        }
        return null;
    }

    /**
     * Gets only the method name and arguments, so a handler cannot tell overloads apart.
     */
    private interface Handler {
        Object handle(String name, Object[] args);
    }

    /**
     * Builds a java.lang.reflect.Proxy of one interface. Every call, including Object methods such
     * as toString, is forwarded to the handler by method name.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (self, method, args) -> handler.handle(method.getName(), args));
    }
}
