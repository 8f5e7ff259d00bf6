/*
 * Builds and caches two Retrofit instances, one for the activation host and one for the device
 * host. Each runs over an OkHttp client with 60-second connect, read and write timeouts that logs
 * full request and response bodies. Both are created on first use with double-checked locking on
 * the class monitor, so concurrent first callers still get a single instance per host.
 * getActivateClient turns its instance into an ActivateDeviceApi service, while getClient hands
 * out the device Retrofit for callers to create their own services.
 */
package com.quarazo.telnet.client.components.api;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static final String BASE_ACTIVATE_URL = "http://activation.example:9010/";

    private static final String BASE_URL = "http://devices.example:18080/";

    /**
     * volatile so a thread that skips the lock still sees a fully built instance rather than a
     * partly published one.
     */
    private static volatile Retrofit activateRetrofit;

    private static volatile Retrofit deviceRetrofit;

    /**
     * Called once per host, so the two Retrofit instances get separate clients with separate
     * connection pools.
     */
    private static OkHttpClient buildOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    public static Lazy<ActivateDeviceApi> getActivateClient() {
        if (activateRetrofit == null) {
            synchronized (RetrofitClient.class) {
                if (activateRetrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(BASE_ACTIVATE_URL);
                    OkHttpClient client = buildOkHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    builder.addConverterFactory(GsonConverterFactory.create());
                    activateRetrofit = builder.build();
                }
            }
        }
        // lazyOf wraps a value that is already computed, so the service is created on every call
        // and the Lazy defers nothing.
        return LazyKt.lazyOf(activateRetrofit.create(ActivateDeviceApi.class));
    }

    public static Retrofit getClient() {
        if (deviceRetrofit == null) {
            synchronized (RetrofitClient.class) {
                if (deviceRetrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(BASE_URL);
                    OkHttpClient client = buildOkHttpClient();
                    Objects.requireNonNull(client, "client == null");
                    builder.client(client);
                    builder.addConverterFactory(GsonConverterFactory.create());
                    deviceRetrofit = builder.build();
                }
            }
        }
        return deviceRetrofit;
    }

}
