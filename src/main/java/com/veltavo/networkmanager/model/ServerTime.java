package com.veltavo.networkmanager.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Bound to the JSON:API resource type "serverTime", with the time as milliseconds and as ISO text.
 */
@Type("serverTime")
public class ServerTime {

    @Id
    private String id;

    private long millisUTC;

    @JsonProperty("ISOTimeUTC")
    private String isoTimeUTC;

    public ServerTime() {

    }

    public String getId() {
        return this.id;
    }

    public long getMillisUTC() {
        return this.millisUTC;
    }

    public String getIsoTimeUTC() {
        return this.isoTimeUTC;
    }
}
