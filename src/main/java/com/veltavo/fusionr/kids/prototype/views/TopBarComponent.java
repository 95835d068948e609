/*
 * Builds the app's top bar by inflating its layout into itself and binding the child views. Home,
 * logo, downloads and drop-down clicks go either to navigation or to listeners set by the host.
 * Between onStart and onStop it listens to connectivity and passes each reading to a
 * TopBarStateManager. The manager calls back into setState to show the red offline strip, the
 * green back-online strip, or neither. setState posts its work to the view, so visibility and
 * animation changes run on the UI thread whichever thread calls it.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.ui.SimpleListener;
import com.veltavo.fusionr.kids.prototype.utils.DKidsAnimations;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.ReactiveNetworkInfoService;

import rx.subscriptions.CompositeSubscription;

public class TopBarComponent extends RelativeLayout implements LifecycleComponent {

    @BindView(R.id.logo) LottieAnimationView logo;
    @BindView(R.id.drop_down_menu) DropDownMenu dropDownMenu;
    @BindView(R.id.home) View homeIcon;
    @BindView(R.id.top_bar_offline_panel) View viewOfflineRoot;
    @BindView(R.id.view_offline_cover_panel) View viewOfflineCoverPanel;
    @BindView(R.id.top_bar_offline_panel_color) View viewOffline;
    @BindView(R.id.top_bar_online_panel_color) View viewOnline;
    @BindView(R.id.btnDownloads) View btnDownloads;
    @BindView(R.id.avatar_custome_view) AvatarCustomView avatarCustomView;
    /**
     * Holds the connectivity subscription. clear() in onStop unsubscribes it but leaves the
     * container usable for the next onStart.
     */
    private final CompositeSubscription subs = new CompositeSubscription();
    /**
     * Static, so it is shared by every TopBarComponent and holds the latest connectivity reading
     * from whichever instance is started. It is true before any reading arrives.
     */
    private static boolean isPromptEnabled = true;

    private DropDownMenu.DropDownMenuClick clickListener;
    private SimpleListener<Void> showParentSettingMenuListener;
    private SimpleListener<Void> showNotificationsListener;
    /**
     * Read on each connectivity emission, so a manager set through setStateManager takes over from
     * the next change.
     */
    private TopBarStateManager stateManager = new TopBarStateManager();

    public TopBarComponent(Context context) {
        super(context);
        init(context);
    }

    public TopBarComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopBarComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopBarComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {
        ButterKnife.bind(
                this,
                (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.top_bar, this, true)
        );

        homeIcon.setOnClickListener(v -> NavigationUtils.launchHomeActivity(getContext()));
        logo.setOnClickListener(v -> NavigationUtils.launchHomeActivity(getContext()));

        // Wraps the menu's callbacks so the host's listener hears every click first, and the
        // built-in action for the item runs after it.
        dropDownMenu.setClickListener(new DropDownMenu.DropDownMenuClick() {
            @Override
            public void onMainButtonClick(View v, boolean isVisible) {
                if (clickListener != null) {
                    clickListener.onMainButtonClick(v, isVisible);
                }
            }

            @Override
            public void onDropDownButtonClick(View v, int id) {
                if (clickListener != null) {
                    clickListener.onDropDownButtonClick(v, id);
                }

                // Ids 0 to 3 select notifications, search, downloads and parent settings; any
                // other id is only forwarded. Ids 0 and 3 call their listeners without a null
                // check, so the matching setter must have been called first.
                switch (id) {
                    case 0:
                        showNotificationsListener.onAction(null);
                        break;
                    case 1:
                        NavigationUtils.launchSearchActivity(getContext());
                        break;
                    case 2:
                        NavigationUtils.launchDownloadsScreen(getContext());
                        break;
                    case 3:
                        showParentSettingMenuListener.onAction(null);
                        break;
                }
            }

        });

        // prevent from passing touches when panel is visible
        viewOfflineCoverPanel.setOnTouchListener((v, event) -> true);
        btnDownloads.setOnClickListener(v -> NavigationUtils.launchDownloadsScreen(getContext()));
    }

    /**
     * This listener sees clicks before the component's own navigation and replaces any earlier
     * listener.
     */
    public void setDropDownMenuClickListener(@NonNull DropDownMenu.DropDownMenuClick clickListener) {
        this.clickListener = clickListener;
    }

    public void setStateManager(TopBarStateManager manager) {
        this.stateManager = manager;
    }

    public void setHomeIconVisible(boolean visible) {
        homeIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNotificationViewModel(NotificationViewModel viewModel) {
        dropDownMenu.setNotificationViewModel(viewModel);
    }

    public void setShowParentSettingMenuListener(SimpleListener<Void> showParentSettingMenuListener) {
        this.showParentSettingMenuListener = showParentSettingMenuListener;
    }

    public LottieAnimationView getLogo() {
        return logo;
    }

    public AvatarCustomView getAvatarCustomView() {
        return avatarCustomView;
    }

    /**
     * Resets the panels first so a restarted screen does not show a stale red or green strip. Each
     * later reading updates the shared prompt flag and drives the state manager.
     */
    @Override
    public void onStart() {
        setState(TopBarStateManager.State.RESET_STATE);

        subs.add(ReactiveNetworkInfoService.simpleConnected(getContext())
                .subscribe(isConnected -> {
                    isPromptEnabled = isConnected;
                    stateManager.handleChange(isConnected, this);
                })
        );
    }

    public boolean isPromptEnabled() {
        return isPromptEnabled;
    }

    /**
     * A visible cover panel blocks touches to the views beneath it, because its touch listener
     * consumes every event.
     */
    public void allowBackgroundUiInteractions(boolean allow) {
        viewOfflineCoverPanel.setVisibility(allow ? View.GONE : View.VISIBLE);
    }

    /**
     * Stops connectivity updates until the next onStart.
     */
    @Override
    public void onStop() {
        subs.clear();
    }

    @Override
    public void onResume() {
        avatarCustomView.onResume();
    }

    @Override
    public void onPause() {

    }

    public void hideDownloadsButton(boolean shouldHide) {
        btnDownloads.setVisibility(shouldHide ? GONE : VISIBLE);
    }

    /**
     * Posting defers the change to the view's message queue, which runs on the UI thread, so the
     * state manager's timer callback can call this from another thread. Posts run in the order
     * they are made, so the last requested state is applied last.
     */
    public void setState(TopBarStateManager.State newState) {
        post(() -> {

            switch (newState) {

                // Slides the red strip in, hides green, and closes and disables the menu while
                // offline.
                case OFFLINE_RED:
                    DKidsAnimations.slideDownTopBar(viewOffline);
                    viewOfflineRoot.setVisibility(View.VISIBLE);
                    viewOffline.setVisibility(View.VISIBLE);
                    viewOnline.setVisibility(View.GONE);
                    dropDownMenu.closeMenu();
                    dropDownMenu.setEnabled(false);
                    break;

                case BACK_ONLINE_GREEN:
                    // coming back to green is possible only from offline
                    if (viewOfflineRoot.getVisibility() == View.VISIBLE) {
                        // Fades green in over red, and hides red once the fade ends.
                        DKidsAnimations.fadeInTopBar(viewOnline, onDone -> viewOffline.setVisibility(View.GONE));
                        viewOnline.setVisibility(View.VISIBLE);
                    }
                    dropDownMenu.setEnabled(true);
                    break;

                case NORMAL:
                    // Slides green away and hides the whole panel afterwards. If no panel is
                    // showing, only the menu is re-enabled.
                    if (viewOfflineRoot.getVisibility() == View.VISIBLE) {
                        DKidsAnimations.slideUpTopBar(viewOnline, onDone -> viewOfflineRoot.setVisibility(View.GONE));
                    }
                    dropDownMenu.setEnabled(true);
                    break;

                case RESET_STATE:
                    // Hides every panel at once, with no animation.
                    viewOfflineRoot.setVisibility(View.GONE);
                    viewOffline.setVisibility(View.GONE);
                    viewOnline.setVisibility(View.GONE);
                    dropDownMenu.setEnabled(true);
                    break;
            }
        });
    }

    public void setShowNotificationsListener(SimpleListener<Void> showNotificationsListener) {
        this.showNotificationsListener = showNotificationsListener;
    }
}
