package com.veltavo.fusionr.kids.prototype.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Header panel of the favourites screen. It holds the profile's avatar, name and "not me" button,
 * which the activity layout declares inside it and FavouriteActivity binds and fills.
 */
public class FavouritePanel extends RelativeLayout {

    public FavouritePanel(Context context) {
        super(context);
    }

    public FavouritePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavouritePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FavouritePanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
