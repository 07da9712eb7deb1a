package com.lorvotec.commons;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * Base application holding the HTTP client for the app's services and Picasso for its images.
 */
public class Application extends android.app.Application {
    protected OkHttpClient client;

    private Picasso picasso;

    @Override
    public void onCreate() {
        super.onCreate();
        client = new OkHttpClient();
        picasso = new Picasso.Builder(this).build();
    }

    public Picasso getPicasso() {
        return picasso;
    }
}
