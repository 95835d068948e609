/*
 * Declares the Dagger subcomponent that installs ActivityModule.
 */
package com.veltavo.fusionr.kids.prototype.dagger;

import dagger.Subcomponent;

@Subcomponent(modules = {ActivityModule.class})
public interface ActivityComponent {
}
