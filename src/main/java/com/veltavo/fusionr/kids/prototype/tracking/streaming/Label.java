/*
 * Gives readable constant names to the short string keys used as streaming-tracking labels, so
 * code that builds label sets can refer to a field by name rather than by its literal key. The
 * class only holds constants and cannot be instantiated.
 */
package com.veltavo.fusionr.kids.prototype.tracking.streaming;

public final class Label {
    public static final String ADVERTISEMENT_FLAG = "ns_st_ad";
    public static final String UNIQUE_CONTENT_ID = "ns_st_ci";
    public static final String CLIP_LENGTH = "ns_st_cl";
    public static final String PUBLISHER_BRAND_NAME = "ns_st_pu";
    public static final String PROGRAM_NAME = "ns_st_pr";
    public static final String STATION_TITLE = "ns_st_st";
    public static final String PROGRAM_ID_FOR_CMAM = "ns_st_tpr";
    public static final String EPISODE_TITLE = "ns_st_ep";
    public static final String SEASON_NUMBER = "ns_st_sn";
    public static final String EPISODE_NUMBER = "ns_st_en";
    public static final String PROGRAM_SIZE = "ns_st_ty";
    public static final String TMS_GRACENOTE_ID = "ns_st_ti";
    public static final String COMPLETE_EPISODE_FLAG = "ns_st_ce";
    public static final String SEGMENT_NUMBER = "ns_st_pn";
    public static final String TOTAL_NUMBERS_OF_SEGMENTS = "ns_st_tp";

    /**
     * Keys from here on are the broadcast, genre, live, channel and ad-load fields, followed by
     * the offset, consent and episode-id keys.
     */
    public static final String TIME_OF_INITIAL_BROADCAST = "ns_st_tm";
    public static final String DIGITAL_AIRDATE = "ns_st_ddt";
    public static final String TV_AIR_DATE = "ns_st_tdt";
    public static final String CONTENT_GENRE = "ns_st_ge";
    public static final String STREAM_OF_LIVE_BROADCAST = "ns_st_li";
    public static final String CHANNEL_ID = "ns_st_stc";
    public static final String AD_LOAD_FLAG = "ns_st_ia";
    /**
     * OFFSET and CONSENT use their own key prefixes rather than the ns_st_ prefix shared by every
     * other key in this class.
     */
    public static final String OFFSET = "fp_offset";
    public static final String CONSENT = "cs_ucfr";
    public static final String EPISODE_ID = "ns_st_tep";

    /**
     * The private constructor stops anyone from creating instances of this constants holder.
     */
    private Label() {
    }
}
