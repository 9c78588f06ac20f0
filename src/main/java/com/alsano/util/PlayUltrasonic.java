/*
 * Downloads a sound file from a URL and plays it over and over through one shared SoundPool. init
 * resets the pool with stopPlay(false) and starts the download. When the listener signals
 * completion, play loads the file, and the load-complete callback posts a message whose handler
 * plays the sample and then posts itself again every 5000 ms. stopPlay removes that pending
 * message and releases the pool, so calling it is what ends the repeat loop.
 */
package com.alsano.util;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;

import com.alsano.interfas.DownloadListener;
import com.alsano.net.DownloadFile;

public class PlayUltrasonic {

    private static PlayUltrasonic playVoice;
    private SoundPool mediaSound;// 播放器初始化
    /**
     * Holds the sample ID from SoundPool.load; -1 means nothing has been loaded, and stopPlay then
     * skips unload.
     */
    private int voiceID = -1;//播放器voiceID;

    private DownloadFile downloadFile;

    private int Flag_PlayMedia = 0;

    public static PlayUltrasonic getInstance() {
        if (playVoice == null)
            playVoice = new PlayUltrasonic();
        return playVoice;
    }

    private PlayUltrasonic() {

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Flag_PlayMedia) {
                // A null pool means stopPlay(true) has run, so the repeat chain ends here instead
                // of playing again.
                if (mediaSound == null) {
                    handler.removeMessages(Flag_PlayMedia);
                } else {
                    // Plays at volume 1 on both sides with priority 0, loop -1 and rate 1, then
                    // queues the same message again 5000 ms later.
                    mediaSound.play(voiceID, 1, 1, 0, -1, 1);
                    handler.sendEmptyMessageDelayed(Flag_PlayMedia, 5000);
                }
            }
        }
    };

    /**
     * 开始播放
     */
    public void init(String url) {
        stopPlay(false);// 防止混乱,优先关闭
        // The DownloadFile instance is reused across calls and closed before each new download.
        if (downloadFile == null)
            downloadFile = new DownloadFile();
        else
            downloadFile.close();
        if (url != null) {
            downloadFile.downloadMedia(url, new DownloadListener() {
                @Override
                public void result(int percent, String filePath) {
                    LogSwitch.v(TAG, "downloading", "percent=" + percent);
                    // Other progress values are only logged; playback starts only when the
                    // listener reports percent equal to 101.
                    if (percent == 101)
                        play(filePath);
                }
            });
        }
    }

    private void play(String file) {
        // Without a pool, either before init or after stopPlay(true), nothing is loaded.
        if (mediaSound == null) return;
        // The listener is set before load so the completion callback is in place when loading
        // finishes, and that callback starts the handler loop.
        mediaSound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                handler.sendEmptyMessage(Flag_PlayMedia);
            }
        });
        voiceID = mediaSound.load(file, 1);// 1 优先级
    }


    /**
     * 停止
     */
    @SuppressWarnings("deprecation")
    public void stopPlay(boolean isExit) {
        if (mediaSound != null) {
            mediaSound.setOnLoadCompleteListener(null);
            handler.removeMessages(Flag_PlayMedia);
            if (voiceID != -1)
                mediaSound.unload(voiceID);
            mediaSound.release();
        }

        // With isExit the pool stays null, so play and the handler do nothing; otherwise a fresh
        // pool with one stream on the music stream replaces the released one.
        if (isExit)
            mediaSound = null;
        else
            mediaSound = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    }

    private final String TAG = this.getClass().getSimpleName();
}
