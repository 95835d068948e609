/*
 * Builds SimpleMessageDialog instances by storing the close and message resource ids in an
 * argument bundle under the keys "close" and "message". injectArguments reads both back and fails
 * fast with IllegalStateException when the bundle or either key is missing, so a dialog must be
 * created through this builder.
 */
package com.veltavo.fusionr.kids.prototype.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SimpleMessageDialogBuilder {

  private final Bundle mArguments = new Bundle();

  public SimpleMessageDialogBuilder(int close, int message) {
    mArguments.putInt("close", close);
    mArguments.putInt("message", message);
  }

  @NonNull
  public static SimpleMessageDialog newSimpleMessageDialog(int close, int message) {
    return new SimpleMessageDialogBuilder(close, message).build();
  }

  public static final void injectArguments(@NonNull SimpleMessageDialog target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // The keys are checked one at a time, so the exception names the first missing argument:
    // message before close.
    if (!args.containsKey("message")) {
      throw new IllegalStateException("required argument message is not set");
    }
    target.message = args.getInt("message");

    if (!args.containsKey("close")) {
      throw new IllegalStateException("required argument close is not set");
    }
    target.close = args.getInt("close");
  }

  @NonNull
  public SimpleMessageDialog build() {
    SimpleMessageDialog fragment = new SimpleMessageDialog();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends SimpleMessageDialog> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
