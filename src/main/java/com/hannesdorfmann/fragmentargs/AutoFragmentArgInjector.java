/*
 * Routes argument injection by the target's exact class name. The four known fragment classes are
 * checked in turn. On a match, that fragment's builder fills its fields from its arguments bundle
 * and the method returns at once. Any other object falls through untouched.
 */
package com.hannesdorfmann.fragmentargs;

/**
 * Loaded by name by FragmentArgs.inject. Hands each fragment with arguments to its builder's
 * injectArguments; other objects are left untouched.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  @Override
  public void inject(Object target) {

    Class<?> targetClass = target.getClass();
    // Matching is by name, so a subclass of a listed fragment does not match and gets no
    // injection.
    String targetName = targetClass.getCanonicalName();

    if (com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog.class.getName().equals(targetName)) {
      com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialogBuilder.injectArguments((com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog) target);
      return;
    }

    if (com.veltavo.fusionr.kids.prototype.notification.InfoNotificationDialog.class.getName().equals(targetName)) {
      com.veltavo.fusionr.kids.prototype.notification.InfoNotificationDialogBuilder.injectArguments((com.veltavo.fusionr.kids.prototype.notification.InfoNotificationDialog) target);
      return;
    }

    if (com.veltavo.fusionr.kids.prototype.utils.SimpleMessageDialog.class.getName().equals(targetName)) {
      com.veltavo.fusionr.kids.prototype.utils.SimpleMessageDialogBuilder.injectArguments((com.veltavo.fusionr.kids.prototype.utils.SimpleMessageDialog) target);
      return;
    }

    // OoopsFragmentBuilder.injectArguments throws IllegalStateException when the bundle or any of
    // its five keys is missing.
    if (com.veltavo.fusionr.kids.prototype.OoopsFragment.class.getName().equals(targetName)) {
      com.veltavo.fusionr.kids.prototype.OoopsFragmentBuilder.injectArguments((com.veltavo.fusionr.kids.prototype.OoopsFragment) target);
      return;
    }
  }
}
