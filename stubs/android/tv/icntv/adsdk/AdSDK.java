/*
 * Stand-in for the ad service's SDK, which can't be had here. Reports of played adverts go to the
 * log; nothing is sent anywhere.
 */
package tv.icntv.adsdk;

import android.util.Log;

public class AdSDK {

    private static final AdSDK instance = new AdSDK();

    public static AdSDK getInstance() {
        return instance;
    }

    public void report(String mediaId, String advertId, String materialId, String startTime, String endTime,
                       String playTime, String extra) {
        Log.d("AdSDK", "played advert " + advertId + " material " + materialId + " for " + playTime);
    }
}
