/*
 * Stand-in for the ad service's SDK, which can't be had here. It hands out the adverts that the
 * backend stand-in serves from its data file; reports of played adverts go to the log and nothing
 * is sent anywhere.
 */
package tv.icntv.adsdk;

import android.content.Context;
import android.util.Log;

import com.alsano.data.NetUrl;
import com.alsano.tv.http.ApiClient;
import com.alsano.tv.http.ApiRequest;
import com.alsano.tv.ui.net.callback.ResponseCallback;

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
    public void requestAdverts(Context context, final AdvertCallback callback) {
        new ApiClient(context).send(new ApiRequest(NetUrl.SERVER_URL + "/stub/adverts"), new ResponseCallback() {
            @Override
            public void onSuccess(ApiRequest request, String response) {
                callback.onAdverts(response);
            }

            @Override
            public void onFailure(ApiRequest request, String error) {
                Log.w("AdSDK", "no adverts: " + error);
                callback.onAdverts(null);
            }
        });
    }

    public void report(String mediaId, String advertId, String materialId, String startTime, String endTime,
                       String playTime, String extra) {
        Log.d("AdSDK", "played advert " + advertId + " material " + materialId + " for " + playTime);
    }
}
