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
import com.bramezo.sdk.net.http.NetCache;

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
                try {
                    json = NetCache.post(NetUrl.SERVER_URL + "/stub/adverts", null);
                } catch (Exception e) {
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
