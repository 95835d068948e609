/*
 * Turns a profile list, an active profile id and a maximum count into RecyclerView rows, and turns
 * taps on those rows into events on four PublishSubjects that callers reach through the request
 * methods. Each setter replaces its piece of state and redraws the whole list, and binding reads
 * that state, so every row reflects the latest setter calls. Positions below the profile count map
 * straight to profiles, and the single position after them is the add row. The subjects are never
 * completed here, so subscriptions stay open for as long as the adapter lives.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.ObjectUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Lists the user's profiles, the active one marked, followed by an add item while there are fewer
 * profiles than the maximum. Each row has three actions: the avatar uses the profile, the edit
 * button opens it for editing and the delete button asks to delete it.
 */
public class ProfilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_PROFILE = 0;
    private static final int VIEW_TYPE_ADD = 1;

    /**
     * A PublishSubject only delivers taps made after a subscription, so a caller must subscribe
     * before the rows are shown, or earlier taps are lost.
     */
    private final PublishSubject<EditProfilesViewModel.ProfileUI> useRequests = PublishSubject.create();
    private final PublishSubject<EditProfilesViewModel.ProfileUI> selectRequests = PublishSubject.create();
    private final PublishSubject<EditProfilesViewModel.ProfileUI> editRequests = PublishSubject.create();
    private final PublishSubject<Void> addRequests = PublishSubject.create();

    private final List<EditProfilesViewModel.ProfileUI> profiles = new ArrayList<>();

    /**
     * Stays null until setActiveProfile runs. It is compared with ObjectUtils.equals, which treats
     * two nulls as equal.
     */
    private String activeProfileId;

    /**
     * No add item is shown until the maximum is known.
     */
    private int maxProfiles;

    @Inject
    ProfilesAdapter() {
    }

    /**
     * Copies into the adapter's own list, so later changes to newProfiles are not seen.
     */
    public void setProfiles(List<EditProfilesViewModel.ProfileUI> newProfiles) {
        profiles.clear();
        profiles.addAll(newProfiles);
        notifyDataSetChanged();
    }

    public void setMaxProfiles(int maxProfiles) {
        // Skips the redraw when the value is unchanged. Example: with 3 profiles, going from a
        // maximum of 3 to 4 adds the add row, and the item count goes from 3 to 4.
        if (this.maxProfiles != maxProfiles) {
            this.maxProfiles = maxProfiles;
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws only when the active id changes.
     */
    public void setActiveProfile(EditProfilesViewModel.ProfileUI activeProfile) {
        // ObjectUtils.equals accepts a null on either side, so a change from no active id to a
        // real one still redraws.
        if (!ObjectUtils.equals(activeProfileId, activeProfile.getProfileId())) {
            activeProfileId = activeProfile.getProfileId();
            notifyDataSetChanged();
        }
    }

    public Observable<EditProfilesViewModel.ProfileUI> useProfileRequests() {
        return useRequests.asObservable();
    }

    public Observable<EditProfilesViewModel.ProfileUI> selectProfileRequests() {
        return selectRequests.asObservable();
    }

    public Observable<EditProfilesViewModel.ProfileUI> editProfileRequests() {
        return editRequests.asObservable();
    }

    public Observable<Void> addProfileRequests() {
        return addRequests.asObservable();
    }

    private boolean showsAddItem() {
        // A maximum of zero, the default, hides the add row whatever the profile count. Any
        // maximum at or below the count hides it as well.
        return profiles.size() < maxProfiles;
    }

    @Override
    public int getItemCount() {
        // Example: with 2 profiles and a maximum of 4, this gives 3. Positions 0 and 1 are
        // profiles and position 2 is the add row.
        return profiles.size() + (showsAddItem() ? 1 : 0);
    }

    /**
     * The add item, when shown, comes after all profiles.
     */
    @Override
    public int getItemViewType(int position) {
        return position < profiles.size() ? VIEW_TYPE_PROFILE : VIEW_TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_ADD) {
            return new AddProfileViewHolder(inflater.inflate(R.layout.list_item_profile_add, parent, false));
        }
        return new ProfileViewHolder(inflater.inflate(R.layout.list_item_profile, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than by position. Any holder that is not a profile row
        // is the add row, whose click emits null only to signal the tap.
        if (holder instanceof ProfileViewHolder) {
            ((ProfileViewHolder) holder).bind(profiles.get(position));
        } else {
            holder.itemView.setOnClickListener(v -> addRequests.onNext(null));
        }
    }

    class ProfileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_profile_title) TextView title;

        @BindView(R.id.list_item_profile_image) ImageView image;

        @BindView(R.id.list_item_profile_edit) View edit;

        @BindView(R.id.list_item_profile_delete) View delete;

        ProfileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(EditProfilesViewModel.ProfileUI profile) {
            // Reset on every bind because holders are reused; the listeners must emit the profile
            // now shown.
            image.setOnClickListener(v -> useRequests.onNext(profile));
            edit.setOnClickListener(v -> selectRequests.onNext(profile));
            delete.setOnClickListener(v -> editRequests.onNext(profile));

            title.setText(profile.getName());

            Drawable avatarDrawable = itemView.getResources().getDrawable(profile.getAvatar().getLarge());
            // Both the indicator and the selected state are set or cleared on every bind, because
            // a reused holder may last have shown the active row.
            boolean active = ObjectUtils.equals(profile.getProfileId(), activeProfileId);
            if (active) {
                Drawable activeIndicator = itemView.getResources().getDrawable(R.drawable.currentprofile_yellowcircle);

                // A LayerDrawable draws its layers in array order, so the indicator is drawn on
                // top of the avatar.
                image.setImageDrawable(new LayerDrawable(new Drawable[]{avatarDrawable, activeIndicator}));
            } else {
                image.setImageDrawable(avatarDrawable);
            }

            itemView.setSelected(active);
        }
    }

    static class AddProfileViewHolder extends RecyclerView.ViewHolder {
        AddProfileViewHolder(View itemView) {
            super(itemView);
        }
    }
}
