/*
 * Keeps a static handle to the running application so code without a context can reach one lazily
 * built Volley queue and image loader; getInstance returns null until onCreate has run.
 */
package gnrc.hospital.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue and image loader that every screen and
 * receiver uses.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /**
     * Built on first use and reused afterwards, using the application context so the queue is not
     * tied to any single screen.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // LruCache counts each entry as one unless sizeOf is overridden, so this holds at
                // most 20 bitmaps and drops the least recently used one when a 21st arrives.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) { return cache.get(url); }

                @Override
                public void putBitmap(String url, Bitmap bitmap) { cache.put(url, bitmap); }
            });
        }
        return imageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
