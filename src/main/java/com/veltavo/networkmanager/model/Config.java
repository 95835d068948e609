/*
 * Holds a remote configuration record that the JSON:API converter maps from resources of type
 * config: four top-level strings (name, alias, state, published) plus a nested detail object read
 * from the config key. The detail object holds a profile limit, an allowed-characters string, a
 * token key and two further nested blocks, each a static nested class with its own field-by-field
 * equals, hashCode and toString. Equality and hashing nest level by level: Config checks BaseItem
 * first, then its own strings, then hands off to ConfigDetail, which hands off to the two inner
 * blocks. Two configs therefore match only when every level matches.
 */
package com.veltavo.networkmanager.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * Registers the class with the JSON:API converter under resource type config, so resources of that
 * type deserialize into it.
 */
@Type("config")
public class Config extends BaseItem {
    private String name;
    private String alias;
    private String state;
    /**
     * Kept as raw text; nothing in this class parses or interprets the value.
     */
    private String published;
    /**
     * Maps the JSON key config onto this field, because the Java field name differs from the name
     * on the wire.
     */
    @JsonProperty("config")
    private ConfigDetail configDetail;

    /**
     * Leaves every field null; deserializers that create instances by reflection and fill fields
     * afterwards rely on a no-argument constructor.
     */
    public Config() {

    }

