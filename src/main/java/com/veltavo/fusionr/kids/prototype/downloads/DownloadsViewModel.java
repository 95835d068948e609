package com.veltavo.fusionr.kids.prototype.downloads;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.veltavo.fusionr.kids.prototype.avatar.Avatar;
import com.veltavo.fusionr.kids.prototype.cache.ProdCacheService;
import com.veltavo.fusionr.kids.prototype.fusion_r.FusionRException;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Link;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.ErrorType;
import com.veltavo.fusionr.kids.prototype.fusion_r.services.FusionRService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.AndroidUtils;
import com.veltavo.fusionr.kids.prototype.utils.FileUtils;
import com.veltavo.fusionr.kids.prototype.views.content_adapter.CarouselItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * One instance per graph. The constructor also records itself in sInstance and starts asynchronous
 * setup.
 */
@Singleton
public class DownloadsViewModel {

  public static final String DOWNLOADS_FOLDER_NAME = "downloads";
  public static final String META_DATA_FOLDER_NAME = "metadata";
  public static final String DOWNLOADS_UNZIP_LOCATION = "scratch";
  private static final String ARCHIVE_FILE_PATH = "archive.tar";

  /**
   * Static, so every extraction is serialised, including callers of the static doLoadGame.
   */
  private static final Object sUnzippingSharedLocationLock = new Object();

  /**
   * 60 * 60 * 24 = 86,400 seconds.
   */
  private static final long SECONDS_IN_A_DAY = 60 * 60 * 24; // 60 secs in a minute * 60 minutes in an hour * 24 hours in a day.

  private static final int MAX_NUM_DOWNLOADS_ALLOWED_DEFAULT = 6;

  public static final String TEST_GAME_DOWNLOAD_ID = "36435522678481743270311916565336854945";

  /**
   * Base name of the free game's asset files (.json, .targz, .jpg).
   */
  private static final String FREE_GAME_NAME = "free-doki-game";

  /**
   * DownloadsViewModel instance.
   */
  private static DownloadsViewModel sInstance = null;

  /**
   * Used by DownloadsActivity to indicate that all downloads have been initialised.
   */
  private final BehaviorSubject<Boolean> startupDoneObservable = BehaviorSubject.create();

  /**
   * Indicates if model init is in progress.
   */
  private boolean initInProgress = false;

  /**
   * Used by DownloadActivity to indicate that there is a downloads list change. or to initially get the list on startup.
   */
  private final BehaviorSubject<List<Pair<DownloadItem, Observable<DownloadItem>>>> downloadsListObserver = BehaviorSubject.create();

  /**
   * The downloads Map. Each key:downloadId is mapped to a value:pair.
   * Value:pair contains the downloadItem which contains the metadata of the downloaded item and an Observer for
   * event loop that will push events to the user of the Observable,
   */
  private final Map<String, Pair<DownloadItem, Observable<DownloadItem>>> downloadsMap =
          new ConcurrentHashMap<>(MAX_NUM_DOWNLOADS_ALLOWED_DEFAULT);

  /**
   * A mapping from downloadable item to its http downloader. This could also be achieved via pair in downloadsMap but not as
   * elegant. Technically we also need a hashMap on downloadMap as well. But we threat downloadsMap as a concurrent map.
   */
  private final Map<DownloadItem, IHttpFileDownloader> fileDownloaderMap = new ConcurrentHashMap<>(MAX_NUM_DOWNLOADS_ALLOWED_DEFAULT);

  /**
   * To read assets.
   */
  private final AssetManager assetManager;

  /**
   * To create http file downloads.
   */
  private final IHttpFileDownloaderFactory fileDownloaderFactory;

  /**
   * To read cached avatar , configs..etc.
   */
  private final ProdCacheService prodCacheService;

  /**
   * To get current utc time.
   */
  private final FusionRService fusionRService;

  /**
   * To push downloads events to tracker.
   */
  private final TrackingService trackingService;

  /**
   * Games downloads folder.
   */
  private final File gameDownlodsPath;

  /**
   * Games metadata folder.
   */
  private final File gameMetadataPath;

  /**
   * Game unzip path.
   */
  private final File gameUnzipPath;

  /**
   * Folder that holds the marker file showing that the free game has been set up.
   */
  private final File freeGameMarkerFolder;

