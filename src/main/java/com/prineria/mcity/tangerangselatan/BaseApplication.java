/*
 * Records itself in onCreate and then hands Universal Image Loader the options that
 * getImageOptions builds once; RemoteImageLoader passes that same object on every display call. A
 * request's tag, set as it is queued, is what cancelPendingRequests later matches.
 */
package com.prineria.mcity.tangerangselatan;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: owns the one Volley request queue and sets up the image loader.
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before the system has created the application.
     */
    private static BaseApplication instance;
    private static DisplayImageOptions imageOptions;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Calling getImageOptions here means the loader's defaults and later explicit display
        // calls share one memory-and-disk caching options object.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(getImageOptions())
                .build());
    }

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    public static synchronized DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        }
        return imageOptions;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // Built on the application context at the first request, so the queue keeps no activity
        // alive; cancelPendingRequests does nothing until this has run.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        request.setTag(tag);
        requestQueue.add(request);
    }

    /** Cancels the queued requests of one tag: their listeners are not called. */
    public void cancelPendingRequests(String tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
