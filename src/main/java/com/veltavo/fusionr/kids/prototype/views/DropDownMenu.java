/*
 * Builds a top-corner menu: inflating the layout and reading styled attributes sets up a main
 * Lottie button and a column of drop-down buttons taken from an array resource, all hidden at
 * first. Each tap on the main button toggles isDroppedDown through openCloseMenu, which shows or
 * hides the background, runs staggered slide-and-scale animations over menuItemViews, plays the
 * button's Lottie file and then tells the listener. A tap on an item reports its tag index and
 * closes the menu, as does any touch on the frame. When notifications are enabled, a view model's
 * indicator stream decides whether the new-notification cue sits on the main button (closed) or on
 * the bell item (open).
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.notification.NotificationViewModel;
import com.veltavo.fusionr.kids.prototype.utils.AnimationListenerAdapter;
import com.veltavo.fusionr.kids.prototype.utils.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Hamburger menu like behaviour where it brings up a menu when user clicks on the main button.
 * This menu contains a set of buttons that are dynamically defined via attributes with a string array.
 * Only the main button can have an image background (or icon).
 */
public class DropDownMenu extends FrameLayout {
    /**
     * Default per-item animation length in milliseconds, used when ddm_animation_duration is
     * absent; it also sets the stagger, since neighbouring items start half a duration apart.
     */
    private static final int ANIMATION_DURATION = 250;
    /**
     * Gates every notification path: unless this is true the notification item is left out of the
     * menu, the view model is ignored and no indicator is shown or hidden.
     */
    private static final boolean NOTIFICATIONS_FEATURE_ON = !"on".equals("on");
    /**
     * Compared against the index passed to onDropDownButtonClick, which is the item's position in
     * the ddm_drop_down_buttons array; that position is kept even when an earlier entry is
     * skipped.
     */
    public static final int MENU_ITEM_NOTIFICATION = 0;
    public static final int MENU_ITEM_SEARCH = 1;
    public static final int MENU_ITEM_DOWNLOADS = 2;
    public static final int MENU_ITEM_PARENT_MENU = 3;

    /**
     * isOpen is the state after the toggle, and dropDownIndex is the array position stored as the
     * button's tag.
     */
    public interface DropDownMenuClick {
        void onMainButtonClick(View view, boolean isOpen);
        void onDropDownButtonClick(View view, int dropDownIndex);
    }

    private LottieAnimationView menuButton;
    private View menuBackground;
    private final List<View> menuItemViews = new ArrayList<>();
    /**
     * Slot 0 holds the ddm_lottie_animation_file_closed file and slot 1 the open file, falling
     * back to slot 0; both stay null when a drawable is used instead.
     */
    private final String[] lottieAnimationFiles = new String[2];
    /**
     * True while the items are shown; flipped only in openCloseMenu, after the animations for the
     * old state have been started.
     */
    private boolean isDroppedDown = false;
    private DropDownMenuClick listener;
    private int animationDuration;
    private NotificationViewModel notificationViewModel;
    /**
     * Holds the notification subscription and is cleared on detach.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private LottieAnimationView notificationBell;
    private boolean newNotificationStatusOn;
    /**
     * Makes setNotificationViewModel take effect at most once, so a second call neither refreshes
     * nor subscribes again.
     */
    private boolean viewModelSet;
    private LottieAnimationView notificationIndicatorOnMenuButton;
    private LottieAnimationView notificationIndicatorOnNotificaitonBell;

