package com.veltavo.fusionr.kids.prototype.profile.avatar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.avatar.Avatar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Grid of the avatars to pick from. The selected avatar is marked; avatars in use by other
 * profiles are dimmed and can't be picked.
 */
public class AvatarsAdapter extends RecyclerView.Adapter<AvatarsAdapter.AvatarViewHolder> {
    private static final float IN_USE_ALPHA = 0.25f;

    private final PublishSubject<Avatar> clicks = PublishSubject.create();

    private final List<Avatar> items = new ArrayList<>();

    private final Set<Avatar> inUse = new HashSet<>();

    private Avatar selected;

    @Inject
    AvatarsAdapter() {
    }

    /**
     * Emits each avatar tapped that is not in use.
     */
    public Observable<Avatar> clicked() {
        return clicks.asObservable();
    }

    /**
     * Null clears the selection.
     */
    public void setSelected(Avatar avatar) {
        if (selected != avatar) {
            selected = avatar;
            notifyDataSetChanged();
        }
    }

    /**
     * Copies into the adapter's own list, so later changes to newItems are not seen.
     */
    public void setItems(List<Avatar> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setInUse(Collection<Avatar> avatarsInUse) {
        inUse.clear();
        inUse.addAll(avatarsInUse);
        notifyDataSetChanged();
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AvatarViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) ImageView avatarImage;

        AvatarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(Avatar avatar) {
            boolean used = inUse.contains(avatar);
            boolean isSelected = avatar == selected;

            // Reset on every bind because holders are reused. The item's background shows the
            // selected and disabled (in use) states.
            itemView.setOnClickListener(used ? null : v -> clicks.onNext(avatar));
            itemView.setEnabled(!used);
            itemView.setAlpha(used ? IN_USE_ALPHA : 1f);
            itemView.setSelected(isSelected);

            avatarImage.setImageResource(avatar.getMedium());
        }
    }
}
