/*
 * A module for the on-boarding activity scope that adds no bindings of its own; it only passes the
 * activity to ActivityModule.
 */
package com.veltavo.fusionr.kids.prototype.onboard;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;

import dagger.Module;

@Module
public class OnBoardModule extends ActivityModule {
    public OnBoardModule(final OnBoardActivity activity) {
        super(activity);
    }
}
