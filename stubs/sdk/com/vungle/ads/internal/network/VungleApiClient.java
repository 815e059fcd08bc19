package com.vungle.ads.internal.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stands in for the Vungle ads SDK's network client (no ad network is reached here). Its request
 * step hands the request on unchanged.
 */
public class VungleApiClient {
    public static Response a(VungleApiClient client, Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
