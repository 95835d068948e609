/*
 * Immutable Lombok value pairing an OkHttpClient with its base URL, built through builder().
 */
package com.veltavo.fusionr.kids.prototype.fusion_r.net;

import lombok.Builder;
import lombok.Value;
import okhttp3.OkHttpClient;

@Value @Builder
public class RetrofitConfig {

    OkHttpClient client;

    String baseUrl;

}
