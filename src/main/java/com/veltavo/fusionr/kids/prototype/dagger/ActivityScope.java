/*
 * Scope annotation that marks the bindings in ActivityModule as tied to one activity's component.
 */
package com.veltavo.fusionr.kids.prototype.dagger;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
