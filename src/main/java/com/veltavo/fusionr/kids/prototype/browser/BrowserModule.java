/*
 * Dagger module for the browser screen that reuses ActivityModule's bindings for the given
 * activity and binds URIBuilder to AndroidURIBuilder.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;

import dagger.Module;
import dagger.Provides;

@Module
public class BrowserModule extends ActivityModule {

    public BrowserModule(BrowserActivity activity) {
        super(activity);
    }


    @Provides
    URIBuilder provideURIBuilder() {
        // No scope annotation, so each request makes a new builder.
        return new AndroidURIBuilder();
    }
}
