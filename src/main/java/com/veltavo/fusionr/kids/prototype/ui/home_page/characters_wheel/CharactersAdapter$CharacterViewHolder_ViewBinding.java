/*
 * Sets the wheel item's image view from its item view and nulls it on unbind. The avatar cell uses
 * the same image id, but each binding searches only its own item view.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

/**
 * Binds a wheel item's view from its item view; a missing id or wrong type throws at construction.
 */
public class CharactersAdapter$CharacterViewHolder_ViewBinding implements Unbinder {
  private CharactersAdapter.CharacterViewHolder target;

  @UiThread
  public CharactersAdapter$CharacterViewHolder_ViewBinding(CharactersAdapter.CharacterViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharactersAdapter.CharacterViewHolder target = this.target;
    // A second unbind throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
