// Stand-in for the Crashlytics Answers SDK: a content view event with type, id and name.
package com.crashlytics.android.answers;

public class ContentViewEvent {
    private String contentType;
    private String contentId;
    private String contentName;

    public ContentViewEvent putContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ContentViewEvent putContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    @Override
    public String toString() {
        return "ContentViewEvent{contentType=" + contentType + ", contentId=" + contentId
                + ", contentName=" + contentName + "}";
    }
}
