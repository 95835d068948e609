/*
 * Activity-scoped Dagger subcomponent built from GameModule; its inject method fills
 * GameActivity's fields through GameActivity_MembersInjector.
 */
package com.veltavo.fusionr.kids.prototype.game;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = GameModule.class)
@ActivityScope
public interface GameComponent extends ActivityComponent {
	void inject(GameActivity target);
}
