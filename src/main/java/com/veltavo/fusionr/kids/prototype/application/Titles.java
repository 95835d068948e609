/*
 * Immutable value holding five page titles, built through TitlesBuilder. Each builder setter
 * stores one string and returns the same builder for chaining. build passes the current values to
 * the package-private constructor, so any title never set comes out null, and one builder can
 * build several instances. The getters return the stored strings as given, and nothing checks for
 * null or empty values.
 */
package com.veltavo.fusionr.kids.prototype.application;

import lombok.Builder;
import lombok.Getter;
import lombok.Value;

@Value
@Builder
@Getter
public final class Titles {
    private final String legalTitle;
    private final String privacyTitle;
    private final String faqTitle;
    private final String newsletterTitle;
    private final String kidsafeTitle;

    /**
     * Stores the five strings as passed, with no checks.
     */
    Titles(String legalTitle, String privacyTitle, String faqTitle, String newsletterTitle,
            String kidsafeTitle) {
        this.legalTitle = legalTitle;
        this.privacyTitle = privacyTitle;
        this.faqTitle = faqTitle;
        this.newsletterTitle = newsletterTitle;
        this.kidsafeTitle = kidsafeTitle;
    }

    public String getLegalTitle() {
        return this.legalTitle;
    }

    public String getPrivacyTitle() {
        return this.privacyTitle;
    }

    public String getFaqTitle() {
        return this.faqTitle;
    }

    public String getNewsletterTitle() {
        return this.newsletterTitle;
    }

    public String getKidsafeTitle() {
        return this.kidsafeTitle;
    }

    /**
     * Setters may be called in any order and repeated; the last value set for a field wins.
     */
    public static class TitlesBuilder {
        private String legalTitle;
        private String privacyTitle;
        private String faqTitle;
        private String newsletterTitle;
        private String kidsafeTitle;

        TitlesBuilder() {
        }

        public Titles build() {
            return new Titles(this.legalTitle, this.privacyTitle, this.faqTitle, this.newsletterTitle, this.kidsafeTitle);
        }

        public TitlesBuilder faqTitle(String faqTitle) {
            this.faqTitle = faqTitle;
            return this;
        }

        public TitlesBuilder kidsafeTitle(String kidsafeTitle) {
            this.kidsafeTitle = kidsafeTitle;
            return this;
        }

        public TitlesBuilder legalTitle(String legalTitle) {
            this.legalTitle = legalTitle;
            return this;
        }

        public TitlesBuilder newsletterTitle(String newsletterTitle) {
            this.newsletterTitle = newsletterTitle;
            return this;
        }

        public TitlesBuilder privacyTitle(String privacyTitle) {
            this.privacyTitle = privacyTitle;
            return this;
        }

        @Override
        public String toString() {
            // Shows the values set so far, printing null for any that are unset.
            return "Titles.TitlesBuilder(legalTitle=" + this.legalTitle + ", privacyTitle=" + this.privacyTitle + ", faqTitle=" + this.faqTitle + ", newsletterTitle=" + this.newsletterTitle + ", kidsafeTitle=" + this.kidsafeTitle + ")";
        }
    }
}
