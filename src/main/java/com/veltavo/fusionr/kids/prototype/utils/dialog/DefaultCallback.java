/*
 * Fallback Callback that handles no event and logs each call as an error through Timber with the
 * dialog's tag. It suits places where no dialog event is expected, turning a stray event into a
 * log line instead of a crash.
 */
package com.veltavo.fusionr.kids.prototype.utils.dialog;

import android.support.v4.app.DialogFragment;

import javax.inject.Inject;

import timber.log.Timber;

public class DefaultCallback implements CommonDialog.Callback {

	@Inject
	public DefaultCallback() {
	}

	@Override
	public void onPrimary(DialogFragment dialog) {
		// Logs null instead of a tag when the dialog is null, so the handler never throws here.
		Timber.e("Unexpected call of onPrimary() called with: dialog = %s", dialog == null ? null : dialog.getTag());
	}

	@Override
	public void onSecondary(DialogFragment dialog) {
		Timber.e("Unexpected call of onSecondary() called with: dialog = %s", dialog == null ? null : dialog.getTag());
	}

	@Override
	public void onClose(DialogFragment dialog) {
		Timber.e("Unexpected call of onClose() called with: dialog = %s", dialog == null ? null : dialog.getTag());
	}

	@Override
	public void onFaq(DialogFragment dialog) {
		Timber.e("Unexpected call of onFaq() called with: dialog = %s", dialog == null ? null : dialog.getTag());
	}

	@Override
	public void onPrivacy(DialogFragment dialog) {
		Timber.e("Unexpected call of onPrivacy() called with: dialog = %s", dialog == null ? null : dialog.getTag());
	}
}
