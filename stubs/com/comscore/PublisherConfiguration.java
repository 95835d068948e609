// Stand-in for the comScore 5.x analytics API: a publisher client configuration, made with its
// Builder.
package com.comscore;

import java.util.HashMap;
import java.util.Map;

public class PublisherConfiguration {
    private final String publisherId;
    private final String applicationName;
    private final Map<String, String> persistentLabels;

    /**
     * The builder's publisher secret is not copied here, so a configuration built by this stub
     * holds no secret, unlike comScore's, which keeps it.
     */
    private PublisherConfiguration(Builder builder) {
        this.publisherId = builder.publisherId;
        this.applicationName = builder.applicationName;
        this.persistentLabels = builder.persistentLabels;
    }

    @Override
    public String toString() {
        // the secret is left out
        return "PublisherConfiguration{publisherId=" + publisherId + ", applicationName=" + applicationName
                + ", persistentLabels=" + persistentLabels + "}";
    }

    public static class Builder {
        private String publisherId;
        private String publisherSecret;
        private String applicationName;
        private Map<String, String> persistentLabels = new HashMap<>();

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder publisherSecret(String publisherSecret) {
            this.publisherSecret = publisherSecret;
            return this;
        }

        public Builder applicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        public Builder persistentLabels(Map<String, String> persistentLabels) {
            this.persistentLabels = new HashMap<>(persistentLabels);
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}
