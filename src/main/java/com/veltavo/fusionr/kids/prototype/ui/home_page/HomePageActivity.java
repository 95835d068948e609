/*
 * Hosts the home page: a character wheel, a featured-content carousel and two hub buttons.
 * refreshHomePage subscribes to every data stream in one composite subscription, clearing the
 * older ones first. Any stream error marks the page as failed, so regaining connectivity re-runs
 * the refresh. Picking a character plays AnimationHelper's exit sequence and opens that
 * character's page once it finishes, and regaining window focus plays the reverse. Subscriptions
 * are cleared on destroy, and the featured-item click listener is set only between onStart and
 * onStop.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.ui.ItemClickListener;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.CharactersAdapter;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.CustomLinearSnapHelper;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.ViewModel;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.WheelLayoutManager;
import com.veltavo.fusionr.kids.prototype.utils.DialogUtils;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.ReactiveNetworkInfoService;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.ContentViewModel;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 Controls the flow of the home page.
 */
public class HomePageActivity extends TopBarActivity {

    @BindView(R.id.characters_carousel)
    RecyclerView charactersRecycler;

    @BindView(R.id.featured_carousel)
    RecyclerView featuredContent;

    @BindView(R.id.character_name_box)
    TextView characterTitle;

    @BindView(R.id.homeIcon)
    View homeIcon;

    @BindView(R.id.btnHomeGamesHub)
    Button btnHomeGamesHub;

    @BindView(R.id.btnHomeVideosHub)
    Button btnHomeVideosHub;

    @Inject
    AnimationHelper animationHelper;

    @Inject
    WheelLayoutManager wheelLayoutManager;

    @Inject
    CharactersAdapter charactersAdapter;

    @Inject
    CustomLinearSnapHelper customLinearSnapHelper;

    @Inject
    ViewModel characterViewModel;

    @Inject
    ContentViewModel featuredViewModel;

    @Inject
    CarouselItemAdapter carouselItemAdapter;

