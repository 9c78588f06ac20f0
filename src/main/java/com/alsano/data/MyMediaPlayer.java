package com.alsano.data;

import android.media.MediaPlayer;

import com.alsano.util.LogSwitch;

public class MyMediaPlayer {
    private static MediaPlayer mediaPlayer;

    /**
     * Every call after the first returns a new MediaPlayer. The previous player is released first,
     * and paused and reset before that if it is playing. Errors there are logged and a new player is still
     * returned.
     */
    public static MediaPlayer getInstance() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.reset();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                LogSwitch.e("MyMediaPlayer", "getInstance", e);
            }
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }
}
