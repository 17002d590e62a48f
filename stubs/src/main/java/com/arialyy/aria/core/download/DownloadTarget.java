// Stand-in for the old Aria downloader's DownloadTarget: the calls on one URL's task made through
// a receiver; the receiver's object becomes the one the task reports to.
package com.arialyy.aria.core.download;

public class DownloadTarget {
    private final DownloadTask task;
    private final Object obj;

    DownloadTarget(DownloadTask task, Object obj) {
        this.task = task;
        this.obj = obj;
    }

    public DownloadTarget addHeader(String key, String value) {
        task.addHeader(key, value);
        return this;
    }

    public DownloadTarget setDownloadPath(String path) {
        task.setDownloadPath(path);
        return this;
    }

    public void start() {
        task.start(obj);
    }

    public void stop() {
        task.stop(obj);
    }

    public void cancel() {
        task.cancel(obj);
    }

    public int getPercent() {
        return task.getPercent();
    }

    /**
     * -1 new, 0 failed, 1 complete, 2 stopped, 4 downloading.
     */
    public int getTaskState() {
        return task.getState();
    }

    public boolean isDownloading() {
        return task.getState() == DownloadTask.STATE_RUNNING;
    }

    public String getConvertFileSize() {
        return task.getConvertFileSize();
    }
}
