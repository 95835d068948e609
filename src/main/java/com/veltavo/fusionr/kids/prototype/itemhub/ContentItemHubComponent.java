/*
 * Declares the activity-scoped Dagger subcomponent that builds its graph from ContentItemHubModule
 * and injects a ContentItemHubActivity.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = {ContentItemHubModule.class})
@ActivityScope
public interface ContentItemHubComponent extends ActivityComponent {
    void inject(ContentItemHubActivity activity);
}
