/*
 * Base class for activities with the shared top bar, drop-down menu and drawer. A subclass calls
 * initTopBar once its views are bound and injection has run, since it uses both. initTopBar passes
 * the top bar to handleLifecycleComponent, binds the navigation drawer, routes top-bar actions to
 * drawer panels or sounds, and hands the notification view model on. Back presses close an open
 * end drawer first, and a chosen notification opens the matching screen, dialog or toast before
 * the drawer closes.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawer;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawerView;
import com.veltavo.fusionr.kids.prototype.notification.InfoNotificationDialog;
import com.veltavo.fusionr.kids.prototype.notification.NotificationItem;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;

import javax.inject.Inject;

public abstract class TopBarActivity extends BaseActivity {
    @BindView(R.id.drawer_layout)
    protected DrawerLayout parentDrawer;
    @Inject
    NavigationDrawer navigationDrawer;

    @BindView(R.id.drop_down_menu)
    protected DropDownMenu dropDownMenu;
    @BindView(R.id.top_bar)
    protected TopBarComponent topBar;
    @Inject
    NotificationViewModel notificationViewModel;

    private boolean topBarInited;

    protected void initTopBar() {
        topBarInited = true;

        handleLifecycleComponent(topBar);

        navigationDrawer.bind(this, parentDrawer);

        topBar.setShowParentSettingMenuListener(trigger -> navigationDrawer.open(NavigationDrawerView.DrawerType.ParentSettings));
        topBar.setShowNotificationsListener(trigger -> navigationDrawer.open(NavigationDrawerView.DrawerType.Notifications));
        // The main-button sound plays on both opening and closing, and only the search item plays
        // a sound.
        topBar.setDropDownMenuClickListener(new DropDownMenu.DropDownMenuClick() {
            @Override
            public void onMainButtonClick(View mainButton, boolean isOpen) {
                soundProvider.playSound(ISoundProvider.SoundId.OpenBurgerMenu);
            }

            @Override
            public void onDropDownButtonClick(View dropDown, int index) {
                switch (index) {
                    case DropDownMenu.MENU_ITEM_SEARCH:
                        soundProvider.playSound(ISoundProvider.SoundId.LaunchSearch);
                        break;
                }
            }
        });
        topBar.setNotificationViewModel(notificationViewModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navigationDrawer.unbind();
    }

    @Override
    public void onBackPressed() {
        // Only the end-gravity drawer is checked; otherwise the default back behaviour runs.
        if (parentDrawer.isDrawerOpen(Gravity.END)) {
            parentDrawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    // TopBarActivities have custom prompts coming from the top bar, so we default to implementing that here
    @Override
    protected boolean isPromptEnabled() {
        return topBar.isPromptEnabled();
    }

    public void onNotificationSelected(NotificationItem item) {
        // Each listed type maps to one action, and any other type only closes the drawer.
        switch (item.type) {
            case Video:
                NavigationUtils.launchVideo(this, item.id);
                break;
            case Show:
                NavigationUtils.launchCharacterPage(this, item.id);
                break;
            case Game:
                NavigationUtils.launchGame(this, item.id, false);
                break;
            case Article:
                // Not cancelable, so back presses and outside taps do not dismiss it; the class
                // name serves as the fragment tag.
                DialogFragment dialogFragment = InfoNotificationDialog.newInstance(item.title, item.body);
                dialogFragment.setCancelable(false);
                dialogFragment.show(getSupportFragmentManager(), InfoNotificationDialog.class.getName());
                break;
            case Link:
                // Shows the body as a short toast rather than opening a screen.
                Toast.makeText(this, item.body, Toast.LENGTH_SHORT).show();
                break;
        }
        // Runs after every case, including unmatched types.
        navigationDrawer.close();
    }
}
