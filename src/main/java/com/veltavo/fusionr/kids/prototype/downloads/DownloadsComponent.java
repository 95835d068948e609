/*
 * Activity-scoped Dagger subcomponent built from DownloadsModule. Its inject method fills a
 * DownloadsActivity's fields with objects from that scope.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = DownloadsModule.class)
public interface DownloadsComponent extends ActivityComponent {
    void inject(DownloadsActivity activity);
}
