package com.alsano.tv;

import android.widget.VideoView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Lets VideoView run its own code, so that it plays through the (shadowed) MediaPlayer as on a
 * device instead of only recording what it is asked.
 */
@Implements(VideoView.class)
public class PlayingVideoView extends ShadowSurfaceView {
}
