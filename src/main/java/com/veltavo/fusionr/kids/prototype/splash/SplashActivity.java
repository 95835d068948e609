/*
 * Runs the splash screen: an intro animation, an optional spinner, then an outro, after which it
 * navigates home or to a video and finishes. The view model drives the outcome through the
 * SplashView callbacks, while two fields coordinate timing: launchState holds what the view model
 * chose, and splashState shows whether the intro has ended and the spinner is up. Whichever comes
 * second, the intro's end or the deferred decision, starts the outro. Network observation runs
 * from onStart to onStop, and dialog callbacks end in close().
 */
package com.veltavo.fusionr.kids.prototype.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.OoopsFragment;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.SimpleMessageDialog;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialogBuilder;
import com.veltavo.fusionr.kids.prototype.utils.dialog.DefaultCallback;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements OoopsFragment.Callback, SplashView, SimpleMessageDialog.Callback {
    /**
     * Tag under which the upgrade dialog is shown and UpgradeCallback is registered in onCreate.
     */
    private static final String TAG_UPGRADE = "upgrade?";
    private static final String TAG_CONFIG_ERROR = "config error";
    /**
     * Intent extra carrying a pending token; it is read once in onCreate and then removed from the
     * intent.
     */
    public static final String BUNDLE_REDIRECT_TOKEN = "BUNDLE_REDIRECT_TOKEN";

    @Inject SplashViewModel viewModel;
    @BindView(R.id.splash_screen_intro) LottieAnimationView intro;
    @BindView(R.id.splash_screen_outro) LottieAnimationView outro;
    @BindView(R.id.splash_progress) ImageView viewProgress;
    @BindView(R.id.loading_spinner_container) View spinnerContainer;

    /**
     * ANIMATING while the intro or outro runs; SPINNING once the intro has ended with no launch
     * decision yet.
     */
    private SplashState splashState;
    /**
     * WAITING until launchHome(false) or launchVideo records a choice; it is read when the intro
     * and the outro end.
     */
    private LaunchState launchState;
    /**
     * Kept from launchVideo until the outro ends and opens it.
     */
    private String videoToOpenId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binds the @BindView fields, which must be bound before onStart plays the intro.
        ButterKnife.bind(this, this);
        addDialogCallback(TAG_UPGRADE, new UpgradeCallback());
        // Token and URI go to the view model before the extra is removed, so later reads of this
        // intent no longer see the token.
        viewModel.setPendingToken(getIntent().getStringExtra(BUNDLE_REDIRECT_TOKEN));
        viewModel.setDeepLinkUri(getIntent().getData());
        getIntent().removeExtra(BUNDLE_REDIRECT_TOKEN);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with clearSubscriptions in onStop, so each start subscribes afresh.
        viewModel.observeNetwork();

        // Reset on every start, so a restarted activity replays the intro and forgets any decision
        // made before the stop.
        splashState = SplashState.ANIMATING;
        launchState = LaunchState.WAITING;

        playIntro();
    }

    /**
     * Re-adds the intro listener on each play because it removes itself when the intro ends, which
     * keeps it to one registration.
     */
    private void playIntro() {
        intro.setVisibility(View.VISIBLE);
        spinnerContainer.setVisibility(View.GONE);
        intro.addAnimatorListener(introAnimator);
        intro.playAnimation();
    }

    /**
     * The update listener hides the intro once the outro starts updating, so the intro stays on
     * screen until the outro takes over.
     */
    private void playOutro() {
        outro.addAnimatorListener(outroAnimator);
        outro.addAnimatorUpdateListener(animation -> intro.setVisibility(View.GONE));
        spinnerContainer.setVisibility(View.GONE);
        outro.setVisibility(View.VISIBLE);
        outro.playAnimation();
    }

    /**
     * If the intro has already ended and the spinner is showing, the outro starts now; if the
     * intro is still running, its end listener sees the recorded decision and starts the outro
     * instead.
     */
    private void checkSplashState() {
        if (splashState == SplashState.SPINNING) {
            playOutro();
            // Back to ANIMATING, so a second decision during the outro does not start it again.
            splashState = SplashState.ANIMATING;
        }
    }

    @Override
    protected void onStop() {
        viewModel.clearSubscriptions();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed in case an animation is still registered when the activity is
        // destroyed, then the view model drops this view.
        outro.removeAnimatorListener(outroAnimator);
        intro.removeAnimatorListener(introAnimator);
        viewModel.detachView();
        super.onDestroy();
    }

    private void show(DialogFragment dialog, String tag) {
        dialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    protected ActivityComponent createActivityComponent(InjectableApplication applicationContext) {
        return applicationContext.createSplashComponent(this);
    }

    /**
     * Relies on createActivityComponent having returned a SplashComponent; any other type fails
     * here with ClassCastException.
     */
    @Override
    protected void satisfyDependencies(ActivityComponent activityComponent) {
        ((SplashComponent) activityComponent).inject(this);
    }

    @Override
    public void onDismiss() {
        close();
    }

    @Override
    public void onPositiveClick() {
        close();
    }

    @Override
    public void onCancelClick() {
        close();
    }

    /**
     * Asks the view model to launch any pending home, then finishes; reached from the dialog
     * callbacks and from the end of the outro.
     */
    @Override
    public void close() {
        viewModel.launchPendingHome();
        finish();
    }

    @Override
    public void internalError(Throwable error) {
        prompter.notifyInternalError(error);
    }

    /**
     * Without network the progress indicator is hidden and the downloads screen is opened.
     */
    @Override
    public void noNetwork() {
        viewProgress.setVisibility(View.GONE);
        NavigationUtils.launchDownloadsScreen(this);
    }

    @Override
    public void networkAvailable() {
        viewProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void configLoadError() {
        SimpleMessageDialog dialog = SimpleMessageDialog.newInstance(R.string.splash_config_loading_error, R.string.close_button);
        show(dialog, TAG_CONFIG_ERROR);
    }

    /**
     * Builds the upgrade dialog from the given strings and shows it under TAG_UPGRADE.
     */
    @Override
    public void upgradeRequired(String title, String message, String buttonText) {
        DialogFragment dialog = new CommonDialogBuilder()
                .messageAsString(message)
                .primaryAsString(buttonText)
                .titleAsString(title)
                .image(R.drawable.dialog_icon_confirm)
                .secondary(0)
                .closeBarVisibility(1)
                .build();
        show(dialog, TAG_UPGRADE);
    }

    /**
     * true navigates home at once, skipping the outro and finish(); false records the choice and
     * leaves the launch to the animation flow.
     */
    @Override
    public void launchHome(boolean immediate) {
        if (immediate) {
            NavigationUtils.launchHomeActivity(this);
        }
        else {
            launchState = LaunchState.LAUNCH_HOME;
            checkSplashState();
        }
    }

    /**
     * Same deferred path as launchHome(false), but when the outro ends it opens videoToOpenId
     * instead of home.
     */
    @Override
    public void launchVideo(String videoId) {
        videoToOpenId = videoId;
        launchState = LaunchState.LAUNCH_VIDEO;
        checkSplashState();
    }

    @Override
    public void launchGooglePlay(String link) {
        prompter.launchGooglePlay(link);
    }

    /**
     * When the intro ends: with no decision yet, show the spinner and switch to SPINNING; with a
     * decision already made, go straight to the outro.
     */
    private final Animator.AnimatorListener introAnimator = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            intro.removeAnimatorListener(introAnimator);

            if (launchState.equals(LaunchState.WAITING)) {
                spinnerContainer.setVisibility(View.VISIBLE);
                splashState = SplashState.SPINNING;
            }
            else {
                playOutro();
            }
        }
    };

    /**
     * When the outro ends, LAUNCH_VIDEO opens the stored video and every other state opens home;
     * close() then finishes the activity.
     */
    private final Animator.AnimatorListener outroAnimator = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            outro.removeAnimatorListener(outroAnimator);

            if (launchState.equals(LaunchState.LAUNCH_VIDEO)) {
                NavigationUtils.launchVideo(SplashActivity.this, videoToOpenId);
            }
            else {
                NavigationUtils.launchHomeActivity(SplashActivity.this);
            }

            close();
        }
    };

    /**
     * Upgrade dialog buttons: primary opens the upgrade link and closing asks the view model to
     * close the view, both through the view model.
     */
    private class UpgradeCallback extends DefaultCallback {
        @Override
        public void onPrimary(DialogFragment dialog) {
            viewModel.launchUpgradeLink();
        }

        @Override
        public void onClose(DialogFragment dialog) {
            viewModel.closeView();
        }
    }

    enum LaunchState {
        LAUNCH_HOME,
        LAUNCH_VIDEO,
        WAITING,
    }

    enum SplashState {
        ANIMATING,
        SPINNING,
    }
}
