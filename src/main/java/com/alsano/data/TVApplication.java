/*
 * Application subclass that, when the process starts, initialises the CrashCollector singleton
 * with the application context and sets LogSwitch's level to Log.ERROR.
 */
package com.alsano.data;

import android.app.Application;
import android.util.Log;

import com.alsano.util.CrashCollector;
import com.alsano.util.LogSwitch;

/**系统组件*/
public class TVApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 日志上传设置
        CrashCollector crashCollector = CrashCollector.getInstance();
        crashCollector.init(getApplicationContext());
        // 日志打印开关
        LogSwitch.log = Log.ERROR;
    }
}
