/*
 * Holds a user profile that Jackson builds through the hand-written ProfileBuilder and that can be
 * written to and read from an Android Parcel. The profile carries an id, JSON:API links, age,
 * gender, avatar and profile names, plus a deprecated default flag. build() calls the
 * package-private field constructor, and toBuilder() copies an existing profile into a fresh
 * builder, so a changed copy can be made without touching the original. Parcel writing and reading
 * go through writeToParcel and the protected Parcel constructor, which must handle the same fields
 * in the same order. Equality and hashing cover every field.
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.apache.commons.lang3.StringUtils;

@JsonDeserialize(builder = Profile.ProfileBuilder.class)
@Type("profile")
public class Profile implements Parcelable {
    /**
     * Source-retained, so it only lets lint check that a String annotated with it is MALE or
     * FEMALE. Nothing enforces this at run time, and the gender field itself is not annotated.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MALE, FEMALE})
    public @interface Gender {}
    public static final String MALE = "M";
    public static final String FEMALE = "F";
    @Id
    private String id;

    @Links
    private com.github.jasminb.jsonapi.Links links;

    private Integer age;

    private String gender;

    private String avatarName;

    private String profileName;

    @Deprecated
    private boolean isDefault;

    /**
     * createFromParcel and newArray delegate to the two helpers, which call the Parcel constructor
     * or allocate an array of the requested size.
     */
    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        public Profile readProfile(Parcel data) {
            return new Profile(data);
        }

        public Profile[] newProfileArray(int size) {
            return new Profile[size];
        }

        @Override
        public Profile createFromParcel(Parcel source) {
            return readProfile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return newProfileArray(size);
        }
    };

    /**
     * Stores each argument as given, with no checks; build() is its caller here.
     */
    Profile(String id, com.github.jasminb.jsonapi.Links links, Integer age, String gender, String avatarName,
            String profileName, boolean isDefault) {
        this.id = id;
        this.links = links;
        this.age = age;
        this.gender = gender;
        this.avatarName = avatarName;
        this.profileName = profileName;
        this.isDefault = isDefault;
    }

    /**
     * Reads id, age, gender, avatarName, profileName and isDefault in the order writeToParcel
     * writes them; reordering either side shifts every later field.
     */
    protected Profile(Parcel in) {
        this.id = in.readString();
        // readValue returns null when writeValue wrote a null age, so the Integer comes back as
        // null instead of becoming 0.
        this.age = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any read value other than "M", null included, comes back as FEMALE, so a profile read
        // from a parcel always has one of the two Gender constants.
        if ("M".equals(in.readString())) {
            this.gender = "M";
        } else {
            this.gender = "F";
        }
        this.avatarName = in.readString();
        this.profileName = in.readString();
        // writeToParcel stores the flag as 1 or 0, so any nonzero byte reads as true.
        this.isDefault = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeValue keeps a null age, which a new profile has until one is chosen.
        dest.writeValue(this.age);
        dest.writeString(this.gender);
        dest.writeString(this.avatarName);
        dest.writeString(this.profileName);
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
    }

    public static ProfileBuilder builder() {
        return new ProfileBuilder();
    }

    /**
     * The copy carries all seven fields, links included, so calling build() on an unchanged
     * builder gives a profile with the same values.
     */
    public ProfileBuilder toBuilder() {
        return new ProfileBuilder(this);
    }

    /**
     * True when profileName is null or the empty string; a name made only of spaces counts as not
     * empty, since StringUtils.isEmpty does not trim.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(getProfileName());
    }

    public String getId() {
        return id;
    }

    public com.github.jasminb.jsonapi.Links getLinks() {
        return links;
    }

    public Integer getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getAvatarName() {
        return avatarName;
    }

    public String getProfileName() {
        return profileName;
    }

    @Deprecated
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Compares the seven fields one by one, treating two nulls as equal and returning false at the
     * first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Profile)) {
            return false;
        }
        Profile other = (Profile) o;
        String id = getId();
        String otherId = other.getId();
        if (id == null ? otherId != null : !id.equals(otherId)) {
            return false;
        }
        com.github.jasminb.jsonapi.Links links = getLinks();
        com.github.jasminb.jsonapi.Links otherLinks = other.getLinks();
        if (links == null ? otherLinks != null : !links.equals(otherLinks)) {
            return false;
        }
        if (getAge() != other.getAge()) {
            return false;
        }
        String gender = getGender();
        String otherGender = other.getGender();
        if (gender == null ? otherGender != null : !gender.equals(otherGender)) {
            return false;
        }
        String avatarName = getAvatarName();
        String otherAvatarName = other.getAvatarName();
        if (avatarName == null ? otherAvatarName != null : !avatarName.equals(otherAvatarName)) {
            return false;
        }
        String profileName = getProfileName();
        String otherProfileName = other.getProfileName();
        if (profileName == null ? otherProfileName != null : !profileName.equals(otherProfileName)) {
            return false;
        }
        return isDefault() == other.isDefault();
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 59, adding 43 for a null value and 79 or 97 for the
        // boolean. For example, a null id gives 1 * 59 + 43 = 102 after the first step, and the
        // int wraps on overflow as later steps multiply.
        final int prime = 59;
        int result = 1;
        String id = getId();
        result = result * prime + (id == null ? 43 : id.hashCode());
        com.github.jasminb.jsonapi.Links links = getLinks();
        result = result * prime + (links == null ? 43 : links.hashCode());
        // A null age adds 43, like the other fields.
        result = result * prime + (getAge() == null ? 43 : getAge().intValue());
        String gender = getGender();
        result = result * prime + (gender == null ? 43 : gender.hashCode());
        String avatarName = getAvatarName();
        result = result * prime + (avatarName == null ? 43 : avatarName.hashCode());
        String profileName = getProfileName();
        result = result * prime + (profileName == null ? 43 : profileName.hashCode());
        result = result * prime + (isDefault() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        // Prints all seven fields under the fully qualified class name.
        return "com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile(id=" + getId() + ", links=" + getLinks()
                + ", age=" + getAge() + ", gender=" + getGender() + ", avatarName=" + getAvatarName() + ", profileName="
                + getProfileName() + ", isDefault=" + isDefault() + ")";
    }

    /**
     * Jackson deserializes through this builder. The empty withPrefix maps each JSON property to
     * the same-named method, such as profileName, and unknown properties are skipped instead of
     * failing.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "")
    public static final class ProfileBuilder {
        private String id;
        private com.github.jasminb.jsonapi.Links links;
        private Integer age;
        private String gender;
        private String avatarName;
        private String profileName;
        private boolean isDefault;

        ProfileBuilder() {}

        /**
         * Used by toBuilder; it copies field values, so later setter calls on the builder leave
         * the source profile unchanged.
         */
        ProfileBuilder(Profile profile) {
            id = profile.getId();
            links = profile.getLinks();
            age = profile.getAge();
            gender = profile.getGender();
            avatarName = profile.getAvatarName();
            profileName = profile.getProfileName();
            isDefault = profile.isDefault();
        }

        public ProfileBuilder id(String id) {
            this.id = id;
            return this;
        }

        public ProfileBuilder links(com.github.jasminb.jsonapi.Links links) {
            this.links = links;
            return this;
        }

        public ProfileBuilder age(Integer age) {
            this.age = age;
            return this;
        }

        public ProfileBuilder gender(String gender) {
            this.gender = gender;
            return this;
        }

        public ProfileBuilder avatarName(String avatarName) {
            this.avatarName = avatarName;
            return this;
        }

        public ProfileBuilder profileName(String profileName) {
            this.profileName = profileName;
            return this;
        }

        public ProfileBuilder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        /**
         * Performs no validation, so any field left unset is null, or false for isDefault.
         */
        public Profile build() {
            return new Profile(id, links, age, gender, avatarName, profileName, isDefault);
        }

        @Override
        public String toString() {
            return "com.veltavo.fusionr.kids.prototype.fusion_r.models.Profile.ProfileBuilder(id=" + id + ", links="
                    + links + ", age=" + age + ", gender=" + gender + ", avatarName=" + avatarName + ", profileName="
                    + profileName + ", isDefault=" + isDefault + ")";
        }
    }
}