    public DropDownMenu(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public DropDownMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DropDownMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DropDownMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setClickListener(DropDownMenuClick listener) {
        this.listener = listener;
    }

    /**
     * Refreshes the view model, then follows its new-notification flag on the main thread, storing
     * each value and moving the cue to the matching indicator.
     */
    public void setNotificationViewModel(@NonNull NotificationViewModel notificationViewModel) {
        if (viewModelSet || !NOTIFICATIONS_FEATURE_ON) {
            return;
        }
        viewModelSet = true;
        notificationViewModel.refresh(false);
        compositeSubscription.add(notificationViewModel.newNotificationIndicator()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    newNotificationStatusOn = status;
                    updateNotificationStatus();
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() unsubscribes everything held but leaves the composite usable for later
        // additions, unlike unsubscribe().
        compositeSubscription.clear();
    }

    /**
     * Closes through the same toggle as the main button but without calling the listener, and does
     * nothing when the menu is already closed.
     */
    void closeMenu() {
        if (isDroppedDown) {
            openCloseMenu();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the state to the main button, which handles its own clicks; making it
        // non-clickable stops the menu from being opened.
        menuButton.setClickable(enabled);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates with attachToRoot set, so the returned root is this DropDownMenu.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.drop_down_menu, this, true);

        // Views, listeners and attributes are wired only at run time and only when attributes are
        // given; otherwise these fields stay null.
        if (!isInEditMode() && attrs != null) {
            menuButton = root.findViewById(R.id.menu_button);
            menuButton.setOnClickListener(view -> mainMenuButtonClick(view));
            // The bg is needed when the menu is dropped down, by not showing an ugly square around the button.
            menuBackground = root.findViewById(R.id.menu_button_bg);

            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);

            animationDuration = array.getInt(R.styleable.DropDownMenu_ddm_animation_duration,
                    ANIMATION_DURATION);
            setMainButtonBackground(array);

            createDropDownButtons(array, root);

            // Grab all the touches an empty space throughout the view. This makes the user touches
            // inside the menu area to hide the menu.
            root.findViewById(R.id.ddm_frame).setOnTouchListener((v, event) -> {
                // Any touch inside the frame closes an open menu; returning false leaves the event
                // unconsumed so the view's normal handling still runs.
                closeMenu();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // perform the click.
                    v.performClick();
                }
                return false;
            });

            // Recycled only after both helpers have finished reading from it.
            array.recycle();
            // Applies a status that may already be known; it has no effect unless notifications
            // are on.
            updateNotificationStatus();
        }
    }

    /**
     * Prefers a Lottie file, with the open file defaulting to the closed one: only closed=a.json
     * gives a.json in both slots. Without a file it uses the ddm_main_button_background drawable,
     * if one is set.
     */
    private void setMainButtonBackground(TypedArray array) {
        String animationFile = array.getString(R.styleable.DropDownMenu_ddm_lottie_animation_file_closed);
        if (!Strings.isNullOrEmpty(animationFile)) {
            lottieAnimationFiles[0] = animationFile;
            String secondAnimationFile = array.getString(R.styleable.DropDownMenu_ddm_lottie_animation_file_open);
            if (Strings.isNullOrEmpty(secondAnimationFile))
                lottieAnimationFiles[1] = animationFile;
            else
                lottieAnimationFiles[1] = secondAnimationFile;
            menuButton.setAnimation(lottieAnimationFiles[0]);
        } else {
            // Fall back to a Drawable image instead of a string animation
            Drawable drawable = array.getDrawable(R.styleable.DropDownMenu_ddm_main_button_background);
            if (drawable != null)
                menuButton.setImageDrawable(drawable);
        }
    }

    /**
     * Reads an array resource of layout ids and inflates one button per entry, chaining each below
     * the previous one starting under menu_button_parent. Returning early when the attribute is
     * missing also leaves the notification views unassigned.
     */
    private void createDropDownButtons(TypedArray array, ViewGroup rootView) {
        int menuItemsId = array.getResourceId(R.styleable.DropDownMenu_ddm_drop_down_buttons, 0);
        if (menuItemsId == 0) {
            return;
        }

        ViewGroup dropDownContainer = rootView.findViewById(R.id.ddm_content);
        TypedArray itemArray = getResources().obtainTypedArray(menuItemsId);
        @IdRes int lastId = R.id.menu_button_parent;
        for (int i = 0; i < itemArray.length(); ++i) {
            int dropDownResId = itemArray.getResourceId(i, 0);
            // The notification layout is skipped unless notifications are on, while i stays the
            // array position: a four-entry array whose first entry is that layout yields buttons
            // tagged 1, 2 and 3.
            if (NOTIFICATIONS_FEATURE_ON || dropDownResId != R.layout.item_dropdown_notifications) {
                // Entries that are not resource references read as 0 and are ignored.
                if (dropDownResId > 0) {
                    View ddView = newDropDownButton(dropDownResId, i, lastId);
                    // The next button is placed below this one's id.
                    lastId = ddView.getId();
                    dropDownContainer.addView(ddView);
                    menuItemViews.add(ddView);
                }
            }
        }
        itemArray.recycle();

        // Moves the main button to the end of its parent's drawing order, above views added
        // earlier.
        menuButton.bringToFront();

        // Looked up after the items are added, so views inside the inflated item layouts are found
        // too.
        notificationBell = rootView.findViewById(R.id.notification_icon);
        notificationIndicatorOnMenuButton = rootView.findViewById(R.id.notification_indicator);
        notificationIndicatorOnNotificaitonBell = rootView.findViewById(R.id.new_notification);
    }

