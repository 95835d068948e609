/*
 * Shows one game in a WebView, either a remote page or a downloaded local index.html, and drives a
 * top bar for the title, favourite, download progress and close. onCreate reads the link id and
 * the downloads flag from the intent and registers itself with the injected GameViewModel. It then
 * asks the model to load the link, and the model answers through the GameActivityView callbacks.
 * Between onStart and onStop it follows the model's download streams to animate the download icon.
 * Close, back and favourite go through a connectivity check, and confirmations run through tagged
 * dialogs whose callbacks are registered before each dialog is shown.
 */
package com.veltavo.fusionr.kids.prototype.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.veltavo.fusionr.kids.prototype.OoopsFragment;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.BaseActivity;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.downloads.DownloadItem;
import com.veltavo.fusionr.kids.prototype.downloads.LottieDowloadAnimationUtils;
import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRException;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.ErrorType;
import com.veltavo.fusionr.kids.prototype.sounds.ISoundProvider;
import com.veltavo.fusionr.kids.prototype.utils.DialogUtils;
import com.veltavo.fusionr.kids.prototype.utils.NavigationUtils;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class GameActivity extends BaseActivity implements OoopsFragment.Callback, GameActivityView {

	/**
	 * Intent extra keys used by createIntent and read back by linkId() and isDownloaded(); the
	 * last two are dialog tags that pair each registered callback with its dialog.
	 */
	private static final String EXTRA_LINK_ID = "EXTRA_LINK_ID";
	private static final String LOAD_FROM_DOWNLOADS = "LOAD_FROM_DOWNLOADS";
	private static final String TAG_LOGIN_CONFIRMATION_DIALOG = "loginConfirmation";
	private static final String TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOCKED_CONTENT = "loginConfirmationForLockedContent";

	@BindView(R.id.webview)
	WebView webView;
	@BindView(R.id.game_top_bar_download)
	LottieAnimationView downloadButton;
	@BindView(R.id.game_top_bar_title)
	TextView title;
	@BindView(R.id.game_top_bar_close)
	ImageView close;
	@BindView(R.id.game_top_bar_lRating)
	ImageView lRating;
	@BindView(R.id.game_top_bar_favourite)
	ImageView favourite;
	@BindView(R.id.progress_spinning_doki)
	LottieAnimationView loadingProgress;

	@Inject
	GameViewModel gameViewModel;

	private final CompositeSubscription subs = new CompositeSubscription();
	private final CompositeSubscription downloadStatusObserver = new CompositeSubscription();

	/**
	 * gameLoaded limits onGameLoaded to the first finished page. networkError stops stacked
	 * network dialogs. networkConnected is assumed true until connectivityChanged says otherwise.
	 */
	private boolean gameLoaded = false;
	private boolean networkError = false;
	private boolean networkConnected = true;

	/**
	 * Action waiting for the yes button of the cancel-download prompt; onPositiveClick runs it
	 * once and then clears it.
	 */
	private Runnable positiveDialogButtonClickListener = null;

	public static Intent createIntent(Context context, String linkId, boolean loadFromDownloads) {
		Intent intent = new Intent(context, GameActivity.class);
		intent.putExtra(EXTRA_LINK_ID, linkId);
		intent.putExtra(LOAD_FROM_DOWNLOADS, loadFromDownloads);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		// Views must be bound before initialiseWebView and the listeners below touch them.
		ButterKnife.bind(this, this);

		final String linkId = linkId();

		initialiseWebView();

		lRating.setVisibility(View.VISIBLE);

		// Content opened from Downloads hides the favourite button, so favourite clicks only
		// happen for content that was not opened from Downloads.
		if (!isDownloaded()) {
			favourite.setOnClickListener(trigger -> checkConnectivityAction(() ->
					gameViewModel.onFavouriteClicked(linkId)
			));
		}
		else
			favourite.setVisibility(View.GONE);

		// The view is set before start and loadLink so the model's callbacks have a target.
		gameViewModel.setView(this);
		gameViewModel.start();

		// If it's clicked from Downloads, then it means the game is already downloaded
		gameViewModel.loadLink(linkId, isDownloaded());
	}

	@Override
	protected ISoundProvider.SoundId getEntrySoundId() {
		return ISoundProvider.SoundId.GameLaunch;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Disabled hides the button; every other state shows it and resets the icon to that
		// state's frame at progress 0.
		subs.add(gameViewModel.getDownloadButtonStatus().observeOn(AndroidSchedulers.mainThread()).subscribe(state -> {
			downloadButton.setVisibility(state == GameViewModel.GameDownloadButtonStatus.Disabled
					? View.GONE : View.VISIBLE);
			updateDownloadIconAnimation(state, 0);
		}));

		// Each emission is a whole new DownloadItem stream, which configureDownloadStatusObserver
		// swaps in.
		subs.add(gameViewModel.getDownloadStatus()
				.subscribe(configureDownloadStatusObserver()));
	}

	private Action1<? super Observable<DownloadItem>> configureDownloadStatusObserver() {
		return downloadItemObservable -> {
			// Clearing first means only the latest stream drives the icon. The NO_OBSERVABLE
			// sentinel leaves nothing subscribed, and buffering keeps fast progress updates from
			// being dropped.
			downloadStatusObserver.clear();
			if (!downloadItemObservable.equals(GameViewModel.NO_OBSERVABLE)) {
				downloadStatusObserver.add(
						downloadItemObservable
								.onBackpressureBuffer()
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(getOnNext())
				);
			}
		};
	}

	@Override
	protected void onStop() {
		super.onStop();
		// clear() unsubscribes the children but keeps the composites reusable, so the next onStart
		// can add to them again.
		subs.clear();
		downloadStatusObserver.clear();
	}

	@OnClick(R.id.game_top_bar_close)
	@SuppressWarnings("unused") // Used by ButterKnifeBindings
	void onCloseClick() {
		checkConnectivityAction(this::quitTheGame);
	}

	@OnClick(R.id.game_top_bar_download)
	@SuppressWarnings("unused") // Used by ButterKnifeBindings
	void onDownloadClick() {
		checkDownloading(() -> gameViewModel.onDownloadButtonClicked());
	}

	@Override
	public void onBackPressed() {
		checkConnectivityAction(this::quitTheGame);
	}

	private void checkDownloading(Runnable action) {
		// If a download is running or finished, the user must confirm cancelling first, with the
		// message chosen by state. Yes reaches onPositiveClick, which runs the action; otherwise
		// the action runs at once.
		if (gameViewModel.gameDownloadingOrDownloaded()) {
			positiveDialogButtonClickListener = action;
			final int message = gameViewModel.gameDownloading() ? R.string.cancel_downloading_msg : R.string.cancel_download_msg;
			prompt(message, R.string.cancel_download_title, -1, R.string.no, R.string.yes);
		}
		else
			action.run();
	}

	@Override
	public void onLinkLoaded(CarouselItem item) {
		// Locked items show the login prompt instead of loading; promptLoginConfirmation reloads
		// the link after a successful login.
		if (item.isLocked())
			promptLoginConfirmation(item);
		else {
			title.setText(item.getName());

			webView.loadUrl(item.getHref());

			setFavourite(item.isFavorite());
		}
	}

	@Override
	public void onLinkLoaded(String gameTitle, File indexHtmlPath) {
		title.setText(gameTitle);

		// Lets the local page's scripts read other file: URLs, such as files next to index.html;
		// the setting exists from Jelly Bean on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			webView.getSettings().setAllowFileAccessFromFileURLs(true);

		webView.loadUrl("file:///" + indexHtmlPath);
	}

	@Override
	protected ActivityComponent createActivityComponent(InjectableApplication applicationContext) {
		return applicationContext.createGameComponent(this);
	}

	@Override
	protected void satisfyDependencies(ActivityComponent activityComponent) {
		((GameComponent) activityComponent).inject(this);
	}

	@Override
	protected void onDestroy() {
		// The model is torn down before the base class finishes destruction.
		gameViewModel.onDestroy();
		super.onDestroy();
	}

	@Override
	public void setFavourite(boolean isFavourite) {
		favourite.setImageResource(isFavourite ? R.drawable.favourited : R.drawable.add_favourite);
	}

	@Override
	public void promptFavLogin(String linkId) {
		// The callback is registered under the same tag as the dialog, so its primary button gets
		// it. After login through the age gate, the favourite status is updated.
		addDialogCallback(TAG_LOGIN_CONFIRMATION_DIALOG, new CommonDialog.CallbackAdapter() {
			@Override
			public void onPrimary(DialogFragment dialog) {
				prompter.launchLoginActivityViaAgeGate(
						() -> gameViewModel.updateGameFavouriteStatus(linkId),
						Actions.empty()
				);
			}
		});

		promptDialog(
				CommonDialog.newInstance(0, 1,
						R.string.fav_confirm_title,
						R.string.fav_confirm_message,
						R.string.login_confirm_login,
						R.string.login_confirm_cancel),
				TAG_LOGIN_CONFIRMATION_DIALOG
		);
	}

	@Override
	public void promptDownloadLogin() {
		// A successful login repeats the download click; the message shows the model's maximum
		// download count.
		addDialogCallback(TAG_LOGIN_CONFIRMATION_DIALOG, new CommonDialog.CallbackAdapter() {
			@Override
			public void onPrimary(DialogFragment dialog) {
				prompter.launchLoginActivityViaAgeGate(
						() -> gameViewModel.onDownloadButtonClicked(),
						Actions.empty()
				);
			}
		});

		promptDialog(
				CommonDialog.newInstance(0, 1,
						R.string.want_to_download,
						getString(R.string.signin_to_download_msg, gameViewModel.getMaxDownloadsAllowed()),
						R.string.sign_in,
						R.string.later),
				TAG_LOGIN_CONFIRMATION_DIALOG
		);
	}

	@Override
	public void notifyError(Throwable throwable) {
		// Connection-type FusionRException shows the single network dialog, a max-downloads error
		// shows an info dialog with the limit, and anything else goes to the generic internal
		// error.
		if (throwable instanceof FusionRException && ((FusionRException) throwable).getType() == ErrorType.CONNECTION_ERROR)
			notifyNetworkError();
		else if (throwable instanceof DownloadItem.MaxDownloadsReachedException)
			promptDialog(
					CommonDialog.newInstance(0, 1, R.string.oops_msg,
							getString(R.string.max_downloads_limit_reached, gameViewModel.getMaxDownloadsAllowed()),
							R.string.ok, 0),
					"INFO_FRAGMENT"
			);
		else
			DialogUtils.notifyInternalError(this, throwable);
	}

	@Override
	public void connectivityChanged(boolean connected) {
		// Only stored here; checkConnectivityAction reads it on the next close, back or favourite
		// click.
		this.networkConnected = connected;
	}

	@Override
	public void onCancelClick() {
	}

	@Override
	public void onPositiveClick() {
		if (positiveDialogButtonClickListener != null)
			positiveDialogButtonClickListener.run();
		// Cleared even when null, so a later positive click with nothing pending does nothing.
		positiveDialogButtonClickListener = null;
	}

	@NonNull
	private Action1<DownloadItem> getOnNext() {
		return item -> {
			// A finished item jumps to full progress. Otherwise the percent is scaled by 0.7 and
			// shifted by 0.3 in updateDownloadIconAnimation: 0.5 becomes 0.35, then 0.65, and 0
			// starts at 0.3.
			if (item.downloadDone()) {
				updateDownloadIconAnimation(GameViewModel.GameDownloadButtonStatus.Downloaded, 1);
			}
			else {
				final float downloadPercent = item.getPercent();
				updateDownloadIconAnimation(GameViewModel.GameDownloadButtonStatus.Downloading, downloadPercent * .7f);
			}
		};
	}

	private void updateDownloadIconAnimation(GameViewModel.GameDownloadButtonStatus state, @FloatRange(from = 0, to = 1) float downloadPercent) {
		Timber.d("updateDownloadIconAnimation state = " + state + " percent = " + downloadPercent);
		// Disabled has no case, so nothing plays for it.
		switch (state) {
			case Downloaded:
				LottieDowloadAnimationUtils.playDownloadAnimation(downloadButton, 1, false);
				break;
			case Downloading:
				final float progress = 0.3f + downloadPercent;
				LottieDowloadAnimationUtils.playDownloadAnimation(downloadButton, progress, false);
				break;
			case ReadyToDownload:
				LottieDowloadAnimationUtils.playDownloadAnimation(downloadButton, 0, true);
				break;
		}
	}

	private String linkId() {
		return getIntent().getStringExtra(EXTRA_LINK_ID);
	}

	private boolean isDownloaded() {
		// A missing extra counts as not downloaded.
		return getIntent().getBooleanExtra(LOAD_FROM_DOWNLOADS, false);
	}

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	private void initialiseWebView() {
		webView.setWebViewClient(new WebViewClientWithProgress(loadingProgress) {
			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished can fire for every page and redirect; the flag reports the load
				// to the model only once per activity.
				if (!gameLoaded) {
					gameViewModel.onGameLoaded();
					gameLoaded = true;
				}

				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				// Only connect, host-lookup and timeout failures count as network errors; any
				// other error code goes to the base client alone.
				if (errorCode == ERROR_CONNECT ||
					errorCode == ERROR_HOST_LOOKUP ||
					errorCode == ERROR_TIMEOUT)
					notifyNetworkError();
			}
		});
		initialiseCookies();

		// JavaScript and DOM storage are switched on for game pages.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
	}

	private void notifyNetworkError() {
		// Only one network dialog at a time. Its primary button resets the flag and closes the
		// activity.
		if (!networkError) {
			networkError = true;

			DialogUtils.notifyNetworkError(this, new CommonDialog.CallbackAdapter() {
				@Override
				public void onPrimary(DialogFragment dialog) {
					networkError = false;
					finish();
				}
			});
		}

	}

	private void initialiseCookies() {
		// setAcceptThirdPartyCookies exists only from Lollipop on; older versions skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final CookieManager cookieManager = CookieManager.getInstance();
			if (cookieManager != null)
				cookieManager.setAcceptThirdPartyCookies(webView, true);
			else
				Timber.d("WARNING: No cookie manager instance available");
		}
	}

	private void checkConnectivityAction(Runnable action) {
		// Offline, the action is not run. The dialog offers Downloads (primary opens the downloads
		// screen and finishes) or continuing to play, so quitting offline goes through this dialog
		// first.
		if (networkConnected)
			action.run();
		else {

			addDialogCallback("exitConfirmationWhenOffline", new CommonDialog.CallbackAdapter() {
				@Override
				public void onPrimary(DialogFragment dialog) {
					NavigationUtils.launchDownloadsScreen(GameActivity.this);
					finish();
				}
			});

			promptDialog(
					CommonDialog.newInstance(0, 1,
							R.string.oops_you_re_offline,
							R.string.you_can_still_play_your_game,
							R.string.downloads,
							R.string.continue_playing),
					"exitConfirmationWhenOffline"
			);
		}

	}

	/**
	 * The model is told the view is closing before the activity finishes.
	 */
	private void quitTheGame() {
		gameViewModel.onCloseView();
		finish();
	}

	private void promptLoginConfirmation(CarouselItem item) {

		// Login through the age gate reloads the same link; a failed login, the cancel button or
		// closing the dialog all finish the activity, since locked content can't be shown.
		addDialogCallback(TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOCKED_CONTENT, new CommonDialog.CallbackAdapter() {
			@Override
			public void onPrimary(DialogFragment dialog) {
				prompter.launchLoginActivityViaAgeGate(
						() -> gameViewModel.loadLink(item.getId(), isDownloaded()),
						() -> finish()
				);
			}

			@Override
			public void onSecondary(DialogFragment dialog) {
				finish();
			}

			@Override
			public void onClose(DialogFragment dialog) {
				finish();
			}
		});

		promptDialog(
				CommonDialog.newFullActionInstance(R.string.locked_game_login_confirmation_title,
						R.string.locked_game_login_confirmation_message,
						R.string.login_confirm_login,
						R.string.login_confirm_cancel),
				TAG_LOGIN_CONFIRMATION_DIALOG_FOR_LOCKED_CONTENT
		);
	}

}
