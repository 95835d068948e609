/*
 * Fluent builder contract: start from a URI, replace a parameter, then build.
 */
package com.veltavo.fusionr.kids.prototype.browser;

import java.net.URI;

public interface URIBuilder {

    URIBuilder buildUpon(URI uri);

    URIBuilder replaceUriParameter(String key, String newValue);

    URI build();
}