    private View newDropDownButton(@LayoutRes int dropDownResId, int index, @IdRes int lastId) {
        // Inflated without a parent, so the item root's own layout params are dropped and replaced
        // below.
        View ddButton = LayoutInflater.from(getContext()).inflate(dropDownResId, null);

        int sizePx = getResources().getDimensionPixelSize(R.dimen.dropdown_button_with_border);
        // A square sized by dropdown_button_with_border, right-aligned in the RelativeLayout
        // container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(sizePx, sizePx);
        layoutParams.addRule(RelativeLayout.BELOW, lastId);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ddButton.setLayoutParams(layoutParams);
        // The tag carries the array index that dropDownButtonClicked reads back.
        ddButton.setTag(index);

        ddButton.setOnClickListener(view -> dropDownButtonClicked(view));

        // Stays hidden until animateIn makes it visible.
        ddButton.setVisibility(View.GONE);

        return ddButton;
    }

    private void mainMenuButtonClick(View mainButton) {
        // Toggled first, so the listener receives the new open state.
        openCloseMenu();

        if (listener != null) listener.onMainButtonClick(mainButton, isDroppedDown);
    }

    /**
     * Every step reads the state before the toggle: opening shows the background, runs animateIn
     * and plays slot 0, while closing hides the background, runs animateOut and plays slot 1.
     */
    private void openCloseMenu() {
        menuBackground.setVisibility(isDroppedDown ? INVISIBLE : VISIBLE);
        animateMenu(isDroppedDown);
        playLottieAnimation(isDroppedDown);
        isDroppedDown = !isDroppedDown;
    }


    private void animateMenu(boolean isMenuOpen) {
        if (!isMenuOpen)
            animateIn(0);
        else
            animateOut(menuItemViews.size() - 1);
    }

    private void playLottieAnimation(boolean isMenuOpen) {
        // Does nothing when a drawable took the place of a Lottie file.
        if (!Strings.isNullOrEmpty(lottieAnimationFiles[0])) {
            if (!isMenuOpen) {
                menuButton.setAnimation(lottieAnimationFiles[0]);
                menuButton.playAnimation();
            } else {
                menuButton.setAnimation(lottieAnimationFiles[1]);
                menuButton.playAnimation();
            }
        }
    }

    private void dropDownButtonClicked(View dropDown) {
        if (listener != null) {
            // The tag was set as an Integer in newDropDownButton, so this unboxing cast holds.
            int index = (int) dropDown.getTag();
            listener.onDropDownButtonClick(dropDown, index);
        }

        // Closes after reporting, so a tap both notifies the listener and hides the menu.
        closeMenu();
    }

