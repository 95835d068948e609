/*
 * Shows a Page in a WebView under a title bar. onCreate binds the views, reads the page extra and
 * sets up the WebView. It then wires the view model's title, URL and close streams to the views
 * and finally calls showPage. Close clicks go to the view model, which decides when to finish, and
 * the logo navigates home. Subscriptions are cleared in onDestroy.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.jakewharton.rxbinding.view.RxView;

import java.net.URI;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class BrowserActivity extends BaseActivity {
    @Inject
    BrowserViewModel viewModel;

    @BindView(R.id.parental_top_bar_title)
    TextView title;

    @BindView(R.id.parental_top_bar_close)
    View close;

    @BindView(R.id.logo)
    View logo;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * Filled from the launching intent by BrowserActivityIntentBuilder.inject. It is null if the
     * intent had no "page" extra.
     */
    @Extra
    Page page;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Launch through this method so the page travels as the "page" extra that onCreate reads back.
     */
    public static Intent createIntent(Context context, Page page) {
        return new BrowserActivityIntentBuilder(page).build(context);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        ButterKnife.bind(this, this);
        // Must run before showPage below, which reads this field.
        BrowserActivityIntentBuilder.inject(getIntent(), this);
        initialiseWebView();
        // All streams are subscribed before showPage runs, so emissions it triggers reach the
        // title, the WebView and finish.
        subscriptions.addAll(RxView.clicks(close)
                        .subscribe(trigger -> viewModel.onCloseView(), prompter::notifyInternalError),
                viewModel.shouldDisplayTitle()
                        .subscribe(title::setText, prompter::notifyInternalError),
                viewModel.shouldDisplayUrl()
                        .map(URI::toString)
                        .subscribe(webView::loadUrl, prompter::notifyInternalError),
                viewModel.shouldClose()
                        .subscribe(trigger -> finish(), prompter::notifyInternalError));

        logo.setOnClickListener(trigger -> NavigationUtils.launchHomeActivity(this));

        viewModel.showPage(page);
    }


    private void initialiseWebView() {
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        initialiseJavascriptInterface();
    }
    /**
     * Only enables JavaScript; no JavaScript interface object is registered here.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialiseJavascriptInterface() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Supplies the component that satisfyDependencies casts to BrowserComponent, so
     * createLinkComponent must return one or that cast fails.
     */
    @Override protected ActivityComponent createActivityComponent(InjectableApplication applicationContext) {
        return applicationContext.createLinkComponent(this);
    }

    @Override protected void satisfyDependencies(ActivityComponent component) {
        ((BrowserComponent) component).inject(this);
    }

    /**
     * Clearing first stops view-model emissions from reaching the views while the activity is torn
     * down.
     */
    @Override protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }
}
