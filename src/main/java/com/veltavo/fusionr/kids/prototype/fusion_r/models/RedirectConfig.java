/*
 * Holds a JSON:API "config" resource whose config map ties string keys to redirect targets, each
 * with an Android package name, an app name and a Play Store URL. Both classes are immutable
 * Lombok values that Jackson builds through their builders, skipping unknown properties, and
 * toBuilder lets callers copy a value with some fields changed.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import java.util.HashMap;

import lombok.Builder;
import lombok.Value;

@Value
@Builder(toBuilder = true)
@Type("config")
@JsonDeserialize(builder = RedirectConfig.RedirectConfigBuilder.class)
public class RedirectConfig {

  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonPOJOBuilder(withPrefix = "")
  public static final class RedirectConfigBuilder {
    // lombok
  }

  @Id
  String id;
  /**
   * Filled from the resource's links object rather than from its attributes.
   */
  @Links
  com.github.jasminb.jsonapi.Links links;
  String name;
  String alias;
  String state;
  String published;
  // The actual interesting part, a map
  HashMap<String, RedirectProduct> config;

  @Value
  @Builder(toBuilder = true)
  @JsonDeserialize(builder = RedirectProduct.RedirectProductBuilder.class)
  public static class RedirectProduct {

    String androidPackageName;
    String appName;
    String playStoreURL;

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class RedirectProductBuilder {
      // lombok
    }
  }
}
