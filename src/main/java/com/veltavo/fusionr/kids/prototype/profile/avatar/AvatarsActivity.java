/*
 * Hosts an avatar picker with a RecyclerView of avatars, a top bar with a close button, and a
 * bottom bar with forward and backward actions. User input (close clicks, adapter clicks,
 * bottom-bar actions and confirmation-dialog buttons) goes to the injected view model. The view
 * model's streams drive the adapter's items and selection, the forward button, the
 * close-confirmation dialog and the final result. onCreate binds views, reads the intent extra and
 * wires every subscription before opening the list, and onDestroy releases them. Callers read the
 * chosen avatar back with analyseResult.
 */
package com.veltavo.fusionr.kids.prototype.profile.avatar;

import android.app.Activity;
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
import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.utils.dialog.DefaultCallback;
import com.jakewharton.rxbinding.view.RxView;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class AvatarsActivity extends BaseActivity {

  /**
   * Root content view of the window, handed to bottomBar.bind together with the forward and
   * backward actions.
   */
  @BindView(android.R.id.content) View content;

  @BindView(R.id.parental_top_bar_close) View close;
  @BindView(R.id.parental_top_bar_title) TextView title;
  @BindView(R.id.avatars) RecyclerView avatars;

  /**
   * Set from the intent by AvatarsActivityIntentBuilder.inject; null when the extra is absent, and
   * passed to viewModel.openAvatars only on a fresh start.
   */
  @Nullable @Extra String defaultAvatar;

  /**
   * Key under which close stores the chosen avatar and analyseResult reads it.
   */
  public static final String RESULT_AVATAR = "result";

  @Inject AvatarsViewModel viewModel;

  @Inject AvatarsAdapter adapter;

  @Inject BottomBarView bottomBar;

  /**
   * Collects every subscription made in onCreate so onDestroy can clear them in one call.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * Builds an intent with no defaultAvatar extra, so inject sets the field to null.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, AvatarsActivity.class);
  }

  public static Intent createIntent(Activity activity, String defaultAvatar) {
    return new AvatarsActivityIntentBuilder().defaultAvatar(defaultAvatar).build(activity);
  }

  /**
   * Meant for the intent that close sets with RESULT_OK; the serializable extra is cast to Avatar.
   */
  public static Avatar analyseResult(Intent result) {
    @NonNull final Avatar avatar = (Avatar) result.getSerializableExtra(RESULT_AVATAR);
    return avatar;
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_avatar);
    // Views and the intent extra must be in place before the title, adapter and click streams
    // below use them.
    ButterKnife.bind(this, this);
    AvatarsActivityIntentBuilder.inject(getIntent(), this);

    title.setText(R.string.avatar_title);

    // Uses the same tag that promptCloseConfirmation passes to promptDialog, so that dialog's
    // buttons reach CloseDialogHandler.
    addDialogCallback(CLOSE_CONFIRMATION, new CloseDialogHandler());
    // Forward runs viewModel.confirm and backward runs viewModel.onCancel.
    bottomBar.bind(content, () -> viewModel.confirm(), () -> viewModel.onCancel());
    bottomBar.setBackwardText(R.string.avatar_button_backward);
    avatars.setAdapter(adapter);

    // Every stream reports errors through prompter.notifyInternalError; each back request builds a
    // new confirmation dialog, and each result closes the activity.
    subscriptions.addAll(
        RxView.clicks(close).subscribe(click -> viewModel.onBack(), prompter::notifyInternalError),
        adapter.clicked().subscribe(viewModel::setSelectedAvatar, prompter::notifyInternalError),
        viewModel.selectedAvatarStream()
            .subscribe(adapter::setSelected, prompter::notifyInternalError),
        viewModel.avatarList().subscribe(adapter::setItems, prompter::notifyInternalError),
        viewModel.availableAvatars().subscribe(adapter::setInUse, prompter::notifyInternalError),
        viewModel.hasAvatar().subscribe(bottomBar::setForwardEnabled, prompter::notifyInternalError),
        viewModel.backStream()
            .map(trigger -> closeConfirmationDialog())
            .subscribe(this::promptCloseConfirmation, prompter::notifyInternalError),
        viewModel.results().subscribe(result -> close(result), prompter::notifyInternalError)
    );

    // Skipped when restoring from saved state, so the list is opened with defaultAvatar only on a
    // fresh start.
    if (savedInstanceState == null) {
      viewModel.openAvatars(defaultAvatar);
    }
  }

  /**
   * A cancelled result finishes without calling setResult, so the caller gets Android's default
   * RESULT_CANCELED and no avatar.
   */
  private void close(AvatarsViewModel.Result result) {
    if (!result.isCancelled()) {
      setResult(RESULT_OK, new Intent().putExtra(RESULT_AVATAR, result.getResult()));
    }
    finish();
  }

  @NonNull private DialogFragment closeConfirmationDialog() {
    return CommonDialog.newActionInstance(R.string.onboard_close_title,
        R.string.onboard_close_message, R.string.onboard_close_continue,
        R.string.onboard_close_cancel);
  }

  /**
   * Tag shared by addDialogCallback and promptDialog to pair the dialog with its handler.
   */
  private static final String CLOSE_CONFIRMATION = "close?";

  private void promptCloseConfirmation(DialogFragment dialog) {
    promptDialog(dialog, CLOSE_CONFIRMATION);
  }

  /**
   * The primary button and closing the dialog both call viewModel.onStart, and only the secondary
   * button calls viewModel.onDismiss.
   */
  private class CloseDialogHandler extends DefaultCallback {

    @Override public void onPrimary(DialogFragment dialog) {
      viewModel.onStart();
    }

    @Override public void onSecondary(DialogFragment dialog) {
      viewModel.onDismiss();
    }

    @Override public void onClose(DialogFragment dialog) {
      viewModel.onStart();
    }
  }

  /**
   * Releases the bottom bar and stops all streams before the base activity tears down.
   */
  @Override protected void onDestroy() {
    bottomBar.unbind();
    subscriptions.clear();
    super.onDestroy();
  }

  @Override protected ActivityComponent createActivityComponent(InjectableApplication applicationContext) {
    return applicationContext.avatarsComponent(this);
  }

  /**
   * The cast relies on createActivityComponent having returned the avatars subcomponent.
   */
  @Override protected void satisfyDependencies(ActivityComponent component) {
    ((AvatarsComponent) component).inject(this);
  }
}
