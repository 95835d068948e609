/*
 * Routes the login confirmation dialog's buttons to LoginConfirmationViewModel: the primary button
 * logs in, the secondary button and close both cancel, and privacy and FAQ go to their matching
 * view model methods.
 */
package com.veltavo.fusionr.kids.prototype.login;

import android.support.v4.app.DialogFragment;

import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;

/**
 * Dialog callback handler for the login confirmation prompt
 */
public class LoginConfirmationCallback implements CommonDialog.Callback {

    private LoginConfirmationViewModel loginViewModel;

    public LoginConfirmationCallback( LoginConfirmationViewModel loginViewModel ) {
        this.loginViewModel = loginViewModel;
    }

    @Override
    public void onPrimary( DialogFragment ignored ) {
        loginViewModel.onLogin();
    }

    @Override
    public void onSecondary( DialogFragment ignored ) {
        loginViewModel.onCancel();
    }

    /**
     * Dismissing the dialog counts as a cancel, the same as the secondary button.
     */
    @Override
    public void onClose( DialogFragment ignored ) {
        loginViewModel.onCancel();
    }

    @Override
    public void onPrivacy( DialogFragment ignored ) {
        loginViewModel.onPrivacy();
    }

    @Override
    public void onFaq( DialogFragment ignored ) {
        loginViewModel.onFaq();
    }

}
