package com.veltavo.networkmanager.model;

import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Bound to the JSON:API resource type "videoPlaybackInfo": where to stream a video from, where the
 * viewer left it, and how often to report progress.
 */
@Type("videoPlaybackInfo")
public class VideoPlaybackInfo extends BaseItem {

    private Streaming streaming;
    private ViewingHistory viewingHistory;
    /**
     * In milliseconds. A primitive, so a missing value reads as 0, which turns timed reports off.
     */
    private int reportProgressInterval;

    public VideoPlaybackInfo() {

    }

    public Streaming getStreaming() {
        return this.streaming;
    }

    public ViewingHistory getViewingHistory() {
        return this.viewingHistory;
    }

    public int getReportProgressInterval() {
        return this.reportProgressInterval;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof VideoPlaybackInfo;
    }

    @Override
    public String toString() {
        return "VideoPlaybackInfo(id=" + this.getId() + ", url=" + (streaming != null && streaming.getHls() != null ? streaming.getHls().getUrl() : null)
                + ", reportProgressInterval=" + this.getReportProgressInterval() + ")";
    }

    public static class Streaming {
        private Hls hls;

        public Streaming() {

        }

        public Hls getHls() {
            return this.hls;
        }
    }

    public static class Hls {
        private String url;

        public Hls() {

        }

        public String getUrl() {
            return this.url;
        }
    }

    /**
     * The last reported position in milliseconds, and whether the video was watched to the end.
     */
    public static class ViewingHistory {
        private Boolean completed;
        private Long position;

        public ViewingHistory() {

        }

        public Boolean getCompleted() {
            return this.completed;
        }

        public Long getPosition() {
            return this.position;
        }
    }
}
