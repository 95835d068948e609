/*
 * Shows a video or game hub. The hub type comes from the launching intent, and onCreate styles the
 * title, icon and backgrounds for that type. onStart asks the injected ContentItemHubViewModel to
 * fetch items. The view model calls back onDataLoaded or notifyError, which fill the injected
 * CarouselItemAdapter or show the error view. The adapter's click listener exists only between
 * onStart and onStop, and onDestroy detaches the view model from this activity so late results are
 * dropped.
 */
package com.veltavo.fusionr.kids.prototype.itemhub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.ui.ItemClickListener;
import com.veltavo.fusionr.kids.prototype.utils.AndroidUtils;
import com.veltavo.fusionr.kids.prototype.utils.DialogUtils;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItemAdapter;

import java.util.List;

import javax.inject.Inject;

public class ContentItemHubActivity extends ItemHubActivity {

    /**
     * Builds the launch intent for this hub. The base onCreate reads the type back from
     * EXTRA_ITEM_TYPE, so a launch without this extra leaves itemType null and the switches below
     * would throw NullPointerException.
     */
    public static Intent createIntent(Context context, ItemHubActivity.ItemType itemType) {
        Intent intent = new Intent(context, ContentItemHubActivity.class);
        intent.putExtra(ItemHubActivity.EXTRA_ITEM_TYPE, itemType);
        return intent;
    }

    @Inject CarouselItemAdapter adapter;
    @Inject ContentItemHubViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base setup runs first: it reads itemType, sets the layout, binds the views used
        // below and attaches the adapter to the list. adapter and viewModel must already be
        // injected by this point.
        super.onCreate(savedInstanceState);

        adapter.setNewDecoratorEnabled(true);

        viewModel.trackScreen(itemType);

        // Only VIDEO and GAME are styled; DOWNLOADS matches no case and keeps the layout's
        // defaults.
        switch (itemType) {
            case VIDEO:
                itemHubTitle.setText(R.string.videos);
                itemHubTitle.setTextColor(getResources().getColor(R.color.item_hub_title_color_videos));
                itemHubIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.item_hub_video_orange_outline, getTheme()));
                itemHubBgView.setBackgroundResource(R.color.item_hub_bg_video);

                // The content background and blue_bar are recoloured only on tablets, so blue_bar
                // is looked up only there.
                if (AndroidUtils.isTablet(this)) {
                    contentBg.setBackgroundResource(R.color.item_hub_bg_content_video);

                    View blueBar = findViewById(R.id.blue_bar);
                    blueBar.setBackgroundResource(R.color.item_hub_top_panel_bottom_videos);
                }

                if (AndroidUtils.isOnBuildLocale()) {
                    ImageView characterDots = (ImageView) findViewById(R.id.view_ic_character_dots);
                    characterDots.setColorFilter(Color.parseColor("#25447f"), PorterDuff.Mode.MULTIPLY);
                }

                // The tab-bar dots and the adapter's text colour change only when both the tablet
                // check and the isOnBuildLocale check hold. The GAME branch below overrides only
                // the text colour.
                if (AndroidUtils.isTablet(this) && AndroidUtils.isOnBuildLocale()) {
                    ImageView tabBarDots = (ImageView) findViewById(R.id.view_ic_tab_dots);
                    tabBarDots.setColorFilter(Color.parseColor("#2225447f"), PorterDuff.Mode.DST_IN);
                    adapter.overrideTextColour(R.color.item_hub_content_text_color_videos);
                }
                break;
            case GAME:
                itemHubTitle.setText(R.string.games);
                itemHubTitle.setTextColor(getResources().getColor(R.color.item_hub_title_color_games));
                itemHubIcon.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.item_hub_game_blue_outline, getTheme()));
                itemHubBgView.setBackgroundResource(R.color.item_hub_bg_game);

                if (AndroidUtils.isTablet(this)) {
                    contentBg.setBackgroundResource(R.color.item_hub_bg_content_game);

                    View blueBar = findViewById(R.id.blue_bar);
                    blueBar.setBackgroundResource(R.color.item_hub_top_panel_bottom_games);
                }

                if (AndroidUtils.isTablet(this) && AndroidUtils.isOnBuildLocale()) {
                    adapter.overrideTextColour(R.color.item_hub_content_text_color_games);
                }
                break;
        }
    }

    /**
     * Picks the sound for entering the hub; any other type, DOWNLOADS included, yields null.
     */
    @Override
    protected ISoundProvider.SoundId getEntrySoundId() {
        switch (itemType) {
            case VIDEO: return ISoundProvider.SoundId.VideoHubLoad;
            case GAME: return ISoundProvider.SoundId.GamesHubLoad;
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_item_hub;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The anonymous listener captures this activity, so onStop clears it again. A click opens
        // the item through NavigationUtils.
        adapter.setOnItemClickListener(new ItemClickListener<CarouselItem>() {
            @Override
            public void onItemClick(CarouselItem item) {
                launchItem(item);
            }

            public void launchItem(CarouselItem item) {
                NavigationUtils.launchItem(ContentItemHubActivity.this, item);
            }
        });

        // Because fetching happens in onStart, every return to the foreground requests the items
        // again and passes the new list to the adapter.
        viewModel.fetchData(itemType);
    }

    @Override
    public void onDataLoaded(List<CarouselItem> parsedData) {
        adapter.setItems(parsedData);
        loadingSpinner.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Reached when the item or user stream in ContentItemHubViewModel.fetchData fails, unless the
     * view model was already destroyed.
     */
    @Override
    public void notifyError(Throwable e) {
        loadingSpinner.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        DialogUtils.notifyInternalError(this, e);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the listener set in onStart so the adapter no longer holds a listener referring to
        // this activity while it is stopped.
        adapter.setOnItemClickListener(null);
    }

    /**
     * Hands this activity to the application's component factory; ContentItemHubModule uses it as
     * the view that receives results.
     */
    @Override
    protected ActivityComponent createActivityComponent(InjectableApplication appComponent) {
        return appComponent.createContentItemHubComponent(this);
    }

    /**
     * The cast relies on createActivityComponent having returned a ContentItemHubComponent. inject
     * then fills adapter, viewModel and the superclass fields.
     */
    @Override
    protected void satisfyDependencies(ActivityComponent component) {
        ((ContentItemHubComponent) component).inject(this);
    }

    /**
     * Clears the view model's reference to this activity after the superclass teardown, so a fetch
     * that completes later does not touch destroyed views.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
    }
}
