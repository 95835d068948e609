package com.veltavo.fusionr.kids.prototype.downloads;

/**
 * Creates a downloader per item. The listener is called with the bytes written so far.
 */
public interface IHttpFileDownloaderFactory
{
	IHttpFileDownloader createNewFileDownload( DownloadItem downloadItem, DownloadProgressListener progressListener );
}
