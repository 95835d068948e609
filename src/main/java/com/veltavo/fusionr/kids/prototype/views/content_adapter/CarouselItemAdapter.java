package com.veltavo.fusionr.kids.prototype.views.content_adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;
import com.veltavo.fusionr.kids.prototype.glide.ImageViewTargetFactory;
import com.veltavo.fusionr.kids.prototype.ui.ItemClickListener;
import com.veltavo.fusionr.kids.prototype.utils.LottieUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The carousel of the browsing screens: one tile per CarouselItem with its image, name and the
 * locked and new marks. Videos get a wide tile, other items a square one; an optional header row
 * comes first.
 */
@ActivityScope
public class CarouselItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_WIDE = 1;
    private static final int VIEW_TYPE_SQUARE = 2;

    /**
     * -1 means no header and no text colour override.
     */
    private static final int NONE = -1;

    private final Activity activity;
    private final ImageViewTargetFactory<Bitmap> targetFactory;
    /**
     * Shared by every tile: wide tiles use one cached size, square tiles the other.
     */
    private final TextViewSizer textViewSizer = new TextViewSizer();

    private final List<CarouselItem> items = new ArrayList<>();

    /**
     * Read at click time, so a listener set or cleared after binding applies at once.
     */
    @Nullable private ItemClickListener<CarouselItem> onItemClickListener;

    @ColorRes private int textColour = NONE;
    @LayoutRes private int headerLayoutResId = NONE;
    private boolean featuredGameEnabled;
    private boolean newDecoratorEnabled;
    private boolean forSearch;
    /**
     * The search text highlighted in the names; only used for search.
     */
    @Nullable private String query;

    @Inject
    CarouselItemAdapter(Activity activity, ImageViewTargetFactory<Bitmap> targetFactory) {
        this.activity = activity;
        this.targetFactory = targetFactory;
    }

    public void setItems(List<CarouselItem> items) {
        setItems(items, null);
    }

    /**
     * Replaces the items. The query is highlighted in the names when the adapter is for search.
     */
    public void setItems(List<CarouselItem> items, @Nullable String query) {
        this.items.clear();
        this.items.addAll(items);
        this.query = query;
        notifyDataSetChanged();
    }

    /**
     * Null stops item clicks.
     */
    public void setOnItemClickListener(@Nullable ItemClickListener<CarouselItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void overrideTextColour(@ColorRes int textColour) {
        this.textColour = textColour;
        notifyDataSetChanged();
    }

    /**
     * When enabled, featured games (type 11) get the wide tile like videos; otherwise they show as
     * square games.
     */
    public void setFeaturedGameEnabled(boolean featuredGameEnabled) {
        this.featuredGameEnabled = featuredGameEnabled;
        notifyDataSetChanged();
    }

    /**
     * When enabled, new items play the animated "new" decorator.
     */
    public void setNewDecoratorEnabled(boolean newDecoratorEnabled) {
        this.newDecoratorEnabled = newDecoratorEnabled;
        notifyDataSetChanged();
    }

    public void forSearch(boolean forSearch) {
        this.forSearch = forSearch;
        notifyDataSetChanged();
    }

    /**
     * -1 removes the header row.
     */
    public void setHeaderLayoutResId(@LayoutRes int headerLayoutResId) {
        this.headerLayoutResId = headerLayoutResId;
        notifyDataSetChanged();
    }

    private boolean hasHeader() {
        return headerLayoutResId != NONE;
    }

    private CarouselItem getItem(int position) {
        return items.get(hasHeader() ? position - 1 : position);
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        int type = getItem(position).getType();
        if (type == 1 || (featuredGameEnabled && type == 11)) {
            return VIEW_TYPE_WIDE;
        } else {
            return VIEW_TYPE_SQUARE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(headerLayoutResId, parent, false));
            case VIEW_TYPE_WIDE:
                return new CarouselItemViewHolder(
                        inflater.inflate(R.layout.list_item_carousel, parent, false));
            default:
                return new CarouselItemViewHolder(
                        inflater.inflate(R.layout.list_item_carousel_square, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            // The header spans both rows of the staggered grid.
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
        } else {
            bindItem((CarouselItemViewHolder) holder, getItem(position), viewType == VIEW_TYPE_WIDE);
        }
    }

    private void bindItem(CarouselItemViewHolder holder, CarouselItem item, boolean wide) {
        holder.name.setText(highlightQuery(item.getName()));
        if (textColour != NONE) {
            holder.name.setTextColor(ContextCompat.getColor(activity, textColour));
        }
        if (wide) {
            textViewSizer.applyFittedSize(holder.name);
        } else {
            textViewSizer.applyFittedSizeAlt(holder.name);
        }

        // Wide tiles show 16:9 images, square tiles square ones.
        Glide.with(activity)
                .load(item.getImageUrl())
                .asBitmap()
                .centerCrop()
                .placeholder(wide ? R.drawable.placeholder_16_x_9 : R.drawable.placeholder_1_x_1)
                .animate(R.anim.fade_in)
                .into(targetFactory.create(holder.image));

        // Holders are recycled, so every mark is set both ways.
        holder.locked.setVisibility(item.isLocked() ? View.VISIBLE : View.GONE);
        if (holder.newDecorator != null) {
            if (newDecoratorEnabled && item.isNew()) {
                holder.newDecorator.setVisibility(View.VISIBLE);
                LottieUtils.animateHomeNewDecorator(holder.newDecorator);
            } else {
                LottieUtils.clearHomeNewDecorator(holder.newDecorator);
                holder.newDecorator.setVisibility(View.GONE);
            }
        }

        // ItemClickListener reads the item back from the tag.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(view);
            }
        });
    }

    /**
     * Colours every occurrence of the query in the name, ignoring case. Outside search, or without
     * a query, the name is returned as it is.
     */
    private CharSequence highlightQuery(String name) {
        if (!forSearch || TextUtils.isEmpty(query) || name == null) {
            return name;
        }
        SpannableString highlighted = new SpannableString(name);
        String lowerName = name.toLowerCase(Locale.getDefault());
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        int colour = ContextCompat.getColor(activity, R.color.search_highlight);
        int start = lowerName.indexOf(lowerQuery);
        while (start >= 0) {
            highlighted.setSpan(new ForegroundColorSpan(colour), start, start + lowerQuery.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerName.indexOf(lowerQuery, start + lowerQuery.length());
        }
        return highlighted;
    }

    static class CarouselItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image) ImageView image;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.locked) View locked;
        @Nullable @BindView(R.id.new_decorator) LottieAnimationView newDecorator;

        CarouselItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
