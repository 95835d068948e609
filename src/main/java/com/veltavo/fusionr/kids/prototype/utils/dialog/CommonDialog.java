/*
 * Builds and shows a reusable alert dialog with optional image, title, message, one or two buttons
 * and a close bar. Static factories pack resource ids or strings into an argument bundle through
 * CommonDialogBuilder; onCreateDialog reads them back, inflates the layout, and picks which views
 * show. Clicks go to the host activity, which must implement Callback: primary and secondary
 * buttons report then dismiss, the close bar reports close, FAQ and privacy, and back-press cancel
 * reports close. onAttach must run before onCreateDialog, because it creates the close bar that
 * onCreateDialog binds.
 */
package com.veltavo.fusionr.kids.prototype.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavo.fusionr.kids.prototype.R;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.subscriptions.CompositeSubscription;

@FragmentWithArgs
public class CommonDialog extends DialogFragment {

	/**
	 * Shows the whole close bar: close, FAQ and privacy.
	 */
	private static final int CLOSE_FULL = 0;

	/**
	 * Shows only the close view; FAQ and privacy are hidden.
	 */
	public static final int CLOSE_ONLY = 1;

	/**
	 * Hides the bar entirely; also the value used when no argument sets it.
	 */
	private static final int CLOSE_GONE = 2;

