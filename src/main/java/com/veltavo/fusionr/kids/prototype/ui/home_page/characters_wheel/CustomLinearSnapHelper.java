package com.veltavo.fusionr.kids.prototype.ui.home_page.characters_wheel;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;

import javax.inject.Inject;

public class CustomLinearSnapHelper extends LinearSnapHelper {
    private RecyclerView recyclerView;

    @Inject
    CustomLinearSnapHelper() {
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Stored before delegating so findTargetSnapPosition can map the snap view to an adapter
        // position. A null argument stores null here too.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Clamps the fling target to a maximum distance from the current snap position
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Get the adapter position of the current snap view
        int currentLeftPosition = recyclerView.getChildAdapterPosition(findSnapView(layoutManager));

        int targetPositionValue = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

        // Ensure the new target is never further from the current position than MAX_DISTANCE
        final int MAX_DISTANCE = 25;
        if (targetPositionValue != RecyclerView.NO_POSITION) {
            // Clamps the jump to plus or minus MAX_DISTANCE, so current 10 with a fling target of
            // 40 gives 35. NO_POSITION is returned unchanged.
            targetPositionValue = Math.max(Math.min(targetPositionValue - currentLeftPosition, MAX_DISTANCE), -MAX_DISTANCE);
            targetPositionValue = currentLeftPosition + targetPositionValue;
        }

        return targetPositionValue;
    }
}
