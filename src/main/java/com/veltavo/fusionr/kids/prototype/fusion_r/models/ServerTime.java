/*
 * Maps a "serverTime" response onto public fields holding its id, its type, and a time as UTC
 * milliseconds and as ISO text.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.github.jasminb.jsonapi.annotations.Type;

@Type("serverTime")
public class ServerTime {

  public Data data;

  public static class Data {
    public String id;
    public String type;
    public Attributes attributes;
  }

  public static class Attributes {
    public long millisUTC;
    public String ISOTimeUTC;
  }
}
