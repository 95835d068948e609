/*
 * Shows one character's page: a header panel with a favourite toggle and a two-row, horizontally
 * scrolling carousel of that character's content. onCreate binds the views, wires up the adapter,
 * attaches itself to CharacterPageViewModel and asks it to load the character whose id came in the
 * launch intent. When the view model calls back with onCharacterLoaded, the activity subscribes to
 * ContentViewModel streams that fill the adapter and switch the loading, retry and no-content
 * panels. Item clicks are handled only between onStart and onStop. All subscriptions are held in
 * one CompositeSubscription and released in onDestroy.
 */
package com.veltavo.fusionr.kids.prototype.ui.character_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.ui.ItemClickListener;
import com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel.ViewModel;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;
import com.veltavo.fusionr.kids.prototype.utils.DialogUtils;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.views.CharacterPanel;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.ContentViewModel;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class CharacterPageActivity extends TopBarActivity implements CharacterPageActivityView {
    /**
     * This tag links the dialog shown in promptFavLogin to its callback, so both calls there must
     * use the same value.
     */
    private static final String TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOGGED_OUT_USER_WHEN_FAVOURITING =
            "loginConfirmationForLoggedOutUserWhenFavouriting";
    /**
     * Collects every subscription made in onCharacterLoaded so that onDestroy can release them all
     * at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @BindView(R.id.content) RecyclerView content;
    @BindView(R.id.no_content_panel) View noContentPanel;
    @BindView(R.id.retry_panel) View retryPanel;
    @BindView(R.id.retry_button) Button retryButton;
    @BindView(R.id.loading_spinner) View loadingSpinner;
    @BindView(R.id.panel) CharacterPanel panel;

    @Inject CharacterPageViewModel viewModel;
    @Inject ContentViewModel contentViewModel;
    @Inject CarouselItemAdapter adapter;

    /**
     * This key is written by createIntent and read back in onCreate.
     */
    private static final String EXTRA_CHARACTER_ID = "EXTRA_CHARACTER_ID";

    /**
     * Callers should launch the page through this intent, because onCreate needs
     * EXTRA_CHARACTER_ID to know which character to load.
     */
    public static Intent createIntent(Context context, String characterId) {
        Intent intent = new Intent(context, CharacterPageActivity.class);
        intent.putExtra(EXTRA_CHARACTER_ID, characterId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character_page);
        // Binding must happen before any of the @BindView fields below are used.
        ButterKnife.bind(this);
        initTopBar();
        // The view is attached before start and loadCharacter, so that any callback from the view
        // model already has a view to reach.
        viewModel.setView(this);
        // With a span count of 2 and HORIZONTAL orientation, the grid lays items out in two rows
        // that scroll sideways.
        content.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        adapter.overrideTextColour(R.color.character_carousel_text_colour);
        content.setAdapter(adapter);
        content.setItemAnimator(new ScaleInAnimator());
        // Retry is handed to the content view model; the panel changes that follow arrive through
        // the shouldShowRetry and related streams subscribed in onCharacterLoaded.
        retryButton.setOnClickListener(trigger -> contentViewModel.onRetry());

        viewModel.start();
        // If the intent was not built by createIntent, getStringExtra returns null and that null
        // is what gets passed to loadCharacter.
        viewModel.loadCharacter(getIntent().getStringExtra(EXTRA_CHARACTER_ID));

        // Call order matters here: showNoContent(false) and showRetry(false) both make content
        // visible, so the page starts with the spinner showing over a visible, empty list.
        showLoading(true);
        showNoContent(false);
        showRetry(false);
    }

    @Override
    protected ISoundProvider.SoundId getEntrySoundId() {
        return ISoundProvider.SoundId.CharacterLoad;
    }

    /**
     * Fills the panel, then subscribes to content for the character's collection alias; each call
     * adds another set of subscriptions to the shared composite.
     */
    @Override
    public void onCharacterLoaded(ViewModel.Character character) {
        panel.setCharacter(character);
        // The initial state is applied without animation, and the view model's cache is set to the
        // same value so that later toggles start from what is on screen.
        panel.setFavourite(character.isFavorite(), false);
        viewModel.setFavouriteCache(character.isFavorite());
        // The click handler captures this character's id, and the view model decides from there
        // what happens next.
        panel.setFavouriteClickListener(trigger -> viewModel.onFavouriteClicked(character.getId()));
        subscriptions.addAll(
                contentViewModel.items(character.getCollectionAlias())
                        .subscribe(adapter::setItems, throwable -> {
                            // Errors from the item, retry, loading, no-content and filter streams
                            // all raise the internal-error dialog.
                            DialogUtils.notifyInternalError(this, throwable);
                        }), /* Observable<List<CarouselItem>> . */
                contentViewModel.shouldShowRetry() /* Observable<Boolean> . */
                        .subscribe(shouldShow -> showRetry(shouldShow), throwable -> {
                            DialogUtils.notifyInternalError(this, throwable);
                        }),
                contentViewModel.shouldShowLoadingSpinner() /* Observable<Boolean> . */
                        .subscribe(shouldShow -> showLoading(shouldShow), throwable -> {
                            DialogUtils.notifyInternalError(this, throwable);
                        }),
                contentViewModel.shouldShowNoContentState() /* Observable<Boolean> . */
                        .subscribe(shouldShow -> showNoContent(shouldShow), throwable -> {
                            DialogUtils.notifyInternalError(this, throwable);
                        }),
                panel.filter() /* Observable<Filter> . */
                        .map(filter -> contentViewModel.applyFilter(filter))
                        .subscribe(adapter::setItems, throwable -> {
                            DialogUtils.notifyInternalError(this, throwable);
                        }),
                contentViewModel.contentTypes()
                        .subscribe(panel::setContentTypes, throwable -> Timber.e(throwable, "Error setting content types"))
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is set here and cleared in onStop, so taps launch items only while the
        // activity is started.
        adapter.setOnItemClickListener(new ItemClickListener<CarouselItem>() {
            @Override
            public void onItemClick(CarouselItem item) {
                launchItem(item);
            }

            // A helper that is called only from onItemClick; it passes the activity as the context
            // for navigation.
            public void launchItem(CarouselItem item) {
                NavigationUtils.launchItem(CharacterPageActivity.this, item);
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes the listener, so the adapter stops forwarding clicks.
        adapter.setOnItemClickListener(null);
    }

    /**
     * showRetry and showNoContent both toggle content, so the later call wins: showRetry(false)
     * followed by showNoContent(true) leaves content hidden.
     */
    private void showRetry(boolean show) {
        ContentMethods.toggleVisibility(retryPanel, show);
        ContentMethods.toggleVisibility(content, !show);
    }

    @Override
    public void setFavourite(boolean favourite, boolean animate) {
        panel.setFavourite(favourite, animate);
    }

    @Override
    public void promptFavLogin(String id) {
        // The callback is registered under the tag before the dialog is shown under that same tag.
        addDialogCallback(TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOGGED_OUT_USER_WHEN_FAVOURITING,
                new CommonDialog.CallbackAdapter() {
                    @Override
                    public void onPrimary(DialogFragment dialogFragment) {
                        // On the primary button, login starts through the age gate; the first
                        // action re-runs the favourite update for this id through the view model,
                        // and the second action is empty.
                        prompter.launchLoginActivityViaAgeGate(() ->
                                viewModel.updateShowFavouriteStatus(id), Actions.empty());
                    }
                });
        promptDialog(
                CommonDialog.newFullActionInstance(
                        R.string.fav_confirm_title, R.string.fav_confirm_message,
                        R.string.fav_confirm_login, R.string.login_confirm_cancel),
                TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOGGED_OUT_USER_WHEN_FAVOURITING);
    }

    @Override
    public void onError(Throwable throwable) {
        // This goes through prompter, whereas the subscription error handlers call DialogUtils
        // directly.
        prompter.notifyInternalError(throwable);
    }

    private void showLoading(boolean show) {
        ContentMethods.toggleVisibility(loadingSpinner, show);
    }

    private void showNoContent(boolean show) {
        ContentMethods.toggleVisibility(noContentPanel, show);
        ContentMethods.toggleVisibility(content, !show);
    }

    @Override
    protected void onDestroy() {
        // clear() unsubscribes every stream while leaving the composite usable, and it runs before
        // the view model is told that the view is gone.
        subscriptions.clear();
        viewModel.onViewDestroy();
        super.onDestroy();
    }

    @Override
    public ActivityComponent createActivityComponent(InjectableApplication app) {
        return app.createHomePageComponent(this);
    }

    @Override
    public void satisfyDependencies(ActivityComponent component) {
        ((CharacterPageComponent) component).inject(this);
    }
}
