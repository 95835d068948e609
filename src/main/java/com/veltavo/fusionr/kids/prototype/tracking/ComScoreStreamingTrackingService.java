/*
 * Reports video playback to comScore's StreamingAnalytics. onSetVideo opens a new playback session
 * and attaches a label map built from the video, and the player callbacks forward positions as
 * play, pause, buffer, seek and end notifications. At an ad break start the session's asset is
 * switched to a separate ad label map and a play at position 0 is sent; at the break's end an end
 * is sent and the content map is attached again. Both maps are rebuilt on each call and kept in
 * fields, so onAdBreakCompleted reattaches whatever content map the last onSetVideo built.
 */
package com.veltavo.fusionr.kids.prototype.tracking;

import com.comscore.streaming.StreamingAnalytics;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Genre;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Show;
import com.veltavo.fusionr.kids.prototype.fusion_r.models.Video;
import com.veltavo.fusionr.kids.prototype.services.StreamingTrackingService;
import com.veltavo.fusionr.kids.prototype.utils.Time;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import tv.freewheel.ad.AdInstance;

public class ComScoreStreamingTrackingService implements StreamingTrackingService {

    /**
     * One analytics instance for the service's lifetime; each onSetVideo starts a new playback
     * session on it.
     */
    private StreamingAnalytics streamingAnalytics = new StreamingAnalytics();
    /**
     * Labels for the current video, replaced on each onSetVideo and attached again after every ad
     * break.
     */
    private HashMap<String, String> contentMetadata;
    /**
     * Labels for the most recent ad, replaced at each ad break start.
     */
    private HashMap<String, String> adMetadata;

    @Inject
    public ComScoreStreamingTrackingService() { }


    @Override
    public void onSetVideo(Video video) {
        // The session is created before the asset is set so the labels attach to the new session
        // rather than the previous one.
        createPlaybackSession();
        createContentMetaData(video);
        setContentMetadataAsset();
    }

    @Override
    public void onBufferingStarted(long playPosition) {
        streamingAnalytics.notifyBufferStart(playPosition);
    }

    @Override
    public void onBufferingEnded(long playPosition) {
        streamingAnalytics.notifyBufferStop(playPosition);
    }

    @Override
    public void onPlaybackActivated(long playPosition) {
        streamingAnalytics.notifyPlay(playPosition);
    }

    @Override
    public void onPlaybackPaused(long playPosition) {
        streamingAnalytics.notifyPause(playPosition);
    }

    @Override
    public void onPlaybackEnded(long playPosition) {
        streamingAnalytics.notifyEnd(playPosition);
    }

    @Override
    public void onSeekingStarted(long position) {
        streamingAnalytics.notifySeekStart(position);
    }

    @Override
    public void onAdBreakStarted(AdInstance adInstance) {
        createAddMetaData(adInstance);
        streamingAnalytics.getPlaybackSession().setAsset(adMetadata);
        // The ad is reported as playing from position 0 rather than from a player position.
        streamingAnalytics.notifyPlay(0L);
    }

    @Override
    public void onAdBreakCompleted() {
        // Ends the ad's playback before the asset is switched back to content.
        streamingAnalytics.notifyEnd();
        setContentMetadataAsset();
    }

    private void createPlaybackSession() {
        streamingAnalytics.createPlaybackSession();
    }

    private void setContentMetadataAsset() {
        streamingAnalytics.getPlaybackSession().setAsset(contentMetadata);
    }


