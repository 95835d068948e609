/*
 * Reports failures to the user: internal errors are logged and shown through the host activity's
 * own prompt when it is a BaseActivity, or a toast otherwise; network errors open a tagged error
 * dialog with a callback; and a helper adds a fragment even after the host has saved its state.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;

import timber.log.Timber;

public class DialogUtils {

  public static void notifyInternalError(Context ctx, Throwable throwable) {
    Timber.e(throwable);

    // A BaseActivity handles the report through prompt; any other context, such as an application
    // context, falls back to a long toast with fixed text.
    if (ctx instanceof BaseActivity) {
      ((BaseActivity) ctx).prompt(-1);
    } else {
      Toast.makeText(ctx, "An unknown error occured", Toast.LENGTH_LONG).show();
    }
  }

  private static final String NO_CONNECTION = "NO_CONNECTION";

  public static void notifyNetworkError(BaseActivity activity, CommonDialog.Callback callback) {
    activity.promptDialog(
        CommonDialog.newErrorInstance(
            R.string.no_connection_title,
            R.string.no_connection_message,
            R.string.no_connection_close_button
        ),
        NO_CONNECTION
    );
    // The callback is registered under the same tag the dialog was shown with, so both are keyed
    // by NO_CONNECTION on the activity.
    activity.addDialogCallback(NO_CONNECTION, callback);
  }

  public static void showFragmentAllowStateLoss(FragmentManager fragmentManager, Fragment fragment, String tag) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(fragment, tag);
    // Unlike commit(), this does not throw IllegalStateException after onSaveInstanceState; the
    // added fragment may be lost if the activity is later restored.
    transaction.commitAllowingStateLoss();
  }
}
