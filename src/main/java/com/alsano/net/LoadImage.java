package com.alsano.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.util.BaseTool;
import com.alsano.util.FileManager;
import com.alsano.util.LogSwitch;
import com.alsano.widget.GlideCircle;
import com.alsano.widget.GlideRound;
import com.alsano.widget.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadImage {

    /**文件路径*/
    private String filePath;
    /** The image folder, found once; each download's path is built on it. */
    private String imageFolder;
    /**下载完成标志*/
    private final int Flag_Downloaded = 0;
    /**下载失败标志*/
    private final int Flag_DownloadFail = 1;

    /**文件链接地址*/
    private String url;

    /**View*/
    private ImageView imageView;

    /**线程池*/
    private ExecutorService executorService;
    /**TAG*/
    private final String TAG;

    private HttpURLConnection connection;
    private InputStream inputStream;
    private FileOutputStream outputStream;
    private File imageFile;
    /**
     * 0 means square corners; any other value goes to GlideRound.
     */
    private float round; //圆角曲率
    /**环境*/
    private Context context;
    /**是否圆角*/
    private boolean isRound;

    /**
     * Context must be a FragmentActivity, since the handler casts it; the two static collections
     * are created by the first instance and then shared.
     */
    public LoadImage(Context context) {
        this.context = context;
        executorService = Executors.newCachedThreadPool();
        TAG = getClass().getSimpleName();
        if (mapUrls == null)
            mapUrls = new HashMap<>();
        filePath = imageFolder = new FileManager(context).isValidImageFolder();
        if (filePath == null) {
            executorService = null;  //获取文件路径失败，则线程池对象为空
            ToastUtil.show(context, context.getString(R.string.loadimagefail));
        }
        if (listUrlCache == null)
            listUrlCache = Collections.synchronizedList(new ArrayList<String>());
    }


    /**
     * Binds to the Looper of the thread that constructed this object, which is where Glide is
     * called.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Flag_Downloaded:
                    // Skips drawing when there is no view or the activity's fragment manager is
                    // destroyed; the cast sits outside the try, so another context type throws
                    // here.
                    if (imageView != null && !((FragmentActivity)context).getSupportFragmentManager().isDestroyed()) {
                        try {
                            // isRound takes precedence over round, and both keep the last value
                            // set, so a later plain showImage still draws a circle or corners.
                            if (isRound)
                                Glide.with(context).load(filePath).skipMemoryCache(true).dontAnimate().bitmapTransform(new GlideCircle(context)).into(imageView);
                            else {  //处理圆角
                                if (round == 0)
                                    Glide.with(context).load(filePath).skipMemoryCache(true).dontAnimate().into(imageView);
                                else
                                    setBitmapCorner();
                            }
                            // The view is shown only once a load has been started; a Glide
                            // exception is logged and leaves it hidden.
                            imageView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            LogSwitch.e(TAG, "handleMessage", e);
                        }
                    }
                    break;
                case Flag_DownloadFail:
                    // Deleting the partial file matters because the worker treats any existing
                    // file as a finished image.
                    if (imageFile != null && imageFile.exists())
                        imageFile.delete();
                    break;
            }
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                imageFile = new File(filePath);
                // Only existence is checked, not size, so any file under this name is used as is.
                if (imageFile.exists()) {
                    LogSwitch.v(TAG, "run", "exeits\t" + url);
                    handler.sendEmptyMessage(Flag_Downloaded);
                    return;
                } else {
                    LogSwitch.v(TAG, "run", "not exeits\t" + url);
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestProperty("Accept-Encoding", "identity");
                    inputStream = connection.getInputStream();
                    imageFile.createNewFile();
                    outputStream = new FileOutputStream(imageFile);
                    int temp = 0;
                    int loadItem = 100 * 1024;
                    byte[] buffer = new byte[loadItem];
                    while ((temp = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, temp);
                        // Each read returns at most 100 KB, followed by a 5 ms pause.
                        Thread.sleep(5);
                    }
                    outputStream.flush();
                    handler.sendEmptyMessage(Flag_Downloaded);
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(Flag_DownloadFail);
                LogSwitch.e(TAG, "runnable", e);
            } finally {
                closeConnection();
                if (listUrlCache.contains(url))
                    listUrlCache.remove(url);
            }
        }
    };

    /**
     * 异步加载图片
     */
    public void showImage(String httpUrl, ImageView view) {
        if (httpUrl != null && httpUrl.length() > 0) {
            this.url = httpUrl;
            this.imageView = view;
            toDownload();
        }
    }

    /**
     * 异步加载圆形图片
     */
    public void showImage(String httpUrl, ImageView view, boolean isRound) {
        if (httpUrl != null && httpUrl.length() > 0) {
            this.url = httpUrl;
            this.imageView = view;
            this.isRound = isRound;
            toDownload();
        }
    }

    /**
     * 异步加载圆角图片
     */
    public void showImage(String httpUrl, ImageView view, float round) {
        if (httpUrl != null && httpUrl.length() > 0) {
            this.url = httpUrl;
            this.imageView = view;
            this.round = round;
            toDownload();
        }
    }

    private void toDownload() {
        // Folder and MD5 are joined with no separator between them.
        filePath = imageFolder + new BaseTool().stringToMD5(url);
        // Views carrying a tag under R.id.index stay visible while loading; others are hidden
        // until the handler shows them.
        if (imageView.getTag(R.id.index) == null)
            imageView.setVisibility(View.INVISIBLE); // 隐藏图片
        if (listUrlCache.contains(url)) {  //如果该图片的相应线程在加载，则等它下载完再加载图片
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toDownload();
                }
            }, 200);
        } else if (executorService != null) {
            if (!listUrlCache.contains(url))
                listUrlCache.add(url);
            executorService.execute(runnable);
        }
    }


    private void closeConnection() {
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

    /**
     * Tries the rounded transform; if that throws, the image is loaded again without corners.
     */
    private void setBitmapCorner() {
        try {
            Glide.with(context).load(filePath).skipMemoryCache(true).transform(new GlideRound(context, round)).into(imageView);
        } catch (Exception e) {
            LogSwitch.e(TAG, "setBitmapCorner", e);
            Glide.with(context).load(filePath).skipMemoryCache(true).into(imageView);
        }
    }

    /**
     * Static and synchronized because entries are added on the handler's thread and removed on
     * pool threads of any instance.
     */
    private static List<String> listUrlCache; //当前正在加载图片的路径

    private static HashMap<String, String> mapUrls;







}
