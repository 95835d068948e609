/*
 * Base for the app's activities, built on AppCompatActivity. onCreate first runs Dagger injection:
 * it fills this class's fields from the application's sound component, then builds the subclass's
 * ActivityComponent. If the cached configs are missing, it then starts the splash screen, unless
 * this activity is an exempt type. It forwards the start, stop, pause and resume lifecycle events
 * to registered LifecycleComponents. It passes dialog button callbacks to a CallbackRouter keyed
 * by dialog tag, and it shows error prompts through OoopsFragment. onDestroy releases the router,
 * the component and the prompter.
 */
package com.veltavo.fusionr.kids.prototype.dagger;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.veltavo.fusionr.kids.prototype.OoopsFragment;
import com.veltavo.fusionr.kids.prototype.OoopsFragmentBuilder;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadsActivity;
import com.veltavo.fusionr.kids.prototype.game.GameActivity;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.splash.SplashActivity;
import com.veltavo.fusionr.kids.prototype.utils.AndroidUtils;
import com.veltavo.fusionr.kids.prototype.utils.ConfigUtils;
import com.veltavo.fusionr.kids.prototype.utils.DialogUtils;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CallbackRouter;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.views.LifecycleComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements CommonDialog.Callback {

    /**
     * Shared dialog tag that subclasses can use to look up and route the offline exit
     * confirmation.
     */
    protected static final String TAG_EXIT_CONFIRMATION_DIALOG_WHEN_OFFLINE = "exitConfirmationWhenOffline";


    /**
     * Routes dialog button events to callbacks registered by tag through addDialogCallback, and is
     * emptied in onDestroy.
     */
    @Inject
    CallbackRouter callbacks;
    @Inject
    protected Prompter prompter;
    @Inject
    protected ISoundProvider soundProvider;
    private ActivityComponent component;
    /**
     * Components are notified in the order in which they were registered, and are never removed
     * from this list.
     */
    private final List<LifecycleComponent> lifecycleComponents = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection runs before the cache check because the entry-sound branch below needs
        // soundProvider to be set.
        daggerInject();

        // SplashActivity, DownloadsActivity and GameActivity are exempt, so none of them redirect
        // even when the cache holds no config.
        if (!ProdCacheService.getInstance().isDataAvailable() &&
                !(this instanceof SplashActivity) &&
                !(this instanceof DownloadsActivity) &&
                !(this instanceof GameActivity)) {

            NavigationUtils.launchSplashScreen(this);

        } else if (savedInstanceState == null) {
            ISoundProvider.SoundId entrySoundId = getEntrySoundId();
            if (entrySoundId != null) {
                soundProvider.playSound(entrySoundId);
            }
        }

        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        // Dev builds only: warns when the device setting that destroys activities on leave is on.
        if (ConfigUtils.isDevFlavour() && AndroidUtils.isDontKeepActivitiesOn(this)) {
            Toast.makeText(this, "Don't Keep Activities is on !!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Register components in onCreate so that they receive the first onStart.
     */
    protected void handleLifecycleComponent(LifecycleComponent component) {
        lifecycleComponents.add(component);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super so that components see the activity already started.
        for (LifecycleComponent component : lifecycleComponents) {
            component.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleComponent component : lifecycleComponents) {
            component.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifecycleComponent component : lifecycleComponents) {
            component.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecycleComponent component : lifecycleComponents) {
            component.onResume();
        }
    }

    /**
     * The sound component injects this activity first. Then the subclass builds its
     * ActivityComponent, which is kept in the field and handed to satisfyDependencies.
     */
    protected void daggerInject() {
        final InjectableApplication application = (InjectableApplication) getApplicationContext();
        application.createSoundComponent(this).inject(this);
        component = createActivityComponent(application);
        satisfyDependencies(component);
    }

    /**
     * Subclasses build their own component from the application graph.
     */
    protected abstract ActivityComponent createActivityComponent(InjectableApplication application);

    /**
     * Subclasses inject their own fields from the component built in daggerInject.
     */
    protected abstract void satisfyDependencies(ActivityComponent component);

    @Override
    protected void onDestroy() {
        // Clears the registered dialog callbacks and lets go of the prompter before
        // super.onDestroy runs.
        callbacks.removeAll();
        component = null;
        prompter.cleanUp();
        prompter = null;
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that Calligraphy can apply its fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void finish() {
        // if there's a parent activity and this is the task root or the task must be recreated,
        // rebuild the parent back stack before finishing
        final Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null && (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot())) {
            //This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(this)
                    // Add all of this activity's parents to the back stack
                    .addNextIntentWithParentStack(upIntent)
                    // Navigate up to the closest parent
                    .startActivities();
        }
        // Runs whether or not a parent back stack was started above.
        super.finish();
    }

    /**
     * Subclasses override this to play a sound on first entry; the default null plays nothing.
     */
    protected ISoundProvider.SoundId getEntrySoundId() {
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The prompter sees each result first, and returns true when it has handled the result, so
        // super gets it only otherwise.
        if (!prompter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only one callback is stored per tag, so later events for dialogs with this tag reach it
     * through the CallbackRouter.
     */
    public void addDialogCallback(String tag, CommonDialog.Callback callback) {
        callbacks.add(tag, callback);
    }


    public void promptDialog(DialogFragment dialog, String tag) {
        DialogUtils.showFragmentAllowStateLoss(getSupportFragmentManager(), dialog, tag);
    }

    /**
     * Final, so subclasses cannot bypass the router for primary and secondary button events.
     */
    @Override
    public final void onPrimary(DialogFragment dialog) {
        callbacks.onPrimary(dialog);
    }

    @Override
    public final void onSecondary(DialogFragment dialog) {
        callbacks.onSecondary(dialog);
    }

    @Override
    public void onClose(DialogFragment dialog) {
        callbacks.onClose(dialog);
    }

    @Override
    public void onPrivacy(DialogFragment dialog) {
        callbacks.onPrivacy(dialog);
    }

    @Override
    public void onFaq(DialogFragment dialog) {
        callbacks.onFaq(dialog);
    }

    public void prompt(@StringRes int positiveButtonStringId) {
        // Passes -1 for the message, title, drawable and negative button ids, and sets only the
        // positive button id.
        prompt(-1, -1, -1, -1, positiveButtonStringId);
    }

    /**
     * Logs the throwable. This activity must implement OoopsFragment.Callback to get the retry
     * prompt, otherwise a ClassCastException is thrown. The check does not depend on
     * isPromptEnabled, so the exception is thrown even when prompts are off.
     */
    protected void promptInternalErrorWithRetry(Throwable throwable) {
        Timber.e(throwable);
        if (this instanceof OoopsFragment.Callback) {
            prompt(R.string.retry);
        } else {
            throw new ClassCastException("Retry dialog launched without implementing callbacks");
        }
    }

    protected void prompt(@StringRes int dialogMessageStringId, @StringRes int dialogTitleStringId, @DrawableRes int drawableId, @StringRes int negativeButtonStringId, @StringRes int positiveButtonStringId) {
        // A subclass can return false from isPromptEnabled to turn every prompt off.
        if (isPromptEnabled()) {
            doPrompt(dialogMessageStringId, dialogTitleStringId, drawableId, negativeButtonStringId, positiveButtonStringId);
        }
    }

    protected DialogFragment doPrompt(@StringRes int dialogMessageStringId,
                                      @StringRes int dialogTitleStringId,
                                      @DrawableRes int drawableId,
                                      @StringRes int negativeButtonStringId,
                                      @StringRes int positiveButtonStringId) {


        // Each call adds a new fragment under the tag OPS_FRAGMENT, so repeated calls can leave
        // several fragments with that same tag. commitAllowingStateLoss allows the commit after
        // the state has been saved, where a plain commit would throw.
        final OoopsFragment fragment = new OoopsFragmentBuilder(dialogMessageStringId, dialogTitleStringId, drawableId, negativeButtonStringId, positiveButtonStringId)
                .build();
        this.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, "OPS_FRAGMENT")
                .commitAllowingStateLoss();
        return fragment;
    }

    protected boolean isPromptEnabled() {
        return true;
    }
}
