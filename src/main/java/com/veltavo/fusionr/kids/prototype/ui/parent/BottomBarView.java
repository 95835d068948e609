package com.veltavo.fusionr.kids.prototype.ui.parent;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * Forward and backward buttons at the bottom of the parental screens. Its views exist only between
 * bind() and unbind().
 */
public class BottomBarView {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final Prompter prompter;
    private Unbinder unbinder;
    @BindView(R.id.bottom_bar_forward)
    TextView forward;
    @BindView(R.id.bottom_bar_backward)
    TextView backward;

    public BottomBarView(final Prompter prompter) {
        this.prompter = prompter;
    }

    /**
     * Finds the buttons under root. Without a backward action the backward button is hidden. A
     * failing action is reported through the prompter.
     */
    public void bind(final View root, final Action0 onForward, @Nullable final Action0 onBackward) {
        this.unbinder = ButterKnife.bind(this, root);

        subscriptions.add(RxView.clicks(forward).subscribe(ignore -> onForward.call(), prompter::notifyInternalError));
        if (onBackward == null) {
            backward.setVisibility(View.GONE);
        } else {
            backward.setVisibility(View.VISIBLE);
            subscriptions.add(RxView.clicks(backward).subscribe(ignore -> onBackward.call(), prompter::notifyInternalError));
        }
    }

    public void setForwardText(@StringRes final int text) {
        forward.setText(text);
    }

    public void setBackwardText(@StringRes final int text) {
        backward.setText(text);
    }

    public void setForwardEnabled(final boolean enabled) {
        forward.setEnabled(enabled);
    }

    /**
     * Safe to call more than once, and before bind().
     */
    public void unbind() {
        subscriptions.clear();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                // views already unbound
            }
        }
    }
}
