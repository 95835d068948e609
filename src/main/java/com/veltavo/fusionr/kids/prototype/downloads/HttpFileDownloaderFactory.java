package com.veltavo.fusionr.kids.prototype.downloads;

import android.support.annotation.NonNull;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;
import rx.subjects.AsyncSubject;

import timber.log.Timber;

/**
 * Downloads over HTTP with one OkHttp client shared by all downloads of this factory.
 */
public class HttpFileDownloaderFactory implements IHttpFileDownloaderFactory
{
	private static final int BUFFER_SIZE = 8 * 1024;

	private final OkHttpClient client;

	public HttpFileDownloaderFactory()
	{
		client = new OkHttpClient();
	}

	@Override
	public IHttpFileDownloader createNewFileDownload( DownloadItem downloadItem, DownloadProgressListener progressListener )
	{
		return new HttpFileDownloader( client, downloadItem, progressListener );
	}

	/**
	 * Fetches the thumbnail first, then the archive from the link's downloadHref. Progress is
	 * reported for the archive only, and its last report (downloaded bytes equal to total bytes)
	 * comes after the archive file is closed.
	 */
	private static class HttpFileDownloader implements IHttpFileDownloader
	{
		private final OkHttpClient client;
		private final DownloadItem downloadItem;
		private final DownloadProgressListener progressListener;
		/**
		 * Emits once download() has stopped; late subscribers still get that emission.
		 */
		private final AsyncSubject<Void> stopped = AsyncSubject.create();
		private volatile boolean cancelled;
		private boolean started;
		private Call call;

		HttpFileDownloader( OkHttpClient client, DownloadItem downloadItem, DownloadProgressListener progressListener )
		{
			this.client = client;
			this.downloadItem = downloadItem;
			this.progressListener = progressListener;
		}

		@Override
		public void download() throws IOException
		{
			synchronized ( this )
			{
				if ( cancelled )
				{
					return;
				}
				started = true;
			}
			try
			{
				downloadThumbnail();
				downloadArchive();
			}
			catch ( IOException e )
			{
				// A cancelled call fails its read; that is the expected end of a cancel.
				if ( !cancelled )
				{
					throw e;
				}
			}
			finally
			{
				notifyStopped();
			}
		}

		@Override
		public Observable<Void> cancelDownload()
		{
			synchronized ( this )
			{
				cancelled = true;
				if ( call != null )
				{
					call.cancel();
				}
				// Nothing is written before download() starts, so the cancel is done at once.
				if ( !started )
				{
					notifyStopped();
				}
			}
			return stopped.asObservable();
		}

		private void notifyStopped()
		{
			stopped.onNext( null );
			stopped.onCompleted();
		}

		/**
		 * A missing or failing thumbnail leaves the game without an icon but does not fail the
		 * download.
		 */
		private void downloadThumbnail() throws IOException
		{
			String url = downloadItem.getFileThumbnailDownloadUrl();
			if ( StringUtils.isEmpty( url ) || HttpUrl.parse( url ) == null )
			{
				Timber.w( "No thumbnail to download for %s", downloadItem );
				return;
			}
			try ( Response response = execute( url ) )
			{
				if ( !response.isSuccessful() )
				{
					Timber.w( "Thumbnail download of %s failed with HTTP %d", downloadItem, response.code() );
					return;
				}
				writeToFile( response.body(), downloadItem.getGameIconPath(), false );
			}
			catch ( IOException e )
			{
				if ( cancelled )
				{
					throw e;
				}
				Timber.w( e, "Thumbnail download of %s failed", downloadItem );
			}
		}

		private void downloadArchive() throws IOException
		{
			String url = downloadItem.getLink().getDownloadHref();
			if ( StringUtils.isEmpty( url ) || HttpUrl.parse( url ) == null )
			{
				throw new IOException( "No valid download link for " + downloadItem + ": " + url );
			}
			try ( Response response = execute( url ) )
			{
				if ( !response.isSuccessful() )
				{
					throw new IOException( "Download of " + downloadItem + " failed with HTTP " + response.code() );
				}
				ResponseBody body = response.body();
				long contentLength = body.contentLength();
				// Known up front only when the server sends a length; otherwise set at the end.
				if ( contentLength > 0 )
				{
					downloadItem.setTotalBytes( contentLength );
				}
				long downloaded = writeToFile( body, downloadItem.getGameTarGzPath(), true );
				if ( downloaded == 0 )
				{
					throw new IOException( "Empty download for " + downloadItem );
				}
				downloadItem.setTotalBytes( downloaded );
				progressListener.onProgress( downloaded, downloaded, true );
			}
		}

		@NonNull
		private Response execute( String url ) throws IOException
		{
			Call newCall = client.newCall( new Request.Builder().url( url ).build() );
			synchronized ( this )
			{
				if ( cancelled )
				{
					throw new IOException( "Canceled" );
				}
				call = newCall;
			}
			return newCall.execute();
		}

		/**
		 * Copies the body into the file. With reportProgress, the count is reported before each
		 * further chunk, so the full count is never reported from here: the caller reports it
		 * once the file is closed.
		 */
		private long writeToFile( ResponseBody body, File file, boolean reportProgress ) throws IOException
		{
			long downloaded = 0;
			long reported = 0;
			byte[] buffer = new byte[BUFFER_SIZE];
			try ( InputStream in = body.byteStream(); OutputStream out = new BufferedOutputStream( new FileOutputStream( file ) ) )
			{
				int read;
				while ( ( read = in.read( buffer ) ) != -1 )
				{
					if ( cancelled )
					{
						throw new IOException( "Canceled" );
					}
					if ( reportProgress && downloaded > reported )
					{
						progressListener.onProgress( downloaded, body.contentLength(), false );
						reported = downloaded;
					}
					out.write( buffer, 0, read );
					downloaded += read;
				}
			}
			return downloaded;
		}
	}
}
