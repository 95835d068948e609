/*
 * Looks up the four close-bar views in an inflated layout and stores them in a
 * CommonDialog.CloseBarView, and later clears those references.
 */
package com.veltavo.fusionr.kids.prototype.utils.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class CommonDialog$CloseBarView_ViewBinding implements Unbinder {
	private CommonDialog.CloseBarView target;

	@UiThread
	public CommonDialog$CloseBarView_ViewBinding(CommonDialog.CloseBarView target, View source) {
		this.target = target;

		// ButterKnife's findRequiredView fails with an IllegalStateException naming the field if
		// the id is absent from the layout.
		target.bar = Utils.findRequiredView(source, R.id.common_close_bar, "field 'bar'");
		target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
		target.faq = Utils.findRequiredView(source, R.id.faq, "field 'faq'");
		target.privacy = Utils.findRequiredView(source, R.id.privacy, "field 'privacy'");
	}

	@Override
	@CallSuper
	public void unbind() {
		CommonDialog.CloseBarView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bar = null;
		target.close = null;
		target.faq = null;
		target.privacy = null;
	}
}
