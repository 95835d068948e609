package com.veltavo.fusionr.kids.prototype;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

/**
 * The "ooops" dialog: image, title, message and up to two buttons, each given as a resource id,
 * -1 meaning not given. Without a title, message or image the layout's own ooops look stays; a
 * button that is not given is hidden. Build instances through OoopsFragmentBuilder. The host
 * activity hears the buttons when it implements Callback.
 */
@FragmentWithArgs
public class OoopsFragment extends DialogFragment {

  private static final int NOT_GIVEN = -1;

  @Arg
  @StringRes int dialogMessageStringId;
  @Arg
  @StringRes int dialogTitleStringId;
  @Arg
  @DrawableRes int drawableId;
  @Arg
  @StringRes int negativeButtonStringId;
  @Arg
  @StringRes int positiveButtonStringId;

  @BindView(R.id.image) ImageView imageField;
  @BindView(R.id.title) TextView titleField;
  @BindView(R.id.message) TextView messageField;
  @BindView(R.id.negative_button) TextView negativeButton;
  @BindView(R.id.positive_button) TextView positiveButton;

  private Unbinder unbinder;
  private Callback callback;

  public OoopsFragment() {
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Injection must happen before the ids are read.
    FragmentArgs.inject(this);

    View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_ooops, null);
    unbinder = ButterKnife.bind(this, view);

    if (drawableId != NOT_GIVEN) {
      imageField.setImageResource(drawableId);
    }
    if (dialogTitleStringId != NOT_GIVEN) {
      titleField.setText(dialogTitleStringId);
    }
    if (dialogMessageStringId != NOT_GIVEN) {
      messageField.setText(dialogMessageStringId);
    }
    bindButton(negativeButton, negativeButtonStringId);
    bindButton(positiveButton, positiveButtonStringId);

    AlertDialog dialog = new AlertDialog.Builder(getActivity())
        .setView(view)
        .create();
    // Outside taps do not dismiss. A back press cancels and reaches onCancel.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  private static void bindButton(TextView button, @StringRes int label) {
    if (label == NOT_GIVEN) {
      button.setVisibility(View.GONE);
    } else {
      button.setText(label);
    }
  }

  @Override
  public void onDestroyView() {
    // ButterKnife throws IllegalStateException when the bindings are already cleared; that case is
    // ignored.
    try {
      unbinder.unbind();
    } catch (IllegalStateException e) {
    }
    super.onDestroyView();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (getActivity() instanceof Callback) {
      callback = (Callback) getActivity();
    }
  }

  @Override
  public void onDetach() {
    callback = null;
    super.onDetach();
  }

  /**
   * A back press counts as the cancel button.
   */
  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if (callback != null) {
      callback.onCancelClick();
    }
  }

  /**
   * The callback runs first, then the dialog closes.
   */
  @OnClick(R.id.positive_button)
  void onPositiveButtonClick() {
    if (callback != null) {
      callback.onPositiveClick();
    }
    dismiss();
  }

  @OnClick(R.id.negative_button)
  void onNegativeButtonClick() {
    if (callback != null) {
      callback.onCancelClick();
    }
    dismiss();
  }

  public interface Callback {
    void onPositiveClick();

    void onCancelClick();
  }
}
