/*
 * Dagger subcomponent with activity scope that builds the browser screen's graph from
 * BrowserModule and injects it into a BrowserActivity.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = BrowserModule.class)
public interface BrowserComponent extends ActivityComponent {

    void inject(BrowserActivity activity);
}
