/*
 * Dagger module for one GameActivity; the activity is passed to ActivityModule's constructor.
 */
package com.veltavo.fusionr.kids.prototype.game;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;

import dagger.Module;

@Module
public class GameModule extends ActivityModule {
	public GameModule(GameActivity activity) {
		super(activity);
	}
}
