/*
 * Lists profiles, overlays a marker on the current one, and publishes taps on rows. The activity
 * feeds setItems and setSelected from the view model and subscribes to select. Each bind installs
 * a click listener that pushes its row's profile into onSelect. selectedProfileId is shared by all
 * rows and read during bind, so any change to it redraws the whole list.
 */
package com.veltavo.fusionr.kids.prototype.profile.switchs;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityScope;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.ObjectUtils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

@ActivityScope
public class SwitchProfilesAdapter extends RecyclerView.Adapter<SwitchProfilesAdapter.ProfileViewHolder>
{
    /**
     * Hot stream of tapped profiles; a subscriber sees only the taps made after it subscribes.
     */
    private final PublishSubject<Profile> onSelect = PublishSubject.create();


    /**
     * Stays null until setSelected first runs, so until then no row is marked.
     */
    private String selectedProfileId;

    private List<Profile> items = new ArrayList<>();


    @Inject SwitchProfilesAdapter()
    {
    }


    /**
     * Copies the values into the existing list, so later changes to the caller's list are not
     * seen. A null argument throws from addAll, and an empty list removes all rows.
     */
    public void setItems(List<Profile> newValues)
    {
        items.clear();
        items.addAll(newValues);

        notifyDataSetChanged();
    }


    public void setSelected(Profile newSelection)
    {
        // ObjectUtils.equals treats two nulls as equal, so setting the same profile twice redraws
        // only once; newSelection itself must not be null.
        if (!ObjectUtils.equals(selectedProfileId, newSelection.getId()))
        {
            selectedProfileId = newSelection.getId();
            
            notifyDataSetChanged();
        }
    }


    public Observable<Profile> select()
    {
        // asObservable hides the subject, so callers can listen but cannot push values.
        return onSelect.asObservable();
    }


    @Override public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int ignored)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_switch_profile, parent, false);

        return new ProfileViewHolder(view);
    }


    private Profile getItem(int position)
    {
        return items.get(position);
    }


    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position)
    {
        holder.bind(getItem(position));
    }


    @Override
    public void onViewRecycled(ProfileViewHolder holder)
    {
        holder.subscriptions.clear();
        
        super.onViewRecycled(holder);
    }


    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }


    public void clearItems()
    {
        items.clear();

        notifyDataSetChanged();
    }


    class ProfileViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.list_item_profile_title) TextView title;

        @BindView(R.id.list_item_profile_image) ImageView image;


        final CompositeSubscription subscriptions = new CompositeSubscription();


        ProfileViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(Profile profile)
        {
            // The listener captures this profile; each rebind replaces it, so a recycled row
            // reports the profile it currently shows.
            itemView.setOnClickListener(v -> onSelect.onNext(profile));

            // Locale.ROOT keeps the upper-casing free of locale-specific rules; valueOf throws
            // IllegalArgumentException when no Avatar constant matches.
            Avatar avatar = Avatar.valueOf(profile.getAvatarName().toUpperCase(Locale.ROOT));

            Drawable avatarDrawable = itemView.getResources().getDrawable(avatar.getLarge());
            
            title.setText(profile.getProfileName());

            // getId() must not be null; equals returns false while selectedProfileId is null.
            boolean selected = profile.getId().equals(selectedProfileId);
            if (selected)
            {
                Drawable activeIndicator = itemView.getResources().getDrawable(R.drawable.currentprofile_yellowcircle);

                // LayerDrawable draws later layers on top, so the indicator is painted over the
                // avatar.
                image.setImageDrawable(new LayerDrawable(new Drawable[]{avatarDrawable, activeIndicator}));
            }
            else
            {
                image.setImageDrawable(avatarDrawable);
            }
            
            // Sets the view's selected state as well, so state-based backgrounds follow the same
            // choice.
            itemView.setSelected(selected);
        }
    }
}
