/*
 * Finds the dialog's image, text and button views in the inflated layout by id, stores them in the
 * CommonDialog fields, and nulls them again on unbind. ButterKnife.bind in onCreateDialog creates
 * it; onDestroyView calls unbind.
 */
package com.veltavo.fusionr.kids.prototype.utils.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;

public class CommonDialog_ViewBinding implements Unbinder {
	private CommonDialog target;

	@UiThread
	public CommonDialog_ViewBinding(CommonDialog target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with an IllegalStateException naming the field if the id is
		// missing or the view has the wrong type.
		target.imageField = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageField'", ImageView.class);
		target.titleField = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleField'", TextView.class);
		target.messageField = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageField'", TextView.class);
		target.primaryField = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryField'", TextView.class);
		// Container views are bound as plain View because only their visibility is switched.
		target.primaryButton = Utils.findRequiredView(source, R.id.primary_button, "field 'primaryButton'");
		target.primaryFieldCentre = Utils.findRequiredViewAsType(source, R.id.primary_text_single, "field 'primaryFieldCentre'", TextView.class);
		target.primaryButtonSingle = Utils.findRequiredView(source, R.id.primary_button_single, "field 'primaryButtonSingle'");
		target.secondaryField = Utils.findRequiredViewAsType(source, R.id.secondary_text, "field 'secondaryField'", TextView.class);
		target.secondaryButton = Utils.findRequiredView(source, R.id.secondary_button, "field 'secondaryButton'");
	}

	@Override
	@CallSuper
	public void unbind() {
		CommonDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageField = null;
		target.titleField = null;
		target.messageField = null;
		target.primaryField = null;
		target.primaryButton = null;
		target.primaryFieldCentre = null;
		target.primaryButtonSingle = null;
		target.secondaryField = null;
		target.secondaryButton = null;
	}
}
