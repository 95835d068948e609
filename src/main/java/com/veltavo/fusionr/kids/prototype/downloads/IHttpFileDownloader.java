package com.veltavo.fusionr.kids.prototype.downloads;

import java.io.IOException;

import rx.Observable;

/**
 * One download of a game archive and its thumbnail into the paths of a DownloadItem.
 */
public interface IHttpFileDownloader
{
	/**
	 * Blocks until both files are written. A cancelled download returns without an exception; any
	 * other failure throws.
	 */
	void download() throws IOException;

	/**
	 * Stops the download. The returned observable emits once, when download() has stopped writing,
	 * so the files can be deleted safely from then on.
	 */
	Observable<Void> cancelDownload();
}
