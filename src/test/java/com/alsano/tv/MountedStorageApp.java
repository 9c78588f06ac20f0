package com.alsano.tv;

import android.os.Environment;

import com.alsano.tv.app.VideoApp;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app as a TV box starts it: its storage is mounted before VideoApp starts.
 */
public class MountedStorageApp extends VideoApp {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
