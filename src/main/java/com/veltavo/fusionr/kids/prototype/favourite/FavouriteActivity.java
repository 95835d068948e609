package com.veltavo.fusionr.kids.prototype.favourite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.OoopsFragment;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.ui.ItemClickListener;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;
import com.veltavo.fusionr.kids.prototype.utils.DialogUtils;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.views.AvatarCustomView;
import com.veltavo.fusionr.kids.prototype.views.FavouritePanel;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;

import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

import rx.functions.Actions;

/**
 * The current profile's page: its avatar and name, and a two-row carousel of the user's
 * favourites. A tap opens a favourite, a long press offers to remove it, and "not me" switches
 * profiles.
 */
public class FavouriteActivity extends TopBarActivity implements FavouriteView, OoopsFragment.Callback {
    private static final String TAG_DELETE_FAVOURITE_CONFIRMATION_DIALOG = "deleteFavourite?";

    @BindView(R.id.content) RecyclerView favouriteContent;
    @BindView(R.id.retry_panel) View noContentPanel;
    @BindView(R.id.loading_spinner) View loadingSpinner;
    @BindView(R.id.profileName) TextView profileName;
    @BindView(R.id.panel) FavouritePanel favouritePanel;
    @BindView(R.id.icon) ImageView avatarInPanel;
    @BindView(R.id.buttonNotMe) View notMeButton;
    @BindView(R.id.no_content_title) TextView noContentTitle;
    @BindView(R.id.no_content_description) TextView noContentDescription;

    @Inject FavouriteViewModel viewModel;
    @Inject CarouselItemAdapter adapter;

    /**
     * The favourite a shown delete confirmation is about. Null when none is pending.
     */
    private CarouselItem pendingDelete;

    public static Intent createIntent(Context context) {
        return new Intent(context, FavouriteActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        ButterKnife.bind(this);
        initTopBar();

        // Two rows that scroll sideways, like the other content screens.
        favouriteContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        favouriteContent.setAdapter(adapter);
        favouriteContent.setItemAnimator(new ScaleInAnimator());
        favouriteContent.addOnChildAttachStateChangeListener(new DeleteOnLongPress());

        // The top bar's avatar is this screen's entry point, so here it only mirrors the profile's
        // avatar into the panel. A logout leaves the screen, as favourites need a signed-in user.
        AvatarCustomView topBarAvatar = topBar.getAvatarCustomView();
        topBarAvatar.disableAvatarClickListener();
        topBarAvatar.setAvatarReadyListener(this::showAvatar);
        topBarAvatar.setLogoutListener(ignored -> finish());

        // The profile and favourite streams follow profile switches by themselves, so nothing is
        // reloaded on return.
        notMeButton.setOnClickListener(v -> prompter.launchSwitchProfiles(Actions.empty(), Actions.empty()));

        addDialogCallback(TAG_DELETE_FAVOURITE_CONFIRMATION_DIALOG, new CommonDialog.CallbackAdapter() {
            @Override
            public void onPrimary(DialogFragment dialog) {
                if (pendingDelete != null) {
                    viewModel.deleteFavAndRefresh(pendingDelete);
                }
                pendingDelete = null;
            }

            @Override
            public void onSecondary(DialogFragment dialog) {
                pendingDelete = null;
            }

            @Override
            public void onClose(DialogFragment dialog) {
                pendingDelete = null;
            }
        });

        showNotMeButton(false);
        showNoContent(false);
        showLoading(true);
        viewModel.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set here and removed in onStop, so items launch only while the screen is visible.
        adapter.setOnItemClickListener(new ItemClickListener<CarouselItem>() {
            @Override
            public void onItemClick(CarouselItem item) {
                NavigationUtils.launchItem(FavouriteActivity.this, item);
            }
        });
    }

    /**
     * Fetches on every resume, so favourites changed on another screen show on return. pause()
     * drops the streams, and the next resume starts them again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.fetchProfile();
        viewModel.fetchFavourites();
    }

    @Override
    protected void onPause() {
        viewModel.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adapter.setOnItemClickListener(null);
    }

    @Override
    protected void onDestroy() {
        viewModel.destroy();
        super.onDestroy();
    }

    private void showAvatar(Avatar avatar) {
        // DEFAULT and PREVIEW have no medium drawable, so they fall back to the large one.
        avatarInPanel.setImageResource(avatar.getMedium() != 0 ? avatar.getMedium() : avatar.getLarge());
    }

    private void promptDeleteConfirmation(@NonNull CarouselItem item) {
        pendingDelete = item;
        promptDialog(CommonDialog.newActionInstance(
                R.string.fav_delete_confirm_title,
                R.string.fav_delete_confirm_message,
                R.string.delete,
                R.string.cancel),
                TAG_DELETE_FAVOURITE_CONFIRMATION_DIALOG);
    }

    @Override
    public void notifyInternalError(Throwable throwable) {
        DialogUtils.notifyInternalError(this, throwable);
    }

    @Override
    public void showLoading(boolean show) {
        ContentMethods.toggleVisibility(loadingSpinner, show);
    }

    @Override
    public void showNoContent(boolean show) {
        ContentMethods.toggleVisibility(noContentPanel, show);
        ContentMethods.toggleVisibility(favouriteContent, !show);
    }

    @Override
    public void profileNameReady(String name) {
        profileName.setText(name);
    }

    @Override
    public void itemsReceived(List<CarouselItem> carouselItems) {
        adapter.setItems(carouselItems);
    }

    @Override
    public void showRetryDialog(Throwable throwable) {
        promptInternalErrorWithRetry(throwable);
    }

    @Override
    public void showNotMeButton(boolean notMeEnable) {
        notMeButton.setVisibility(notMeEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Retry of the dialog shown by showRetryDialog. The failed fetch has ended, so a new one starts.
     */
    @Override
    public void onPositiveClick() {
        viewModel.fetchFavourites();
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    protected ActivityComponent createActivityComponent(InjectableApplication application) {
        return application.createFavouriteComponent(this);
    }

    @Override
    protected void satisfyDependencies(ActivityComponent component) {
        ((FavouriteComponent) component).inject(this);
    }

    /**
     * Gives each item view a long-press listener while it is attached. The adapter keeps each
     * view's item in its tag, as for clicks. Consuming the long press keeps the tap that ends it
     * from also opening the item.
     */
    private class DeleteOnLongPress implements RecyclerView.OnChildAttachStateChangeListener {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            view.setOnLongClickListener(v -> {
                if (!(v.getTag() instanceof CarouselItem)) {
                    return false;
                }
                promptDeleteConfirmation((CarouselItem) v.getTag());
                return true;
            });
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            view.setOnLongClickListener(null);
        }
    }
}
