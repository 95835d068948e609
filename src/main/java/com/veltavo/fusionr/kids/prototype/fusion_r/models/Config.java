/*
 * Immutable Lombok value model of a JSON:API "config" resource. The JSON:API converter fills the
 * id and links, and Jackson builds each class through its generated builder. The top-level Config
 * nests a GeneralConfig holding app settings such as profile limits, force-upgrade prompt text,
 * ad-player settings and per-sound entries. Each nested class follows the same builder pattern.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import lombok.Builder;
import lombok.Value;

import java.util.List;

@Value
@Builder(toBuilder = true)
@JsonDeserialize(builder = Config.ConfigBuilder.class)
@Type("config")
public class Config {

    /**
     * Taken from the resource's top-level id member rather than from its attributes.
     */
    @Id
    private final String id;

    @Links
    private final com.github.jasminb.jsonapi.Links links;

    private final String name;
    private final String alias;
    private final String state;
    private final String published;

    private final GeneralConfig config;

    /**
     * Lombok fills this empty class with builder methods. With an empty prefix, Jackson calls
     * methods named exactly like the JSON keys, for example name(...). Unknown keys are skipped,
     * so extra server fields don't fail parsing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class ConfigBuilder {
    }

    @Value
    @Builder(toBuilder = true)
    @JsonDeserialize(builder = GeneralConfig.GeneralConfigBuilder.class)
    public static class GeneralConfig {
        /**
         * Primitive ints stay 0 when the key is absent from the JSON, so a missing value looks the
         * same as an explicit zero.
         */
        private final int maxProfiles;
        private final String profileNameAllowedCharacters;
        private final ForceUpgrade forceUpgrade;
        private final FreewheelConfiguration freewheelConfiguration;
        private final String deeplinkingTokenKey;
        private final String notificationsFeedCollection;
        private final int notificationPullIntervalMinutes;
        private final int maxGameDownloads;
        private final SoundConfiguration soundConfiguration;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static final class GeneralConfigBuilder {
        }
    }

    @Value
    @Builder(toBuilder = true)
    @JsonDeserialize(builder = ForceUpgrade.ForceUpgradeBuilder.class)
    public static class ForceUpgrade {
        private final String androidRequiredVersion;
        private final String androidForceUpgradeLink;
        private final String androidForceUpgradeMessage;
        private final String androidForceUpgradeTitle;
        private final String androidForceUpgradeButtonText;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static final class ForceUpgradeBuilder {
        }
    }

    @Value
    @Builder(toBuilder = true)
    @JsonDeserialize(builder = SoundConfiguration.SoundConfigurationBuilder.class)
    public static class SoundConfiguration {
        /**
         * Null when the key is absent, since no empty-list default is set.
         */
        private final List<SoundConfigEntity> sounds;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static final class SoundConfigurationBuilder {
        }
    }

    @Value
    @Builder(toBuilder = true)
    @JsonDeserialize(builder = SoundConfigEntity.SoundConfigEntityBuilder.class)
    public static class SoundConfigEntity {
        private final String id;
        /**
         * Like the ints, these default to 0.0f and false when missing from the JSON.
         */
        private final float volume;
        private final boolean disabled;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static final class SoundConfigEntityBuilder {
        }
    }

    @Value
    @Builder(toBuilder = true)
    @JsonDeserialize(builder = FreewheelConfiguration.FreewheelConfigurationBuilder.class)
    public static class FreewheelConfiguration {
        private final int networkId;
        private final String androidPlayerProfile;
        private final String iosPlayerProfile;
        private final String serverURL;
        private final String androidSiteSectionId;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "")
        public static final class FreewheelConfigurationBuilder {
        }
    }
}
