/*
 * Shows a dialog with a message and a close label, both given as string resources.
 * SimpleMessageDialogBuilder stores them in the fragment's argument bundle, and onCreateDialog
 * reads them back through FragmentArgs before binding the views. Clicking the close view calls
 * dismiss, which first tells the host activity when it implements Callback.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veltavo.fusionr.kids.prototype.R;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public class SimpleMessageDialog extends DialogFragment {

  @Arg
  @StringRes int message;
  @Arg
  @StringRes int close;

  @BindView(R.id.close) TextView closeField;
  @BindView(R.id.text) TextView messageField;

  private Unbinder unbinder;
  private Callback callback;

  /**
   * The public no-argument constructor lets the system recreate the fragment; its values come back
   * from the argument bundle.
   */
  public SimpleMessageDialog() {
  }

  @NonNull
  public static SimpleMessageDialog newInstance(@StringRes int message, @StringRes int closeLabel) {
    // The builder takes its arguments in the order close, then message, the reverse of this
    // method.
    return SimpleMessageDialogBuilder.newSimpleMessageDialog(closeLabel, message);
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The message and close fields are zero until this runs, so it must come before they are used.
    FragmentArgs.inject(this);

    @SuppressLint("InflateParams")
    View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_message_dialog, null);
    unbinder = ButterKnife.bind(this, view);

    messageField.setText(message);
    closeField.setText(close);

    return new AlertDialog.Builder(getActivity())
        .setView(view)
        .create();
  }

  @Override
  public void onDestroyView() {
    try {
      // An IllegalStateException from unbinding is swallowed so that a second teardown does not
      // crash.
      unbinder.unbind();
    } catch(IllegalStateException e) {
    }
    super.onDestroyView();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Only the host activity is checked; a parent fragment that implements Callback is not
    // notified.
    if (getActivity() instanceof Callback) {
      callback = (Callback) getActivity();
    }
  }

  /**
   * Because dismiss is both overridden and bound to the close click, the button and programmatic
   * calls both notify the callback before the fragment is removed.
   */
  @Override
  @OnClick(R.id.close)
  public void dismiss() {
    if (callback != null) {
      callback.onDismiss();
    }
    super.dismiss();
  }

  public interface Callback {
    void onDismiss();
  }
}
