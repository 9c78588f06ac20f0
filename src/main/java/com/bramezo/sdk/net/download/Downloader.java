package com.bramezo.sdk.net.download;

import android.content.Context;

import com.alsano.net.DownloadFile;

/**
 * Downloads an update package with {@link DownloadFile} and reports to a {@link DownloadListener}:
 * 1..100 while downloading, 101 when the file is ready, -1 on failure. The listener opens the
 * package installer itself.
 */
public class Downloader extends DownloadFile {

    public Downloader() {
        openInstaller = false;
    }

    public interface DownloadListener {
        void onProgress(int result, String path);
    }

    public void download(Context context, String url, final DownloadListener listener) {
        download(context, url, new com.alsano.interfas.DownloadListener() {
            @Override
            public void result(int result, String local) {
                listener.onProgress(result, local);
            }
        });
    }

    /** Stops reporting and closes the connection. */
    public void cancel() {
        close();
        closeConnection();
    }
}
