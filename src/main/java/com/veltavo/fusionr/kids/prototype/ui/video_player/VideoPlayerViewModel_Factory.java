/*
 * Builds VideoPlayerViewModel instances for Dagger. The constructor or create keeps one Provider
 * for each of the nine dependencies. Each get call asks every provider for a value and passes the
 * results, in a fixed order, to the view model's constructor. Nothing is cached here, so whether
 * two view models share a service depends only on how each provider is scoped.
 * newVideoPlayerViewModel skips the providers and builds a view model from values that are already
 * resolved.
 */
package com.veltavo.fusionr.kids.prototype.ui.video_player;

import com.veltavo.fusionr.kids.prototype.fusion_r.services.user.SonicUserService;
import com.veltavo.fusionr.kids.prototype.services.ConfigurationService;
import com.veltavo.fusionr.kids.prototype.services.ContentService;
import com.veltavo.fusionr.kids.prototype.services.FavouriteService;
import com.veltavo.fusionr.kids.prototype.services.StreamingTrackingService;
import com.veltavo.fusionr.kids.prototype.services.TrackingService;
import com.veltavo.fusionr.kids.prototype.utils.NetworkInfoService;
import com.veltavo.networkmanager.service.PlaybackService;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class VideoPlayerViewModel_Factory implements Factory<VideoPlayerViewModel> {
  /**
   * Providers are stored rather than their values, so each dependency is resolved only when get
   * runs, not when the factory is built.
   */
  private final Provider<PlaybackService> playbackServiceProvider;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<SonicUserService> userServiceProvider;

  private final Provider<ConfigurationService> configurationServiceProvider;

  /**
   * Supplies the rx Scheduler that becomes the fifth constructor argument of the view model.
   */
  private final Provider<Scheduler> computationSchedulerProvider;

  private final Provider<FavouriteService> favouriteServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  /**
   * Supplies a StreamingTrackingService for the eighth constructor argument. It is separate from
   * the TrackingService provider, which fills the seventh.
   */
  private final Provider<StreamingTrackingService> videoTrackingServiceProvider;

  private final Provider<NetworkInfoService> networkInfoServiceProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves nothing. A
   * null provider causes a NullPointerException only when get is later called.
   */
  public VideoPlayerViewModel_Factory(Provider<PlaybackService> playbackServiceProvider, Provider<ContentService> contentServiceProvider, Provider<SonicUserService> userServiceProvider, Provider<ConfigurationService> configurationServiceProvider, Provider<Scheduler> computationSchedulerProvider, Provider<FavouriteService> favouriteServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<StreamingTrackingService> videoTrackingServiceProvider, Provider<NetworkInfoService> networkInfoServiceProvider) {  
    this.playbackServiceProvider = playbackServiceProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.favouriteServiceProvider = favouriteServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.videoTrackingServiceProvider = videoTrackingServiceProvider;
    this.networkInfoServiceProvider = networkInfoServiceProvider;
  }

  /**
   * Calls get on each provider in constructor order, from playback first to network info last, and
   * so resolves every dependency again on each call.
   */
  @Override
  public VideoPlayerViewModel get() {  
    // The argument order mirrors VideoPlayerViewModel's parameter list. All nine types differ, so
    // swapping two of them would fail to compile rather than silently wire the wrong service.
    return new VideoPlayerViewModel(
        playbackServiceProvider.get(), 
        contentServiceProvider.get(), 
        userServiceProvider.get(), 
        configurationServiceProvider.get(), 
        computationSchedulerProvider.get(), 
        favouriteServiceProvider.get(), 
        trackingServiceProvider.get(), 
        videoTrackingServiceProvider.get(), 
        networkInfoServiceProvider.get());
  }

  /**
   * Static entry point that takes the same nine providers as the constructor and returns the
   * result typed as Factory, so callers depend only on get.
   */
  public static Factory<VideoPlayerViewModel> create(Provider<PlaybackService> playbackServiceProvider, Provider<ContentService> contentServiceProvider, Provider<SonicUserService> userServiceProvider, Provider<ConfigurationService> configurationServiceProvider, Provider<Scheduler> computationSchedulerProvider, Provider<FavouriteService> favouriteServiceProvider, Provider<TrackingService> trackingServiceProvider, Provider<StreamingTrackingService> videoTrackingServiceProvider, Provider<NetworkInfoService> networkInfoServiceProvider) {  
    return new VideoPlayerViewModel_Factory(playbackServiceProvider, contentServiceProvider, userServiceProvider, configurationServiceProvider, computationSchedulerProvider, favouriteServiceProvider, trackingServiceProvider, videoTrackingServiceProvider, networkInfoServiceProvider);
  }

  /** Proxies {@code new VideoPlayerViewModel(playbackService, contentService, userService, configurationService, computationScheduler, favouriteService, trackingService, videoTrackingService, networkInfoService)}. */
  public static VideoPlayerViewModel newVideoPlayerViewModel(PlaybackService playbackService, ContentService contentService, SonicUserService userService, ConfigurationService configurationService, Scheduler computationScheduler, FavouriteService favouriteService, TrackingService trackingService, StreamingTrackingService videoTrackingService, NetworkInfoService networkInfoService) {  
    // Uses no providers: the caller must pass instances that are already resolved, in constructor
    // order.
    return new VideoPlayerViewModel(playbackService, contentService, userService, configurationService, computationScheduler, favouriteService, trackingService, videoTrackingService, networkInfoService);
  }
}
