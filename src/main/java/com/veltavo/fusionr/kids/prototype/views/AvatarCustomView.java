/*
 * Shows the signed-in avatar image inside an inflated layout and acts as the AvatarView that an
 * injected AvatarViewModel reports to. Each constructor runs init, which inflates and binds the
 * views before injecting the view model, so both are ready before any callback arrives. The host
 * must call onResume to make the view model refresh, and results come back through the AvatarView
 * callbacks. Attaching to a window wires the avatar tap to the favourites screen unless
 * disableAvatarClickListener was called first, and detaching clears the tap and destroys the view
 * model.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.avatar.AvatarView;
import com.veltavo.fusionr.kids.prototype.avatar.AvatarViewModel;
import com.veltavo.fusionr.kids.prototype.ui.SimpleListener;
import com.veltavo.fusionr.kids.prototype.utils.AndroidUtils;
import com.veltavo.fusionr.kids.prototype.utils.DialogUtils;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;

import javax.inject.Inject;

public class AvatarCustomView extends RelativeLayout implements AvatarView {
    @Inject
    AvatarViewModel avatarViewModel;

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.avatarLayout)
    View avatarLayout;

    /**
     * Checked on every attach, so once disableAvatarClickListener clears it, later re-attachments
     * do not restore the tap.
     */
    private boolean avatarClickEnabled = true;
    private SimpleListener<Void> logoutListener;
    private SimpleListener<Avatar> avatarReadyListener;

    public AvatarCustomView(Context context) {
        super(context);
        init(context);
    }

    public AvatarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AvatarCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AvatarCustomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.avatar_view, this, true);
        ButterKnife.bind(this, view);
        // Runs after binding, and the component is built with this view as its AvatarView, so the
        // injected view model reports to this instance.
        AndroidUtils.toDaggerApp(this)
                .createAvatarComponent(this)
                .inject(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (avatarClickEnabled) {
            avatar.setOnClickListener(trigger -> NavigationUtils.launchFavouriteActivity(getContext()));
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        avatar.setOnClickListener(null);
        avatarViewModel.destroy();
    }

    @Override
    public void avatarReady(Avatar avatar) {
        // The parameter shadows the field, so this.avatar is the ImageView and avatar is the model
        // whose thumbnail resource id is shown.
        this.avatar.setImageResource(avatar.getThumbnail());
        if (avatarReadyListener != null) {
            avatarReadyListener.onAction(avatar);
        }
    }

    @Override
    public void showAvatar(boolean show) {
        // INVISIBLE keeps the avatar's space in the layout, unlike loggedOut, which uses GONE and
        // frees that space.
        avatarLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void notifyError(Throwable throwable) {
        DialogUtils.notifyInternalError(getContext(), throwable);

    }

    @Override
    public void loggedOut() {
        // The listener takes Void, so null is the only possible argument.
        if (logoutListener != null) logoutListener.onAction(null);
        avatarLayout.setVisibility(GONE);
    }

    public void setLogoutListener(SimpleListener<Void> logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setAvatarReadyListener(SimpleListener<Avatar> avatarReadyListener) {
        this.avatarReadyListener = avatarReadyListener;
    }

    public void onResume() {
        avatarViewModel.refresh();
    }

    public void disableAvatarClickListener() {
        this.avatarClickEnabled = false;
        // Also removes a listener that an earlier attach already set.
        avatar.setOnClickListener(null);
    }
}
