// Stands in for me.jessyan.progressmanager.ProgressManager (not served): download progress of OkHttp responses, by url, told on the main thread.
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.jessyan.progressmanager.body.ProgressResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class ProgressManager {

    private static volatile ProgressManager instance;

    private final Map<String, List<ProgressListener>> responseListeners = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            synchronized (ProgressManager.class) {
                if (instance == null) instance = new ProgressManager();
            }
        }
        return instance;
    }

    /** Adds the interceptor that wraps the response bodies of urls with listeners. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Only response bodies are wrapped, for download progress. The real library also wraps
        // request bodies for upload progress and carries listeners over to redirect targets; this
        // stub does neither.
        return builder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                List<ProgressListener> listeners;
                synchronized (responseListeners) {
                    listeners = responseListeners.get(chain.request().url().toString());
                }
                if (listeners == null || response.body() == null) return response;
                return response.newBuilder()
                        .body(new ProgressResponseBody(handler, response.body(), new ArrayList<>(listeners)))
                        .build();
            }
        });
    }

    public void addResponseListener(String url, ProgressListener listener) {
        synchronized (responseListeners) {
            List<ProgressListener> listeners = responseListeners.get(url);
            if (listeners == null) {
                listeners = new ArrayList<>();
                responseListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }

    /** Tells every listener of the url about the error, on the main thread. */
    public void notifyOnErorr(String url, final Exception e) {
        List<ProgressListener> listeners;
        synchronized (responseListeners) {
            listeners = responseListeners.get(url);
            listeners = listeners == null ? null : new ArrayList<>(listeners);
        }
        if (listeners == null) return;
        for (final ProgressListener listener : listeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(-1, e);
                }
            });
        }
    }
}