    /**
     * Sets the inherited id directly along with the own fields; the detail object is kept by
     * reference, so later changes to it show through this config.
     */
    public Config(String id, String name, String alias, String state, String published, ConfigDetail configDetail) {
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.state = state;
        this.published = published;
        this.configDetail = configDetail;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPublished() {
        return this.published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public ConfigDetail getConfigDetail() {
        return this.configDetail;
    }

    public void setConfigDetail(ConfigDetail configDetail) {
        this.configDetail = configDetail;
    }

    /**
     * Checks identity, then type, then BaseItem's equality, and only then compares the five fields
     * in declaration order, returning false at the first mismatch. For every field, two nulls
     * count as equal, while null against non-null does not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof Config)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        final Config config = (Config) o;

        if (!((getName() == null) ? (config.getName() == null) : getName().equals(config.getName()))) {
            return false;
        }

        if (!((getAlias() == null) ? (config.getAlias() == null) : getAlias().equals(config.getAlias()))) {
            return false;
        }

        if (!((getState() == null) ? (config.getState() == null) : getState().equals(config.getState()))) {
            return false;
        }

        if (!((getPublished() == null) ? (config.getPublished() == null) : getPublished().equals(config.getPublished()))) {
            return false;
        }

        // The last comparison delegates to ConfigDetail.equals, which in turn compares the
        // force-upgrade block and the second nested block.
        return (getConfigDetail() == null) ? (config.getConfigDetail() == null) : getConfigDetail().equals(config.getConfigDetail());
    }

    /**
     * Accepts any Config, including subclasses.
     */
    @Override
    public boolean canEqual(Object other) {
        return other instanceof Config;
    }

    /**
     * Folds BaseItem's hash and each field in the same order equals checks them, so equal objects
     * hash alike, and a null field adds 43. Example: with super.hashCode() 0 and every field null,
     * the result starts at 59, becomes 59*59+43 = 3524 after name, and keeps multiplying; int
     * arithmetic wraps silently on overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (getName() == null ? 43 : getName().hashCode());
        result = result * 59 + (getAlias() == null ? 43 : getAlias().hashCode());
        result = result * 59 + (getState() == null ? 43 : getState().hashCode());
        result = result * 59 + (getPublished() == null ? 43 : getPublished().hashCode());
        result = result * 59 + (getConfigDetail() == null ? 43 : getConfigDetail().hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the nested detail through its own toString, so the output also includes both
        // inner blocks.
        return "Config(id=" + this.getId() + ", name=" + this.getName() + ", alias=" + this.getAlias() + ", state=" + this.getState() + ", published=" + this.getPublished() + ", configDetail=" + this.getConfigDetail() + ")";
    }

    /**
     * Settings object read from the config key: a profile limit, an allowed-characters string, a
     * force-upgrade block, a second nested block and a token key string.
     */
    public static class ConfigDetail implements EqualityInstanceComparison {
        /**
         * Primitive int, so an unset value stays at the Java default 0 and there is no null state
         * to test for.
         */
        private int maxProfiles;
        private String profileNameAllowedCharacters;

        private ForceUpgrade forceUpgrade;
        private FreewheelConfiguration freewheelConfiguration;
        private String deeplinkingTokenKey;

        /**
         * Leaves the int at 0 and every reference field null.
         */
        public ConfigDetail() {

        }

        public ConfigDetail(int maxProfiles, String profileNameAllowedCharacters, ForceUpgrade forceUpgrade, FreewheelConfiguration freewheelConfiguration, String deeplinkingTokenKey) {
            this.maxProfiles = maxProfiles;
            this.profileNameAllowedCharacters = profileNameAllowedCharacters;
            this.forceUpgrade = forceUpgrade;
            this.freewheelConfiguration = freewheelConfiguration;
            this.deeplinkingTokenKey = deeplinkingTokenKey;
        }

        public int getMaxProfiles() {
            return this.maxProfiles;
        }

        public void setMaxProfiles(int maxProfiles) {
            this.maxProfiles = maxProfiles;
        }

        public String getProfileNameAllowedCharacters() {
            return this.profileNameAllowedCharacters;
        }

        public void setProfileNameAllowedCharacters(String profileNameAllowedCharacters) {
            this.profileNameAllowedCharacters = profileNameAllowedCharacters;
        }

        public ForceUpgrade getForceUpgrade() {
            return this.forceUpgrade;
        }

        public void setForceUpgrade(ForceUpgrade forceUpgrade) {
            this.forceUpgrade = forceUpgrade;
        }

        public FreewheelConfiguration getFreewheelConfiguration() {
            return this.freewheelConfiguration;
        }

        public void setFreewheelConfiguration(FreewheelConfiguration freewheelConfiguration) {
            this.freewheelConfiguration = freewheelConfiguration;
        }

        public String getDeeplinkingTokenKey() {
            return this.deeplinkingTokenKey;
        }

        public void setDeeplinkingTokenKey(String deeplinkingTokenKey) {
            this.deeplinkingTokenKey = deeplinkingTokenKey;
        }

        /**
         * Checks identity, then type, then the other side's canEqual, then each field in order,
         * stopping at the first difference.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof ConfigDetail)) {
                return false;
            }

            final ConfigDetail other = (ConfigDetail) o;

            // Asking the other object rather than this one lets a subclass that narrows canEqual
            // refuse a plain ConfigDetail, so a.equals(b) and b.equals(a) give the same answer.
            if (!other.canEqual(this)) {
                return false;
            }

            // maxProfiles is primitive, so != compares the values directly with no null handling.
            if (this.getMaxProfiles() != other.getMaxProfiles()) {
                return false;
            }

            if (!((this.getProfileNameAllowedCharacters() == null) ? (other.getProfileNameAllowedCharacters() == null) : this.getProfileNameAllowedCharacters().equals(other.getProfileNameAllowedCharacters()))) {
                return false;
            }

            if (!((this.getForceUpgrade() == null) ? (other.getForceUpgrade() == null) : this.getForceUpgrade().equals(other.getForceUpgrade()))) {
                return false;
            }

            if (!((this.getFreewheelConfiguration() == null) ? (other.getFreewheelConfiguration() == null) : this.getFreewheelConfiguration().equals(other.getFreewheelConfiguration()))) {
                return false;
            }

            return (this.getDeeplinkingTokenKey() == null) ? (other.getDeeplinkingTokenKey() == null) : this.getDeeplinkingTokenKey().equals(other.getDeeplinkingTokenKey());
        }

        /**
         * Starts at 1 and folds each field with multiplier 59, and null fields add 43. Example:
         * with maxProfiles 2 and every other field null, 1*59+2 = 61, then 61*59+43 = 3642 after
         * the allowed-characters string.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getMaxProfiles();
            result = result * PRIME + (this.getProfileNameAllowedCharacters() == null ? 43 : this.getProfileNameAllowedCharacters().hashCode());
            result = result * PRIME + (this.getForceUpgrade() == null ? 43 : this.getForceUpgrade().hashCode());
            result = result * PRIME + (this.getFreewheelConfiguration() == null ? 43 : this.getFreewheelConfiguration().hashCode());
            result = result * PRIME + (this.getDeeplinkingTokenKey() == null ? 43 : this.getDeeplinkingTokenKey().hashCode());
            return result;
        }

        /**
         * Used by the other side's equals. A subclass overriding this to accept only its own type
         * keeps equality symmetric.
         */
        @Override
        public boolean canEqual(final Object other) {
            return other instanceof ConfigDetail;
        }

        @Override
        public String toString() {
            return "Config.ConfigDetail(maxProfiles=" + this.getMaxProfiles() + ", profileNameAllowedCharacters=" + this.getProfileNameAllowedCharacters() + ", forceUpgrade=" + this.getForceUpgrade() + ", freewheelConfiguration=" + this.getFreewheelConfiguration() + ", deeplinkingTokenKey=" + this.getDeeplinkingTokenKey() + ")";
        }
    }

    /**
     * Two Android strings, a required version and an upgrade link, both stored as raw text;
     * nothing here parses or orders versions.
     */
    public static class ForceUpgrade implements EqualityInstanceComparison {
        private String androidRequiredVersion;
        private String androidForceUpgradeLink;

        public ForceUpgrade() {

        }

        public ForceUpgrade(String androidRequiredVersion, String androidForceUpgradeLink) {
            this.androidRequiredVersion = androidRequiredVersion;
            this.androidForceUpgradeLink = androidForceUpgradeLink;
        }

        public String getAndroidRequiredVersion() {
            return this.androidRequiredVersion;
        }

        public void setAndroidRequiredVersion(String androidRequiredVersion) {
            this.androidRequiredVersion = androidRequiredVersion;
        }

        public String getAndroidForceUpgradeLink() {
            return this.androidForceUpgradeLink;
        }

        public void setAndroidForceUpgradeLink(String androidForceUpgradeLink) {
            this.androidForceUpgradeLink = androidForceUpgradeLink;
        }

        /**
         * Follows the same steps as ConfigDetail.equals: identity, type, the other side's
         * canEqual, then both strings, where null matches only null.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof ForceUpgrade)) {
                return false;
            }

            final ForceUpgrade other = (ForceUpgrade) o;

            if (!other.canEqual(this)) {
                return false;
            }

            if (!((this.getAndroidRequiredVersion() == null) ? (other.getAndroidRequiredVersion() == null) : this.getAndroidRequiredVersion().equals(other.getAndroidRequiredVersion()))) {
                return false;
            }

            return (this.getAndroidForceUpgradeLink() == null) ? (other.getAndroidForceUpgradeLink() == null) : this.getAndroidForceUpgradeLink().equals(other.getAndroidForceUpgradeLink());
        }

        /**
         * With both fields null: 1*59+43 = 102, then 102*59+43 = 6061.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + (this.getAndroidRequiredVersion() == null ? 43 : this.getAndroidRequiredVersion().hashCode());
            result = result * PRIME + (this.getAndroidForceUpgradeLink() == null ? 43 : this.getAndroidForceUpgradeLink().hashCode());
            return result;
        }

        @Override
        public boolean canEqual(final Object other) {
            return other instanceof ForceUpgrade;
        }

        @Override
        public String toString() {
            return "Config.ForceUpgrade(androidRequiredVersion=" + this.getAndroidRequiredVersion() + ", androidForceUpgradeLink=" + this.getAndroidForceUpgradeLink() + ")";
        }
    }

    /**
     * Second nested block: an int network id and four strings, including separate Android and iOS
     * player profiles. An unset networkId stays 0.
     */
    public static class FreewheelConfiguration implements EqualityInstanceComparison {
        private int networkId;
        private String androidPlayerProfile;
        private String iosPlayerProfile;
        private String serverURL;
        private String siteSectionId;

        public FreewheelConfiguration() {

        }

        public FreewheelConfiguration(int networkId, String androidPlayerProfile, String iosPlayerProfile, String serverURL, String siteSectionId) {
            this.networkId = networkId;
            this.androidPlayerProfile = androidPlayerProfile;
            this.iosPlayerProfile = iosPlayerProfile;
            this.serverURL = serverURL;
            this.siteSectionId = siteSectionId;
        }

        public int getNetworkId() {
            return this.networkId;
        }

        public void setNetworkId(int networkId) {
            this.networkId = networkId;
        }

        public String getAndroidPlayerProfile() {
            return this.androidPlayerProfile;
        }

        public void setAndroidPlayerProfile(String androidPlayerProfile) {
            this.androidPlayerProfile = androidPlayerProfile;
        }

        public String getIosPlayerProfile() {
            return this.iosPlayerProfile;
        }

        public void setIosPlayerProfile(String iosPlayerProfile) {
            this.iosPlayerProfile = iosPlayerProfile;
        }

        public String getServerURL() {
            return this.serverURL;
        }

        public void setServerURL(String serverURL) {
            this.serverURL = serverURL;
        }

        public String getSiteSectionId() {
            return this.siteSectionId;
        }

        public void setSiteSectionId(String siteSectionId) {
            this.siteSectionId = siteSectionId;
        }

        /**
         * Compares networkId by value first, then the four strings in declaration order, returning
         * false at the first difference.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }

            if (!(o instanceof FreewheelConfiguration)) {
                return false;
            }

            final FreewheelConfiguration other = (FreewheelConfiguration) o;

            if (!other.canEqual(this)) {
                return false;
            }

            if (this.getNetworkId() != other.getNetworkId()) {
                return false;
            }

            if (!((this.getAndroidPlayerProfile() == null) ? (other.getAndroidPlayerProfile() == null) : this.getAndroidPlayerProfile().equals(other.getAndroidPlayerProfile()))) {
                return false;
            }

            if (!((this.getIosPlayerProfile() == null) ? (other.getIosPlayerProfile() == null) : this.getIosPlayerProfile().equals(other.getIosPlayerProfile()))) {
                return false;
            }

            if (!((this.getServerURL() == null) ? (other.getServerURL() == null) : this.getServerURL().equals(other.getServerURL()))) {
                return false;
            }

            return (this.getSiteSectionId() == null) ? (other.getSiteSectionId() == null) : this.getSiteSectionId().equals(other.getSiteSectionId());
        }

        /**
         * Example: with networkId 5 and every string null, 1*59+5 = 64, then 64*59+43 = 3819 after
         * the Android profile, continuing with the same step for the remaining three strings.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getNetworkId();
            result = result * PRIME + (this.getAndroidPlayerProfile() == null ? 43 : this.getAndroidPlayerProfile().hashCode());
            result = result * PRIME + (this.getIosPlayerProfile() == null ? 43 : this.getIosPlayerProfile().hashCode());
            result = result * PRIME + (this.getServerURL() == null ? 43 : this.getServerURL().hashCode());
            result = result * PRIME + (this.getSiteSectionId() == null ? 43 : this.getSiteSectionId().hashCode());
            return result;
        }

        @Override
        public boolean canEqual(final Object other) {
            return other instanceof FreewheelConfiguration;
        }

        @Override
        public String toString() {
            return "Config.FreewheelConfiguration(networkId=" + this.getNetworkId() + ", androidPlayerProfile=" + this.getAndroidPlayerProfile() + ", iosPlayerProfile=" + this.getIosPlayerProfile() + ", serverURL=" + this.getServerURL() + ", siteSectionId=" + this.getSiteSectionId() + ")";
        }
    }
}
