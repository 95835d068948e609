/*
 * Screen for creating or editing a profile's name, age and gender, handing all logic to
 * EditProfileViewModel and implementing its view callbacks. onCreate binds the views and wires
 * listeners that push every user edit into the view model. It then either loads the profile for
 * the profileId extra or restores the one saved in onSaveInstanceState. The view model answers
 * through the EditProfileView methods, which fill the fields, toggle the spinner, show the close
 * dialog or open the avatar picker. The picked avatar returns through onActivityResult, and the
 * screen finishes through close, which sets RESULT_OK only after a save.
 */
package com.veltavo.fusionr.kids.prototype.profile.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsActivity;
import com.veltavo.fusionr.kids.prototype.ui.parent.BottomBarView;
import com.veltavo.fusionr.kids.prototype.utils.ContentMethods;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.utils.dialog.DefaultCallback;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class EditProfileActivity extends BaseActivity implements EditProfileView {
    /**
     * Shared by the callback registration in onCreate and by promptCloseConfirmation, so the
     * dialog's buttons reach CloseDialogHandler.
     */
    private static final String TAG_CLOSE_CONFIRMATION_DIALOG = "close?";
    private static final String BUNDLE_PROFILE = "BUNDLE_PROFILE";
    /**
     * Matched in onActivityResult to pick out the avatar picker's answer; any other request goes
     * to the superclass.
     */
    private static final int SELECT_AVATAR_REQUEST_CODE = 1237;

    /**
     * Null when the screen was opened through the one-argument createIntent, and passed to
     * loadProfile unchanged.
     */
    @Extra
    @Nullable
    String profileId;

    @BindView(R.id.name) TextView name;
    @BindView(R.id.count) TextView count;
    @BindView(R.id.age) Spinner age;
    @BindView(R.id.gender) RadioGroup gender;
    @BindView(R.id.gender_m) RadioButton male;
    @BindView(R.id.gender_f) RadioButton female;
    @BindView(R.id.loading) LottieAnimationView loadingSpinner;

    @Inject AgeConverter ageConverter;
    @Inject BottomBarView bottomBar;
    @Inject EditProfileViewModel viewModel;
    @Inject NameInputFilter nameFilter;

    @BindView(R.id.parental_top_bar_title) TextView title;
    @BindView(R.id.parental_top_bar_close) View close;
    @BindView(android.R.id.content) View content;

    public static Intent createIntent(Context context) {
        return new EditProfileActivityIntentBuilder().build(context);
    }
    /**
     * Fills the profileId extra so an existing profile is edited; the other overload leaves it
     * null.
     */
    public static Intent createIntent(Activity context, String profileId) {
        return new EditProfileActivityIntentBuilder().profileId(profileId).build(context);
    }

    /**
     * Kept so ageListener can read the text of the chosen spinner item.
     */
    private ArrayAdapter<CharSequence> ageAdapter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_name);

        // Must run before anything below touches the bound views.
        ButterKnife.bind(this, this);

        EditProfileActivityIntentBuilder.inject(getIntent(), this);

        addDialogCallback(TAG_CLOSE_CONFIRMATION_DIALOG, new CloseDialogHandler());

        // Of the bottom bar's two actions, the first asks the view model to choose an avatar and
        // the second asks it to close.
        bottomBar.bind(
                content,
                () -> viewModel.chooseAvatar(),
                () -> viewModel.close()
        );

        ageAdapter = ArrayAdapter.createFromResource(
                this, R.array.profile_name_ages, R.layout.spinner_item_profile_name
        );
        age.setAdapter(ageAdapter);
        // The character filter is added first; setMaxNameLength later appends a length filter, so
        // both apply to typed text.
        addFilter(name, nameFilter);

        close.setOnClickListener(v -> viewModel.requestCloseConfirmation());
        name.addTextChangedListener(nameWatcher);
        age.setOnItemSelectedListener(ageListener);
        // asGender maps the checked id, and a cleared group gives null.
        gender.setOnCheckedChangeListener((v, g) -> viewModel.setGender(asGender(g)));

        // A fresh start loads through the view model; after recreation the saved profile is shown
        // straight away, with no loading.
        if (savedInstanceState == null) {
            viewModel.loadProfile(profileId);
        } else {
            Profile profile = savedInstanceState.getParcelable(BUNDLE_PROFILE);
            if (profile != null) {
                EditProfileViewModel.Gender gender = null;
                // Only "M" and "F" give a gender; any other code leaves it null, so profileReady
                // leaves the radio buttons as they are.
                switch (profile.getGender()) {
                    case "M": gender = EditProfileViewModel.Gender.MALE; break;
                    case "F": gender = EditProfileViewModel.Gender.FEMALE; break;
                    default: break;
                }
                // The listeners are already attached, so filling the name and gender here also
                // calls the view model's setters, before bindProfile hands it the restored
                // profile.
                profileReady(profile.getProfileName(), profile.getAge(), gender);
                viewModel.bindProfile(profile);
            }
        }

        viewModel.loadAllowedCharacters();
        setMaxNameLength(10);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Stores the view model's current profile as a Parcelable, which onCreate reads back under
        // the same key.
        outState.putParcelable(BUNDLE_PROFILE, viewModel.getProfile());
        super.onSaveInstanceState(outState);
    }

    private void setMaxNameLength(int max) {
        addFilter(name, new InputFilter.LengthFilter(max));
    }

    /**
     * Copies the existing filters and appends the new one, so earlier filters stay in force. After
     * onCreate the name field has its original filters, then nameFilter, then a 10-character
     * LengthFilter.
     */
    private void addFilter(TextView textView, InputFilter filter) {
        ArrayList<InputFilter> asList = new ArrayList<>(Arrays.asList(textView.getFilters()));
        asList.add(filter);
        textView.setFilters(asList.toArray(new InputFilter[]{}));
    }

    private EditProfileViewModel.Gender asGender(@IdRes int id) {
        // RadioGroup reports -1 when its check is cleared, and that maps to no gender.
        if (id <= 0) {
            return null;
        }
        switch(id) {
            case R.id.gender_m: return EditProfileViewModel.Gender.MALE;
            case R.id.gender_f: return EditProfileViewModel.Gender.FEMALE;
            default: throw new IllegalArgumentException("This Id is not that of a gender radio button: " + id);
        }
    }

    /**
     * Only the secondary button acts, finishing the screen as cancelled; the primary button and
     * closing the dialog both leave editing open.
     */
    private class CloseDialogHandler extends DefaultCallback {
        @Override public void onPrimary(DialogFragment ignored) {}

        @Override public void onSecondary(DialogFragment ignored) {
            EditProfileActivity.this.close(true);
        }

        @Override public void onClose(DialogFragment ignored) {}
    }

    /**
     * RESULT_OK is set only after a save; a cancel leaves the activity's result unset, and the
     * caller receives that as RESULT_CANCELED.
     */
    @Override public void close(boolean cancelled) {
        if (!cancelled) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @NonNull
    private DialogFragment closeConfirmationDialog() {
        return CommonDialog.newActionInstance(
                R.string.onboard_close_title,
                R.string.onboard_close_message,
                R.string.onboard_close_continue,
                R.string.onboard_close_cancel
        );
    }
    private void promptCloseConfirmation(DialogFragment fragment) {
        promptDialog(fragment, TAG_CLOSE_CONFIRMATION_DIALOG);
    }

    @Override protected void onDestroy() {
        viewModel.detach();
        super.onDestroy();
    }

    @Override protected ActivityComponent createActivityComponent(InjectableApplication component) {
        return component.editProfileComponent(this);
    }

    @Override protected void satisfyDependencies(ActivityComponent component) {
        ((EditProfileComponent) component).inject(this);
    }

    @Override public void showLoading(boolean loading) {
        ContentMethods.toggleVisibility(loadingSpinner, loading);
        if (loading) {
            loadingSpinner.playAnimation();
        } else {
            loadingSpinner.pauseAnimation();
        }
    }

    /**
     * A successful save closes with RESULT_OK.
     */
    @Override public void profileSaved() {
        close(false);
    }

    @Override public void recoverableError(Throwable error) {
        // prompter is inherited from BaseActivity, and the members injector sets it.
        prompter.notifyInternalError(error);
    }

    @Override public void showDisplayTitle(String title) {
        this.title.setText(title);
    }

    @Override public void enableForward(boolean enabled) {
        bottomBar.setForwardEnabled(enabled);
    }

    @Override public void selectAvatar(String currentAvatar) {
        launchAvatarsActivity(currentAvatar);
    }

    /**
     * Displays the number the view model passes, unformatted.
     */
    @Override public void updateMaxChar(Integer displayCount) {
        count.setText(String.valueOf(displayCount));
    }

    @Override public void showCloseDialog() {
        promptCloseConfirmation(closeConfirmationDialog());
    }

    /**
     * Each null argument leaves its field untouched. The age is used as a spinner position and
     * clamped to the list, and any gender other than FEMALE checks the male button.
     */
    @Override public void profileReady(@Nullable String name,
                                       @Nullable Integer age,
                                       @Nullable EditProfileViewModel.Gender gender) {
        if (name != null) {
            this.name.setText(name);
        }
        if (age != null) {
            this.age.setSelection(ageConverter.clampIndex(age));
        }
        if (gender != null) {
            if (gender.equals(EditProfileViewModel.Gender.FEMALE)) {
                male.setChecked(false);
                female.setChecked(true);
            } else {
                male.setChecked(true);
                female.setChecked(false);
            }
        }
    }

    @Override public void allowedCharacters(String characters) {
        nameFilter.setAllowedCharacters(characters);
    }

    /**
     * Every keystroke, and every setText, sends the whole current name to the view model; the
     * other two callbacks are left empty.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
        @Override public void afterTextChanged(Editable s) {}

        @Override public void onTextChanged(CharSequence name, int start, int before, int count) {
            viewModel.setProfileName(name.toString());
        }
    };

    /**
     * Sends an index, not the age text. The chosen item's text is looked up in AgeConverter's
     * array, so an item matching entry 3 sends 3, and text found nowhere sends 0.
     */
    private AdapterView.OnItemSelectedListener ageListener = new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(AdapterView<?> list, View v, int index, long itemId) {
            viewModel.setAge(ageConverter.indexOfAge(String.valueOf(ageAdapter.getItem(index))));
        }
        @Override public void onNothingSelected(AdapterView<?> list) {}
    };

    /**
     * Passes the current avatar name to the picker; its answer arrives in onActivityResult under
     * SELECT_AVATAR_REQUEST_CODE.
     */
    public void launchAvatarsActivity(String currentAvatar) {
        startActivityForResult(
                AvatarsActivity.createIntent(this, currentAvatar),
                SELECT_AVATAR_REQUEST_CODE
        );
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_AVATAR_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // On success the chosen Avatar is read from the "result" extra and handed to the
                // view model.
                Bundle result = data.getExtras();
                Avatar newAvatar = (Avatar) result.getSerializable("result");
                viewModel.setAvatar(newAvatar);
            } else {
                // avatar selection was left without a choice
                viewModel.attach();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
