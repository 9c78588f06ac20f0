/*
 * Plays one video at a time on its own surface with an Android MediaPlayer, and hands its
 * listeners a Player object that forwards to this view, so they work through the IMediaPlayer
 * interface. setVideoURI releases any old player, builds a new one, wires the callbacks and
 * prepares it asynchronously. A start call made before preparation finishes only records the
 * request, and the prepared callback then starts playback. The surface and the player may arrive
 * in either order; whichever comes second connects them through setDisplay. The prepared flag
 * guards the calls on mediaPlayer, so queries made before preparation return -1 or 0 instead of
 * reaching an unready player.
 */
package com.alsano.tv.ui.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放控件: plays one video at a time through Android's MediaPlayer on its surface. The
 * listeners get the player as an {@link IMediaPlayer}.
 */
public class IjkVideoView extends SurfaceView implements SurfaceHolder.Callback {

    private MediaPlayer mediaPlayer;
    /**
     * There is one wrapper for the view's whole life; it always forwards to whichever mediaPlayer
     * is current.
     */
    private final IMediaPlayer player = new Player();
    /**
     * True from onPrepared until release. While it is false, getDuration gives -1,
     * getCurrentPosition gives 0 and start only sets startWhenPrepared.
     */
    private boolean prepared;
    /**
     * Set by start and cleared by pause and stopPlayback, so the last of these calls before
     * preparation ends decides whether playback begins.
     */
    private boolean startWhenPrepared;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Drops the current video and starts preparing the given one. */
    public void setVideoURI(Uri uri) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(player);
                // The mediaPlayer == mp check skips a callback from a player that a later
                // setVideoURI has already replaced.
                if (startWhenPrepared && mediaPlayer == mp) mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) onCompletionListener.onCompletion(player);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // With no error listener this returns false, and MediaPlayer then goes on to call
                // the completion listener.
                return onErrorListener != null && onErrorListener.onError(player, what, extra);
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(player, percent);
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            // If the surface is not ready yet, surfaceCreated attaches it once it is.
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(getHolder());
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A data source that cannot be set or prepared is reported to the error listener as
            // MEDIA_ERROR_UNKNOWN with extra 0, and the player stays unprepared.
            if (onErrorListener != null) onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
        startWhenPrepared = true;
        // If the player is not yet prepared, onPrepared starts it as soon as it is ready.
        if (prepared) mediaPlayer.start();
    }

    public void pause() {
        startWhenPrepared = false;
        if (isPlaying()) mediaPlayer.pause();
    }

    public boolean isPlaying() {
        // Checking prepared first keeps this from calling into a null or unprepared mediaPlayer;
        // pause relies on this guard.
        return prepared && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        if (prepared) mediaPlayer.stop();
    }

    /** Releases the player; a new setVideoURI makes another. */
    public void release() {
        // Clearing prepared makes start, pause and the queries wait for the next player's
        // onPrepared.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches a surface that appears after setVideoURI has already built the player.
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the display from the surface that is going away; playback itself is not stopped
        // here.
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }

    /** The current MediaPlayer as the listeners see it. */
    private class Player implements IMediaPlayer {
        /**
         * These widen the view's int values to long, so before preparation they are -1 and 0.
         */
        public long getDuration() {
            return IjkVideoView.this.getDuration();
        }

        public long getCurrentPosition() {
            return IjkVideoView.this.getCurrentPosition();
        }

        public void stop() {
            stopPlayback();
        }

        public void release() {
            IjkVideoView.this.release();
        }

        /**
         * This stores the listener on the view, not on the current MediaPlayer, so it survives
         * later setVideoURI calls.
         */
        public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
            onBufferingUpdateListener = listener;
        }
    }
}
