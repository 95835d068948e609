/*
 * Callbacks the edit-profiles view model uses to show profile rows or open profile creation.
 */
package com.veltavo.fusionr.kids.prototype.profile.list;

import java.util.List;

public interface EditProfilesView {

    void displayProfiles(List<EditProfilesViewModel.ProfileUI> profiles);

    void launchCreateProfile();
}
