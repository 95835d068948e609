/*
 * Dagger module for the downloads screen that only hands the given activity to ActivityModule and
 * adds no bindings of its own.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

import com.veltavo.fusionr.kids.prototype.dagger.ActivityModule;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;

import dagger.Module;

@Module
public class DownloadsModule extends ActivityModule {
  public DownloadsModule(BaseActivity activity) {
    super(activity);
  }
}
