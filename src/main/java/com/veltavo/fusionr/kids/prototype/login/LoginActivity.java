/*
 * Shows the login web page in a WebView and reacts to streams from LoginViewModel that decide when
 * to close, start onboarding, switch profile, set the title, warn of an unauthorised user, report
 * errors, or supply the login URL. The page talks back through a JavaScript bridge that wraps the
 * same view model. When the view model calls wrongApp, the activity offers to launch or install
 * another app and then finishes. The view model must be injected by the time onCreate subscribes
 * to it, and every subscription is dropped in onDestroy.
 */
package com.veltavo.fusionr.kids.prototype.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.OoopsFragment;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.fusion_r.WrongAppException;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.RedirectConfig;
import com.veltavo.fusionr.kids.prototype.utils.AndroidUtils;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.utils.dialog.DefaultCallback;

import java.net.URI;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * A simple activity representing embedded web content (the login form)
 */
public class LoginActivity extends BaseActivity implements OoopsFragment.Callback, LoginView {

    /**
     * The same tag is passed to addDialogCallback and promptDialog, so the unauthorised dialog's
     * buttons reach CloseDialogHandler only while the two match.
     */
    private static final String TAG_UNAUTHORISED_USER_DIALOG = "close?";
    /**
     * Name under which the bridge object is visible to page JavaScript as a global, for example
     * window.AndroidAppBridge.
     */
    private static final String APP_BRIDGE_JAVASCRIPT_INTERFACE_IDENTIFIER = "AndroidAppBridge";
    private static final String TAG_INSTALL_APP = "TAG_INSTALL_APP";
    private static final String TAG_START_APP = "TAG_START_APP";

    /**
     * Returns an explicit intent with no extras; close() hands this same intent back as the result
     * on success.
     */
    @NonNull
    public static Intent createIntent(Context launcher) {
        return new Intent(launcher, LoginActivity.class);
    }

