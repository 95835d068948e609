package com.veltavo.networkmanager.model;

/**
 * Plain JSON body {"meta":{"message":"..."}} returned by the playback reports. It is not a
 * JSON:API resource, so the Jackson converter reads it.
 */
public class MetaData {

    private Meta meta;

    public MetaData() {

    }

    public Meta getMeta() {
        return this.meta;
    }

    public static class Meta {
        private String message;

        public Meta() {

        }

        public String getMessage() {
            return this.message;
        }
    }
}
