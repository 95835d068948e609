// Stand-in for ExoPlayer r1: an HTTP data source, here only for its exception type.
package com.google.android.exoplayer.upstream;

import java.io.IOException;

public interface HttpDataSource {
    class HttpDataSourceException extends IOException {
        public HttpDataSourceException(String message) {
            super(message);
        }
    }
}
