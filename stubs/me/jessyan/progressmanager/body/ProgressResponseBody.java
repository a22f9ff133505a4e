// Stands in for me.jessyan.progressmanager.body.ProgressResponseBody (not served): counts the bytes read and reports them.
package me.jessyan.progressmanager.body;

import android.os.Handler;
import android.os.SystemClock;

import java.io.IOException;
import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    /**
     * The interval is fixed at 150 ms here, while the real body takes it from ProgressManager,
     * where it can be changed.
     */
    private static final long REFRESH_TIME = 150;

    private final ResponseBody delegate;
    private final List<ProgressListener> listeners;
    private final Handler handler;
    private final ProgressInfo info = new ProgressInfo(System.currentTimeMillis());
    private BufferedSource source;

    public ProgressResponseBody(Handler handler, ResponseBody delegate, List<ProgressListener> listeners) {
        this.handler = handler;
        this.delegate = delegate;
        this.listeners = listeners;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(delegate.source()) {
                private long total;
                private long lastRefresh;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read;
                    try {
                        read = super.read(sink, byteCount);
                    } catch (IOException e) {
                        for (final ProgressListener listener : listeners) {
                            final IOException error = e;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(info.getId(), error);
                                }
                            });
                        }
                        throw e;
                    }
                    if (read != -1) total += read;
                    long now = SystemClock.elapsedRealtime();
                    if (read == -1 || now - lastRefresh >= REFRESH_TIME) {
                        lastRefresh = now;
                        report(total, contentLength(), read == -1);
                    }
                    return read;
                }
            });
        }
        return source;
    }

    /** Updates the download's one ProgressInfo on the main thread and hands it on. */
    private void report(final long current, final long length, final boolean finish) {
        for (final ProgressListener listener : listeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    info.update(current, length, finish);
                    listener.onProgress(info);
                }
            });
        }
    }
}
