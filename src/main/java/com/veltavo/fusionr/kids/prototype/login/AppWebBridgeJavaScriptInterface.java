package com.veltavo.fusionr.kids.prototype.login;

import android.webkit.JavascriptInterface;

/**
 * Methods here are callable from page scripts. WebView invokes them on a background thread, not
 * the main thread.
 */
class AppWebBridgeJavaScriptInterface {

    private final LoginViewModel loginViewModel;

    AppWebBridgeJavaScriptInterface(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    // Called in reaction to receiving messages from a page loaded in WebView
    // Functions need to be marked with JavascriptInterface annotation so that they are exposed
    // to javascript

    @JavascriptInterface
    public void setTitle(String message) {
        loginViewModel.onShowTitle(message);
    }

    @JavascriptInterface
    public void setToken(String message) {
        // Whatever the page sends is passed unchecked to login.
        loginViewModel.login(message);
    }

    @JavascriptInterface
    public void closeModal() {
        loginViewModel.onCloseView();
    }

    @JavascriptInterface
    public void sendError(String errMsg) {
        // Errors reported by the page are ignored
    }
}
