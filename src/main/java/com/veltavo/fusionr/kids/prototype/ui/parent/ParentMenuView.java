/*
 * Connects a parent-facing navigation drawer to its view model. bind() attaches the view fields
 * inside the drawer layout and subscribes to the view model's streams, which update entry state,
 * visibility and text or pass navigation and messages to the prompter. Each button click is sent
 * back to the view model. Subscriptions and view bindings live from bind() until unbind(): close()
 * keeps them, and open() only starts the view model. A connectivity change enables or dims the
 * menu entries together.
 */
package com.veltavo.fusionr.kids.prototype.ui.parent;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.browser.Page;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.SonicConfigurationService;
import com.veltavo.fusionr.kids.prototype.navigation_drawer.NavigationDrawerView;
import com.veltavo.fusionr.kids.prototype.parent.ParentMenuViewModel;
import com.veltavo.fusionr.kids.prototype.utils.DKidsAnimations;
import com.veltavo.fusionr.kids.prototype.utils.Prompter;
import com.veltavo.fusionr.kids.prototype.views.TopBarActivity;
import com.jakewharton.rxbinding.view.RxView;

import javax.inject.Inject;

import org.apache.commons.lang3.tuple.Pair;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

public class ParentMenuView extends NavigationDrawerView {
    /**
     * Collects every stream subscribed in bind() so unbind() can drop them in one call; clear()
     * leaves the composite usable, so a later bind() can add to it again.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final ParentMenuViewModel parentMenuViewModel;
    private final Prompter prompter;
    private final SonicConfigurationService sonicConfigurationService;
    /**
     * Set by bind(); unbind() relies on bind() having run first.
     */
    private Unbinder unbinder;
    @BindView(R.id.legal)
    View legal;
    @BindView(R.id.privacy)
    View privacy;
    @BindView(R.id.faq)
    View faq;
    @BindView(R.id.close_parent_menu)
    View close;
    @BindView(R.id.edit_profiles)
    View editProfiles;
    @BindView(R.id.newsletter)
    View newsletter;
    @BindView(R.id.lRating)
    View lRating;
    @BindView(R.id.promo_video)
    View promoVideo;
    @BindView(R.id.kidsafe_coppa)
    ImageView kidsafe;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.appVersion)
    TextView appVersion;

    @Inject
    ParentMenuView(final ParentMenuViewModel parent,
                   final Prompter prompter,
                   final SonicConfigurationService sonicConfigurationService) {
        this.parentMenuViewModel = parent;
        this.prompter = prompter;
        this.sonicConfigurationService = sonicConfigurationService;
    }

    @Override
    public void bind(final TopBarActivity topBarActivity, final DrawerLayout drawerLayout) {
        super.bind(topBarActivity, drawerLayout);
        // Views are looked up in the drawer's hierarchy. This must come before the subscriptions,
        // because method references such as legal::setEnabled read the field when they are created
        // and would fail on a still-null view.
        this.unbinder = ButterKnife.bind(this, drawerLayout);

        // Each stream gets an error handler, which for most of them is the prompter's
        // internal-error notice. An age-gate stream emits a Pair whose left and right parts become
        // the two arguments of showAgeGate.
        subscriptions.addAll(
                parentMenuViewModel.loggedIn().subscribe(this::updateLoginButton, prompter::notifyInternalError),
                parentMenuViewModel.shouldNotifyUser().subscribe(prompter::notifyUser, prompter::notifyInternalError),
                parentMenuViewModel.shouldShowUri().subscribe(prompter::browseTo, prompter::notifyInternalError),
                parentMenuViewModel.enableEditProfiles().subscribe(this::setEditProfileVisible, prompter::notifyInternalError),
                parentMenuViewModel.enableLegal().subscribe(legal::setEnabled, prompter::notifyInternalError),
                parentMenuViewModel.enablePrivacy().subscribe(privacy::setEnabled, prompter::notifyInternalError),
                parentMenuViewModel.enableFaq().subscribe(faq::setEnabled, prompter::notifyInternalError),
                parentMenuViewModel.enableNewsletter().subscribe(newsletter::setEnabled, prompter::notifyInternalError),
                parentMenuViewModel.shouldEditProfiles().subscribe(ignore -> prompter.launchEditProfiles(), prompter::notifyInternalError),
                parentMenuViewModel.shouldShowAgeGate().subscribe(actions -> prompter.showAgeGate(actions.getLeft(), actions.getRight()), prompter::notifyInternalError),

                parentMenuViewModel.shouldShowAgeGateNavPointer().subscribe(
                        ag -> prompter.showAgeGate(ag.getLeft(), ag.getRight()),
                        ignore -> {
                            // don't prompt for failure
                        }
                ),
                parentMenuViewModel.shouldPromptLogin().subscribe(
                        ignore -> prompter.launchLoginActivityViaAgeGate(Actions.empty()),
                        prompter::notifyInternalError
                ),
                parentMenuViewModel.showVersion().subscribe(
                        version -> appVersion.setText(version),
                        prompter::notifyInternalError
                ),
                parentMenuViewModel.showLRating().subscribe(
                        isVisible -> lRating.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE),
                        prompter::notifyInternalError
                ),
                parentMenuViewModel.shouldShowPromoVideo().subscribe(
                        ignore -> prompter.launchPromoActivity(),
                        prompter::notifyInternalError
                ),
                parentMenuViewModel.connectivityChanged().subscribe(this::connectivityChanged, prompter::notifyInternalError),
                Observable.merge(parentMenuViewModel.shouldClose(), RxView.clicks(close)).subscribe(
                        ignore -> closeDrawer(),
                        prompter::notifyInternalError)
        );

        // Clicks only notify the view model; any visible result arrives through the streams
        // subscribed above.
        legal.setOnClickListener(ignore -> parentMenuViewModel.onLegal());
        privacy.setOnClickListener(ignore -> parentMenuViewModel.onPrivacy());
        faq.setOnClickListener(ignore -> parentMenuViewModel.onFaq());
        editProfiles.setOnClickListener(ignore -> parentMenuViewModel.onEditProfiles());
        newsletter.setOnClickListener(ignore -> parentMenuViewModel.onNewsletter());
        login.setOnClickListener(ignore -> parentMenuViewModel.handleLoginButtonClick());
        promoVideo.setOnClickListener(ignore -> parentMenuViewModel.onPromoVideo());
        kidsafe.setOnClickListener((ignore) -> parentMenuViewModel.onKidsafe());
        // The badge image is loaded only when a URL is configured; otherwise the ImageView keeps
        // whatever the layout gives it, and Glide scales the loaded image to fit inside the view.
        if (sonicConfigurationService.getKidsSafeImageUrl() != null) {
            Glide.with(drawerLayout.getContext()).load(sonicConfigurationService.getKidsSafeImageUrl().toString()).fitCenter().into(kidsafe);
        }
    }

    /**
     * Passing false dims all eight listed entries at once. The close button and the rating view
     * are not in the list, so the drawer can still be closed offline.
     */
    private void connectivityChanged(final boolean isConnected) {
        DKidsAnimations.enableView(login, isConnected);
        DKidsAnimations.enableView(editProfiles, isConnected);
        DKidsAnimations.enableView(newsletter, isConnected);
        DKidsAnimations.enableView(kidsafe, isConnected);
        DKidsAnimations.enableView(legal, isConnected);
        DKidsAnimations.enableView(privacy, isConnected);
        DKidsAnimations.enableView(faq, isConnected);
        DKidsAnimations.enableView(promoVideo, isConnected);
    }

    @Override
    public void unbind() {
        // Clearing runs only when something is subscribed, for example after bind() has run.
        if (subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
        // A repeated unbind() makes ButterKnife throw IllegalStateException, which is caught so
        // that calling this twice is harmless.
        try {
            unbinder.unbind();
        } catch (IllegalStateException e) {
            // views already unbound
        }
    }

    @Override
    public void open(final DrawerType drawerType) {
        // The drawer type is ignored; the view model is started on every opening, while the
        // subscriptions from bind() are already listening.
        parentMenuViewModel.start();
    }

    @Override
    public void close() {
        // subscriptions are kept until unbind()
    }

    private void setEditProfileVisible(boolean visible) {
        // GONE removes the entry's space from the layout, unlike the rating view, which becomes
        // INVISIBLE and keeps its space.
        editProfiles.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateLoginButton(final boolean userLoggedIn) {
        // A logged-in user sees the log-off label, and a click then goes to the same
        // handleLoginButtonClick in either state.
        login.setText(userLoggedIn ? R.string.parent_menu_logoff : R.string.parent_menu_login);
    }
}
