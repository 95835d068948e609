/*
 * Dagger Factory for CallbackRouter, which has a no-argument injectable constructor.
 */
package com.veltavo.fusionr.kids.prototype.utils.dialog;

import dagger.internal.Factory;

public final class CallbackRouter_Factory implements Factory<CallbackRouter> {
	/**
	 * One stateless factory serves every request.
	 */
	private static final CallbackRouter_Factory INSTANCE = new CallbackRouter_Factory();

	@Override
	public CallbackRouter get() {
		// Builds a fresh router on each call, so instances are shared only if scoped elsewhere.
		return new CallbackRouter();
	}

	public static Factory<CallbackRouter> create() {
		return INSTANCE;
	}
}
