/*
 * Builds CommonDialog instances by writing their settings into an argument Bundle, and copies
 * those values back into the dialog's fields. Keys here must match the dialog's @Arg field names,
 * as injectArguments reads them by the same strings.
 */
package com.veltavo.fusionr.kids.prototype.utils.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class CommonDialogBuilder {
	/**
	 * One Bundle per builder; build hands this same instance to the fragment as its arguments.
	 */
	private final Bundle mArguments = new Bundle();

	public CommonDialogBuilder closeBarVisibility(int closeBarVisibility) {
		mArguments.putInt("closeBarVisibility", closeBarVisibility);
		return this;
	}

	public CommonDialogBuilder image(int image) {
		mArguments.putInt("image", image);
		return this;
	}

	public CommonDialogBuilder message(int message) {
		mArguments.putInt("message", message);
		return this;
	}

	public CommonDialogBuilder messageAsString(@NonNull String messageAsString) {
		mArguments.putString("messageAsString", messageAsString);
		return this;
	}

	public CommonDialogBuilder primary(int primary) {
		mArguments.putInt("primary", primary);
		return this;
	}

	public CommonDialogBuilder primaryAsString(
			@NonNull String primaryAsString) {
		mArguments.putString("primaryAsString", primaryAsString);
		return this;
	}

	public CommonDialogBuilder secondary(int secondary) {
		mArguments.putInt("secondary", secondary);
		return this;
	}

	public CommonDialogBuilder title(int title) {
		mArguments.putInt("title", title);
		return this;
	}

	public CommonDialogBuilder titleAsString(@NonNull String titleAsString) {
		mArguments.putString("titleAsString", titleAsString);
		return this;
	}

	/**
	 * Copies only keys that are present, so absent values keep the field initializers: zero for
	 * ints, null for strings and CLOSE_GONE for closeBarVisibility. A null argument bundle changes
	 * nothing.
	 */
	public static final void injectArguments(@NonNull CommonDialog f) {
		Bundle args = f.getArguments();
		if (args != null && args.containsKey("secondary")) {
			f.secondary = args.getInt("secondary");
		}
		if (args != null && args.containsKey("titleAsString")) {
			f.titleAsString = args.getString("titleAsString");
		}
		if (args != null && args.containsKey("image")) {
			f.image = args.getInt("image");
		}
		if (args != null && args.containsKey("closeBarVisibility")) {
			f.closeBarVisibility = args.getInt("closeBarVisibility");
		}
		if (args != null && args.containsKey("messageAsString")) {
			f.messageAsString = args.getString("messageAsString");
		}
		if (args != null && args.containsKey("message")) {
			f.message = args.getInt("message");
		}
		if (args != null && args.containsKey("title")) {
			f.title = args.getInt("title");
		}
		if (args != null && args.containsKey("primaryAsString")) {
			f.primaryAsString = args.getString("primaryAsString");
		}
		if (args != null && args.containsKey("primary")) {
			f.primary = args.getInt("primary");
		}
	}

	@NonNull
	public CommonDialog build() {
		CommonDialog fragment = new CommonDialog();
		fragment.setArguments(mArguments);
		return fragment;
	}

	@NonNull
	public <F extends CommonDialog> F build(
			@NonNull F fragment) {
		fragment.setArguments(mArguments);
		return fragment;
	}
}
