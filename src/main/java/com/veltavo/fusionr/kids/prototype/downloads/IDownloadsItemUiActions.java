package com.veltavo.fusionr.kids.prototype.downloads;

/**
 * Actions a row of the downloads list hands back to its screen.
 */
public interface IDownloadsItemUiActions
{
	void openItemClicked( DownloadItem downloadItem );

	/**
	 * The download is complete and its files are to be deleted.
	 */
	void deleteDownloadClicked( DownloadItem downloadItem );

	/**
	 * The download is still running and is to be cancelled.
	 */
	void deleteDownloadingClicked( DownloadItem downloadItem );
}
