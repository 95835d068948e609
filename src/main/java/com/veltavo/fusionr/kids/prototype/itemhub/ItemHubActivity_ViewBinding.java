/*
 * Looks up the item hub screen's views in a layout, stores them in fields of an ItemHubActivity,
 * and clears them again on unbind. Construction first lets the top-bar parent binding attach its
 * own views, then resolves twelve required views by id. ButterKnife's required lookups throw,
 * naming the quoted field, if an id is missing or a typed lookup finds the wrong class. The tab
 * bar is the only optional view. unbind may run once, and it releases this class's fields before
 * delegating to the parent.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity_ViewBinding;

public class ItemHubActivity_ViewBinding extends TopBarActivity_ViewBinding {
    private ItemHubActivity target;

    @UiThread
    public ItemHubActivity_ViewBinding(ItemHubActivity target) {
        // With no explicit source, the window's decor view is searched, so every id must exist in
        // the activity's current content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ItemHubActivity_ViewBinding(ItemHubActivity target, View source) {
        // Parent bindings run first, so a missing top-bar view fails before any field here is
        // assigned.
        super(target, source);

        this.target = target;

        target.contentBg = Utils.findRequiredView(source, R.id.item_hub_contentBg, "field 'contentBg'");
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", RecyclerView.class);
        target.loadingSpinner = Utils.findRequiredView(source, R.id.loading_spinner, "field 'loadingSpinner'");
        target.errorView = Utils.findRequiredView(source, R.id.oops_error_display, "field 'errorView'");
        target.infoIcon = Utils.findRequiredView(source, R.id.item_hub_info_icon, "field 'infoIcon'");
        target.itemHubIcon = Utils.findRequiredViewAsType(source, R.id.item_hub_icon, "field 'itemHubIcon'", ImageView.class);
        target.itemHubTitle = Utils.findRequiredViewAsType(source, R.id.item_hub_title, "field 'itemHubTitle'", TextView.class);
        target.itemHubBgView = Utils.findRequiredView(source, R.id.item_hub_bg, "field 'itemHubBgView'");
        target.infoLabel1 = Utils.findRequiredViewAsType(source, R.id.info_row_label1, "field 'infoLabel1'", TextView.class);
        target.infoValue1 = Utils.findRequiredViewAsType(source, R.id.info_row_value1, "field 'infoValue1'", TextView.class);
        target.infoLabel2 = Utils.findRequiredViewAsType(source, R.id.info_row_label2, "field 'infoLabel2'", TextView.class);
        target.infoValue2 = Utils.findRequiredViewAsType(source, R.id.info_row_value2, "field 'infoValue2'", TextView.class);
        // Plain findViewById returns null when the layout lacks this id, so the activity must cope
        // with a null tabBarView.
        target.tabBarView = source.findViewById(R.id.view_ic_tab_dots);
    }

    @Override
    public void unbind() {
        ItemHubActivity target = this.target;
        // A second unbind fails here because the first call cleared the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentBg = null;
        target.contentView = null;
        target.loadingSpinner = null;
        target.errorView = null;
        target.infoIcon = null;
        target.itemHubIcon = null;
        target.itemHubTitle = null;
        target.itemHubBgView = null;
        target.infoLabel1 = null;
        target.infoValue1 = null;
        target.infoLabel2 = null;
        target.infoValue2 = null;
        target.tabBarView = null;

        // Parent fields are released last, the reverse of the constructor's order.
        super.unbind();
    }
}
