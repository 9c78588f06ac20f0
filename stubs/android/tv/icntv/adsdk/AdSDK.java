/*
 * Stand-in for the ad service's SDK, which can't be had here. It hands out the adverts that the
 * backend stand-in serves from its data file; reports of played adverts go to the log and nothing
 * is sent anywhere.
 */
package tv.icntv.adsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alsano.data.NetUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class AdSDK {

    private static final AdSDK instance = new AdSDK();

    /** Gets the ad service's reply, its ad spaces as JSON, or null when it can't be had. */
    public interface AdvertCallback {
        void onAdverts(String json);
    }

    public static AdSDK getInstance() {
        return instance;
    }

    /** Asks the ad service for its adverts off the main thread; the callback runs on it. */
    public void requestAdverts(final AdvertCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try (InputStream in = new URL(NetUrl.SERVER_URL + "/stub/adverts").openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    json = out.toString("UTF-8");
                } catch (IOException e) {
                    Log.w("AdSDK", "no adverts: " + e);
                }
                final String reply = json;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdverts(reply);
                    }
                });
            }
        }).start();
    }

    public void report(String mediaId, String advertId, String materialId, String startTime, String endTime,
                       String playTime, String extra) {
        Log.d("AdSDK", "played advert " + advertId + " material " + materialId + " for " + playTime);
    }
}
