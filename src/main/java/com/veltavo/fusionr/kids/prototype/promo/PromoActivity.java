/*
 * Screen that plays a promotional video and closes when it ends. onCreate binds views, wires the
 * close button and asks the view model to start, and the view model answers through PromoView by
 * adding the player fragment, showing an error or finishing. Completion and errors come from
 * PromoFragment through PromoPlayerListener. Both buttons of the error dialog lead to
 * onVideoErrorClosed, so dismissing an error always closes the activity. Dependencies come from
 * the component returned by createPromoComponent.
 */
package com.veltavo.fusionr.kids.prototype.promo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.OoopsFragment;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;

import java.net.URI;

import javax.inject.Inject;

public class PromoActivity extends BaseActivity implements OoopsFragment.Callback, PromoFragment.PromoPlayerListener, PromoView {
    @Inject
    PromoViewModel viewModel;

    @BindView(R.id.close)
    View close;

    public static Intent createIntent(Context context) {
        return new Intent(context, PromoActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        // Must run before the click listener is set, because close is null until it is bound.
        ButterKnife.bind(this, this);
        close.setOnClickListener(view -> viewModel.onClose());
        // Runs after setContentView, because playVideo adds the fragment into the video_player
        // container of this layout.
        viewModel.onPlayVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ActivityComponent createActivityComponent(InjectableApplication injectableApplication) {
        return injectableApplication.createPromoComponent(this);
    }

    @Override
    protected void satisfyDependencies(ActivityComponent activityComponent) {
        ((PromoComponent) activityComponent).inject(this);
    }

    @Override
    public void onPositiveClick() {
        viewModel.onVideoErrorClosed();
    }

    @Override
    public void onCancelClick() {
        viewModel.onVideoErrorClosed();
    }

    @Override
    public void playVideo(URI uri) {
        PromoFragment fragment = PromoFragment.newInstance(uri);
        // commit is asynchronous: the fragment attaches later, and its onAttach casts this
        // activity to PromoPlayerListener.
        getFragmentManager().beginTransaction().add(R.id.video_player, fragment).commit();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void displayErrorDialog(Throwable error) {
        // prompter is a field of BaseActivity, set by its members injector.
        prompter.notifyInternalError(error);
    }

    @Override
    public void onVideoCompleted() {
        viewModel.onVideoCompleted();
    }

    @Override
    public void onVideoError(Throwable error) {
        viewModel.onVideoError(error);
    }
}