    @Inject
    HomePageViewModel homePageViewModel;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set by any stream error, and read and reset by connectivityChanged to retry the whole load
     * once the network returns.
     */
    private boolean homePageLoadError;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomePageActivity.class);
    }

    private void animateCharacterClick(ViewModel.Character item) {

        // Navigation waits for the exit sequence's single emission. The subscription is kept in
        // the composite, so a destroy or a refresh before the animation ends cancels the pending
        // launch.
        subscriptions.add(
                doExitAnimation().subscribe(
                        aVoid -> NavigationUtils.launchCharacterPage(this, item.getId()),
                        throwable -> Timber.e(throwable, "Error on exit to character page animation")
                )
        );
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window gains focus, including the return from the character page;
        // reenter animates only if the wheel is still shrunk.
        if (hasFocus) {
            animationHelper.reenter(charactersRecycler, homeIcon, getResources());
            animateLogo();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        ButterKnife.bind(this);

        initTopBar();

        // Initialise characters carousel and align
        charactersRecycler.setAdapter(charactersAdapter);
        charactersRecycler.setLayoutManager(wheelLayoutManager);
        customLinearSnapHelper.attachToRecyclerView(charactersRecycler);

        // Set the featured content stuff
        carouselItemAdapter.overrideTextColour(R.color.home_carousel_text_colour);
        carouselItemAdapter.setFeaturedGameEnabled(true);
        featuredContent.setAdapter(carouselItemAdapter);

        // Starts all data streams; connectivityChanged calls this again after a failure.
        this.refreshHomePage();
        topBar.getLogo().setOnClickListener(view -> animateLogo());
        topBar.setHomeIconVisible(false);
        btnHomeGamesHub.setOnClickListener(v -> NavigationUtils.launchGamesHub(this));
        btnHomeVideosHub.setOnClickListener(v -> NavigationUtils.launchVideosHub(this));

        // The primary button dismisses the dialog and opens an external ACTION_VIEW intent. The
        // prompt is shown on every run of onCreate, including recreations.
        addDialogCallback("", new CommonDialog.CallbackAdapter() {
            @Override
            public void onPrimary(DialogFragment dialog) {
                dialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                startActivity(intent);
            }
        });
        promptDialog(CommonDialog.newSimpleBabyInstance(
                R.string.redirect_pop_up_title,
                R.string.redirect_pop_up_message,
                R.string.redirect_pop_up_button
        ), "");

    }

    private void refreshHomePage() {
        // Clearing first unsubscribes the previous set, including pending animation and
        // initial-scroll timers, so a retry never leaves duplicate subscribers; clear keeps the
        // composite usable for addAll.
        subscriptions.clear();
        subscriptions.addAll(

                homePageViewModel.observeConfigs().subscribe(Actions.empty(), Actions.empty()),

                featuredViewModel.items("home-featured-carousel-app")
                        .subscribe(carouselItemAdapter::setItems, this::handleError),

                characterViewModel.characters()
                        .subscribe(characters -> {
                            charactersAdapter.setCharacters(characters);
                            // Starts at the middle item so the wheel can scroll either way: for
                            // example, 20 characters gives position 10.
                            wheelLayoutManager.scrollToPosition(charactersAdapter.getItemCount() / 2);
                            doInitialScroll();
                        }, this::handleError),

                wheelLayoutManager.viewAtCentre()
                        .subscribe(position -> setCharacterName(charactersAdapter.getCharacterName(position)), this::handleError),

                charactersAdapter.selected()
                        .subscribe(this::animateCharacterClick, this::handleError),

                ReactiveNetworkInfoService.simpleConnected(this).subscribe(this::connectivityChanged)

        );
        homePageViewModel.showHomeScreen();
    }

    /**
     * Shared by the streams: each error sets the retry flag and calls notifyInternalError once.
     */
    private void handleError(Throwable error) {
        homePageLoadError = true;
        DialogUtils.notifyInternalError(this, error);
    }

    private void connectivityChanged(boolean connected) {
        // Both conditions are needed: a reconnect with no earlier failure, or a failure while
        // offline, does nothing. The flag is reset before the refresh so that new errors can set
        // it again.
        if (homePageLoadError && connected) {
            homePageLoadError = false;
            refreshHomePage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        homePageViewModel.requestRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set here and cleared in onStop, so taps on the carousel do not navigate while the
        // activity is stopped.
        carouselItemAdapter.setOnItemClickListener(new ItemClickListener<CarouselItem>() {
            @Override
            public void onItemClick(CarouselItem item) {
                launchItem(item);
            }

            private void launchItem(CarouselItem item) {
                NavigationUtils.launchItem(HomePageActivity.this, item);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        carouselItemAdapter.setOnItemClickListener(null);
    }

    private void animateLogo() {
        topBar.getLogo().playAnimation();
    }

    private void doInitialScroll() {
        // Fling the character wheel shortly after loading, then reveal the hub buttons
        subscriptions.add(Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribe(i -> runOnUiThread(() -> charactersRecycler.fling(10000, 0)), throwable -> Timber.e(throwable, "Failed to do initial scroll")));
        subscriptions.add(Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(trigger -> runOnUiThread(this::onInitialCharacterScrollFinished)));
    }

    private void onInitialCharacterScrollFinished() {
        btnHomeVideosHub.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        btnHomeGamesHub.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        btnHomeVideosHub.setVisibility(View.VISIBLE);
        btnHomeGamesHub.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The adapter is cleared and the subscriptions dropped before super.onDestroy, so no
        // stream delivers into views that are being torn down.
        charactersAdapter.clear();
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public ActivityComponent createActivityComponent(InjectableApplication applicationContext) {
        return applicationContext.createHomePageComponent(this);
    }

    @Override
    public void satisfyDependencies(ActivityComponent component) {
        ((HomePageComponent) component).inject(this);
    }

    private void setCharacterName(String title) {
        characterTitle.setText(title);
    }

    private Observable<Void> doExitAnimation() {
        homeIcon.setVisibility(View.VISIBLE);
        // The pivots make the wheel shrink toward the icon: horizontally at the wheel's centre
        // point, vertically at the icon's middle. Integer halving applies, so a 75 px icon at Y =
        // 500 gives a pivot of 537.
        charactersRecycler.setPivotX(wheelLayoutManager.getCentrePoint());
        charactersRecycler.setPivotY(homeIcon.getY() + (homeIcon.getHeight() / 2));
        return animationHelper.exit(charactersRecycler, homeIcon, getResources());
    }
}
