/*
 * Launches screens from a FragmentActivity and routes their results back to one-shot handlers.
 * Before startActivityForResult, a handler is stored under the request code in one of two static
 * tables: an ok/cancel callback pair, or a NavPointer destination plus a cancel action. The host
 * must forward its onActivityResult here. The nav-pointer table is checked first, then the
 * callback table, and each entry is removed on first use. Because the tables are static, they are
 * shared by every Prompter instance, and a later registration under the same code replaces an
 * earlier one. Methods that start activities must not be called after cleanUp.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.widget.Toast;

import com.veltavo.fusionr.kids.prototype.age.AgeGateActivity;
import com.veltavo.fusionr.kids.prototype.browser.BrowserActivity;
import com.veltavo.fusionr.kids.prototype.browser.Page;
import com.veltavo.fusionr.kids.prototype.login.LoginActivity;
import com.veltavo.fusionr.kids.prototype.onboard.OnBoardActivity;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesActivity;
import com.veltavo.fusionr.kids.prototype.promo.PromoActivity;

import org.apache.commons.lang3.tuple.Pair;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class Prompter {

  /**
   * Request codes are distinct so results from different screens never meet the same handler;
   * LOGIN_REQUEST_CODE is used in both tables.
   */
  private final static int AGE_GATE_REQUEST_CODE = 1234;
  private final static int LOGIN_REQUEST_CODE = 1235;
  private final static int EDIT_PROFILES_REQUEST_CODE = 1239;
  private final static int SWITCH_REQUEST_CODE = 1240;
  /**
   * Left is run with the result intent on RESULT_OK; right is run on any other result code.
   */
  private final static SparseArray<Pair<Action1<Intent>, Action0>> activityResultActions = new SparseArray<>();
  private final static SparseArray<Pair<NavPointer, Action0>> activityResultNavPointer = new SparseArray<>();
  private FragmentActivity launcher;

  public enum NavPointer {
    EMPTY,
    EDIT_PROFILE,
    LOGIN
  }

  public Prompter(FragmentActivity launcher) {
    this.launcher = launcher;
  }

  public void browseTo(Page page) {
    launcher.startActivity(BrowserActivity.createIntent(launcher, page));
  }

  public void notifyUser(String message) {
    Toast.makeText(launcher, message, Toast.LENGTH_LONG).show();
  }

  public void notifyUser(@StringRes int id, Object... args) {
    Resources res = launcher.getResources();
    String message = res.getString(id, args);
    notifyUser(message);
  }

  @Deprecated
  public void notifyInternalError(Throwable throwable) {
    DialogUtils.notifyInternalError(launcher, throwable);
  }

  public void launchSwitchProfiles(Action0 onOk, Action0 onCancel) {
    activityResultActions.put(SWITCH_REQUEST_CODE, Pair.of(action1Intent(onOk), onCancel));
    launcher.startActivityForResult(SwitchProfilesActivity.createIntent(launcher), SWITCH_REQUEST_CODE);
  }

  /**
   * Adapts a no-argument ok action to the Intent-taking slot, so the result intent is dropped.
   */
  private Action1<Intent> action1Intent(final Action0 onOk) {
    return ignored -> onOk.call();
  }

  /**
   * Converts the result intent to T through transform before handing it to onOk.
   */
  private <T> Action1<Intent> action1Intent(final Action1<T> onOk, Func1<Intent, T> transform) {
    return intent -> onOk.call(transform.call(intent));
  }

  public void launchGooglePlay(String link) {
    final Intent launchPlay = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    launcher.startActivity(launchPlay);
  }

  /**
   * No handler is registered here; the result is handled only if an entry for LOGIN_REQUEST_CODE
   * was stored first.
   */
  private void launchLoginActivity() {
    launcher.startActivityForResult(LoginActivity.createIntent(launcher), LOGIN_REQUEST_CODE);
  }

  private void launchLoginActivity(NavPointer navPointer, Action0 onCancel) {
    activityResultNavPointer.put(LOGIN_REQUEST_CODE, Pair.of(navPointer, onCancel));
    launchLoginActivity();
  }

  @Deprecated
  private void launchLoginActivity(Action0 onOk, Action0 onCancel) {
    activityResultActions.put(LOGIN_REQUEST_CODE, Pair.of(action1Intent(onOk), onCancel));
    launcher.startActivityForResult(LoginActivity.createIntent(launcher), LOGIN_REQUEST_CODE);
  }

  /**
   * The age gate opens first. On RESULT_OK, onActivityResultNavPointer starts login through the
   * LOGIN pointer; on any other result, onCancel runs.
   */
  public void launchLoginActivityViaAgeGate(Action0 onCancel) {
    showAgeGate(
        NavPointer.LOGIN,
        onCancel
    );
  }

  @Deprecated
  public void launchLoginActivityViaAgeGate(Action0 onOk, Action0 onCancel) {
    // On age-gate success, the login's own ok/cancel pair is registered under LOGIN_REQUEST_CODE,
    // so onCancel can fire for a failure at either step.
    showAgeGate(
        () -> launchLoginActivity(onOk, onCancel),
        onCancel);
  }

  public void launchOnBoardingActivity() {
    launcher.startActivity(OnBoardActivity.createIntent(launcher));
  }

  public void launchPromoActivity() {
    launcher.startActivity(PromoActivity.createIntent(launcher));
  }

  public void launchEditProfiles() {
    launcher.startActivity(EditProfilesActivity.createIntent(launcher));
  }

  public void launchEditProfiles(Action0 onOk, Action0 onCancel) {
    activityResultActions.put(EDIT_PROFILES_REQUEST_CODE, Pair.of(action1Intent(onOk), onCancel));
    launcher.startActivityForResult(EditProfilesActivity.createIntent(launcher), EDIT_PROFILES_REQUEST_CODE);
  }

  public void showAgeGate(Action0 onOk, Action0 onCancel) {
    activityResultActions.put(AGE_GATE_REQUEST_CODE, Pair.of(action1Intent(onOk), onCancel));
    launcher.startActivityForResult(AgeGateActivity.createIntent(launcher), AGE_GATE_REQUEST_CODE);
  }

  /**
   * This shares the age-gate request code with the callback variant but uses the other table. If
   * both are registered, the nav pointer handles the result and the callback entry stays until the
   * next age-gate result.
   */
  public void showAgeGate(NavPointer navPointer, Action0 onCancel) {
    activityResultNavPointer.put(AGE_GATE_REQUEST_CODE, Pair.of(navPointer, onCancel));
    launcher.startActivityForResult(AgeGateActivity.createIntent(launcher), AGE_GATE_REQUEST_CODE);
  }

  /**
   * Returns true when a stored handler consumed the result, and false when none was registered for
   * this request code.
   */
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

    if (onActivityResultNavPointer(requestCode, resultCode, data)) {
      return true;
    }

    Pair<Action1<Intent>, Action0> pair = activityResultActions.get(requestCode);
    if (pair == null) {
      return false;
    }

    // Pop out one-time-used activity result actions
    activityResultActions.remove(requestCode);

    if (resultCode == Activity.RESULT_OK) {
      pair.getLeft().call(data);
    } else {
      // The cancel action must not be null, since it is called unconditionally for any non-OK
      // result.
      pair.getRight().call();
    }
    return true;
  }

  public void cleanUp() {
    // Dropping the activity reference lets the activity be collected, but the static tables still
    // keep any pending handlers.
    launcher = null;
  }

  private boolean onActivityResultNavPointer(int requestCode, int resultCode, Intent data) {
    Pair<NavPointer, Action0> pair = activityResultNavPointer.get(requestCode);
    if (pair == null) {
      return false;
    }

    // Pop out one-time-used activity result actions
    activityResultNavPointer.remove(requestCode);

    if (resultCode == Activity.RESULT_OK) {
      // On OK, the stored pointer chooses the next screen; EMPTY simply ends the flow.
      launch(pair.getLeft(), data);
    } else {
      pair.getRight().call();
    }

    return true;
  }

  private void launch(NavPointer navPointer, Intent data) {
    switch (navPointer) {
      case EMPTY:
        break;
      case EDIT_PROFILE:
        launchEditProfiles();
        break;
      case LOGIN:
        launchLoginActivity();
        break;
      default:
        throw new IllegalArgumentException("Unsupported NavPointer type");
    }
  }
}
