/*
 * Runs the screen where profiles are listed and managed. It wires the adapter's click streams into
 * the view model, and turns view-model streams into actions: launching edit or create screens,
 * showing delete and login confirmation dialogs, or finishing. Every Rx subscription is made in
 * onCreate and held in one CompositeSubscription, which onDestroy clears before detaching the view
 * model. Child screens are started for a result, and their outcome is routed back to the view
 * model by request code.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.login.LoginConfirmationCallback;
import com.veltavo.fusionr.kids.prototype.login.LoginConfirmationViewModel;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileActivity;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.utils.dialog.DefaultCallback;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

public class EditProfilesActivity extends BaseActivity implements EditProfilesView {
  /**
   * Each tag is passed both to addDialogCallback and to promptDialog, which is what pairs a shown
   * dialog with its handler.
   */
  private static final String TAG_PROFILE_DELETE_CONFIRMATION_DIALOG = "deleteProfile?";
  private static final String TAG_LOGIN_CONFIRMATION_DIALOG = "close?";
  /**
   * These request codes let onActivityResult tell the create and edit screens apart; any other
   * code falls through to super.
   */
  private static final int CREATE_PROFILE_REQUEST_CODE = 1236;
  private static final int EDIT_PROFILE_REQUEST_CODE = 1238;

  /**
   * Holds all subscriptions made in onCreate, including the nested login group, so that one
   * clear() in onDestroy releases them all.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();
  @Inject ProfilesAdapter adapter;
  @Inject BottomBarView bottomBar;
  @Inject EditProfilesViewModel viewModel;
  @Inject LoginConfirmationViewModel loginViewModel;

  @BindView(android.R.id.content) View content;
  @BindView(R.id.profiles) RecyclerView profiles;
  @BindView(R.id.parental_top_bar_close) View close;
  @BindView(R.id.parental_top_bar_title) TextView title;

  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, EditProfilesActivity.class);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profiles);
    // Fills the @BindView fields, so it must run before title, content, profiles or close are
    // touched below.
    ButterKnife.bind(this, this);
    title.setText(R.string.edit_profiles_title);

    // Handlers are registered before any subscription below can prompt a dialog under these tags.
    addDialogCallback(TAG_PROFILE_DELETE_CONFIRMATION_DIALOG, new DeleteProfileDialogHandler());
    addDialogCallback(TAG_LOGIN_CONFIRMATION_DIALOG, new LoginConfirmationCallback(loginViewModel));

    // The bottom bar's forward action enters edit mode; null is passed as the third argument.
    bottomBar.bind(content, () -> viewModel.enterEditMode(), null);
    bottomBar.setForwardText(R.string.done_text);
    profiles.setAdapter(adapter);
    close.setOnClickListener(viewToClose -> {
      viewModel.endEditing();
    });

    // Each stream routes onError to notifyInternalError, because RxJava 1 throws
    // OnErrorNotImplementedException when no error handler is given.
    subscriptions.addAll(
        createLoginSubscription(),
        adapter.useProfileRequests().subscribe(viewModel::useProfile,
            prompter::notifyInternalError),
        adapter.selectProfileRequests().subscribe(viewModel::selectProfile,
            prompter::notifyInternalError),
        adapter.editProfileRequests().subscribe(viewModel::startEditProfile,
            prompter::notifyInternalError),
        adapter.addProfileRequests().subscribe(trigger -> viewModel.onAddProfileClicked(),
            prompter::notifyInternalError),
        viewModel.observeErrors().subscribe(prompter::notifyInternalError,
            prompter::notifyInternalError),

        viewModel.observeMaxProfiles().subscribe(adapter::setMaxProfiles,
            prompter::notifyInternalError),

        viewModel.observeSelectedProfileIds()
            .subscribe(profileId -> launchEditProfile(profileId),
                prompter::notifyInternalError),

        viewModel.observeActiveProfile().subscribe(adapter::setActiveProfile,
            prompter::notifyInternalError),

        viewModel.observeProfileDeleted()
            .subscribe(Actions.empty(), prompter::notifyInternalError),
        viewModel.observeEditRequests()
            .map(trigger -> deleteProfileConfirmationDialog())
            .subscribe(dialog -> promptDeleteProfileConfirmation(dialog),
                prompter::notifyInternalError),
        viewModel.observeEditMode().subscribe(this::close,
            prompter::notifyInternalError)
                       );
    // Called after every subscription exists, so anything this step makes the view model emit
    // reaches the handlers above.
    viewModel.openScreen();
  }

  /**
   * Groups the login-flow streams, which link the edit view model with the login view model, into
   * one nested subscription added to the field above.
   */
  private CompositeSubscription createLoginSubscription() {
    return new CompositeSubscription(
        viewModel.observeNonAnonymousScreenShown()
            .subscribe(trigger -> loginViewModel.startProcess(),
                prompter::notifyInternalError),
        loginViewModel.shouldPromptConfirmation()
            .map(trigger -> loginConfirmationDialog())
            .subscribe(this::promptLoginConfirmation,
                prompter::notifyInternalError),
        loginViewModel.shouldCloseView()
            .subscribe(trigger -> viewModel.beginEditing(),
                prompter::notifyInternalError),
        loginViewModel.shouldShowPage()
            .subscribe(prompter::browseTo,
                prompter::notifyInternalError),
        loginViewModel.shouldPromptLogin()
            .subscribe(trigger -> {
              // Both view-model methods are handed over as actions; which one runs, and when, is
              // decided inside launchLoginActivityViaAgeGate.
              final Action0 startScreenMethod = viewModel::onStart;
              prompter.launchLoginActivityViaAgeGate(startScreenMethod, viewModel::beginEditing);
            }, prompter::notifyInternalError)
    );
  }

  /**
   * An emitted false sets RESULT_OK before finishing. An emitted true finishes without setting a
   * result, so the caller gets Android's default RESULT_CANCELED unless a result was set earlier.
   */
  private void close(boolean closeFlag) {
    if (!closeFlag) {
      setResult(RESULT_OK);
    }
    super.finish();
  }

  /**
   * Confirm deletes the profile; cancel and dismiss both call onStop, so the two ways of backing
   * out act the same.
   */
  private class DeleteProfileDialogHandler extends DefaultCallback {
    @Override public void onPrimary(DialogFragment dialog) {
      viewModel.confirmDeleteProfile();
    }

    @Override public void onSecondary(DialogFragment dialog) {
      viewModel.onStop();
    }

    @Override public void onClose(DialogFragment dialog) {
      viewModel.onStop();
    }
  }

  /**
   * Shown under the login tag, so its buttons are handled by the LoginConfirmationCallback
   * registered in onCreate.
   */
  @NonNull private DialogFragment loginConfirmationDialog() {
    return CommonDialog.newFullActionInstance(
        R.string.login_confirm_title,
        R.string.login_confirm_message,
        R.string.login_confirm_login,
        R.string.login_confirm_cancel);
  }

  private void promptLoginConfirmation(DialogFragment dialog) {
    promptDialog(dialog, TAG_LOGIN_CONFIRMATION_DIALOG);
  }

  /**
   * Subscriptions are cleared before detachView so that no stream calls back into a view model or
   * views being torn down.
   */
  @Override protected void onDestroy() {
    bottomBar.unbind();
    subscriptions.clear();
    viewModel.detachView();
    super.onDestroy();
  }

  /**
   * satisfyDependencies casts this component to EditProfilesComponent, so the application must
   * return that type here or injection throws ClassCastException.
   */
  @Override protected ActivityComponent createActivityComponent(InjectableApplication application) {
    return application.editProfilesComponent(this);
  }

  @Override protected void satisfyDependencies(ActivityComponent activityComponent) {
    ((EditProfilesComponent) activityComponent).inject(this);
  }

  @NonNull private DialogFragment deleteProfileConfirmationDialog() {
    return CommonDialog.newActionInstance(
        R.string.delete_profile_confirmation_title,
        R.string.delete_profile_confirmation_message,
        R.string.delete_profile_confirmation_continue,
        R.string.delete_profile_confirmation_cancel);
  }

  /**
   * Shown under the delete tag, so DeleteProfileDialogHandler receives its button presses.
   */
  private void promptDeleteProfileConfirmation(DialogFragment dialog) {
    promptDialog(dialog, TAG_PROFILE_DELETE_CONFIRMATION_DIALOG);
  }

  @Override public void displayProfiles(List<EditProfilesViewModel.ProfileUI> profiles) {
    adapter.setProfiles(profiles);
  }

  /**
   * Driven by observeSelectedProfileIds; a result comes back under EDIT_PROFILE_REQUEST_CODE.
   */
  private void launchEditProfile(String profileId) {
    startActivityForResult(EditProfileActivity.createIntent(this, profileId), EDIT_PROFILE_REQUEST_CODE);
  }

  @Override public void launchCreateProfile() {
    startActivityForResult(EditProfileActivity.createIntent(this), CREATE_PROFILE_REQUEST_CODE);
  }

  /**
   * A create that returns RESULT_OK triggers onRefresh, and any other result triggers onPause. An
   * edit that returns RESULT_OK triggers refreshProfiles; leaving the edit screen with back, which
   * gives RESULT_CANCELED, triggers checkEmptyProfile instead.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case CREATE_PROFILE_REQUEST_CODE:
        if (resultCode == RESULT_OK) {
          viewModel.onRefresh();
        } else {
          viewModel.onPause();
        }
        break;
      case EDIT_PROFILE_REQUEST_CODE:
        if (resultCode == RESULT_OK) {
          viewModel.refreshProfiles();
        } else {
          viewModel.checkEmptyProfile();
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }
}