  /**
   * Public constructor.
   *
   * @param fusionRService         - to get the server time.
   * @param downloadsRootPath      - path that is used to store the downloads and their metadata.
   * @param assetManager           - to read assets.
   * @param fileDownloaderFactory  - to create http file downloaders.
   * @param prodCacheService       - to extract cached configs, avatar..etc.
   * @param trackingService        - to push tracking events.
   */
  @Inject
  public DownloadsViewModel(FusionRService fusionRService, File downloadsRootPath, AssetManager assetManager, IHttpFileDownloaderFactory fileDownloaderFactory,
                            ProdCacheService prodCacheService, TrackingService trackingService) {

    this.assetManager = assetManager;
    this.prodCacheService = prodCacheService;
    this.fusionRService = fusionRService;
    this.trackingService = trackingService;

    // Set before the background setup is launched; isInitRequired reads it.
    initInProgress = true;

    gameDownlodsPath = new File(downloadsRootPath , DOWNLOADS_FOLDER_NAME);
    // A mkdirs failure is only logged, and construction carries on.
    if (!gameDownlodsPath.exists() && !gameDownlodsPath.mkdirs()) {
      Timber.e("Failed to create", gameDownlodsPath);
    }
    gameMetadataPath = new File(gameDownlodsPath , META_DATA_FOLDER_NAME);
    if (!gameMetadataPath.exists() && !gameMetadataPath.mkdirs()) {
      Timber.e("Failed to create", gameMetadataPath);
    }
    gameUnzipPath = new File(gameDownlodsPath , DOWNLOADS_UNZIP_LOCATION);
    if (!gameUnzipPath.exists() && !gameUnzipPath.mkdirs()) {
      Timber.e("Failed to create", gameUnzipPath);
    }
    gameUnzipPath.mkdirs();

    this.fileDownloaderFactory = fileDownloaderFactory;

    // The marker file lives in the root folder, not in gameDownlodsPath, so the orphan sweep in
    // pruneDownloads never deletes it.
    freeGameMarkerFolder = downloadsRootPath;

    // The free game is installed before pruning so that its metadata is loaded into downloadsMap
    // and its files are not swept as orphans. Both run off the main thread.
    Observable.fromCallable(() -> {
      initFreeGameIfNeeded();

      pruneDownloads(true);
      return null;
    }).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ignore -> {
              initInProgress = false;
              startupDoneObservable.onNext(true);
            });