    /**
     * Starts every item's open animation in one pass by recursing from index to the end,
     * staggering them with start offsets: at 250 ms each, items 0, 1 and 2 begin at 0, 125 and 250
     * ms.
     */
    private void animateIn(int index) {
        if (index == menuItemViews.size()) {
            return;
        }

        final View menuItem = menuItemViews.get(index);
        Animation slideDownAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // Y moves from index*h + grid_2 to (index+1)*h + grid_2, where h is the item
                // height read on each frame; with h = 100 and index 1 it slides from 100 to 200,
                // plus grid_2.
                menuItem.setY(menuItem.getHeight() * index + interpolatedTime *
                        menuItem.getHeight() + getResources().getDimensionPixelSize(R.dimen.grid_2));
                // The scale equals the interpolated time, so the item grows from zero to full
                // height.
                menuItem.setScaleY(1 - (1 - interpolatedTime));
            }
        };
        slideDownAnimation.setInterpolator(new DecelerateInterpolator());
        slideDownAnimation.setDuration(animationDuration);
        slideDownAnimation.setStartOffset(animationDuration / 2 * index);

        slideDownAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The first item moves the cue: at its start it hides the cue on the main button,
                // and at its end it plays the bell and shows the bell's cue if a notification is
                // pending.
                if (index == 0 && NOTIFICATIONS_FEATURE_ON) {
                    hideNotificationCurLottieView(notificationIndicatorOnMenuButton);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (index == 0 && NOTIFICATIONS_FEATURE_ON) {
                    notificationBell.playAnimation();
                    if (newNotificationStatusOn) {
                        showNotificationCueLottieView(notificationIndicatorOnNotificaitonBell);
                    }
                }
            }
        });

        // Any running animation is cleared first so a quick reopen restarts cleanly, and the view
        // is made visible before its animation starts.
        menuItem.clearAnimation();
        menuItem.setVisibility(VISIBLE);
        menuItem.startAnimation(slideDownAnimation);

        animateIn(index + 1);
    }

    /**
     * Mirrors animateIn from the last item down to index 0, giving lower items smaller offsets:
     * three items at 250 ms start at 125, 250 and 375 ms for indices 2, 1 and 0, so the top item
     * leaves last.
     */
    private void animateOut(int index) {
        if (index < 0) {
            return;
        }
        final View menuItem = menuItemViews.get(index);
        Animation slideUpAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // Y moves from (index+1)*h up to index*h while the scale shrinks from 1 to 0.
                menuItem.setY(menuItem.getHeight() + menuItem.getHeight() * index - interpolatedTime *
                        menuItem.getHeight());
                menuItem.setScaleY(1 - interpolatedTime);
            }
        };
        slideUpAnimation.setInterpolator(new DecelerateInterpolator());
        slideUpAnimation.setDuration(animationDuration);
        slideUpAnimation.setStartOffset(animationDuration / 2 * (menuItemViews.size() - index));
        slideUpAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Taken out of layout only once its animation ends; the top item's end puts the
                // cue back on the main button when a notification is pending.
                menuItem.setVisibility(View.GONE);
                if (NOTIFICATIONS_FEATURE_ON && index == 0 && newNotificationStatusOn) {
                    showNotificationCueLottieView(notificationIndicatorOnMenuButton);
                    hideNotificationCurLottieView(notificationIndicatorOnNotificaitonBell);
                }
            }
        });
        menuItem.clearAnimation();
        menuItem.startAnimation(slideUpAnimation);

        animateOut(index - 1);
    }

    /**
     * Picks the indicator by isDroppedDown, the bell when open and the main button when closed;
     * with no pending notification both are hidden.
     */
    private void updateNotificationStatus() {
        if (NOTIFICATIONS_FEATURE_ON) {
            if (newNotificationStatusOn) {
                if (isDroppedDown) {
                    showNotificationCueLottieView(notificationIndicatorOnNotificaitonBell);
                } else {
                    showNotificationCueLottieView(notificationIndicatorOnMenuButton);
                }
            } else {
                hideNotificationCurLottieView(notificationIndicatorOnMenuButton);
                hideNotificationCurLottieView(notificationIndicatorOnNotificaitonBell);
            }
        }
    }

    private void hideNotificationCurLottieView(LottieAnimationView lottieView) {
        // Rewinds to the first frame so the next show plays from the start.
        lottieView.setProgress(0);
        lottieView.setVisibility(View.GONE);
    }

    private void showNotificationCueLottieView(LottieAnimationView lottieView) {
        lottieView.setVisibility(View.VISIBLE);
        lottieView.playAnimation();
    }
}
