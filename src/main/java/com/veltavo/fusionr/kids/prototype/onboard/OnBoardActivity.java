/*
 * Runs the on-boarding screen: a top bar with a close button, a bottom bar whose forward action
 * creates a profile, and a video fragment below them. User actions go into OnBoardViewModel as
 * calls, and the activity subscribes to the model's event streams to react to them. A
 * create-profile event opens profile editing through the prompter, a close event shows a
 * confirmation dialog, and a finish event ends the activity. The injected viewModel and bottomBar
 * are used right after super.onCreate, so they must already be set by then.
 */
package com.veltavo.fusionr.kids.prototype.onboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.utils.dialog.DefaultCallback;
import com.jakewharton.rxbinding.view.RxView;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class OnBoardActivity extends BaseActivity {
    /**
     * The dialog shown by promptCloseConfirmation and the CloseDialogHandler registered in
     * onCreate share this key, which ties the dialog's button clicks to that handler.
     */
    private static final String TAG_CLOSE_CONFIRMATION_DIALOG = "close?";

    @Inject OnBoardViewModel viewModel;
    @Inject BottomBarView bottomBar;

    @BindView(android.R.id.content) View content;
    @BindView(R.id.parental_top_bar_title) TextView title;
    @BindView(R.id.parental_top_bar_close) View close;
    /**
     * Holds the four view-model subscriptions made in onCreate. They are cleared in onDestroy, and
     * after that no model event reaches this activity.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static Intent createIntent(Context context) {
        return new Intent(context, OnBoardActivity.class);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboard);
        // Must follow setContentView, so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this, this);
        addDialogCallback(TAG_CLOSE_CONFIRMATION_DIALOG, new CloseDialogHandler());

        // The forward action calls createProfile, which emits on createProfileEvents and is
        // handled by the second subscription below.
        bottomBar.bind(content, () -> viewModel.createProfile(), null);
        bottomBar.setForwardText(R.string.create_profile);

        title.setText(R.string.onboarding_title);

        // Every stream reports its errors through prompter.notifyInternalError. Profile editing
        // gets finishAfterEditProfiles and cancelEditProfiles as callbacks. Both emit on
        // finishEvents, so either outcome ends the activity. A fresh dialog is built by map for
        // each close event.
        subscriptions.addAll(
            RxView.clicks(close).subscribe(click -> viewModel.requestClose(), this.prompter::notifyInternalError),
            viewModel.createProfileEvents().subscribe(trigger -> this.prompter.launchEditProfiles(viewModel::finishAfterEditProfiles, viewModel::cancelEditProfiles), this.prompter::notifyInternalError),
            viewModel.closeEvents().map(trigger -> loginConfirmationDialog()).subscribe(this::promptCloseConfirmation, this.prompter::notifyInternalError),
            viewModel.finishEvents().subscribe(trigger -> finish(), this.prompter::notifyInternalError)
        );

        final OnBoardFragment fragment;
        // On first creation a new fragment is added to the video_player container. On restore the
        // framework has already recreated the fragment, so it is looked up by the same id instead
        // of adding a second one.
        if (savedInstanceState == null) {
            fragment = new OnBoardFragment();
            getFragmentManager().beginTransaction().add(R.id.video_player, fragment).commit();
        } else {
            fragment = (OnBoardFragment) getFragmentManager().findFragmentById(R.id.video_player);
        }
        // Called on both paths, because the fragment's onCreateView rejects a null viewModel. The
        // fragment therefore needs this call before its view is created.
        fragment.injectDependencies(viewModel, prompter);

        // Only request the on-boarding video on first creation, not when restoring.
        if (savedInstanceState == null) {
            viewModel.showOnBoarding();
        }
    }

    /**
     * Builds the close dialog from string resources: a title, a message, and labels for the
     * continue and cancel actions.
     */
    @NonNull private DialogFragment loginConfirmationDialog() {
        return CommonDialog.newActionInstance(R.string.onboard_close_title,
            R.string.onboard_close_message,
            R.string.onboard_close_continue, R.string.onboard_close_cancel);
    }

    private void promptCloseConfirmation(final DialogFragment dialog) {
        // Showing the dialog under the shared tag is what routes its button callbacks to
        // CloseDialogHandler.
        promptDialog(dialog, TAG_CLOSE_CONFIRMATION_DIALOG);
    }

    @Override protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Picks the on-boarding subcomponent. satisfyDependencies casts the component to
     * OnBoardComponent, so these two methods must stay paired.
     */
    @Override protected ActivityComponent createActivityComponent(final InjectableApplication applicationContext) {
        return applicationContext.createOnBoardingComponent(this);
    }

    @Override protected void satisfyDependencies(final ActivityComponent component) {
        ((OnBoardComponent) component).inject(this);
    }

    /**
     * Primary and close both call confirmClose. Secondary calls requestFinish, which emits on
     * finishEvents and so finishes the activity through the subscription in onCreate.
     */
    private class CloseDialogHandler extends DefaultCallback {
        @Override public void onPrimary(final DialogFragment ignored) {
            viewModel.confirmClose();
        }

        @Override public void onSecondary(final DialogFragment ignored) {
            viewModel.requestFinish();
        }

        @Override public void onClose(final DialogFragment ignored) {
            viewModel.confirmClose();
        }
    }
}