    /**
     * Builds the content label map; every missing value becomes the literal "*null" through
     * defaultValue, so each key written here is present even for sparse videos.
     */
    private void createContentMetaData(Video video) {
           // asset metadata
           contentMetadata = new HashMap<>();
           contentMetadata.put("ns_st_st", "Acme Channel");
           contentMetadata.put("ns_st_stc", "7");
           contentMetadata.put("ns_st_pu", "Acme Media");
           contentMetadata.put("ns_st_pn", "1");
           contentMetadata.put("ns_st_tp", "1");
           contentMetadata.put("ns_st_ep", defaultValue(video.getName()));
           contentMetadata.put("ns_st_sn", defaultValue(video.getSeasonNumber()));
           contentMetadata.put("ns_st_en", defaultValue(video.getEpisodeNumber()));
           contentMetadata.put("ns_st_ddt", defaultValue(Time.convertDate(video.getPublishStart(),"yyy-MM-dd","*null")));
           contentMetadata.put("ns_st_tdt", defaultValue(Time.convertDate(video.getAirDate(),"yyy-MM-dd","*null")));
           // The duration is stored through String.valueOf, so its unit is whatever the video
           // model returns.
           contentMetadata.put("ns_st_cl", defaultValue(video.getVideoDuration()));



           Show show = video.getShow();
           // Without a show both program labels are "*null"; with a show but no custom attributes
           // only the ns_st_tpr label is.
           if (show!= null ) {
               String cmamId = show.getCustomAttributes() != null ?
                               show.getCustomAttributes().getCmamId() : null;
               contentMetadata.put("ns_st_pr", defaultValue(show.getName()));
               contentMetadata.put("ns_st_tpr", defaultValue(cmamId));
           } else {
               contentMetadata.put("ns_st_pr", "*null");
               contentMetadata.put("ns_st_tpr", "*null");
           }

           List<Genre> genres = video.getGenres();
           // Only the first genre is reported; a null or empty list gives "*null".
           if (genres != null && !genres.isEmpty()) {
               contentMetadata.put("ns_st_ge", defaultValue(genres.get(0).getName()));
           } else {
               contentMetadata.put("ns_st_ge", "*null");
           }

           Video.Identifiers identifiers = video.getIdentifiers();
           // Uses the original media ID when the video has identifiers.
           if (video.getIdentifiers() != null) {
               contentMetadata.put("ns_st_ci", defaultValue(identifiers.getOriginalMediaId()));
           } else {
               contentMetadata.put("ns_st_ci", "*null");
           }

           // These labels have no source in the video and are set to "*null" for every video.
           contentMetadata.put("ns_st_ti", "*null");
           contentMetadata.put("ns_st_ia", "*null");
           contentMetadata.put("ns_st_ce", "*null");
           contentMetadata.put("ns_st_tm", "*null");
           contentMetadata.put("ns_st_ty", "*null");
           contentMetadata.put("fp_offset", "*null");
           contentMetadata.put("ns_st_tep", "*null");
           contentMetadata.put("ns_st_li", "*null");

    }


    /**
     * Builds the ad label map from the ad's ID and duration, with all other labels fixed.
     */
    private void createAddMetaData(AdInstance adInstance) {

           adMetadata = new HashMap<>();
        adMetadata.put("ns_st_st", "Acme Channel");
        adMetadata.put("ns_st_stc", "7");
        adMetadata.put("ns_st_pu", "Acme Media");
        adMetadata.put("ns_st_ad", "1");

        adMetadata.put("ns_st_ci", defaultValue(adInstance.getAdId()));
        // The ad duration is truncated to a long and then treated as seconds, so 15.7 becomes 15
        // and is stored as "15000".
        adMetadata.put("ns_st_cl", defaultValue(TimeUnit.MILLISECONDS.convert((long) adInstance.getDuration(), TimeUnit.SECONDS)));

        adMetadata.put("ns_st_ti", "*null");
        adMetadata.put("ns_st_ia", "*null");
        adMetadata.put("ns_st_ce", "*null");
        adMetadata.put("ns_st_tm", "*null");
        adMetadata.put("ns_st_ty", "*null");
        adMetadata.put("fp_offset", "*null");
        adMetadata.put("ns_st_tep", "*null");
        adMetadata.put("ns_st_li", "*null");


        // overriding content metadata
        adMetadata.put("ns_st_ep", "*null");
        adMetadata.put("ns_st_sn", "*null");
        adMetadata.put("ns_st_en", "*null");
        adMetadata.put("ns_st_ddt", "*null");
        adMetadata.put("ns_st_tdt", "*null");
        adMetadata.put("ns_st_pr", "*null");
        adMetadata.put("ns_st_tpr", "*null");
        adMetadata.put("ns_st_ge", "*null");
    }

    /**
     * Maps null to the literal "*null" and anything else to String.valueOf, so an Integer 3
     * becomes "3".
     */
    private <T>String defaultValue(T value) {
        return value == null ? "*null" : String.valueOf(value);
    }
}
