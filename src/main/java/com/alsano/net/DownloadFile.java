/*
 * Downloads one file over HTTP on a cached thread pool and reports to a DownloadListener through a
 * Handler on the thread that built the object. download stores an APK under a name made from the
 * MD5 of its URL, and downloadMedia does the same in the voice folder; both hand the single shared
 * runnable to the pool. The worker writes the file and posts progress, completion or failure
 * messages, which the handler turns into listener result codes and, for APKs, an installer launch.
 * Worker and handler share filePath, file and the stream fields, so these hold only one download's
 * state at a time.
 */
package com.alsano.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.alsano.interfas.DownloadListener;
import com.alsano.util.BaseTool;
import com.alsano.util.FileManager;
import com.alsano.util.LogSwitch;
import com.alsano.widget.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadFile {

    /**文件路径*/
    private String filePath;
    /**文件链接地址*/
    private String url;
    /**下载完成标志*/
    private final int Flag_Downloaded = 0;
    /**下载失败标志*/
    private final int Flag_DownloadFail = 1;
    /**下载进度*/
    private final int Flag_Downloadding = 2;
    /**线程池*/
    private ExecutorService executorService;
    /**TAG*/
    private final String TAG;

    /**
     * Kept as fields so closeConnection, run from the worker's finally block, can release whatever
     * was opened.
     */
    private HttpURLConnection connection;
    private InputStream inputStream;
    private FileOutputStream outputStream;
    private File file;

    private Context context;  //上下文环境
    /** Whether a finished download opens the package installer here, or leaves that to the listener */
    protected boolean openInstaller = true;
    private DownloadListener downloadListener;

    /**
     * The handler field is initialised as part of construction, so it binds to the Looper of the
     * constructing thread; a no-arg Handler throws on a thread without a Looper.
     */
    public DownloadFile() {
        TAG = getClass().getSimpleName();
        executorService = Executors.newCachedThreadPool();
    }


    /**处理下载结果*/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress reaches the listener as 0 to 100, completion as 101 and failure as -1, so
            // the code alone tells the cases apart.
            switch (msg.what) {
                case Flag_Downloaded:
                    if (downloadListener != null) {
                        // The listener hears 101 before the installer starts;
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity.
                        if (context != null && openInstaller){
                            downloadListener.result(101, filePath);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
                            context.startActivity(intent);
                        } else {
                            downloadListener.result(101, filePath);
                        }
                    }
                    break;
                case Flag_DownloadFail:
                    // Removes any partial file; the listener still gets -1 when no file was ever
                    // created.
                    if (file != null && file.exists() && file.delete())
                        LogSwitch.e(TAG, "\u4e0b\u8f7d\u5931\u8d25,\u5220\u9664\u6b8b\u7559\u6587\u4ef6\u6210\u529f!");
                    if (downloadListener != null)
                        downloadListener.result(-1, filePath);
                    break;
                case Flag_Downloadding:
                    if (downloadListener != null)
                        downloadListener.result(Integer.parseInt(msg.obj.toString()), filePath);
                    break;

            }
        }
    };


    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Asking for identity encoding keeps the server from compressing, so
                // getContentLength matches the bytes actually read by the progress sum and the
                // size check.
                connection.setRequestProperty("Accept-Encoding", "identity");
                inputStream = connection.getInputStream();
                int length = connection.getContentLength();
                file = new File(filePath);
                // A file of this name with exactly the advertised length counts as finished:
                // completion is posted without reading, and finally still closes the opened
                // stream.
                if (file.exists() && file.length() == length) {
                    handler.sendEmptyMessage(Flag_Downloaded);
                    return;
                }
                // FileOutputStream truncates an existing file, so a stale file of another size is
                // rewritten from its first byte.
                file.createNewFile();
                outputStream = new FileOutputStream(file);
                int temp = 0;
                int loadDone = 0;
                int loadItem = 100 * 1024;
                byte[] buffer = new byte[loadItem];
                while ((temp = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, temp);
                    loadDone += temp;
                    Message msg = new Message();
                    msg.what = Flag_Downloadding;
                    // Multiplying as long keeps loadDone * 100 from overflowing int past about 21
                    // MB; for example 204800 of 1024000 bytes gives 20480000 / 1024000 = 20.
                    msg.obj = (int) (loadDone * 100L / length);
                    handler.sendMessage(msg);
                    LogSwitch.v(TAG, "downloading "+ msg.obj.toString() + "%" + "\t" + url);
                    // Each read returns at most 100 KB, followed by a 10 ms pause.
                    Thread.sleep(10);
                }
                outputStream.flush();
                handler.sendEmptyMessage(Flag_Downloaded);
            } catch (Exception e) {
                // Any failure, network, file or interrupt, lands here; finally closes the streams
                // on every path.
                handler.sendEmptyMessage(Flag_DownloadFail);
                LogSwitch.e(TAG, "runnable", e);
            } finally {
                closeConnection();
            }
        }
    };


    public void download(Context context, String url, DownloadListener listener) {
        this.context = context;
        this.url = url;
        this.downloadListener = listener;
        // Path is apk folder + "/" + MD5 of the URL + ".apk", so a repeated URL maps to the same
        // file and can hit the size check.
        filePath = new FileManager(context).getApkPath();
        if (filePath != null) {
            filePath += "/" + new BaseTool().stringToMD5(url) + ".apk";
            executorService.execute(runnable);
        } else {
            // With no folder nothing is started; the user only sees a toast.
            ToastUtil.show(context, "\u65e0\u6cd5\u4e0b\u8f7d\u66f4\u65b0\u6587\u4ef6!");
        }
    }

    /**声波文件下载*/
    public void downloadMedia(String url, DownloadListener listener) {
        // A null or empty URL is ignored without any callback.
        if (url == null || url.length() == 0)
            return;
        this.url = url;
        this.downloadListener = listener;
        // No extension is added; this method takes no context, so the toast uses whatever context
        // an earlier download call stored.
        filePath = new FileManager().getVoiceDirectPath();
        if (filePath != null) {
            filePath += "/" + new BaseTool().stringToMD5(url);
            executorService.execute(runnable);
        } else {
            ToastUtil.show(context, "\u65e0\u6cd5\u4e0b\u8f7d\u58f0\u6ce2\u6587\u4ef6!");
        }
    }

    public void install() {
        // Replays completion: the listener gets 101 again and the installer opens under the same
        // context and openInstaller conditions.
        handler.sendEmptyMessage(Flag_Downloaded);
    }

    public void close() {
        // Only the listener is cleared; a running worker keeps going, and the handler then skips
        // every case, including the installer.
        downloadListener = null;
    }

    /**
     * Each resource is closed in its own guard, so a failure on one still closes the others; the
     * fields keep their references.
     */
    public void closeConnection() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LogSwitch.e(TAG, "closeConnection", e);
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogSwitch.e(TAG, "closeConnection", e);
            }
        }
        if (connection != null)
            connection.disconnect();
    }

}