    if (sInstance != null) {
    }
    sInstance = this;
  }

  /**
   * Copies the free game files from assets to the downloads location if it hasn't already been done.
   */
  private void initFreeGameIfNeeded() {

    // Once this marker exists, the free game is never copied again, even after the user deletes
    // it.
    File freeGameInstalledPath = new File(freeGameMarkerFolder + "/downloads_inited");
    // Check if the marker file exists.
    if (!freeGameInstalledPath.exists()) {
      // Execute the copying of asset to the downloads location.
      try {
        // 1. Get name of game.
        InputStream gameMetadataStream = assetManager.open(FREE_GAME_NAME + ".json");
        JsonObject gameMetadataJson;
        try {
          gameMetadataJson = (JsonObject) new JsonParser().parse(new InputStreamReader(gameMetadataStream));
        } finally {
          FileUtils.close(gameMetadataStream);
        }
        String gameName = gameMetadataJson.get("name").getAsString();

        // 2. Initialize downloadItem object with game name.
        DownloadItem gameDownloadItem = new DownloadItem(10, "free-game", gameName, "", "", gameDownlodsPath, gameMetadataPath, null);

        // 3. Copy game tar.gz file from assets to downloads location.
        long gameFileSize =
                FileUtils.copyBytes(assetManager.open(FREE_GAME_NAME + ".targz"),
                        new BufferedOutputStream(new FileOutputStream(gameDownloadItem.getGameTarGzPath())), true);

        // 4. Copy game jpg file from assets to downloads location.
        FileUtils.copyBytes(assetManager.open(FREE_GAME_NAME + ".jpg"),
                new BufferedOutputStream(new FileOutputStream(gameDownloadItem.getGameIconPath())), true);

        // 5. Setup downloadItem to reflect a downloaded item.
        gameDownloadItem.setExpireByTimeSeconds(-1L); // Free game never expire.
        // Downloaded bytes equal total bytes, so the copied game is recorded as fully downloaded.
        gameDownloadItem.setDownloadedBytes(gameFileSize);
        gameDownloadItem.setTotalBytes(gameFileSize);

        // 6. Generate the free metadata json file.
        createDownloadMetaFile(gameDownloadItem);

        // 7. Make a file that signifies that metadata for free game was set.
        freeGameInstalledPath.createNewFile();

        // 8. Notify downloads UI that content changed so UI updates and displays the free game card in the downloads list.
        notifyDownloadsListChanged();

      } catch (IOException e) {
        // On an IOException the marker file has not been created yet, so the next construction
        // retries the whole copy.
        Timber.e(e);
      }
    }
  }

  /**
   * Singleton access to downloadsViewModel class.
   * @return downloadsViewModel, or null if none has been created yet.
   */
  public static DownloadsViewModel getInstance() {
    return sInstance;
  }

  /**
   * Used to specify status of downloads init.
   * @return - Observable that pushes true when ready.
   */
  public Observable<Boolean> initialise() {
    return startupDoneObservable;
  }

  /**
   * Method indicating if download model needs to be re-initialised.
   * @return true if cached data isn't available and init is not currently running.
   */
  public boolean isInitRequired() {
    // Reads the ProdCacheService singleton, not the injected field.
    return !ProdCacheService.getInstance().isDataAvailable() && !initInProgress;
  }

  /**
   * Returns the maximum number of downloads allowed, taken from the cached config when available.
   * @return maximum number of downloads.
   */
  public int getMaxDownloadsSize() {
    // Falls back to 6 when there is no cache service or no general config.
    if (prodCacheService != null &&
            prodCacheService.getGeneralConfig() != null) {
      return prodCacheService.getGeneralConfig().getConfig().getMaxGameDownloads();
    }
    return MAX_NUM_DOWNLOADS_ALLOWED_DEFAULT;
  }

  /**
   * Starts the download of a game, or returns the observable of an existing download of it.
   *
   * @param carouselItem the object representing the game. It holds the download href and other metadata.
   * @param link tracking link of the game.
   */
  public synchronized Observable<DownloadItem> downloadItem(@NonNull final CarouselItem carouselItem, @NonNull Link link) throws DownloadItem.MaxDownloadsReachedException {

    // Tracked on every call, including calls that return an existing download or throw on the
    // limit.
    trackingService.gameDownload(link);

    // 1. If item exists in downloads list (in-progress, completed) then return a new reference to the item.
    String downloadKey = DownloadItem.downloadKey(carouselItem.getType(), carouselItem.getId());

    // The existing BehaviorSubject is returned, so a new subscriber immediately receives the
    // item's latest state.
    Pair<DownloadItem, Observable<DownloadItem>> downloadItemObserverPair = downloadsMap.get(downloadKey);
    if (downloadItemObserverPair != null) {
      return downloadItemObserverPair.second;
    }

    //  Return exception if we surpassed max downloads.
    if (downloadsMap.size() >= getMaxDownloadsSize()) {
      throw new DownloadItem.MaxDownloadsReachedException();
    }

    // 2. Initialize download with metadata.
    DownloadItem downloadItem = new DownloadItem(carouselItem.getType(), carouselItem.getId(),
                                    carouselItem.getName(), carouselItem.getHref(), carouselItem.getImageUrl(),
                                    gameDownlodsPath, gameMetadataPath, link);

    Avatar cachedAvatar = prodCacheService.getAvatar();
    if (cachedAvatar != null) {
      downloadItem.setAvatarDrawableId(cachedAvatar.getThumbnail());
    }

    // Seeded with the item so that subscribers get its initial state without waiting for progress.
    BehaviorSubject<DownloadItem> ret = BehaviorSubject.create(downloadItem);

    // 2. Create key:value pair.
    downloadItemObserverPair = new Pair<>(downloadItem, ret);
    // The entry is added before the server-time request. A repeat call during the wait therefore
    // returns the same subject, and the limit already counts it.
    downloadsMap.put(downloadKey, downloadItemObserverPair);

    // 3.  Get server time
    fusionRService.getServerTimeUtc()
            .subscribe(serverTime -> doDownload(carouselItem, ret, downloadItem, serverTime.data.attributes.millisUTC),
                       error -> {
                         Throwable t = new Throwable("failed to get server time");
                         FusionRException e = new FusionRException(ErrorType.CONNECTION_ERROR, t);
                         downloadsMap.remove(downloadKey);
                         ret.onError(e);
                         trackingService.gameDownloadErrorEvent(link, e);
                       });

    return ret;
  }

  private void doDownload(CarouselItem carouselItem, BehaviorSubject ret, DownloadItem downloadItem, Long serverTimeMs) {

    // 3. Store server time in download item.
    long createdAt = serverTimeMs / 1000;
    downloadItem.setCreatedAtSeconds(createdAt);

    // 4. Create a file downloader with a progress reporter for this download item.
    IHttpFileDownloader fileDownloader = fileDownloaderFactory.createNewFileDownload(downloadItem,
            (currentBytes, totalBytes, isDownloadComplete) -> {
      // Skip when no new bytes arrived.
      if (downloadItem.getDownloadedBytes() == currentBytes) return;
      downloadItem.setDownloadedBytes(currentBytes);
      // trigger event to listeners.
      ret.onNext(downloadItem);
      // Put metadata file only when download completes.
      if (downloadItem.downloadDone()) {
        // Expiry is the creation time plus the valid days, e.g. 7 days gives createdAt + 604,800.
        downloadItem.setExpireByTimeSeconds(createdAt + downloadExpirySeconds(carouselItem.getDownloadValidDays()));
        try {
          createDownloadMetaFile(downloadItem);
        } catch (IOException ex) {
          RuntimeException t = new RuntimeException("Failed persist downloads information", ex);
          trackingService.gameDownloadErrorEvent(downloadItem.getLink(),t);
          Timber.e(t);
        }
      }
    });

    // 5. Start download.
    Observable.fromCallable(() -> {
      // Save the downloader before execution so it can be cancelled.
      fileDownloaderMap.put(downloadItem, fileDownloader);
      try {
        fileDownloader.download();
        // 5b. Download complete. Remove from file downloaded map..
        fileDownloaderMap.remove(downloadItem);
      } catch (IOException ex) {
        FusionRException e = new FusionRException(ErrorType.UNHANDLED_NETWORK_ERROR, ex);
        trackingService.gameDownloadErrorEvent(downloadItem.getLink(), e);
        // 5c. Report failure. Remove the item from downloads list.
        downloadItem.setException(e);
        // Propagate error event to UI (or any other client) via ret: observable object.
        ret.onNext(downloadItem);
        // Tracking is off here because the failure was already reported as an error event above.
        deleteDownload(downloadItem.downloadKey(), false);
      }
      // Runs after both success and failure so the list reflects the new state.
      notifyDownloadsListChanged();
      return null;
    }).subscribeOn(Schedulers.io()).subscribe();
  }

  /**
   * Returns download expiry in seconds based on the passed in downloadValidDaysParam
   * @param downloadValidDays - number of days we want this download to be valid.
   * @return number of seconds from downloaded time that equates to downloadValidDays.
   */
  private long downloadExpirySeconds(int downloadValidDays) {
    // int times long is computed as long, so large day counts do not overflow int. For example, 30
    // days gives 2,592,000.
    return downloadValidDays * SECONDS_IN_A_DAY;
  }

  /**
   * Delete a completed or in-progress download.
   * @param carouselItem downloadable item to be deleted.
   */
  public void deleteDownload(@NonNull CarouselItem carouselItem) {
    // User-initiated deletes send tracking; internal cleanup passes false.
    deleteDownload(DownloadItem.downloadKey(carouselItem.getType(), carouselItem.getId()), true);
  }

  /**
   * Delete a completed or in-progress download.
   * @param downloadItem downloadable item to be deleted.
   */
  public synchronized void deleteDownload(@NonNull DownloadItem downloadItem) {
    deleteDownload(downloadItem.downloadKey(), true);
  }

  /**
   * Delete operation when we know the downloadKey.
   * @param downloadKey unique key identifying a downloadable item.
   */
  private synchronized void deleteDownload(@NonNull String downloadKey, boolean pushEventToTrackingService) {
    Pair<DownloadItem, Observable<DownloadItem>> reference = downloadsMap.get(downloadKey);
    if (reference == null) {
      Timber.e("Download not found. Ignored");
    } else {
      Observable.fromCallable(() -> {
        DownloadItem downloadItem = reference.first;
        ((BehaviorSubject<DownloadItem>) reference.second).onCompleted();
        IHttpFileDownloader downloader = fileDownloaderMap.remove(downloadItem);
        // A registered downloader means the transfer is still running. The map entry and files are
        // removed only once the cancel emits.
        if (downloader != null) {
          // Means download on this item is in-progress.
          downloader.cancelDownload().subscribe(ignore -> {
            downloadsMap.remove(reference.first.downloadKey());
            downloadItem.clearFiles();
            notifyDownloadsListChanged();
          });
          // An in-progress delete is tracked as a cancel; a completed delete is tracked as a
          // delete.
          if (pushEventToTrackingService)
            trackingService.gameDownloadCancel(downloadItem.getLink());

        } else {
          // Download is complete. Remove downloaded files.
          downloadsMap.remove(reference.first.downloadKey());
          downloadItem.clearFiles();
          notifyDownloadsListChanged();
          if (pushEventToTrackingService)
            trackingService.gameDelete(downloadItem.getLink());

        }
        return null;
      })
      .subscribeOn(Schedulers.io()).subscribe();
    }
  }

  /**
   * Writes the JSON of the specified downloadItem to its metadata file, replacing any previous one.
   * @param downloadItem - download item that holds game meta-data.
   */
  private synchronized void createDownloadMetaFile(@NonNull DownloadItem downloadItem) throws IOException {

    FileOutputStream out = null;
    InputStream in = null;
    File gameMetaDataFile = downloadItem.getGameMetadataPath();
    // Delete-then-create replaces any earlier metadata for this item.
    gameMetaDataFile.delete();
    gameMetaDataFile.createNewFile();
    try {
      in = new BufferedInputStream(
                new ByteArrayInputStream(downloadItem.toJson().getBytes()));
      out = new FileOutputStream(gameMetaDataFile);
      FileUtils.copyBytes(in, out);
    } finally {
      FileUtils.close(in);
      FileUtils.close(out);
    }
  }


  /**
   * Returns an observable that when has an error or the downloads completes; an event will be sent to the subscriber.
   * @param contentId get the downloadable item with this id from the content adapter item.
   * @return a DownloadItem observer, or null if there is no such download.
   */
  public synchronized Observable<DownloadItem> getDownload(int contentType, @NonNull String contentId)  {
    Pair<DownloadItem, Observable<DownloadItem>> reference = downloadsMap.get(DownloadItem.downloadKey(contentType, contentId));
    // Null when no download exists for this type and id.
    return reference == null? null : reference.second;
  }


  /**
   * Returns an observable that in turn returns a list of successful or in-progress downloads.
   * @return Observable listening for any downloads list change.
   */
  public synchronized Observable<List<Pair<DownloadItem, Observable<DownloadItem>>>> getDownloadsList() {
    // No scheduler is set, so pruning runs synchronously on the calling thread before the
    // observable is returned.
    Observable.fromCallable(() -> {
      pruneDownloads(false);
      return null;
    }).subscribe();

    return downloadsListObserver;
  }

  /**
   * Goes through existing metadata files and all files in gameDownloadsPath.
   * 1. Deletes downloads whose metadata shows they have expired.
   * 2. On init, deletes files that do not have metadata files linked to them.
   */
  private synchronized Void pruneDownloads(boolean isOnInit) {
    // The size is only a capacity hint; more keys can be added.
    List<String> existingDownloadKeys = new ArrayList<>(getMaxDownloadsSize());

    // Loop through all downloads.
    for (File file : gameMetadataPath.listFiles()) {
      // Only concerned with files.
      if (file.isFile()) {
        // Get the downloadItem object.
        DownloadItem downloadItem = getDownloadItem(file);
        // Skip if downloadItem file wasn't serialised successfully.
        if (downloadItem == null) continue;
        // If expired, just remove.
        if (downloadItem.hasExpired()) {
          // Files are cleared directly because deleteDownload only acts on keys in downloadsMap,
          // and on init an expired item was never added.
          downloadItem.clearFiles();
          deleteDownload(downloadItem.downloadKey(), false);
        } else if (isOnInit){
          // Else load all non-expired downloads into the downloadsMap.
          BehaviorSubject<DownloadItem> observer = BehaviorSubject.create(downloadItem);
          Pair<DownloadItem, Observable<DownloadItem>> downloadItemObserverPair = new Pair<>(downloadItem, observer);
          // Restored downloads get a fresh subject seeded with their stored state and no running
          // downloader, so they count as complete.
          downloadsMap.put(downloadItem.downloadKey(), downloadItemObserverPair);
          existingDownloadKeys.add(downloadItem.downloadKey());
        }
      }
    }

    // Delete artifacts without metadata only on init.
    if (isOnInit) {
      // 2. Now all files whose names aren't linked to an existing metaData file are trashed.
      for (File file : gameDownlodsPath.listFiles()) {
        // 2a. This iteration is concerned with files with a '.' in their name.
        String fileName = file.getName();
        // Directories (metadata, scratch) and dot-less names are kept. Otherwise the part before
        // the first '.' must be a loaded key, e.g. "k.targz" is kept only if "k" was loaded.
        if (!file.isFile() || !fileName.contains(".") ||
                existingDownloadKeys.contains(fileName.substring(0 , fileName.indexOf("."))))
          continue;

        // 2b. Delete files that don't match their corresponding metadata.
        file.delete();
      }
    }

    notifyDownloadsListChanged();
    return null;
  }

  /**
   * Method gets a file parameter and maps it to a download item.
   * @param file json metadata file of a download.
   * @return downloadItem in json file or null if file read was either non-existent or buggy.
   */
  private DownloadItem getDownloadItem(File file) {
    DownloadItem downloadItem = null;
    if (file.exists()) {
      BufferedInputStream in = null;
      ByteArrayOutputStream out = null;
      try {
        in = new BufferedInputStream(new FileInputStream(file));
        // The file length seeds the buffer size.
        out = new ByteArrayOutputStream((int) file.length());
        FileUtils.copyBytes(in, out);
        // Null on a read error; the caller skips such files.
        downloadItem = DownloadItem.fromJson(new String(out.toByteArray()));
      } catch (IOException e) {
        Timber.e(e);
      } finally {
        FileUtils.close(in);
        FileUtils.close(out);
      }
    }
    return downloadItem;

  }

  /**
   * Extracts the game of the respective downloadable item.
   * @throws Resources.NotFoundException when there is no download for the given type and id.
   */
  public synchronized Observable<Pair<File, DownloadItem>> loadGame(int contentType, @NonNull String contentId) throws Resources.NotFoundException {
    Pair<DownloadItem, Observable<DownloadItem>> reference = downloadsMap.get(DownloadItem.downloadKey(contentType, contentId));
    if (reference == null) {
      // Thrown only when no entry exists for this type and id.
      throw new Resources.NotFoundException("Download not complete yet");
    }
    return doLoadGame(reference.first, gameUnzipPath);
  }

  /**
   * Extracts the downloaded tar.gz game into gameUnzipPath and returns the path of its index.html with the item.
   * @param downloadItem - reference to download item with metadata.
   */
  public static Observable<Pair<File, DownloadItem>> doLoadGame(DownloadItem downloadItem, File gameUnzipPath) {
    return Observable.fromCallable(() -> {
      // Every load wipes and refills the same scratch folder, so concurrent loads would delete
      // each other's files.
      synchronized (sUnzippingSharedLocationLock) {
        // Clean up old staging where we extract the game tar file (archive.tar).
        AndroidUtils.deleteFileRecursive(gameUnzipPath);
        gameUnzipPath.mkdir();
        // Create a tar archive file to copy forward a buffered copy of the zipped game content.
        File archiveFile = new File(gameUnzipPath, ARCHIVE_FILE_PATH);
        // Hook up a output stream where bytes will be written to the archive file.
        BufferedOutputStream tarFileOutputStream
                = new BufferedOutputStream(new FileOutputStream(archiveFile));
        // Take the gameTarGz file, unzip the file and buffer its contents through the gzipInputStream.
        GZIPInputStream gzipInputStream = new GZIPInputStream(new FileInputStream(downloadItem.getGameTarGzPath()));
        // Perform buffered copy from gzipInputStream to the archive file.
        try {
          // Extraction happens in two stages: gzip is decompressed into a plain tar file, which is
          // then untarred.
          FileUtils.copyBytes(gzipInputStream, tarFileOutputStream);
        } finally {
          // Clean-up.
          FileUtils.close(gzipInputStream);
          FileUtils.close(tarFileOutputStream);
        }

        // Create tar file input stream which acts as a container for the tar file contents for retrieval.
        TarArchiveInputStream tarArchiveInputStream
                = new TarArchiveInputStream(new FileInputStream(archiveFile));
        // Unzip contents.
        FileUtils.untarToFolder(tarArchiveInputStream, gameUnzipPath);
        // Delete archive file.
        archiveFile.delete();

        // Let UI be notified that game is ready to load.
        return new Pair<>(new File(gameUnzipPath, "index.html" + downloadItem.getHrefArgs()), downloadItem);
      }
    })
    .subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Notifies subscribers of downloads list chagne that the downloads list has changed.
   */
  private synchronized void notifyDownloadsListChanged() {
    // Subscribers receive a snapshot copy. Its order follows ConcurrentHashMap iteration, which is
    // unspecified.
    downloadsListObserver.onNext(new ArrayList<>(downloadsMap.values()));
  }

}
