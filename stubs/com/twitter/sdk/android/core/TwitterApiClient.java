// Stand-in for Twitter Kit (not served): a REST client of the Twitter API, built on Retrofit and
// Gson as the real one is. The API's base address is the system property "twitter.api.base_url",
// by default the public API; a test points it at a server on this machine.
package com.twitter.sdk.android.core;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.twitter.sdk.android.core.services.StatusesService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    public static final String BASE_URL_PROPERTY = "twitter.api.base_url";
    private final Retrofit retrofit;

    public TwitterApiClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://api.twitter.com/"))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build();
    }

    public StatusesService getStatusesService() {
        return retrofit.create(StatusesService.class);
    }
}
