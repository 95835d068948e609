/*
 * Packs the five OoopsFragment resource ids into a Bundle and attaches it as the fragment's
 * arguments. Each key equals a field name. injectArguments later reads the same keys back into the
 * fragment's fields, so a key renamed on one side must be renamed on the other. Callers pass -1
 * for any part they do not give.
 */
package com.veltavo.fusionr.kids.prototype;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class OoopsFragmentBuilder {

  /**
   * One bundle per builder, filled in the constructor. Both build methods pass this same object to
   * setArguments.
   */
  private final Bundle mArguments = new Bundle();

  public OoopsFragmentBuilder(int dialogMessageStringId, int dialogTitleStringId, int drawableId,
      int negativeButtonStringId, int positiveButtonStringId) {
    mArguments.putInt("dialogMessageStringId", dialogMessageStringId);
    mArguments.putInt("dialogTitleStringId", dialogTitleStringId);
    mArguments.putInt("drawableId", drawableId);
    mArguments.putInt("negativeButtonStringId", negativeButtonStringId);
    mArguments.putInt("positiveButtonStringId", positiveButtonStringId);
  }

  /**
   * Shorthand for a fresh builder plus build. For example, newOoopsFragment(msg, -1, -1, -1, ok)
   * gives a fragment with a message and a positive button only: it keeps the layout's title and
   * image and hides the negative button.
   */
  @NonNull
  public static OoopsFragment newOoopsFragment(int dialogMessageStringId, int dialogTitleStringId,
      int drawableId, int negativeButtonStringId, int positiveButtonStringId) {
    return new OoopsFragmentBuilder(dialogMessageStringId, dialogTitleStringId, drawableId,
        negativeButtonStringId, positiveButtonStringId).build();
  }

  /**
   * All five arguments are required; a missing key throws IllegalStateException.
   */
  public static final void injectArguments(@NonNull OoopsFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Keys are checked one by one in field order. The exception names the first missing key, and
    // the fields before it are already set.
    if (!args.containsKey("dialogMessageStringId")) {
      throw new IllegalStateException("required argument dialogMessageStringId is not set");
    }
    target.dialogMessageStringId = args.getInt("dialogMessageStringId");

    if (!args.containsKey("dialogTitleStringId")) {
      throw new IllegalStateException("required argument dialogTitleStringId is not set");
    }
    target.dialogTitleStringId = args.getInt("dialogTitleStringId");

    if (!args.containsKey("drawableId")) {
      throw new IllegalStateException("required argument drawableId is not set");
    }
    target.drawableId = args.getInt("drawableId");

    if (!args.containsKey("negativeButtonStringId")) {
      throw new IllegalStateException("required argument negativeButtonStringId is not set");
    }
    target.negativeButtonStringId = args.getInt("negativeButtonStringId");

    if (!args.containsKey("positiveButtonStringId")) {
      throw new IllegalStateException("required argument positiveButtonStringId is not set");
    }
    target.positiveButtonStringId = args.getInt("positiveButtonStringId");
  }

  @NonNull
  public OoopsFragment build() {
    OoopsFragment fragment = new OoopsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply its own instance, such as a subclass. The return type keeps that subclass
   * type.
   */
  @NonNull
  public <F extends OoopsFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
