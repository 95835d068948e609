/*
 * Dagger factory that builds a new LoginConfirmationViewModel on each get. The stateless factory
 * itself is one static instance, which create returns.
 */
package com.veltavo.fusionr.kids.prototype.login;

import dagger.internal.Factory;

public final class LoginConfirmationViewModel_Factory implements Factory<LoginConfirmationViewModel> {
  private static final LoginConfirmationViewModel_Factory INSTANCE = new LoginConfirmationViewModel_Factory();

  @Override
  public LoginConfirmationViewModel get() {  
    return new LoginConfirmationViewModel();  
  }

  public static Factory<LoginConfirmationViewModel> create() {
    return INSTANCE;
  }
}
