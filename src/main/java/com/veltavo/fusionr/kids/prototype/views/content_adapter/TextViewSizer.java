package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Caches one fitted pixel size per slot (A and B) so the measuring runs once and is reused for
 * later views.
 */
class TextViewSizer {

    /**
     * -1 means not computed. computeFittedSize also returns it when the view has no room, so a
     * later call tries again.
     */
    private final int defaultSize = -1;
    private int cachedSizeB = defaultSize;
    private int cachedSizeA = defaultSize;

    private Paint textPaint;
    private RectF textBounds = new RectF();
    private RectF availableBounds = new RectF();

    void applyFittedSize(TextView view) {
        if (cachedSizeA == defaultSize) {
            // The measured size is only known after layout, so the work is deferred to the next
            // global layout. The listener removes itself once a size is known.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Several views can register before the first layout. Only the first to run
                    // fills the cache.
                    if (cachedSizeA == defaultSize) {
                        cachedSizeA = computeFittedSize(view);
                        if (cachedSizeA == defaultSize) {
                            return;
                        }
                    }

                    // removeOnGlobalLayoutListener exists from API 16. Older versions only have
                    // the deprecated name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, cachedSizeA);
                }
            });
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, cachedSizeA);
        }
    }

    void applyFittedSizeAlt(TextView view) {
        if (cachedSizeB == defaultSize) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (cachedSizeB == defaultSize) {
                        cachedSizeB = computeFittedSize(view);
                        if (cachedSizeB == defaultSize) {
                            return;
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, cachedSizeB);
                }
            });
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, cachedSizeB);
        }
    }

    private int computeFittedSize(@NonNull TextView view) {
        // Works on a copy so the trial sizes never change the view's own paint.
        textPaint = new TextPaint(view.getPaint());

        // The space excludes compound padding, which covers padding and compound drawables.
        availableBounds.right = view.getMeasuredWidth() -
                view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();

        availableBounds.bottom = view.getMeasuredHeight() -
                view.getCompoundPaddingBottom() - view.getCompoundPaddingTop();

        if (availableBounds.bottom == 0 || availableBounds.right == 0)
            return defaultSize;

        // Searches 10..399 px, because end is exclusive.
        return binarySearchFontSize(10, 400, availableBounds, view.getText().toString());
    }

    /**
     * Does a binary search to find the largest possible font size which will fit within the given
     * bounds when rendered with the given text.
     *
     * @param start      Starting font size.
     * @param end        End (limit) font size.
     * @param boundsF    Bounds which the bounds of rendered text must fit within.
     * @param textToFit  The text to be rendered.
     * @return int       The max font size where the given text fits within the given bounds.
     */
    private int binarySearchFontSize(int start, int end, RectF boundsF, String textToFit) {
        int lo = start;
        int hi = end - 1;
        int go = lo;
        while (lo <= hi) {
            // An unsigned shift keeps the midpoint correct even if lo + hi overflows.
            final int mid = (lo + hi) >>> 1;
            final int midValCmp = compareSizeToBounds(mid, boundsF, textToFit);
            // compareSizeToBounds never returns 0, so the result is always go. For example, if
            // sizes up to 50 px fit, the search ends with go = 50.
            if (midValCmp < 0) {
                go = lo;
                lo = mid + 1;
            } else if (midValCmp > 0) {
                hi = mid - 1;
                go = hi;
            } else {
                return mid;
            }
        }
        return go;
    }

    /**
     * Determines whether the text, at 'sizeToTestInSp', fits within the 'boundsF' RectF.
     *
     * @param sizeToTestInSp Font size (in pixels) to test.
     * @param boundsF        Bounds which the bounds of rendered text must fit within.
     * @param textToFit  The text to be rendered.
     * @return int           val < 0 if the text fits within bounds, a positive number otherwise.
     */
    private int compareSizeToBounds(int sizeToTestInSp, RectF boundsF, String textToFit) {
        textPaint.setTextSize(sizeToTestInSp);

        // Height is one line's spacing and width is the whole text, so fitting assumes a single
        // line.
        textBounds.bottom = textPaint.getFontSpacing();
        textBounds.right = textPaint.measureText(textToFit);
        // Aligned with availableBounds, whose left and top stay 0.
        textBounds.offsetTo(0, 0);

        // A text rect equal to the available area still counts as fitting.
        return boundsF.contains(textBounds) ? -1 : 1;
    }
}
