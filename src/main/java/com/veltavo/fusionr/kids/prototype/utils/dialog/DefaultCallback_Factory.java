/*
 * Dagger Factory for DefaultCallback, whose injectable constructor takes no arguments.
 */
package com.veltavo.fusionr.kids.prototype.utils.dialog;

import dagger.internal.Factory;

public final class DefaultCallback_Factory implements Factory<DefaultCallback> {
	/**
	 * One stateless factory serves every request.
	 */
	private static final DefaultCallback_Factory INSTANCE = new DefaultCallback_Factory();

	@Override
	public DefaultCallback get() {
		// Returns a new instance on each call; it holds no state, so copies behave alike.
		return new DefaultCallback();
	}

	public static Factory<DefaultCallback> create() {
		return INSTANCE;
	}
}
