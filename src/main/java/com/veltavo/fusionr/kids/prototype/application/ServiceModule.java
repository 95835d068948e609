/*
 * Empty Dagger module; it adds no bindings to any component that includes it.
 */
package com.veltavo.fusionr.kids.prototype.application;

@dagger.Module
abstract class ServiceModule {

}
