/*
 * Shows one web page in a full-screen activity. onCreate reads the title and URL from the launch
 * intent's extras, inflates the layout, binds its views, sets up the WebView, wires the logo to
 * the home screen and the close button to finish, and loads the URL. createIntent builds the
 * intent that starts it with both values.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class GenericUrlLoaderActivity extends BaseActivity {

    @Extra
    String titleText;
    @Extra
    String url;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.logo)
    View logo;
    @BindView(R.id.parental_top_bar_title)
    TextView title;
    @BindView(R.id.parental_top_bar_close)
    View close;

    public static Intent createIntent(final Context context, @NonNull final String title, @NonNull final String url) {
        return new GenericUrlLoaderActivityIntentBuilder(title, url).build(context);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before titleText and url are read below; an absent key leaves the field null.
        GenericUrlLoaderActivityIntentBuilder.inject(getIntent(), this);

        setContentView(R.layout.activity_link);
        // Binds against the activity's window, so it must follow setContentView or the required
        // views are not found and binding throws.
        ButterKnife.bind(this, this);

        initialiseWebView();

        logo.setOnClickListener(view2 -> NavigationUtils.launchHomeActivity(this));
        close.setOnClickListener(view2 -> finish());

        // A null or empty title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        webView.loadUrl(url);
    }

    @Override
    protected void satisfyDependencies(final ActivityComponent component) {

    }

    @Override
    protected ActivityComponent createActivityComponent(final InjectableApplication injectableApplication) {
        return null;
    }

    private void initialiseWebView() {
        // A plain WebViewClient makes links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        initialiseJavascriptInterface();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initialiseJavascriptInterface() {
        final WebSettings webSettings = webView.getSettings();
        // Pages loaded here may run JavaScript.
        webSettings.setJavaScriptEnabled(true);
    }

}
