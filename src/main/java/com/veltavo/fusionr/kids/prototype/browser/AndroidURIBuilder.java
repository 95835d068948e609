/*
 * Implements URIBuilder on top of Android's Uri.Builder, converting java.net.URI in and out.
 * buildUpon must be called first because it creates the delegate. The other methods change that
 * delegate and return this for chaining.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import android.net.Uri;

import java.net.URI;
import java.util.Set;

import javax.inject.Inject;

public class AndroidURIBuilder implements URIBuilder {
    private Uri.Builder delegate;

    @Inject
    public AndroidURIBuilder() {

    }

    @Override
    public URIBuilder buildUpon(java.net.URI initial) {
        delegate = Uri.parse(initial.toString()).buildUpon();
        return this;
    }

    public URIBuilder clearQuery() {
        delegate.clearQuery();
        return this;
    }

    public URIBuilder setParameter(String key, String value) {
        delegate = delegate.appendQueryParameter(key, value);
        return this;
    }

    @Override
    public URIBuilder replaceUriParameter(String key, String newValue) {
        Uri original = delegate.build();
        Set<String> parameterKeys = original.getQueryParameterNames();

        Uri.Builder newParams = original.buildUpon().clearQuery();

        // Rebuilds the query in the original key order and swaps only the value of key. For
        // example, a=1&b=2 with key b and value 3 becomes a=1&b=3. Each name is appended once with
        // its first value, so a=1&a=2 becomes a=1. A key that is absent is not added.
        for (String paramKey : parameterKeys) {
            newParams.appendQueryParameter(paramKey, paramKey.equals(key) ? newValue
                    : original.getQueryParameter(paramKey));
        }

        delegate = newParams;
        return this;
    }

    @Override
    public java.net.URI build() {
        // URI.create throws IllegalArgumentException if the Android string is not a valid
        // java.net.URI.
        return java.net.URI.create(delegate.build().toString());
    }
}
