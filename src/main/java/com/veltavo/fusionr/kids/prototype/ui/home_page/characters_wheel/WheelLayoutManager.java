/*
 * Lays the wheel's horizontal row of items along the top arc of a circle and enlarges the item
 * under the horizontal centre. The constructor precomputes the arc as a flat table of (x, y) pixel
 * pairs from the screen size. After each layout and scroll pass, every child is moved to the y the
 * table gives for its horizontal centre, and handleCentreView scales it and reports its adapter
 * position through viewAtCentre(), with repeats suppressed.
 */
package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.veltavo.fusionr.kids.prototype.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class WheelLayoutManager extends LinearLayoutManager {


    /**
     * BehaviorSubject replays the latest centre position to new subscribers; it is fed on every
     * layout and scroll pass.
     */
    private BehaviorSubject<Integer> viewAtCentre = BehaviorSubject.create();

    // Values to be computed by view dimensions
    private int[] points;
    /**
     * Half the width between paddings; stays 0 until the first layout with children.
     */
    private int centrePoint;

    // Constants
    private static final float MIN_SCALE = 1f;
    static final float MAX_SCALE = 1.15f;

    @Inject
    WheelLayoutManager(final Activity context) {
        super(context, HORIZONTAL, false);
        init(context);
    }

    private void init(final Context context) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float width = displayMetrics.widthPixels;
        float height = displayMetrics.heightPixels;
        TypedValue typedValue = new TypedValue();
        context.getResources()
                .getValue(R.dimen.home_screen_wheel_curve_ratio, typedValue, true);
        // Example: a 1080x1920 screen with a ratio of 0.5 gives radius 960 and centre (540, 960),
        // so the arc's top point (540, 0) sits at the screen's horizontal middle.
        int radius = (int) (height * typedValue.getFloat());
        points = getPoints((int) (width / 2), radius, radius);

    }

    /**
     * Bresenham algorithm to get points of the upper half of a circle centre a, b with radius r
     */
    private int[] getPoints(final int a, final int b, int r) {
        int x = 0, y = r;
        int d = (5 - 4 * r) / 4;

        List<Integer> points = new ArrayList<>();

        // Each step adds four (x, y) pairs mirrored into the upper half; pairs are flat (x at
        // even, y at odd indices), unsorted and may repeat. With r = 2 the loop runs twice and
        // yields eight pairs.
        do {
            points.add(a - y);
            points.add(b - x);

            points.add(a - x);
            points.add(b - y);

            points.add(a + x);
            points.add(b - y);

            points.add(a + y);
            points.add(b - x);

            if (d < 0) {
                d += 2 * x + 1;
            } else {
                d += 2 * (x - y) + 1;
                --y;
            }
        } while (++x <= y);

        int i = 0;
        int[] result = new int[points.size()];
        for (Integer point : points) {
            result[i] = point;
            i++;
        }
        return result;
    }


    private int getHorizontalSpace() {
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getChildCount() == 0) return;

        centrePoint = getHorizontalSpace() / 2 ;

        for (int i = 0; i < this.getChildCount(); i++) {
            final View child = this.getChildAt(i);
            // super has already placed children in a straight row; this moves each one to the arc
            // height at its horizontal centre while keeping its height.
            int finalTop = getYOffsetForGivenX(child.getLeft(), child.getMeasuredWidth());
            child.setBottom(finalTop + child.getHeight());
            child.setTop(finalTop);
            handleCentreView(child);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        final int scrollResult = super.scrollHorizontallyBy(dx, recycler, state);
        // super only shifts children sideways, so arc heights and centre scale are reapplied after
        // every scroll step.
        doVerticalDisplacement();
        return scrollResult;
    }

    private void doVerticalDisplacement() {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            int finalTop = getYOffsetForGivenX(child.getLeft(), child.getMeasuredWidth());
            child.setBottom(finalTop + child.getHeight());
            child.setTop(finalTop);
            handleCentreView(child);
        }
    }

    private void handleCentreView(View child) {
        if (isCentreView(child.getLeft(), child.getMeasuredWidth())) {
            viewAtCentre.onNext(getPosition(child));
            float scale = getCentreScale(child.getLeft(), child.getMeasuredWidth());
            child.setScaleX(scale);
            child.setScaleY(scale);
        } else {
            child.setScaleX(MIN_SCALE);
            child.setScaleY(MIN_SCALE);
        }
    }

    private float getCentreScale(int left, int width) {
        // Scale falls linearly from MAX_SCALE at the centre to MIN_SCALE half a width away; e.g.
        // width 200 gives step 0.0015, and a centre 40 px off gives 1.15 - 0.06 = 1.09.
        float step = (MAX_SCALE - MIN_SCALE) / (width / 2);
        int centre = left + width / 2;
        float distance = (float) Math.max(centre, centrePoint) - Math.min(centre, centrePoint);
        return ((MAX_SCALE) - step * distance);
    }

    private boolean isCentreView(int left, int width) {
        // True when the child spans centrePoint, i.e. left <= centrePoint < left + width; e.g.
        // width 200 and centrePoint 540 accept left from 341 to 540.
        return left > centrePoint - width && left <= centrePoint;
    }

    public Observable<Integer> viewAtCentre() {
        return viewAtCentre.distinctUntilChanged();
    }

    private int getYOffsetForGivenX(int left, int width) {
        int targetX = left + width / 2;
        Integer targetY = null;
        int i = 0;
        // Linear scan over the pairs; the first pair whose x equals the child's centre wins, and
        // an x with no pair yields 0.
        do {
            if (points[i] == targetX) {
                targetY = points[i + 1];
            }
            i += 2;
        } while (targetY == null && i < points.length);
        return targetY != null ? targetY : 0;
    }

    public int getCentrePoint() {
        return centrePoint;
    }
}
