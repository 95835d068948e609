/*
 * An activity-scoped subcomponent built from OnBoardModule that injects OnBoardActivity's fields.
 */
package com.veltavo.fusionr.kids.prototype.onboard;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = OnBoardModule.class)
@ActivityScope
public interface OnBoardComponent extends ActivityComponent {
    void inject(OnBoardActivity activity);
}
