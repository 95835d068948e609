/*
 * Draws a filled bar across the full width near the bottom of a text view after the text itself is
 * drawn. Colour, thickness, extra spacing and visibility come from styled attributes, with
 * defaults of dark grey, 2 dp scaled by density, zero and shown. init sets them once, and onDraw
 * reads them on every frame, widening the clip so the bar can reach past the text's bounds.
 */
package com.veltavo.fusionr.kids.prototype.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.veltavo.fusionr.kids.prototype.R;

/**
 * A custom extension to {@link AppCompatTextView} that allows for configurable underlining
 * in a slightly similar fashion to using <i>&lt;u&gt;</i> within the text items
 */
public class TextViewUnderline extends AppCompatTextView {

    //////////////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////////////

    private final static int DEFAULT_COLOUR = android.R.color.darker_gray;
    /**
     * Multiplied by the display density in init, while a thickness attribute, when present, is
     * read directly in pixels.
     */
    private static final float DEFAULT_THICKNESS = 2.0f; // in density pixels

    //////////////////////////////////////////////////////////////////////////
    // Member Variables
    //////////////////////////////////////////////////////////////////////////

    private Paint paint = new Paint();
    /**
     * Reused on every draw rather than allocated per frame.
     */
    private Rect clipRect = new Rect();
    private float lineThickness;
    private int lineSpacing;
    private boolean underlineVisible;

    //////////////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////////////

    public TextViewUnderline(Context context) {
        super(context);
        init(context, null);
    }

    public TextViewUnderline(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TextViewUnderline(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    //////////////////////////////////////////////////////////////////////////
    // Member Functions
    //////////////////////////////////////////////////////////////////////////

    private void init(Context context, @Nullable AttributeSet attrs) {
        int underlineColour = DEFAULT_COLOUR;

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Resets extra line spacing to 0 and the multiplier to 1, after the superclass constructor
        // has applied any XML spacing.
        setLineSpacing(0, 1);

        // On a density-2 screen the default thickness is 4 px.
        lineThickness = DEFAULT_THICKNESS * getResources().getDisplayMetrics().density;
        lineSpacing = 0;
        underlineVisible = true;

        if (attrs != null) {
            TypedArray styleArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewUnderline);

            if (styleArray.hasValue(R.styleable.TextViewUnderline_colour)) {
                // Read as a resource id because the value is passed to ContextCompat.getColor
                // below.
                underlineColour = styleArray.getResourceId(R.styleable.TextViewUnderline_colour, 0);
            }

            if (styleArray.hasValue(R.styleable.TextViewUnderline_thickness)) {
                lineThickness = styleArray.getDimensionPixelSize(R.styleable.TextViewUnderline_thickness, 0);
            }

            if (styleArray.hasValue(R.styleable.TextViewUnderline_spacing)) {
                lineSpacing = styleArray.getDimensionPixelSize(R.styleable.TextViewUnderline_spacing, 0);
            }

            if (styleArray.hasValue(R.styleable.TextViewUnderline_underline)) {
                underlineVisible = styleArray.getBoolean(R.styleable.TextViewUnderline_underline, true);
            }

            styleArray.recycle();
        }

        paint.setColor(ContextCompat.getColor(context, underlineColour));
    }

    public void setUnderlineVisible(boolean underlineVisible) {

        this.underlineVisible = underlineVisible;

        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // first draw the super such that it will draw the text properly
        super.onDraw(canvas);

        // get the bounds of the current text item, and move the top of a little, but ensure the paint
        // area remains in the restricted underline area
        canvas.getClipBounds(clipRect);
        // A negative inset grows the rect by lineThickness + lineSpacing at top and bottom; 4 px
        // of thickness and 2 px of spacing widen each side by 6 px, with the float sum truncated
        // to int.
        clipRect.inset(0, (int) - (lineThickness + lineSpacing));

        // REPLACE swaps the current clip for the widened rect instead of intersecting with it.
        canvas.clipRect(clipRect, Region.Op.REPLACE);

        if (underlineVisible) {
            // with the restricted area set, draw the rect
            int height = getHeight();
            // Places the bar a sixth of the height plus 2 px above the bottom, pushed down by
            // lineSpacing: a height of 60 with no spacing gives lineTop 48, and a thickness of 4
            // px makes the bar cover 48 to 52.
            int lineTop = ((height - (height / 6 + 2)) + lineSpacing);

            canvas.drawRect(0, lineTop, getWidth(), lineTop + lineThickness, paint);
        }

    }
}
