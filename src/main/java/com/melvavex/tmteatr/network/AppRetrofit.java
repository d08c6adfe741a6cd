/*
 * Builds one Retrofit client for the Apis interface. It uses an OkHttp client with a 10 MB disk
 * cache in the app's cache directory, fixed timeouts and an interceptor that adds headers to every
 * request, plus a Gson converter. The base URL comes from WebConstants, using the language read
 * once in the constructor, so a language change takes effect only in a new AppRetrofit. Callers
 * construct it with a Context and then make calls through getApis.
 */
package com.melvavex.tmteatr.network;

import android.content.Context;

import com.google.gson.GsonBuilder;

import com.melvavex.tmteatr.base.BaseActivity;
import com.melvavex.tmteatr.helper.LocaleHelper;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppRetrofit {

    private Apis apis;
    public AppRetrofit(final Context ctx) {

        final String language = LocaleHelper.getLanguage(ctx);

        // Runs on every request, copying it and adding three headers. The context is cast to
        // BaseActivity here, on each request rather than at construction. So ctx must be a
        // BaseActivity, or the first call fails with a ClassCastException. The device id is read
        // from its preferences on each request.
        Interceptor headerInterceptor = chain -> {

            Request original = chain.request();
            Request.Builder builder = original.newBuilder();

            builder.addHeader("appVersion", "1.3.4");
            builder.addHeader("deviceId", ((BaseActivity) ctx).getmPreference().getDeviceId());
            builder.addHeader("osType", "android");
            return chain.proceed(builder.build());
        };
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        int cacheSize = 10 * 1024 * 1024; // 10 MB
        Cache cache = new Cache(ctx.getCacheDir(), cacheSize);

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.cache(cache);
        clientBuilder.addInterceptor(headerInterceptor);
        // Connects and writes time out after 15 seconds and reads after 20. A timeout reaches
        // callers through onFailure.
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(15, TimeUnit.SECONDS);
        clientBuilder.readTimeout(20, TimeUnit.SECONDS);

        OkHttpClient client = clientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WebConstants.getBaseUrl(language))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The Apis proxy is created once here, and getApis returns that same instance each time.
        apis = retrofit.create(Apis.class);
    }

    public Apis getApis() {
        return apis;
    }
}
