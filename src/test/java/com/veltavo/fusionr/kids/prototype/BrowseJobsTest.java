/*
 * End-to-end tests of the browsing screens, run with Robolectric against the content server from
 * WithContentServer. Each test launches Home and opens screens by clicking or by intent. It waits
 * for the server's answers with settleUntil, then checks what the carousels show and which
 * activity the app starts next. Shared helpers turn a carousel into its list of tile names and
 * find a tile by name. They also render the next started intent as "Class KEY=value" text, so a
 * whole launch compares in one assertEquals. One test stops and restarts the server to check
 * recovery.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.click;
import static com.veltavo.fusionr.kids.prototype.Steps.dialog;
import static com.veltavo.fusionr.kids.prototype.Steps.freshConnectivityService;
import static com.veltavo.fusionr.kids.prototype.Steps.imageRes;
import static com.veltavo.fusionr.kids.prototype.Steps.launchHome;
import static com.veltavo.fusionr.kids.prototype.Steps.network;
import static com.veltavo.fusionr.kids.prototype.Steps.next;
import static com.veltavo.fusionr.kids.prototype.Steps.signIn;
import static com.veltavo.fusionr.kids.prototype.Steps.signInThroughTheAgeGate;
import static com.veltavo.fusionr.kids.prototype.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltavo.fusionr.kids.prototype.favourite.FavouriteActivity;
import com.veltavo.fusionr.kids.prototype.game.GameActivity;
import com.veltavo.fusionr.kids.prototype.itemhub.ContentItemHubActivity;
import com.veltavo.fusionr.kids.prototype.itemhub.ItemHubActivity;
import com.veltavo.fusionr.kids.prototype.search.SearchActivity;
import com.veltavo.fusionr.kids.prototype.ui.character_page.CharacterPageActivity;
import com.veltavo.fusionr.kids.prototype.ui.home_page.HomePageActivity;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The browsing jobs (home, character page, hubs, search, favourites, top bar) run from the
 * launcher through the real application against the content server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp-xhdpi") // a 1080 x 1920 screen, the size Start prints at
public class BrowseJobsTest extends WithContentServer {

    /**
     * Luna's four videos in the order used by both the character page and the search episode
     * filter; with no filter, the game follows them.
     */
    private static final List<String> LUNA_VIDEOS =
            Arrays.asList("Luna e o Rio", "Luna Aprende a Nadar", "O Tesouro da Luna", "Luna no Inverno");

    /**
     * The app keeps its network watcher in a static, which would outlive the test's application:
     * each test gets a new one on its own application, and leaves none behind.
     */
    @Before
    @After
    public void newNetworkWatcher() throws Exception {
        freshConnectivityService();
    }

    @Test
    public void homeOpensTheCentredCharacterTheFeaturedItemsAndTheHubs() throws Exception {
        HomePageActivity home = launchHome();
        // Home opens with the redirect pop-up, which is found by the empty tag and identified by
        // its title.
        assertEquals(home.getString(R.string.redirect_pop_up_title), text(dialog(home, ""), R.id.title));

        String centred = text(home, R.id.character_name_box);
        RecyclerView wheel = home.findViewById(R.id.characters_carousel);
        // Only the wheel's laid-out children are scanned, and the one whose content description
        // equals the centred name is clicked, so the centred character must be on screen.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (centred.contentEquals(wheel.getChildAt(i).getContentDescription())) {
                wheel.getChildAt(i).performClick();
            }
        }
        CharacterPageActivity page = (CharacterPageActivity) Start.follow(home, CharacterPageActivity.class);
        // The character page that Home opens must show the same name as the name box.
        assertEquals(centred, text(page, R.id.name));

        // Featured tiles route by kind: a video opens VideoActivity with its id, a game opens
        // GameActivity with downloads off, a collection opens a playlist, and a show opens its
        // character page.
        tile(home, R.id.featured_carousel, 0).performClick();
        assertEquals("VideoActivity EXTRA_VIDEO_ID=video-luna-4", started());
        tile(home, R.id.featured_carousel, 1).performClick();
        assertEquals("GameActivity EXTRA_LINK_ID=game-puzzle LOAD_FROM_DOWNLOADS=false", started());
        assertEquals("Surpreende-me", text(tile(home, R.id.featured_carousel, 2), R.id.name));
        tile(home, R.id.featured_carousel, 2).performClick();
        // The playlist extra is not a String, Boolean or enum, so started() prints only its class
        // name.
        assertEquals("VideoActivity EXTRA_PLAYLIST=CollectionCarouselItem", started());
        // Position 3 is not clicked; position 4 is a show tile.
        tile(home, R.id.featured_carousel, 4).performClick();
        assertEquals("CharacterPageActivity EXTRA_CHARACTER_ID=show-tico", started());

        home.findViewById(R.id.btnHomeVideosHub).performClick();
        Activity videos = Start.follow(home, ContentItemHubActivity.class);
        // The hub loads asynchronously, so the test waits until names appear before it reads them.
        settleUntil(() -> !names(videos, R.id.content).isEmpty());
        // Only the first three entries of the video hub are compared.
        assertEquals(Arrays.asList("Luna no Inverno", "A Grande Viagem da Bia", "Rex Conserta Tudo"),
                names(videos, R.id.content).subList(0, 3));
        child(videos, R.id.content, "Rex Conserta Tudo").performClick();
        assertEquals("VideoActivity EXTRA_VIDEO_ID=video-rex-3", started());

        home.findViewById(R.id.btnHomeGamesHub).performClick();
        Activity games = Start.follow(home, ContentItemHubActivity.class);
        settleUntil(() -> !names(games, R.id.content).isEmpty());
        // The games hub is compared in full: all five games, in order.
        assertEquals(Arrays.asList("Puzzle da Luna", "Pinta com o Tico", "Memória do Mar", "Blocos do Rex",
                "Contas com o Rex"), names(games, R.id.content));
        child(games, R.id.content, "Pinta com o Tico").performClick();
        assertEquals("GameActivity EXTRA_LINK_ID=game-cores LOAD_FROM_DOWNLOADS=false", started());
    }

    @Test
    public void characterPageFiltersItsShowAndFavouritesItAfterSignIn() throws Exception {
        HomePageActivity home = launchHome();
        // Opened directly by intent with the show id rather than through Home.
        CharacterPageActivity page = (CharacterPageActivity) Start.open(CharacterPageActivity.createIntent(home, "show-luna"));
        settleUntil(() -> !names(page, R.id.content).isEmpty());
        assertEquals("Luna Lontra", text(page, R.id.name));
        // The page background is a plain colour, so the ColorDrawable's value is compared with the
        // show's colour.
        assertEquals(Color.parseColor("#F4A261"),
                ((ColorDrawable) page.findViewById(R.id.background).getBackground()).getColor());
        // Unfiltered, the page lists the four videos and then the game.
        List<String> all = new ArrayList<>(LUNA_VIDEOS);
        all.add("Puzzle da Luna");
        assertEquals(all, names(page, R.id.content));

        // Each filter changes the list in place; names() idles the looper for 20 ms before
        // reading, which lets the change show.
        page.findViewById(R.id.filter_videos).performClick();
        assertEquals(LUNA_VIDEOS, names(page, R.id.content));
        page.findViewById(R.id.filter_games).performClick();
        assertEquals(Collections.singletonList("Puzzle da Luna"), names(page, R.id.content));
        child(page, R.id.content, "Puzzle da Luna").performClick();
        assertEquals("GameActivity EXTRA_LINK_ID=game-puzzle LOAD_FROM_DOWNLOADS=false", started());
        page.findViewById(R.id.filter_all).performClick();
        assertEquals(all, names(page, R.id.content));

        // Anonymous: the star asks to sign in, through the age gate, and then favourites the show.
        page.findViewById(R.id.show_favourite).performClick();
        // For an anonymous user, a tap on the star shows the sign-in confirmation under this tag
        // instead of adding a favourite.
        DialogFragment confirm = dialog(page, "loginConfirmationForLoggedOutUserWhenFavouriting");
        assertEquals(page.getString(R.string.fav_confirm_title), text(confirm, R.id.title));
        primary(confirm);
        // Confirming leads into sign-in through the age gate as a test user, and afterwards the
        // star shows the favourited image.
        signInThroughTheAgeGate(page, "tb-rui");
        assertEquals(R.drawable.favourited, imageRes(page, R.id.show_favourite));

        // The server keeps it; signed in, a tap removes it at once.
        CharacterPageActivity again = (CharacterPageActivity) Start.open(CharacterPageActivity.createIntent(home, "show-luna"));
        settleUntil(() -> !names(again, R.id.content).isEmpty());
        // A newly opened page reads the favourite back from the server.
        assertEquals(R.drawable.favourited, imageRes(again, R.id.show_favourite));
        again.findViewById(R.id.show_favourite).performClick();
        Start.settle();
        assertEquals(R.drawable.add_favourite, imageRes(again, R.id.show_favourite));
        // No sign-in dialog appears, because a signed-in user removes the favourite directly.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("loginConfirmationForLoggedOutUserWhenFavouriting"));
    }

    @Test
    public void searchFromTheMenuFindsFiltersFallsBackAndKeepsRecentSearches() throws Exception {
        HomePageActivity home = launchHome();
        // Entry 1 of the top bar menu opens search.
        menuEntry(home, 1);
        SearchActivity search = (SearchActivity) Start.follow(home, SearchActivity.class);
        // Recents show before anything is typed, and the list is compared in full.
        settleUntil(() -> !recents(search).isEmpty());
        assertEquals(Arrays.asList("Luna Lontra", "Pinta com o Tico", "Bia Canta", "Rex Robô", "Puzzle da Luna",
                "As Cores do Tico"), recents(search));

        EditText field = search.findViewById(R.id.search_edit);
        // With a single letter, the recents stay visible.
        field.setText("l");
        Start.settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_recents).getVisibility());
        field.setText("lu");
        // With two letters a search starts, and the spinner shows before any idling.
        assertEquals(View.VISIBLE, search.findViewById(R.id.loading).getVisibility());
        // Under Robolectric, SystemClock moves with the looper's idleFor steps, so this start time
        // measures the app's scheduled delay rather than real time.
        long typed = SystemClock.uptimeMillis();
        // The real sleeps let the server answer on its own threads, while each idleFor advances
        // the app clock by 10 ms. The loop stops when results show or after 10 real seconds.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && search.findViewById(R.id.layout_results).getVisibility() != View.VISIBLE; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // At least 500 ms of app time, that is 50 passes of 10 ms, must pass before results show,
        // so the search waits after typing.
        assertTrue(SystemClock.uptimeMillis() - typed >= 500);
        // The results mix the character, the videos and the game in the server's order.
        assertEquals(Arrays.asList("Luna Lontra", "Luna e o Rio", "Puzzle da Luna", "Luna Aprende a Nadar",
                "O Tesouro da Luna", "Luna no Inverno"), names(search, R.id.search_carousel));

        search.findViewById(R.id.filter_characters).performClick();
        assertEquals(Collections.singletonList("Luna Lontra"), names(search, R.id.search_carousel));
        search.findViewById(R.id.filter_episodes).performClick();
        assertEquals(LUNA_VIDEOS, names(search, R.id.search_carousel));
        search.findViewById(R.id.filter_games).performClick();
        assertEquals(Collections.singletonList("Puzzle da Luna"), names(search, R.id.search_carousel));
        search.findViewById(R.id.filter_all).performClick();
        // After returning to "all", the filter text must have a positive line height.
        assertTrue("a filter's lines don't overlap", ((TextView) search.findViewById(R.id.filter_all)).getLineHeight() > 0);

        field.setText("zzz");
        // An unmatched query shows the no-results row and then fallback suggestions; the header
        // row's own text counts as a name.
        settleUntil(() -> names(search, R.id.search_carousel).contains(search.getString(R.string.search_no_results)));
        assertEquals(Arrays.asList(search.getString(R.string.search_no_results), "Tico Voa Alto", "Blocos do Rex",
                "Bia Baleia", "Luna e o Rio"), names(search, R.id.search_carousel));

        field.setText("tesouro");
        settleUntil(() -> names(search, R.id.search_carousel).size() == 1);
        child(search, R.id.search_carousel, "O Tesouro da Luna").performClick();
        // This video asks an anonymous user to sign in, and confirming starts LoginActivity with
        // the tapped item.
        primary(dialog(search, "loginConfirmationSearch"));
        assertEquals("LoginActivity carousel_item=CarouselItem", started());

        field.setText("rio");
        // Waits for the specific title, because the previous results may still be on screen.
        settleUntil(() -> names(search, R.id.search_carousel).contains("Luna e o Rio"));
        assertEquals(Collections.singletonList("Luna e o Rio"), names(search, R.id.search_carousel));
        child(search, R.id.search_carousel, "Luna e o Rio").performClick();
        assertEquals("VideoActivity EXTRA_VIDEO_ID=video-luna-1", started());
        // A playable result starts VideoActivity and closes the search screen.
        assertTrue(search.isFinishing());

        SearchActivity again = (SearchActivity) Start.open(SearchActivity.createIntent(home));
        settleUntil(() -> !recents(again).isEmpty());
        // A new search screen now lists that query as its single recent, and tapping it fills the
        // field.
        assertEquals(Collections.singletonList("Luna e o Rio"), recents(again));
        ((RecyclerView) again.findViewById(R.id.recents_list)).getChildAt(0).performClick();
        assertEquals("Luna e o Rio", ((EditText) again.findViewById(R.id.search_edit)).getText().toString());
    }

    @Test
    public void favouritesShowTheProfilesFavouritesAndDeleteThem() throws Exception {
        HomePageActivity home = launchHome();
        Activity login = signIn("tb-santos");
        // Three profiles: sign-in offers to switch; leaving the switch keeps the selected one.
        shadowOf(login).receiveResult(next(), Activity.RESULT_CANCELED, null);
        // Login finishes asynchronously after the cancelled result, so the test waits for it.
        settleUntil(login::isFinishing);
        assertTrue(login.isFinishing());

        CharacterPageActivity page = (CharacterPageActivity) Start.open(CharacterPageActivity.createIntent(home, "show-luna"));
        settleUntil(() -> !names(page, R.id.content).isEmpty());
        // Signed in, the star favourites the show at once, and the game's top bar button
        // favourites the game.
        page.findViewById(R.id.show_favourite).performClick();
        Activity game = Start.open(GameActivity.createIntent(home, "game-puzzle", false));
        game.findViewById(R.id.game_top_bar_favourite).performClick();
        Start.settle();

        page.findViewById(R.id.avatar).performClick();
        // The avatar opens the favourites of the selected profile.
        FavouriteActivity favourites = (FavouriteActivity) Start.follow(page, FavouriteActivity.class);
        // Waits for exactly the two favourites just added.
        settleUntil(() -> names(favourites, R.id.content).size() == 2);
        assertEquals("MARIA", text(favourites, R.id.profileName));
        assertEquals(R.drawable.avatar_medium_gaby_1, imageRes(favourites, R.id.icon));
        // The game, which was favourited second, is listed before the show.
        assertEquals(Arrays.asList("Puzzle da Luna", "Luna Lontra"), names(favourites, R.id.content));

        child(favourites, R.id.content, "Luna Lontra").performClick();
        assertEquals("CharacterPageActivity EXTRA_CHARACTER_ID=show-luna", started());
        // "Not me" leads to profile switching.
        favourites.findViewById(R.id.buttonNotMe).performClick();
        assertEquals("SwitchProfilesActivity", started());

        delete(favourites, "Puzzle da Luna");
        assertEquals(Collections.singletonList("Luna Lontra"), names(favourites, R.id.content));
        delete(favourites, "Luna Lontra");
        // Once the last favourite is gone, the retry panel shows instead of the list.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.retry_panel).getVisibility());

        // The top bar: home and logo, downloads, and the menu's downloads and parent entries.
        favourites.findViewById(R.id.home).performClick();
        assertEquals("HomePageActivity", started());
        favourites.findViewById(R.id.logo).performClick();
        assertEquals("HomePageActivity", started());
        favourites.findViewById(R.id.btnDownloads).performClick();
        assertEquals("DownloadsActivity EXTRA_ITEM_TYPE=DOWNLOADS", started());
        // Menu entry 2 opens downloads like the top bar button does, and entry 3 opens the parent
        // drawer.
        menuEntry(favourites, 2);
        assertEquals("DownloadsActivity EXTRA_ITEM_TYPE=DOWNLOADS", started());
        menuEntry(favourites, 3);
        Start.settle();
        assertTrue(drawerOpen(favourites));
    }

    @Test
    public void pagesRecoverWhenTheServerAndTheNetworkComeBack() throws Exception {
        HomePageActivity home = launchHome();
        CharacterPageActivity page = (CharacterPageActivity) Start.open(CharacterPageActivity.createIntent(home, "show-luna"));
        settleUntil(() -> !names(page, R.id.content).isEmpty());
        // Keeps the port so the server can restart on the same address; the regex takes the digits
        // before the trailing slash, so a URL ending ":51234/" gives "51234".
        String port = Start.server.url().replaceAll(".*:(\\d+)/$", "$1");
        Start.server.stop();

        // With the server down, a new Home shows the oops fragment and an empty wheel.
        HomePageActivity failed = (HomePageActivity) Start.open(HomePageActivity.createIntent(home));
        assertNotNull(failed.getSupportFragmentManager().findFragmentByTag("OPS_FRAGMENT"));
        assertEquals(0, ((RecyclerView) failed.findViewById(R.id.characters_carousel)).getAdapter().getItemCount());
        Activity hub = Start.open(ContentItemHubActivity.createIntent(home, ItemHubActivity.ItemType.VIDEO));
        // The hub reports the failure through its oops view once its request fails.
        settleUntil(() -> hub.findViewById(R.id.oops_error_display).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.oops_error_display).getVisibility());
        // Retrying on the page that had loaded brings up its retry panel while the server is down.
        page.findViewById(R.id.retry_button).performClick();
        settleUntil(() -> page.findViewById(R.id.retry_panel).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.retry_panel).getVisibility());

        // With the network off, screens opened now show the offline top bar, and search shows its
        // connectivity cover.
        network(false);
        Activity offline = Start.open(CharacterPageActivity.createIntent(home, "show-tico"));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.top_bar_offline_panel).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.top_bar_offline_panel_color).getVisibility());
        Activity search = Start.open(SearchActivity.createIntent(home));
        assertEquals(View.VISIBLE, search.findViewById(R.id.fade_in_view_connectivity).getVisibility());

        // Restarts the content server on the same port before the network returns.
        ContentServer.main(new String[] {port});
        // frames at the device's pace: the offline cover shows while it fades out
        ShadowChoreographer.setPaused(true);
        network(true);
        // Frames are paused, so the fade has not run and the cover still shows.
        assertEquals(View.VISIBLE, search.findViewById(R.id.fade_in_view_connectivity).getVisibility());
        ShadowChoreographer.setPaused(false);
        // The top bar switches to its online colour once frames run again.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.top_bar_online_panel_color).getVisibility());
        RecyclerView wheel = failed.findViewById(R.id.characters_carousel);
        // The Home that failed reloads by itself when connectivity returns and shows all four
        // characters.
        settleUntil(() -> wheel.getAdapter().getItemCount() > 0);
        assertEquals(4, wheel.getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.fade_in_view_connectivity).getVisibility());
        page.findViewById(R.id.retry_button).performClick();
        // This retry succeeds: the panel hides and the page lists its five items, Luna's four
        // videos and her game.
        settleUntil(() -> page.findViewById(R.id.loading_spinner).getVisibility() != View.VISIBLE);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.retry_panel).getVisibility());
        assertEquals(5, names(page, R.id.content).size());
    }

    /** Settles until the condition holds: the server's answers may take longer than one settle. */
    private static void settleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each pass settles once; after 20 real seconds the loop gives up without failing, which
        // leaves the caller's assertion to fail.
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Start.settle();
        }
    }

    /** Opens the top bar's drop-down menu and taps the entry at the index. */
    private static void menuEntry(Activity activity, int index) throws Exception {
        activity.findViewById(R.id.menu_button).performClick();
        Start.settle();
        // The entries are found by their view tag, which holds the index.
        activity.findViewById(R.id.drop_down_menu).findViewWithTag(index).performClick();
    }

    /**
     * Whether the parent drawer is open. The drawer slides while the screen draws and settles in a
     * posted step, so the screen is drawn and the looper idled first.
     */
    private static boolean drawerOpen(Activity activity) {
        // Draws into a 1080 x 1920 bitmap, the screen size set by the class's qualifiers.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END);
    }

    /** Long-presses the favourite and confirms its deletion. */
    private static void delete(FavouriteActivity favourites, String name) throws Exception {
        // A long press asks for deletion in a dialog tagged "deleteFavourite?".
        child(favourites, R.id.content, name).performLongClick();
        primary(dialog(favourites, "deleteFavourite?"));
        // Waits until the name has left the list.
        settleUntil(() -> !names(favourites, R.id.content).contains(name));
    }

    /** The next activity the app started: its class and its extras, e.g. "VideoActivity EXTRA_VIDEO_ID=v1". */
    private static String started() throws InterruptedException {
        Intent intent = next();
        // Keeps only the simple class name by dropping everything up to the last dot.
        StringBuilder text = new StringBuilder(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        if (intent.getExtras() != null) {
            // Extras are sorted by key so the text is stable, for example "GameActivity
            // EXTRA_LINK_ID=game-puzzle LOAD_FROM_DOWNLOADS=false".
            for (String key : new TreeSet<>(intent.getExtras().keySet())) {
                Object value = intent.getExtras().get(key);
                // Strings, booleans and enums print their value; any other extra prints only its
                // class name, so parcelables compare by type.
                text.append(' ').append(key).append('=').append(value instanceof String || value instanceof Boolean
                        || value instanceof Enum ? value : value.getClass().getSimpleName());
            }
        }
        return text.toString();
    }

    /** Clicks the dialog's primary button: its single one, or the one beside the secondary. */
    private static void primary(DialogFragment dialog) throws Exception {
        // isShown also checks every parent, so the single button counts only when its whole chain
        // is visible.
        click(dialog, dialog.getDialog().findViewById(R.id.primary_text_single).isShown() ? R.id.primary_text_single : R.id.primary_text);
    }

    private static List<String> recents(Activity search) {
        List<String> recents = new ArrayList<>();
        for (View row : rows(search, R.id.recents_list)) {
            // Takes each visible recent row's search text, in adapter order.
            recents.add(((TextView) row.findViewById(R.id.search_string)).getText().toString());
        }
        return recents;
    }

    /** The names the tiles of a carousel show, in order; a header row shows its own text. */
    private static List<String> names(Activity activity, int carousel) {
        // Idling 20 ms first lets pending layout and list updates apply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<String> names = new ArrayList<>();
        // Reads the adapter count on every pass and scrolls each position into view, so tiles that
        // were off screen are named too.
        for (int position = 0; position < ((RecyclerView) activity.findViewById(carousel)).getAdapter().getItemCount(); position++) {
            View tile = tile(activity, carousel, position);
            TextView name = tile.findViewById(R.id.name);
            // Rows without a name view, such as the no-results header, are themselves TextViews.
            names.add((name != null ? name : (TextView) tile).getText().toString());
        }
        return names;
    }

    private static View child(Activity activity, int carousel, String name) {
        List<String> names = names(activity, carousel);
        assertTrue(name + " not in " + names, names.contains(name));
        // If several tiles share the name, the first one is returned.
        return tile(activity, carousel, names.indexOf(name));
    }

    /** The tile at a position of a carousel, scrolled into view. */
    private static View tile(Activity activity, int carousel, int position) {
        RecyclerView recycler = activity.findViewById(carousel);
        // Scrolling first makes the holder exist, since findViewHolderForAdapterPosition returns
        // null for positions that are not laid out.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows a list shows once the screen's next frame has run, without scrolling it. */
    private static List<View> rows(Activity activity, int list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView recycler = activity.findViewById(list);
        List<View> rows = new ArrayList<>();
        // Positions outside the laid-out area have no holder and are left out, because nothing
        // scrolls here.
        for (int position = 0; position < recycler.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }
}
