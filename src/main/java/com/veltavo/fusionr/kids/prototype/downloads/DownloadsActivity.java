/*
 * Shows the downloads hub screen. The downloads subcomponent injects the view model and adapter;
 * onCreate then subscribes to the downloads list and, on each emission, refreshes both the adapter
 * and the count and size labels. Delete actions open a confirmation dialog, and a positive click
 * runs the stored delete once. When the connection returns and the view model still needs
 * initialising, the top bar's state manager starts that initialisation and then turns the bar
 * green. Subscriptions kept in sub are cleared in onStop.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltavo.fusionr.kids.prototype.OoopsFragment;
import com.veltavo.fusionr.kids.prototype.R;
import com.veltavo.fusionr.kids.prototype.dagger.ActivityComponent;
import com.veltavo.fusionr.kids.prototype.dagger.InjectableApplication;
import com.veltavo.fusionr.kids.prototype.game.GameActivity;
import com.veltavo.fusionr.kids.prototype.itemhub.ItemHubActivity;
import com.veltavo.fusionr.kids.prototype.utils.AndroidUtils;
import com.veltavo.fusionr.kids.prototype.utils.dialog.CommonDialog;
import com.veltavo.fusionr.kids.prototype.views.TopBarComponent;
import com.veltavo.fusionr.kids.prototype.views.TopBarStateManager;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.DownloadsItemAdapter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DownloadsActivity extends ItemHubActivity implements OoopsFragment.Callback, IDownloadsItemUiActions
{
	/**
	 * Marked nullable, so the field stays null when the inflated layout has no such view; onCreate
	 * checks for this before use.
	 */
	@Nullable
	@BindView( R.id.green_band )
	View greenBand;
	@Nullable
	@BindView( R.id.white_band )
	View whiteBand;
	@Inject
	@SuppressWarnings( "NullableProblems" )
	protected DownloadsViewModel downloadsViewModel;
	@Inject
	@SuppressWarnings( "NullableProblems" )
	protected DownloadsItemAdapter adapter;
	/**
	 * Holds the pending delete from the moment the dialog opens until onPositiveClick runs it.
	 */
	private Runnable positiveDialogButtonClickListener = null;
	private final CompositeSubscription sub = new CompositeSubscription();


	private final TopBarStateManager topBarStateManager = new TopBarStateManager()
	{
		@Override
		public void handleChange( Boolean isConnected, TopBarComponent topBar )
		{
			// Starts initialisation only when the device is connected and the view model still
			// needs it; in every other case the default top-bar handling applies. The subscription
			// goes into sub, so onStop cancels it.
			if ( isConnected && downloadsViewModel.isInitRequired() )
			{
				sub.add( downloadsViewModel.initialise().subscribe( b -> gotoGreen( topBar ) ) );
			}
			else
			{
				super.handleChange( isConnected, topBar );
			}
		}
	};

	public static Intent createIntent( Context context )
	{
		Intent intent = new Intent( context, DownloadsActivity.class );
		// Tags the intent with the downloads item type under the "EXTRA_ITEM_TYPE" key.
		intent.putExtra( "EXTRA_ITEM_TYPE", ItemType.DOWNLOADS );
		return intent;
	}

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		ButterKnife.bind( this, this );
		topBar.setStateManager( topBarStateManager );

		topBar.allowBackgroundUiInteractions( true );
		topBar.hideDownloadsButton( true );

		infoIcon.setVisibility( View.VISIBLE );

		itemHubTitle.setText( R.string.downloads_hub_title );
		itemHubTitle.setTextColor( ContextCompat.getColor( this, R.color.white ) );
		itemHubIcon.setImageDrawable( VectorDrawableCompat.create( getResources(), R.drawable.icon_downloadscreen, getTheme() ) );

		itemHubBgView.setBackgroundResource( R.color.download_hub_bg_color );

		if ( whiteBand != null )
		{
			whiteBand.setVisibility( View.VISIBLE );
		}
		if ( greenBand != null )
		{
			greenBand.setVisibility( View.VISIBLE );
		}
		if ( tabBarView != null )
		{
			tabBarView.setBackgroundColor( ContextCompat.getColor( this, R.color.downloads_dotted_band_background ) );
		}


		if ( AndroidUtils.isTablet( this ) )
		{
			( contentBg ).setBackgroundResource( R.color.item_hub_bg_content_game );

			( findViewById( R.id.blue_bar ) ).setBackgroundResource( R.color.item_hub_top_panel_bottom_games );
		}
		// Checked after the plain tablet branch, so on tablets this overrides the blue_bar colour
		// set just above with the downloads colour.
		if ( AndroidUtils.isOnBuildLocale() && AndroidUtils.isTablet( this ) )
		{
			( findViewById( R.id.blue_bar ) ).setBackgroundResource( R.color.item_hub_top_panel_bottom_downloads );
		}
		// Observed on the main thread because each emission touches views: it hides the spinner,
		// updates the stats, and then gives the list to the adapter.
		downloadsViewModel.getDownloadsList().observeOn( AndroidSchedulers.mainThread() ).subscribe( list ->
		{
			loadingSpinner.setVisibility( View.INVISIBLE );
			refreshDownloadsStats( list );
			adapter.setDownloads( list );
		} );
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_downloads;
	}

	@Override
	protected RecyclerView.Adapter getAdapter()
	{
		return adapter;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Registered in onStart, so the adapter's item actions reach this activity while it is
		// visible.
		adapter.setDownloadsItemActionListener( this );
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// clear, unlike unsubscribe, leaves the CompositeSubscription usable, so the top bar can
		// add new subscriptions after the activity restarts.
		sub.clear();
		adapter.onStop();
	}

	@Override
	protected ActivityComponent createActivityComponent( InjectableApplication injectableApp )
	{
		// Returns a DownloadsComponent, which the cast in satisfyDependencies relies on.
		return injectableApp.createDownloadsComponent( this );
	}

	@Override
	protected void satisfyDependencies( ActivityComponent component )
	{
		( ( DownloadsComponent ) component ).inject( this );
	}

	@Override
	public void onDataLoaded( List<CarouselItem> parsedData )
	{
		loadingSpinner.setVisibility( View.INVISIBLE );
	}

	@Override
	public void deleteDownloadingClicked( DownloadItem downloadItem )
	{
		promptDeleteConfirmationDialog( R.string.cancel_downloading_msg, downloadItem );
	}

	@Override
	public void deleteDownloadClicked( DownloadItem downloadItem )
	{
		promptDeleteConfirmationDialog( R.string.cancel_download_msg, downloadItem );
	}

	private void promptDeleteConfirmationDialog( int message, DownloadItem downloadItem )
	{
		positiveDialogButtonClickListener = () -> downloadsViewModel.deleteDownload( downloadItem );
		// Both delete prompts share the title and the no/yes buttons; only the message differs
		// between them.
		doPrompt( message, R.string.cancel_download_title, -1, R.string.no, R.string.yes );
	}

	@Override
	public void openItemClicked( DownloadItem downloadItem )
	{
		startActivity( GameActivity.createIntent( this, downloadItem.getId(), true ) );
	}

	@Override
	public void onPositiveClick()
	{
		if ( positiveDialogButtonClickListener != null )
		{
			positiveDialogButtonClickListener.run();
		}
		// Reset after each positive click, so a later click without a new prompt does nothing.
		positiveDialogButtonClickListener = null;
	}

	@Override
	public void onCancelClick() { }

	@SuppressWarnings( "UnusedParameters" )
	@OnClick( R.id.info_button )
	void onInfoClickHandler()
	{
		// The info message is formatted with the view model's maximum number of downloads.
		promptDialog( CommonDialog.newInstance(
				0,
				1,
				R.string.downloads_hub_title,
				getString( R.string.downloads_info_msg, downloadsViewModel.getMaxDownloadsSize() ),// number of max downloads
				R.string.lets_go, 0 ), "INFO_FRAGMENT" );
	}

	private void refreshDownloadsStats( List<Pair<DownloadItem, Observable<DownloadItem>>> downloads )
	{
		// Each item is rounded up before summing, so two items of 1.2 MiB each show as 4 MB, not
		// 3.
		int totalMb = 0;
		for ( Pair<DownloadItem, Observable<DownloadItem>> downloadItem : downloads )
		{
			totalMb += downloadItem.first.getDownloadsDisplayInMb();
		}

		infoLabel1.setVisibility( View.VISIBLE );
		infoLabel2.setVisibility( View.VISIBLE );

		// For example, 3 downloads with a maximum of 5 shows "3/5".
		infoValue1.setText( downloads.size() + "/" + downloadsViewModel.getMaxDownloadsSize() );
		infoValue2.setText( DowloadTextUtils.getDownloadSizeDiplayTextSpan( totalMb ) );
	}
}
