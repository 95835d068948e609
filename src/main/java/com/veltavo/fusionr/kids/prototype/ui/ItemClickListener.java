/*
 * Turns a view click into a typed item callback, using the item stored as the clicked view's tag.
 */
package com.veltavo.fusionr.kids.prototype.ui;

import android.view.View;

/**
 * Listens to clicks on items.
 */
public abstract class ItemClickListener<T> implements View.OnClickListener {
    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        // A view with no tag passes null to onItemClick.
        onItemClick((T) view.getTag());
    }

    public abstract void onItemClick(T item);
}
