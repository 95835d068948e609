/*
 * Shows an announcement as a dialog with a title and an HTML body whose links work. onCreateDialog
 * loads the title and body from the fragment's arguments, inflates and binds the layout, and
 * rewrites each link so a tap opens GenericUrlLoaderActivity, titled with the announcements
 * string, and then dismisses the dialog. The close button also dismisses it, and onDestroyView
 * releases the bindings.
 */
package com.veltavo.fusionr.kids.prototype.notification;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veltavo.fusionr.kids.prototype.R;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public class InfoNotificationDialog extends DialogFragment {

    @Arg
    String htmlBody;

    @Arg
    String titleText;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.body)
    TextView body;

    @BindString(R.string.announcements)
    String announcements;

    private Unbinder unbinder;

    @NonNull
    public static DialogFragment newInstance(final String title, final String htmlBody) {
        // The builder takes the body first and the title second, the reverse of this method's
        // parameters.
        return new InfoNotificationDialogBuilder(htmlBody, title).build();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Fills titleText and htmlBody from the arguments; it must run before either is used
        // below.
        FragmentArgs.inject(this);

        final View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_info_notification, null);
        unbinder = ButterKnife.bind(this, view);

        title.setText(titleText);
        setTextViewHTML(body, htmlBody);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    private void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // Range and flags are read before the URLSpan is removed, because a removed span reports
        // -1 for its start and end.
        final int start = strBuilder.getSpanStart(span);
        final int end = strBuilder.getSpanEnd(span);
        final int flags = strBuilder.getSpanFlags(span);
        final ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The page title is the announcements string, not the link text; span.getURL()
                // supplies the address.
                startActivity(GenericUrlLoaderActivity.createIntent(getContext(), announcements, span.getURL()));
                dismiss();
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the original URLSpan leaves the new span as the only clickable span over that
        // text.
        strBuilder.removeSpan(span);
    }

    private void setTextViewHTML(TextView pTextView, String html) {
        final CharSequence sequence = Html.fromHtml(html);
        final SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // A body with no links yields an empty array, so the text is shown without clickable
        // spans.
        final URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        pTextView.setText(strBuilder);
        // Without LinkMovementMethod the TextView does not deliver taps to the clickable spans.
        pTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroyView() {
        try {
            // A repeated unbind throws IllegalStateException, which is ignored here.
            unbinder.unbind();
        } catch (final IllegalStateException ignored) {
        }

        super.onDestroyView();
    }

    @OnClick(R.id.close)
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
