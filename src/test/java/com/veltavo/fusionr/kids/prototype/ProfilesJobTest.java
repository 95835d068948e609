/*
 * Plays the profile screens end to end against the content server. It covers choosing a profile
 * after sign-in; using, adding and deleting profiles in the list; naming a new user's first
 * profile from onboarding; and the sign-in prompt for an anonymous user. Unlike the other screen
 * tests here, it does not extend WithContentServer but starts and stops the server around each
 * test itself. Each step opens the next screen with openNext, acts on it, and hands results back
 * with returnResult. Checks cover both the visible list, read through titles, and the stored data,
 * read through atServer.
 */
package com.veltavo.fusionr.kids.prototype;

import static com.veltavo.fusionr.kids.prototype.Steps.atServer;
import static com.veltavo.fusionr.kids.prototype.Steps.click;
import static com.veltavo.fusionr.kids.prototype.Steps.dialog;
import static com.veltavo.fusionr.kids.prototype.Steps.launchHome;
import static com.veltavo.fusionr.kids.prototype.Steps.next;
import static com.veltavo.fusionr.kids.prototype.Steps.returnResult;
import static com.veltavo.fusionr.kids.prototype.Steps.signIn;
import static com.veltavo.fusionr.kids.prototype.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.veltavo.fusionr.kids.prototype.profile.avatar.AvatarsActivity;
import com.veltavo.fusionr.kids.prototype.profile.edit.EditProfileActivity;
import com.veltavo.fusionr.kids.prototype.profile.list.EditProfilesActivity;
import com.veltavo.fusionr.kids.prototype.profile.switchs.SwitchProfilesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profiles through the real application and the content server. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesJobTest {

    // The tests change the users' profiles at the server, so each starts from the data file.
    @Before
    public void startServer() {
        // stopServer sits in @After, which runs even when a test fails, so each server lives only
        // as long as its test.
        Start.startServer();
    }

    @After
    public void stopServer() {
        Start.stopServer();
    }

    @Test
    public void signingInWithSeveralProfilesSelectsTheTappedOneAtTheServer() throws Exception {
        launchHome();
        Activity login = signIn("tb-santos");
        // tb-santos has several profiles, so the login starts the switcher, which shows MARIA,
        // JOAO and INES in that order with the first one selected.
        Activity switcher = openNext(SwitchProfilesActivity.class);
        RecyclerView profiles = switcher.findViewById(R.id.profiles);
        assertEquals(Arrays.asList("MARIA", "JOAO", "INES"), titles(profiles));
        assertTrue("the selected profile is marked", profiles.getChildAt(0).isSelected());

        // Settling twice also runs any work posted during the first settle before the checks.
        profiles.getChildAt(1).performClick();
        Start.settle();
        Start.settle();
        assertTrue(switcher.isFinishing());
        // atServer reads the user's record as JSON using the same token; the selected id must now
        // be the second profile's.
        assertEquals("profile-santos-2", atServer("tb-santos", "users/me").at("/attributes/selectedProfileId").asText());
        // returnResult delivers the switcher's result to the login screen, which then ends with
        // RESULT_OK.
        returnResult(switcher, login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void editProfilesUsesOneAddsOneUpToTheMaximumAndDeletesOneAfterConfirming() throws Exception {
        launchHome();
        Activity login = signIn("tb-santos");
        Activity switcher = openNext(SwitchProfilesActivity.class);
        // Closing the switcher without choosing still lets the login screen return; the login
        // screen then serves as the context for opening the profile list.
        switcher.findViewById(R.id.parental_top_bar_close).performClick();
        Start.settle();
        returnResult(switcher, login);
        FragmentActivity list = (FragmentActivity) Start.open(EditProfilesActivity.createIntent(login));
        RecyclerView profiles = list.findViewById(R.id.profiles);
        // Below the maximum, the list ends with an Add profile item: three profiles plus Add make
        // four children.
        assertEquals(Arrays.asList("MARIA", "JOAO", "INES", "Add profile"), titles(profiles));
        assertTrue(profiles.getChildAt(0).isSelected());

        // Tapping a profile's image uses that profile, so the selection moves from child 0 to
        // child 1 both on screen and at the server.
        profiles.getChildAt(1).findViewById(R.id.list_item_profile_image).performClick();
        Start.settle();
        assertFalse(profiles.getChildAt(0).isSelected());
        assertTrue(profiles.getChildAt(1).isSelected());
        assertEquals("profile-santos-2", atServer("tb-santos", "users/me").at("/attributes/selectedProfileId").asText());

        // Add: forward only once name, age and gender are all set; then the avatar picker.
        profiles.getChildAt(3).performClick();
        Activity edit = openNext(EditProfileActivity.class);
        TextView forward = edit.findViewById(R.id.bottom_bar_forward);
        ((EditText) edit.findViewById(R.id.name)).setText("LEO");
        ((Spinner) edit.findViewById(R.id.age)).setSelection(6);
        // A name and an age alone leave forward disabled; choosing a gender is what enables it.
        Start.settle();
        assertFalse(forward.isEnabled());
        edit.findViewById(R.id.gender_m).performClick();
        assertTrue(forward.isEnabled());
        forward.performClick();
        Start.settle();

        Activity avatars = openNext(AvatarsActivity.class);
        RecyclerView grid = avatars.findViewById(R.id.avatars);
        // The adapter holds 12 avatars; disabled children are avatars that other profiles already
        // use, listed by child index.
        assertEquals(12, grid.getAdapter().getItemCount());
        List<Integer> inUse = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!grid.getChildAt(i).isEnabled()) {
                inUse.add(i);
            }
        }
        assertEquals("GABY1, OTTO2 and ANNABELLA1 are taken", Arrays.asList(4, 10, 11), inUse);
        // Picking child 0 and going forward saves the new profile, whose avatar name at the server
        // is then OTTO1.
        grid.getChildAt(0).performClick();
        Start.settle();
        avatars.findViewById(R.id.bottom_bar_forward).performClick();
        Start.settle();
        // Results go back innermost first: from the avatar picker to the edit screen, then from
        // the edit screen to the list.
        returnResult(avatars, edit);
        returnResult(edit, list);
        // Four profiles reach the maximum, so the Add item disappears.
        assertEquals("no add item at maxProfiles (4)", Arrays.asList("MARIA", "JOAO", "INES", "LEO"), titles(profiles));
        // The new profile is the fourth entry, index 3, of the server's profiles array. Its fields
        // are joined into one string so a single assertion compares them all.
        JsonNode created = atServer("tb-santos", "users/me/profiles").get(3).get("attributes");
        assertEquals("LEO 6 M OTTO1", created.get("profileName").asText() + " " + created.get("age").asInt()
                + " " + created.get("gender").asText() + " " + created.get("avatarName").asText());

        // Deleting INES asks for confirmation first. After the primary button, the list shows
        // three profiles plus Add again, and the server holds three.
        profiles.getChildAt(2).findViewById(R.id.list_item_profile_delete).performClick();
        click(dialog(list, "deleteProfile?"), R.id.primary_text);
        assertEquals(Arrays.asList("MARIA", "JOAO", "LEO", "Add profile"), titles(profiles));
        assertEquals(3, atServer("tb-santos", "users/me/profiles").size());
    }

    @Test
    public void newUserNamesTheUnnamedProfileFromOnboarding() throws Exception {
        launchHome();
        signIn("tb-ana");
        // For a new user the next screen is onboarding; it is opened as a plain Activity because
        // only its forward button is used.
        Activity onboarding = openNext(Activity.class);
        onboarding.findViewById(R.id.bottom_bar_forward).performClick();
        FragmentActivity list = (FragmentActivity) openNext(EditProfilesActivity.class);
        FragmentActivity edit = (FragmentActivity) openNext(EditProfileActivity.class);

        // Each key passes the filter alone: '!' is not allowed, letters are upper-cased, 10 at most.
        EditText name = edit.findViewById(R.id.name);
        // The 12 keys of ana!beatrizx: ! is dropped, leaving 11, and the 11th, x, goes over the
        // 10-character limit, so ANABEATRIZ remains.
        for (char key : "ana!beatrizx".toCharArray()) {
            name.getText().append(key);
        }
        assertEquals("ANABEATRIZ", name.getText().toString());
        // With all 10 allowed characters used, the count label reads 0.
        assertEquals("0", text(edit, R.id.count));
        ((Spinner) edit.findViewById(R.id.age)).setSelection(12);
        Start.settle();

        // The close dialog's primary button keeps the screen open with the profile not yet saved.
        edit.findViewById(R.id.parental_top_bar_close).performClick();
        click(dialog(edit, "close?"), R.id.primary_text);
        assertFalse("staying keeps the screen", edit.isFinishing());

        edit.findViewById(R.id.bottom_bar_forward).performClick();
        Activity avatars = openNext(AvatarsActivity.class);
        ((RecyclerView) avatars.findViewById(R.id.avatars)).getChildAt(1).performClick();
        // Child 1 in the grid is the avatar that is saved as FICO2.
        Start.settle();
        avatars.findViewById(R.id.bottom_bar_forward).performClick();
        Start.settle();
        returnResult(avatars, edit);
        returnResult(edit, list);
        // The previously unnamed profile now carries the typed name, and Add stays because a
        // single profile is below the maximum.
        assertEquals(Arrays.asList("ANABEATRIZ", "Add profile"), titles(list.findViewById(R.id.profiles)));
        JsonNode saved = atServer("tb-ana", "users/me/profiles").get(0).get("attributes");
        assertEquals(12, saved.get("age").asInt());
        assertEquals("FICO2", saved.get("avatarName").asText());
    }

    @Test
    public void anonymousUserIsAskedToSignInAndCancellingLeaves() throws Exception {
        // With nobody signed in, the list asks the user to sign in through a dialog tagged close?;
        // the secondary button cancels, and the list finishes.
        Activity home = launchHome();
        FragmentActivity list = (FragmentActivity) Start.open(EditProfilesActivity.createIntent(home));
        DialogFragment signIn = dialog(list, "close?");
        assertEquals("Sign in", text(signIn, R.id.title));
        click(signIn, R.id.secondary_text);
        assertTrue(list.isFinishing());
    }

    /** Opens the activity the app started last, which must be of the given class. */
    private static Activity openNext(Class<? extends Activity> expected) throws Exception {
        // When the wrong screen comes up, the failure message is the class's simple name.
        Activity next = Start.open(next());
        assertTrue(next.getClass().getSimpleName(), expected.isInstance(next));
        return next;
    }

    /**
     * Reads the title of each laid-out child, so only items present as views count, Add profile
     * among them when it is shown.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.list_item_profile_title)).getText().toString());
        }
        return titles;
    }
}
