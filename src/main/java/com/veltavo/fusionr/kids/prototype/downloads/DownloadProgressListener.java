/*
 * Callback that receives a download's byte counts and a downloadedIndexHtml flag.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

interface DownloadProgressListener
{
	void onProgress( long downloadedBytes, long totalBytes, boolean downloadedIndexHtml );
}
