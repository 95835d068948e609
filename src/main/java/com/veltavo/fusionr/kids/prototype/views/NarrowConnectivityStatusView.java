/*
 * Shows a narrow offline or online top bar, driven by network state while the view is attached to
 * a window. On attach it subscribes to the connectivity stream: the first value is acted on only
 * when it says offline, and every later value is acted on. Going offline slides the offline bar
 * down, while coming online fades the online bar in and, three seconds later, hides the offline
 * bar and slides the online bar up and out. All subscriptions, including the pending delay, share
 * one composite that is cleared on detach.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.utils.DKidsAnimations;
import com.veltavo.fusionr.kids.prototype.utils.ReactiveNetworkInfoService;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NarrowConnectivityStatusView extends FrameLayout {

    @BindView(R.id.view_online_root)
    View mOnlineTopBar;

    @BindView(R.id.view_offline_root)
    View mOfflineTopBar;

    /**
     * Cleared rather than unsubscribed on detach, so it can take new subscriptions when the view
     * is attached again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public NarrowConnectivityStatusView(final Context context) {
        super(context);
        init();
    }

    public NarrowConnectivityStatusView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NarrowConnectivityStatusView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NarrowConnectivityStatusView(@NonNull final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        final Observable<Boolean> observable = ReactiveNetworkInfoService.simpleConnected(getContext());

        // An initial online state shows nothing, an initial offline state shows the offline bar,
        // and each later value switches bars.
        subscriptions.addAll(
                //Only react to the initial state of the network if it is offline
                observable.first().filter(connected -> !connected).subscribe(connectionChangeAction()),
                observable.skip(1).subscribe(connectionChangeAction())
        );
    }

    @Override
    public void onDetachedFromWindow() {
        subscriptions.clear();
        super.onDetachedFromWindow();
    }

    private void init() {
        // all children are inflated at the start
        inflate(getContext(), R.layout.top_bar_offline_narrow, this);
        // Offline is added first and online second, so the online bar draws above the offline one
        // in this FrameLayout.
        inflate(getContext(), R.layout.top_bar_online_narrow, this);

        // Binds mOnlineTopBar and mOfflineTopBar only after both layouts are inflated into this
        // view.
        ButterKnife.bind(this);
    }

    @NonNull
    private Action1<Boolean> connectionChangeAction() {
        return connected -> {
            if (connected) {
                showOnlineBar();
            } else {
                showOfflineBar();
            }
        };
    }

    private void showOnlineBar() {
        mOnlineTopBar.setVisibility(VISIBLE);
        // Once the fade-in completes, a deferred three-second delay observed on the main thread
        // triggers slideupTopBar; its subscription joins the composite, so detaching cancels a
        // pending slide-up.
        DKidsAnimations.fadeInTopBar(mOnlineTopBar, onlineBarTarget -> {
            final Observable<Object> onComplete = Observable.
                    defer(() -> Observable.just(null).delay(3, TimeUnit.SECONDS)).
                    observeOn(AndroidSchedulers.mainThread());

            subscriptions.add(onComplete.subscribe(ignore -> slideupTopBar()));
        });
    }

    private void showOfflineBar() {
        //When network connectivity changes to offline the offline bar slides down
        mOfflineTopBar.setVisibility(VISIBLE);
        DKidsAnimations.slideDownTopBar(mOfflineTopBar);
    }

    /**
     * Hides the offline bar at once but hides the online bar only after its slide-up finishes.
     */
    private void slideupTopBar() {
        mOfflineTopBar.setVisibility(GONE);
        DKidsAnimations.slideUpTopBar(mOnlineTopBar, ignore -> mOnlineTopBar.setVisibility(GONE));
    }
}
