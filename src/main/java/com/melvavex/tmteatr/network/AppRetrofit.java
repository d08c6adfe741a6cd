package com.melvavex.tmteatr.network;

import android.content.Context;

import b.b.c.r;

import com.melvavex.tmteatr.base.BaseActivity;
import com.melvavex.tmteatr.helper.LocaleHelper;

import f.E;
import f.I;
import f.M;
import f.b.a_2;
import f.f_2;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppRetrofit {

    private Apis apis;
    public AppRetrofit(final Context ctx) {

        // The language is read only once, here, and built into the base URL, so a locale change
        // takes effect only with a new AppRetrofit.
        final String language = LocaleHelper.getLanguage(ctx);

        E headerInterceptor = chain -> {

            M original = chain.request();
            M.a_2 builder = original.f();

            // The app version is a fixed string and must be changed by hand.
            builder.a("appVersion", "1.3.4");
            // This runs on every request, not at construction, so a ctx that is not a BaseActivity
            // throws ClassCastException only when a request is made. The lambda also holds ctx for
            // as long as this client lives.
            builder.a("deviceId", ((BaseActivity) ctx).getmPreference().getDeviceId());
            builder.a("osType", "android");
            return chain.a(builder.a());
        };
        a_2 logging = new a_2();
        logging.a(a_2.a_3.BODY);

        // This equals 10,485,760 bytes.
        int cacheSize = 10 * 1024 * 1024; // 10 MB
        f_2 cacheDirectory = new f_2(ctx.getCacheDir(), cacheSize);

        I.a_2 clientBuilder = new I.a_2();

        clientBuilder.a(cacheDirectory);
        clientBuilder.a(headerInterceptor);
        clientBuilder.a(15, TimeUnit.SECONDS);
        clientBuilder.c(15, TimeUnit.SECONDS);
        clientBuilder.b(20, TimeUnit.SECONDS);

        I client = clientBuilder.a();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WebConstants.getBaseUrl(language))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new r().a(16, 128, 8).b().a()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apis = retrofit.create(Apis.class);
    }

    public Apis getApis() {
        return apis;
    }
}
