/*
 * Represents one downloadable item, identified by a type and an id, together with the files it
 * owns on disk, its byte progress and its expiry window. Equality, hashing and every file name
 * come from the key "type_id", so items with the same type and id are equal and share files.
 * Instances round-trip through Gson with toJson and fromJson, and the transient exception field is
 * left out of the JSON. Progress and expiry fractions are derived from byte counts and second
 * timestamps that callers set.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadItem implements Serializable
{
	/**
	 * Sentinel for expireByTimeSeconds; hasExpired and getExpiryPercent also treat 0 as "no
	 * expiry".
	 */
	public static final long GAME_DOES_NOT_EXPIRE = -1;
	private static final String METADATA_FILE_EXTENSION = ".json";
	private static final String ZIP_FILE_EXTENSION = ".tar.gz";
	private static final GsonBuilder sGsonBuilder = new GsonBuilder();
	private static final Gson sGson = sGsonBuilder.create();
	private static final String THUMBNAIL_FILE_EXTENSION = ".png";

	private final int type;
	private final String id;
	private final String title;
	private final String hrefArgs;
	private final String thumbnailDownloadUrl;
	private final File gameMetadataPath;
	private final File gameTarGzPath;
	private final File gameIconPath;
	private long totalBytes;
	private long downloadedBytes;
	private long expireByTimeSeconds;
	private long createdAtSeconds;
	private int avatarDrawableId;
	private Link link;
	private transient Exception exception = null;

	DownloadItem( int type, @NonNull String id, @NonNull String title, String hrefArgs, @NonNull String thumbnailDownloadUrl, @NonNull File filesDir,
			@NonNull File gameMetadataRootDir, @Nullable Link link )
	{
		this.type = type;
		this.id = id;
		this.title = title;
		this.thumbnailDownloadUrl = thumbnailDownloadUrl;
		this.link = link;

		// All three paths share the key: type 10, id "abc" gives "10_abc.json" in the metadata
		// dir, and "10_abc.tar.gz" and "10_abc.png" in filesDir.
		gameMetadataPath = new File( gameMetadataRootDir, downloadKey( type, id ) + METADATA_FILE_EXTENSION );
		gameTarGzPath = new File( filesDir, downloadKey( type, id ) + ZIP_FILE_EXTENSION );
		gameIconPath = new File( filesDir, downloadKey( type, id ) + THUMBNAIL_FILE_EXTENSION );
		// Keeps only the query part, starting at the first "?" and including it: "page.html?lvl=2"
		// becomes "?lvl=2"; null or no "?" yields an empty string.
		String args = "";
		if(hrefArgs !=null && hrefArgs.contains( "?" )){
			args = hrefArgs.substring( hrefArgs.indexOf( "?" ), hrefArgs.length());
		}
		this.hrefArgs = args;
	}

	@Override
	public boolean equals( Object o )
	{
		if ( this == o )
		{
			return true;
		}
		if ( o == null || getClass() != o.getClass() )
		{
			return false;
		}

		DownloadItem that = (DownloadItem) o;

		// Only type and id decide equality; progress, title and paths are ignored, which keeps it
		// consistent with hashCode.
		if ( type != that.type )
		{
			return false;
		}

		return id != null ? id.equals( that.id ) : that.id == null;
	}

	@Override
	public int hashCode()
	{
		int result = type;
		result = 31 * result + ( id != null ? id.hashCode() : 0 );
		return result;
	}

	private long getTotalBytes()
	{
		return totalBytes;
	}

	public void setTotalBytes( long totalBytes )
	{
		this.totalBytes = totalBytes;
	}

	public void setCreatedAtSeconds( long createdAtSeconds )
	{
		this.createdAtSeconds = createdAtSeconds;
	}

	public String getId()
	{
		return id;
	}

	private String mapType()
	{
		switch ( type )
		{
		// Games (10, featured 11) and videos (1) map to a name. Any other type makes
		// getFileDownloadSignature throw.
		case 10:
		case 11:
			return "Game";

		case 1:
			return "Video";

		default:
			throw new RuntimeException( "Not supported" );
		}
	}

	public long getDownloadedBytes()
	{
		return downloadedBytes;
	}

	public void setDownloadedBytes( long downloadedBytes )
	{
		this.downloadedBytes = downloadedBytes;
	}

	public void setExpireByTimeSeconds( long expireByTimeSeconds )
	{
		this.expireByTimeSeconds = expireByTimeSeconds;
	}

	public boolean downloadDone()
	{
		// Counts as done only once at least one byte has arrived and the count matches the total,
		// so a 0-of-0 item is never done.
		return downloadedBytes > 0 && downloadedBytes == totalBytes;
	}

	public String getHrefArgs()
	{
		return hrefArgs;
	}

	@Override
	public String toString()
	{
		return downloadKey( type, id );
	}

	public File getGameTarGzPath()
	{
		return gameTarGzPath;
	}

	public File getGameIconPath()
	{
		return gameIconPath;
	}

	/**
	 * Gives the same string as the static downloadKey and as toString.
	 */
	public String downloadKey()
	{
		return "" + type + "_" + id;
	}

	public String getTitle()
	{
		return title;
	}

	public static String downloadKey( int type, String id )
	{
		return type + "_" + id;
	}


	public File getGameMetadataPath()
	{
		return gameMetadataPath;
	}

	public String getFileDownloadSignature() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();
		// Because mapType runs here, any type other than 1, 10 or 11 makes this throw; timestamp
		// is createdAtSeconds as text, "0" if it was never set.
		jsonObject.put( "id", id ).put( "type", mapType() ).put( "timestamp", String.valueOf( createdAtSeconds ) ).put( "app_version", "0.1" )
				.put( "app_platform", "android" );

		return jsonObject.toString();
	}

	public String getFileThumbnailDownloadUrl()
	{
		return thumbnailDownloadUrl;
	}

	public boolean hasExpired()
	{
		// True only for a real expiry time already in the past; both "no expiry" values, -1 and 0,
		// never expire.
		return expireByTimeSeconds != GAME_DOES_NOT_EXPIRE && expireByTimeSeconds != 0 && expireByTimeSeconds < currentTimeSeconds();
	}


	private static long currentTimeSeconds()
	{
		return new Date().getTime() / 1000;
	}

	public void clearFiles()
	{
		// Each delete result is ignored, so files that are already gone do not stop the others
		// being removed.
		gameMetadataPath.delete();
		gameIconPath.delete();
		gameTarGzPath.delete();
	}

	public String toJson()
	{
		return sGson.toJson( this );
	}

	public static DownloadItem fromJson( String json )
	{
		return sGson.fromJson( json, DownloadItem.class );
	}

	public int getAvatarDrawableId()
	{
		return avatarDrawableId;
	}

	public void setAvatarDrawableId( int avatarDrawableId )
	{
		this.avatarDrawableId = avatarDrawableId;
	}

	public int getDownloadsDisplayInMb()
	{
		// Rounds up to whole MiB: 1 byte gives 1, 0 gives 0, and 1.5 MiB gives 2.
		return ( int ) Math.ceil( totalBytes / 1024d / 1024d );
	}

	public float getPercent()
	{
		long max = getTotalBytes();
		long current = getDownloadedBytes();
		// A total of 0 means the size is not known yet; returning 0 avoids dividing by zero.
		if ( max == 0 )
		{
			return 0;
		}
		else
		{
			return ( float ) current / max;
		}
	}

	public float getExpiryPercent()
	{
		if ( expireByTimeSeconds == DownloadItem.GAME_DOES_NOT_EXPIRE || expireByTimeSeconds == 0 )
		{
			return 0;
		}
		// Now is capped at the expiry time so the fraction stays at most 1: created 1000, expiry
		// 2000, now 1500 gives 0.5, and any time past 2000 gives 1.0.
		long current = Math.min( DownloadItem.currentTimeSeconds(), expireByTimeSeconds );
		return ( float ) ( current - createdAtSeconds ) / ( expireByTimeSeconds - createdAtSeconds );
	}

	public Link getLink()
	{
		// When no link was given, one is built on first call from the title and the local archive
		// path, then kept for later calls.
		if ( link == null )
		{
			link = Link.builder().description( title ).downloadHref( gameTarGzPath.toString() ).name( title ).title( title ).build();
		}
		return link;
	}

	public Exception getException()
	{
		return exception;
	}

	public void setException( Exception exception )
	{
		this.exception = exception;
	}

	/**
	 * A fixed-message IOException; its constructor is package-private, so only this package can
	 * create it.
	 */
	public static class MaxDownloadsReachedException extends IOException
	{
		MaxDownloadsReachedException()
		{
			super( "Maximum number of downloads reached. Can't start new download" );
		}
	}

}
