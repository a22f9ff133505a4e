// Stands in for me.jessyan.progressmanager.body.ProgressInfo (not served): the progress of one download.
package me.jessyan.progressmanager.body;

/**
 * Unlike the real class, this keeps no speed or interval figures, only byte counts.
 */
public class ProgressInfo {

    private final long id;
    private long currentBytes;
    private long contentLength;
    private boolean finish;

    public ProgressInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getCurrentbytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    /** Percent done, 0 when the length is unknown. */
    public int getPercent() {
        if (currentBytes <= 0 || contentLength <= 0) return 0;
        return (int) ((100 * currentBytes) / contentLength);
    }

    public boolean isFinish() {
        return finish;
    }

    void update(long currentBytes, long contentLength, boolean finish) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.finish = finish;
    }
}
