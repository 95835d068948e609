package com.veltavo.fusionr.kids.prototype.utils.dialog;

import android.support.v4.app.DialogFragment;

/**
 * Use this implementation for {@link com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog}
 * if there is only a primary button and a close callback
 * <p>
 * {@link #onSecondary(DialogFragment)}, {@link #onFaq(DialogFragment)} and {@link #onPrivacy(DialogFragment)}
 * are blocked from being called
 * <p>
 */
public abstract class SimpleDialogCallback implements CommonDialog.Callback {

    /**
     * Fits dialogs without a secondary label and with the close bar in CLOSE_ONLY or CLOSE_GONE.
     * In any other dialog, a tap can throw UnsupportedOperationException.
     */
    @Override
    public final void onSecondary(DialogFragment dialog) {
        throw new UnsupportedOperationException("onSecondary([dialog]) not supported");
    }

    @Override
    public final void onFaq(DialogFragment dialog) {
        throw new UnsupportedOperationException("onFaq([dialog]) not supported");
    }

    @Override
    public final void onPrivacy(DialogFragment dialog) {
        throw new UnsupportedOperationException("onPrivacy([dialog]) not yet implemented");
    }
}
