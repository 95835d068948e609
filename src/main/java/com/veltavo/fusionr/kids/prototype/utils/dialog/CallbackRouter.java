/*
 * Routes dialog button events to per-dialog handlers chosen by the fragment's tag, so one object
 * can stand as the single CommonDialog.Callback for several dialogs. Handlers are registered with
 * add and dropped together with removeAll; each event method looks up the dialog's tag and
 * forwards the event. Events from dialogs whose tag has no handler are dropped without error.
 */
package com.veltavo.fusionr.kids.prototype.utils.dialog;

import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CallbackRouter implements CommonDialog.Callback {

	/**
	 * Keyed by fragment tag, so the tag passed when the dialog is shown must equal the one given
	 * to add.
	 */
	private final Map<String, CommonDialog.Callback> callbacks = new HashMap<>();

	@Inject
	public CallbackRouter() {
	}

	/**
	 * A second add with the same tag replaces the earlier handler, since HashMap.put overwrites
	 * the entry.
	 */
	public void add(String tag, CommonDialog.Callback callback) {
		callbacks.put(tag, callback);
	}

	public void removeAll() {
		callbacks.clear();
	}

	@Nullable
	private CommonDialog.Callback callbackFor(DialogFragment dialog) {
		return callbacks.get(dialog.getTag());
	}

	@Override
	public final void onPrimary(DialogFragment dialog) {
		final CommonDialog.Callback callback = callbackFor(dialog);
		if (callback != null) {
			callback.onPrimary(dialog);
		}
	}

	@Override
	public final void onSecondary(DialogFragment dialog) {
		final CommonDialog.Callback callback = callbackFor(dialog);
		if (callback != null) {
			callback.onSecondary(dialog);
		}
	}

	@Override
	public final void onClose(DialogFragment dialog) {
		final CommonDialog.Callback callback = callbackFor(dialog);
		if (callback != null) {
			callback.onClose(dialog);
		}
	}

	@Override
	public final void onFaq(DialogFragment dialog) {
		final CommonDialog.Callback callback = callbackFor(dialog);
		if (callback != null) {
			callback.onFaq(dialog);
		}
	}

	@Override
	public final void onPrivacy(DialogFragment dialog) {
		final CommonDialog.Callback callback = callbackFor(dialog);
		if (callback != null) {
			callback.onPrivacy(dialog);
		}
	}
}
