/*
 * Dagger factory handing out one stateless instance; each get() call builds a new ExceptionMapper
 * through its no-argument constructor.
 */
package com.veltavo.networkmanager.exception;

import dagger.internal.Factory;

public final class ExceptionMapper_Factory implements Factory<ExceptionMapper> {
  private static final ExceptionMapper_Factory INSTANCE = new ExceptionMapper_Factory();

  @Override
  public ExceptionMapper get() {
    return new ExceptionMapper();
  }

  public static Factory<ExceptionMapper> create() {
    return INSTANCE;
  }
}