    @Inject LoginViewModel viewModel;
    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.parental_top_bar_title) TextView title;
    @BindView(R.id.logo) View logo;
    @BindView(R.id.parental_top_bar_close) ImageView close;
    /**
     * Collects every stream subscription started in onCreate so that onDestroy can release them in
     * one call.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        // Views must be bound before initialiseWebView and the click listeners below, because both
        // use the bound fields.
        ButterKnife.bind(this, this);

        // Registered before any stream can emit, so the unauthorised dialog always has a handler.
        addDialogCallback(TAG_UNAUTHORISED_USER_DIALOG, new CloseDialogHandler());

        // The WebView is configured before the login stream subscribes, because that stream can
        // load a URL straight away.
        initialiseWebView();

        // Only the title stream moves to the main thread explicitly; the others run their handlers
        // on the thread that emits. Close events are dropped once the activity is finishing, so
        // setResult and finish are not repeated. The unknown-error stream sends its emitted
        // throwable to the same handler it uses for failures. Subscribing to login() is what leads
        // to the page load through showMsoLogin.
        subscriptions.addAll(
            viewModel.shouldClose()
                .filter(cancelOrDone -> !isFinishing())
                .subscribe(cancelOrDone -> this.close(cancelOrDone), throwable -> prompter.notifyInternalError(throwable)),

            viewModel.shouldCreateProfile()
                .subscribe(v -> this.launchOnBoarding(v), throwable -> prompter.notifyInternalError(throwable)),

            viewModel.shouldSwitchProfile()
                .subscribe(dontCare -> prompter.launchSwitchProfiles(
                    () -> viewModel.onSwitchProfileCompleted(),
                    () -> viewModel.onSwitchProfileCanceled()
                ), throwable -> prompter.notifyInternalError(throwable)),

            viewModel.shouldShowTitle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTitle, throwable -> prompter.notifyInternalError(throwable)),

            viewModel.shouldShowUnauthorisedUser()
                .map(ignoreT -> unauthorisedUserDialog())
                .subscribe(dialog -> promptUnauthorised(dialog), throwable -> prompter.notifyInternalError(throwable)),

            viewModel.shouldShowUnknownError()
                .subscribe(throwable -> prompter.notifyInternalError(throwable), throwable -> prompter.notifyInternalError(throwable)),

            viewModel.login()
                .subscribe(this::showMsoLogin, throwable -> prompter.notifyInternalError(throwable))
        );

        // The logo leaves the login flow for the home screen without setting a result.
        logo.setOnClickListener(v -> NavigationUtils.launchHomeActivity(this));

        // The close icon does not finish directly; the activity closes only if the view model then
        // emits on shouldClose.
        close.setOnClickListener(b -> viewModel.onCloseView());
    }

    /**
     * The Void value is ignored; finishing removes login from the back stack once onboarding
     * starts.
     */
    private void launchOnBoarding(Void aVoid) {
        prompter.launchOnBoardingActivity();
        finish();
    }

    /**
     * The view model is started before the page begins to load, and again for each URL the login
     * stream emits.
     */
    private void showMsoLogin(URI uri) {
        viewModel.start();

        webView.loadUrl(uri.toString());
    }

    /**
     * true means cancelled: only false sets RESULT_OK with the launching intent, while true
     * finishes with no result set, so the caller sees the default cancelled result.
     */
    private void close(boolean cancelOrDone) {

        // Report success only when the login was not cancelled
        if (!cancelOrDone) {
            setResult(Activity.RESULT_OK, getIntent());
        }

        finish();
    }

    /**
     * A new dialog is built for each emission of shouldShowUnauthorisedUser, via the map step in
     * onCreate.
     */
    @NonNull private DialogFragment unauthorisedUserDialog() {
        return CommonDialog.newErrorInstance(
            R.string.login_unauthorised_title,
            R.string.login_unauthorised_message,
            R.string.login_unauthorised_ok
        );
    }

    private void promptUnauthorised(DialogFragment dialog) {
        promptDialog(dialog, TAG_UNAUTHORISED_USER_DIALOG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes every stream before the superclass tears down, so no handler runs against a
        // destroyed activity.
        subscriptions.clear();
        super.onDestroy();
    }

    private void initialiseWebView() {
        // Copies page console output to the verbose log and keeps the default handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Timber.v("ConsoleMessage: " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Timber.v("SslError: " + error.toString());
                Timber.v("SslError Url: " + error.getUrl());
                Timber.v("SslError Certificate: " + error.getCertificate());
                Timber.v("SslError Certificate Issued By: " + error.getCertificate().getIssuedBy());
                Timber.v("SslError Certificate Issued To: " + error.getCertificate().getIssuedTo());
                Timber.v("SslError Certificate getValidNotAfterDate: " + error.getCertificate().getValidNotAfterDate());
                Timber.v("SslError Certificate getValidNotBeforeDate: " + error.getCertificate().getValidNotBeforeDate());
                super.onReceivedSslError(view, handler, error);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Timber.v("Error code: " + errorCode);
                Timber.v("description: " + description);
                Timber.v("failingUrl: " + failingUrl);
            }
        });

        // Cookies and the bridge are set up after the clients but before any URL is loaded.
        initialiseCookies();
        initialiseJavascriptInterface();

    }

    /**
     * Allows third-party cookies for this WebView only on API 21 and later, where
     * setAcceptThirdPartyCookies exists; older devices keep the platform default, and a missing
     * CookieManager is only logged.
     */
    private void initialiseCookies() {
        CookieManager cookieManager = CookieManager.getInstance();

        if (cookieManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
        } else {
            Timber.d("WARNING: No cookie manager instance available");
        }
    }

    public void showTitle(String title) {
        this.title.setText(title);
    }

    /**
     * JavaScript is enabled before the bridge is attached, and the bridge wraps viewModel, so
     * calls from the page go straight to the view model.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialiseJavascriptInterface() {
        webView.getSettings().setJavaScriptEnabled(true);
        AppWebBridgeJavaScriptInterface awbjsi = new AppWebBridgeJavaScriptInterface(viewModel);
        webView.addJavascriptInterface(awbjsi, APP_BRIDGE_JAVASCRIPT_INTERFACE_IDENTIFIER);
    }

    /**
     * Both buttons of the OoopsFragment error screen make the same close request.
     */
    @Override
    public void onPositiveClick() {
        viewModel.onCloseView();
    }

    @Override
    public void onCancelClick() {
        viewModel.onCloseView();
    }

    @Override
    protected ActivityComponent createActivityComponent(final InjectableApplication applicationContext) {
        return applicationContext.createLoginComponent(this);
    }

    @Override
    protected void satisfyDependencies(final ActivityComponent component) {
        ((LoginComponent) component).inject(this);
    }

    @Override
    public void wrongApp(@NonNull RedirectConfig.RedirectProduct redirect, String redirectToken) {
        if (AndroidUtils.checkIfAppExist(getPackageManager(), redirect.getAndroidPackageName())) {
            dialogStartApp(redirect.getAppName(), redirect.getAndroidPackageName(), redirectToken);
        } else {
            dialogInstallApp(redirect.getAppName(), redirect.getPlayStoreURL());
        }
    }

    /**
     * The callback is registered under TAG_INSTALL_APP before the dialog is shown. The primary
     * button opens the store URL with ACTION_VIEW, secondary and close only finish, and FAQ and
     * privacy do nothing. The message is the resource string with the app name appended.
     */
    private void dialogInstallApp(String newAppTitle, String playStoreURL){

        addDialogCallback(TAG_INSTALL_APP, new CommonDialog.Callback() {

            @Override
            public void onPrimary(DialogFragment dialog) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreURL));
                startActivity(intent);
                finish();
            }

            @Override
            public void onSecondary(DialogFragment dialog) {
                finish();
            }

            @Override
            public void onClose(DialogFragment dialog) {
                finish();
            }

            @Override
            public void onFaq(DialogFragment dialog) {
                // Not implemented
            }

            @Override
            public void onPrivacy(DialogFragment dialog) {
                // Not implemented
            }
        });

        promptDialog(CommonDialog.newFullActionInstance(
                R.string.redirect_app_not_installed_title,
                getString(R.string.redirect_app_not_installed_message) + newAppTitle,
                getString(R.string.redirect_app_not_installed_button)
        ), TAG_INSTALL_APP);

    }

    /**
     * The primary button starts the target app with redirectToken under the extra
     * "BUNDLE_REDIRECT_TOKEN" and FLAG_ACTIVITY_NEW_TASK, so the app opens in its own task, and
     * then this activity finishes.
     */
    private void dialogStartApp(String newAppTitle, final String packageName, final String redirectToken){

        addDialogCallback(TAG_START_APP, new CommonDialog.Callback() {
            @Override
            public void onPrimary(DialogFragment dialog) {
                Intent launchIntent = AndroidUtils.getLaunchIntentForPackage(getPackageManager(), packageName);
                launchIntent.putExtra("BUNDLE_REDIRECT_TOKEN", redirectToken);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
                finish();
            }

            @Override
            public void onSecondary(DialogFragment dialog) {
                finish();
            }

            @Override
            public void onClose(DialogFragment dialog) {
                finish();
            }

            @Override
            public void onFaq(DialogFragment dialog) {
                // Not implemented
            }

            @Override
            public void onPrivacy(DialogFragment dialog) {
                // Not implemented
            }
        });

        // The app name is appended to both the message and the button label, after the resource
        // text.
        promptDialog(CommonDialog.newFullActionInstance(
                R.string.redirect_app_installed_title,
                    getString(R.string.redirect_app_installed_message) + newAppTitle,
                    getString(R.string.redirect_app_installed_button) + newAppTitle
        ), TAG_START_APP);

    }

    @Override
    public void unknownError(WrongAppException e) {
        prompter.notifyInternalError(e);
    }

    /**
     * Handles the unauthorised-user dialog: the primary button reports completion, closing reports
     * cancellation, and the other callbacks keep DefaultCallback's behaviour.
     */
    private class CloseDialogHandler extends DefaultCallback {

        @Override
        public void onPrimary(DialogFragment ignored) {
            LoginActivity.this.viewModel.onUnauthorisedPromptCompleted();
        }

        @Override
        public void onClose(DialogFragment ignored) {
            LoginActivity.this.viewModel.onUnauthorisedPromptCancelled();
        }
    }

}
