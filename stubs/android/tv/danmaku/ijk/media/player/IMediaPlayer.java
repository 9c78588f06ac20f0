/*
 * Stand-in for the interface of the native ijkplayer, which can't be had here: only the members
 * that the app calls. The app's IjkVideoView implements it over Android's MediaPlayer.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    long getDuration();

    long getCurrentPosition();

    void stop();

    void release();

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }
}