	@IntDef({CLOSE_FULL, CLOSE_ONLY, CLOSE_GONE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface CloseBarVisibility {
	}

	/**
	 * Zero stands for "no resource": a zero secondary gives the single-button layout, a zero title
	 * with no string title hides the title, and an image that is not above zero is hidden.
	 */
	public static final int NO_VAL = 0;

	/**
	 * Host activity, set in onAttach and cleared in onDetach; click handlers rely on it being set.
	 */
	private Callback callback;

	public final static String INFO_FRAGMENT = "INFO_FRAGMENT";

	private final CompositeSubscription subscriptions = new CompositeSubscription();

	@NonNull
	public static DialogFragment newSimpleInstance(@StringRes int title, @StringRes int message, @StringRes int primaryButton) {

		// No image and no secondary button, so this gives a single centred button with a
		// close-only bar.
		return newInstance(NO_VAL, CLOSE_ONLY, title, message, primaryButton, NO_VAL);
	}

	public static DialogFragment newSimpleBabyInstance(@StringRes int title, @StringRes int message, @StringRes int primaryButton) {

		return newInstance(R.drawable.baby_pop_up, CLOSE_ONLY, title, message, primaryButton, NO_VAL);
	}

	@NonNull
	public static DialogFragment newFullActionInstance(@StringRes int title, @StringRes int message, @StringRes int primaryButton,
	                                                   @StringRes int secondaryButton) {

		// The only factory that asks for the full close bar with FAQ and privacy links.
		return newActionInstance(title, message, primaryButton, secondaryButton, CLOSE_FULL);
	}

	@NonNull
	public static DialogFragment newFullActionInstance(@StringRes int title, String message, String primaryButton) {

		// No secondary is set, so it stays zero and the dialog shows a single button carrying the
		// given text.
		return newInstance(R.drawable.dialog_icon_confirm, CLOSE_ONLY, title, message, primaryButton);
	}

	@NonNull
	public static DialogFragment newActionInstance(@StringRes int title, @StringRes int message, @StringRes int primaryButton,
	                                               @StringRes int secondaryButton) {

		return newInstance(R.drawable.dialog_icon_confirm, CLOSE_ONLY, title, message, primaryButton, secondaryButton);
	}

	@NonNull
	private static DialogFragment newActionInstance(@StringRes int title, @StringRes int message, @StringRes int primaryButton,
	                                                @StringRes int secondaryButton, @CloseBarVisibility int closeBarVisibility) {

		return newInstance(R.drawable.dialog_icon_confirm, closeBarVisibility, title, message, primaryButton, secondaryButton);
	}

	@NonNull
	public static DialogFragment newErrorInstance(@StringRes int title, @StringRes int message, @StringRes int primaryButton) {

		return newInstance(R.drawable.dialog_icon_error, CLOSE_ONLY, title, message, primaryButton, NO_VAL);
	}

	@NonNull
	public static DialogFragment newInstance(@DrawableRes int image, @CloseBarVisibility int closeBarVisibility, @StringRes int title, @StringRes int message, @StringRes int primaryButton,
	                                         @StringRes int secondaryButton) {

		// Each setter writes its own bundle key, so the call order does not matter.
		return new CommonDialogBuilder()
				.message(message)
				.primary(primaryButton)
				.title(title)
				.image(image)
				.secondary(secondaryButton)
				.closeBarVisibility(closeBarVisibility)
				.build();
	}

	@NonNull
	public static DialogFragment newInstance(@DrawableRes int image, @CloseBarVisibility int closeBarVisibility, @StringRes int title, @NonNull String message, @StringRes int primaryButton,
	                                         @StringRes int secondaryButton) {

		// A string message is read before the int message in onCreateDialog, so it wins if both
		// were present.
		return new CommonDialogBuilder()
				.messageAsString(message)
				.primary(primaryButton)
				.title(title)
				.image(image)
				.secondary(secondaryButton)
				.closeBarVisibility(closeBarVisibility)
				.build();
	}

	@NonNull
	private static DialogFragment newInstance(@DrawableRes int image, @CloseBarVisibility int closeBarVisibility, @StringRes int title, String message, String primaryButton) {

		// Leaves secondary unset, which yields the single-button layout.
		return new CommonDialogBuilder()
				.messageAsString(message)
				.primaryAsString(primaryButton)
				.title(title)
				.image(image)
				.closeBarVisibility(closeBarVisibility)
				.build();
	}

	@Arg(required = false)
	@DrawableRes
	int image;
	@BindView(R.id.image)
	ImageView imageField;

	@Arg(required = false)
	@StringRes
	int title;
	@Arg(required = false)
	String titleAsString;
	@BindView(R.id.title)
	TextView titleField;

	@Arg(required = false)
	@StringRes
	int message;
	@Arg(required = false)
	String messageAsString;
	@BindView(R.id.message)
	TextView messageField;

	@Arg(required = false)
	@StringRes
	int primary;
	@Arg(required = false)
	String primaryAsString;
	@BindView(R.id.primary_text)
	TextView primaryField;
	@BindView(R.id.primary_button)
	View primaryButton;
	@BindView(R.id.primary_text_single)
	TextView primaryFieldCentre;
	@BindView(R.id.primary_button_single)
	View primaryButtonSingle;

	@Arg(key = "secondary", required = false)
	@StringRes
	int secondary;
	@BindView(R.id.secondary_text)
	TextView secondaryField;
	@BindView(R.id.secondary_button)
	View secondaryButton;

	/**
	 * This initial value survives only when the bundle has no closeBarVisibility key; every shown
	 * factory sets one.
	 */
	@Arg(required = false)
	@CloseBarVisibility
	int closeBarVisibility = CLOSE_GONE;
	/**
	 * Created in onAttach, bound to views in onCreateDialog, released in onDestroyView.
	 */
	private CloseBarView closeBar;

	private Unbinder unbinder;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Fills the @Arg fields from the argument bundle; it must run before any of them is read
		// below.
		FragmentArgs.inject(this);

		// Inflated without a parent because the AlertDialog becomes the view's container.
		View view = getActivity().getLayoutInflater().inflate(getLayout(), null);
		this.unbinder = ButterKnife.bind(this, view);

		// set the image
		if (image > 0) {
			imageField.setImageResource(image);
		} else {
			imageField.setVisibility(View.GONE);
		}

		// set the message
		if (messageAsString != null) {
			messageField.setText(messageAsString);
		} else {
			messageField.setText(message);
		}

		// set the bar
		closeBar.bindToView(view, closeBarVisibility);

		// set the button(s)
		if (secondary == NO_VAL) {
			// single button
			primaryButton.setVisibility(View.GONE);
			primaryButtonSingle.setVisibility(View.VISIBLE);
			secondaryButton.setVisibility(View.GONE);
			if (primaryAsString != null) {
				primaryFieldCentre.setText(primaryAsString);
			} else {
				primaryFieldCentre.setText(primary);
			}
		} else {
			// two buttons
			if (primaryAsString != null) {
				primaryField.setText(primaryAsString);
			} else {
				primaryField.setText(primary);
			}
			secondaryField.setText(secondary);
		}

		// set the title
		if (title == NO_VAL && TextUtils.isEmpty(titleAsString)) {
			titleField.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(titleAsString)) {
				titleField.setText(title);
			} else {
				titleField.setText(titleAsString);
			}
		}

		// Both primary text views route to onPrimary, so whichever layout branch is visible
		// behaves alike.
		primaryField.setOnClickListener(v -> onPrimary());
		primaryFieldCentre.setOnClickListener(v -> onPrimary());
		secondaryField.setOnClickListener(v -> onSecondary());

		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setView(view)
				.create();
		// Touches outside do not close the dialog; a back-press cancel still reaches onCancel and
		// reports onClose.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@LayoutRes
	private int getLayout() {
		return R.layout.fragment_common_dialog;
	}

	@Override
	public void onDestroyView() {
		// The bar is released first; each unbind swallows the "already cleared"
		// IllegalStateException, so a repeated teardown does not crash.
		closeBar.release();
		try {
			unbinder.unbind();
		} catch (IllegalStateException e) {
			// ignore the issue if it does come up
		}
		if (subscriptions.hasSubscriptions()) {
			subscriptions.clear();
		}
		super.onDestroyView();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Class.cast throws ClassCastException if the host activity does not implement Callback.
		callback = Callback.class.cast(getActivity());
		// The bar keeps this callback, so it must be created after callback is assigned.
		closeBar = new CloseBarView(this, callback);
	}

	@Override
	public void onDetach() {
		closeBar = null;
		callback = null;
		super.onDetach();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Cancel by back press reports as a close, the same event the close view sends.
		callback.onClose(this);
	}

	private void onPrimary() {
		// The callback runs before dismiss, while the dialog and its tag are still available.
		callback.onPrimary(this);
		dismiss();
	}

	private void onSecondary() {
		callback.onSecondary(this);
		dismiss();
	}

	/**
	 * Owns the close bar's views and clicks, with its own binding and teardown, tied to one dialog
	 * and one callback.
	 */
	static class CloseBarView {

		@BindView(R.id.common_close_bar)
		View bar;
		private final CompositeSubscription subscriptions;
		private Unbinder unbinder;
		private final DialogFragment dialog;

		@BindView(R.id.close)
		View close;
		@BindView(R.id.faq)
		View faq;
		@BindView(R.id.privacy)
		View privacy;
		private final Callback callback;

		public CloseBarView(@NonNull DialogFragment dialog, @NonNull Callback callback) {

			this.subscriptions = new CompositeSubscription();
			this.dialog = dialog;
			this.callback = callback;
		}

		/**
		 * CLOSE_FULL matches no case, so every view stays as laid out; listeners are set even on
		 * views hidden here.
		 */
		public void bindToView(@NonNull View view, @CloseBarVisibility int closeBarVisibility) {

			this.unbinder = ButterKnife.bind(this, view);

			// set bar visibility
			switch (closeBarVisibility) {
				case CLOSE_ONLY:
					faq.setVisibility(View.GONE);
					privacy.setVisibility(View.GONE);
					break;
				case CLOSE_GONE:
					bar.setVisibility(View.GONE);
					break;
			}

			// setup bar actions
			close.setOnClickListener(v -> closeDialog());
			faq.setOnClickListener(v -> callback.onFaq(dialog));
			privacy.setOnClickListener(v -> callback.onPrivacy(dialog));
		}

		/**
		 * Safe to call again: a second unbind throws IllegalStateException, which is caught.
		 */
		public void release() {
			if (subscriptions.hasSubscriptions()) {
				subscriptions.clear();
			}
			try {
				unbinder.unbind();
			} catch (IllegalStateException e) {
				// ignore the issue if it does come up
			}
		}

		/**
		 * Reports close before dismissing, matching the primary and secondary order.
		 */
		private void closeDialog() {
			callback.onClose(dialog);
			dialog.dismiss();
		}
	}

	/**
	 * No-op Callback; subclasses override only the events they handle.
	 */
	public static class CallbackAdapter implements Callback {

		@Override
		public void onPrimary(DialogFragment dialog) {

		}

		@Override
		public void onSecondary(DialogFragment dialog) {

		}

		@Override
		public void onClose(DialogFragment dialog) {

		}

		@Override
		public void onFaq(DialogFragment dialog) {

		}

		@Override
		public void onPrivacy(DialogFragment dialog) {

		}
	}

	/**
	 * Events a host receives; each passes the dialog so the receiver can tell dialogs apart by
	 * tag.
	 */
	public interface Callback {

		void onPrimary(DialogFragment dialog);

		void onSecondary(DialogFragment dialog);

		void onClose(DialogFragment dialog);

		void onFaq(DialogFragment dialog);

		void onPrivacy(DialogFragment dialog);
	}
}
