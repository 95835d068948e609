/*
 * Shows the given Lottie spinner while a WebView page loads and hides it once loading finishes, by
 * hooking the two page-lifecycle callbacks.
 */
package com.veltavo.fusionr.kids.prototype.game;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.utils.DKidsAnimations;

public class WebViewClientWithProgress extends WebViewClient
{
    private LottieAnimationView loadingProgress;

    public WebViewClientWithProgress(LottieAnimationView loadingProgress)
    {
        this.loadingProgress = loadingProgress;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        // Shown before the default handling runs.
        DKidsAnimations.spinnerVisibility(loadingProgress, true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        DKidsAnimations.spinnerVisibility(loadingProgress, false);
        super.onPageFinished(view, url);
    }

}
