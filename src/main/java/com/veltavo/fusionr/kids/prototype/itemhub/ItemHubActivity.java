/*
 * Base screen for item hubs. onCreate reads the hub type from the intent, inflates the subclass
 * layout, binds views and sets up a two-row, horizontally scrolling grid with the subclass
 * adapter. Subclasses choose the layout and adapter and load the data. The spinner stays visible
 * until a subclass hides it, and notifyError swaps it for the error view.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.utils.DialogUtils;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity;

import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

/**
 * Generic activity providing shared functionality for item hubs.
 */
 public abstract class ItemHubActivity extends TopBarActivity implements ContentItemHubView {

     /**
      * Intent extra key holding a serializable ItemType.
      */
     protected static final String EXTRA_ITEM_TYPE = "EXTRA_ITEM_TYPE";

     @Nullable @BindView(R.id.view_ic_tab_dots) protected View tabBarView;   // null when the layout has no tab bar

     @BindView(R.id.item_hub_info_icon) protected View infoIcon;
     @BindView(R.id.info_row_label1) protected TextView infoLabel1;
     @BindView(R.id.info_row_label2) protected TextView infoLabel2;
     @BindView(R.id.info_row_value1) protected TextView infoValue1;
     @BindView(R.id.info_row_value2) protected TextView infoValue2;

     @BindView(R.id.item_hub_bg) protected View itemHubBgView;      // background of the hub
     @BindView(R.id.item_hub_contentBg) protected View contentBg;
     @BindView(R.id.content) protected RecyclerView contentView;
     @BindView(R.id.item_hub_icon) protected ImageView itemHubIcon;
     @BindView(R.id.item_hub_title) protected TextView itemHubTitle;

     @BindView(R.id.loading_spinner) protected View loadingSpinner;
     @BindView(R.id.oops_error_display) protected View errorView;

    /**
     * Package-visible so that subclasses in this package can switch on it; set once at the start
     * of onCreate.
     */
    ItemType itemType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the type is already set when superclass code runs; it is
        // null when the intent lacks the extra.
        itemType = (ItemType) getIntent().getSerializableExtra(EXTRA_ITEM_TYPE);

        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; a missing view without @Nullable makes bind fail.
        setContentView(getLayoutId());
        ButterKnife.bind(this, this);

        initTopBar();

        // Two rows scrolling horizontally, filled by the adapter from getAdapter(), which must be
        // ready at this point.
        contentView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        contentView.setAdapter(getAdapter());
        contentView.setItemAnimator(new ScaleInAnimator());

        // Stays visible until onDataLoaded or notifyError hides it.
        loadingSpinner.setVisibility(View.VISIBLE);
    }

     @Override
     public void notifyError(Throwable e) {
         loadingSpinner.setVisibility(View.INVISIBLE);
         errorView.setVisibility(View.VISIBLE);
         DialogUtils.notifyInternalError(this, e);
     }

     protected abstract int getLayoutId();

     protected abstract RecyclerView.Adapter getAdapter();

    /**
     * Hub kinds; the content hub shown here handles only VIDEO and GAME.
     */
    public static enum ItemType {
        VIDEO,
        GAME,
        DOWNLOADS
    }
 }
