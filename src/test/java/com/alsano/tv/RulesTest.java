/*
 * Checks, one rule per test, the behaviour the screens depend on: how the network cache sorts a
 * reply into success or error, paging, QR encoding, saving the session, version comparison, advert
 * time left, the countdown and phone number checks. Network tests go through send, which issues a
 * request and pumps the main looper until a poll callback arrives. Most of them call logIn first,
 * which stores the device-login reply as the session user so that later requests carry its token.
 */
package com.alsano.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alsano.bean.ConfigBean;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.config.ApiConfig;
import com.alsano.tv.model.UserInfo;
import com.alsano.tv.request.RequestBuilder;
import com.alsano.tv.ui.net.bean.ICNAdDetailBean;
import com.alsano.tv.ui.net.bean.TimerAdvert;
import com.alsano.util.BaseTool;
import com.alsano.util.qr.EncodeUtils;
import com.bramezo.sdk.net.bean.ResponseData;
import com.bramezo.sdk.net.http.NetCache;
import com.bramezo.sdk.net.http.NetCallback;
import com.bramezo.util.CommonUtils;
import com.bramezo.util.TimeUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The rules that the screens rest on: replies, paging, QR codes, the session and the checks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** What a request ended in: [data received, success or error, the reply]. */
    private static Object[] send(ResponseData request) throws Exception {
        // Slots are filled by the callbacks; [0] can stay null if no data arrives, and [1] also
        // serves as the signal to stop waiting.
        final Object[] outcome = new Object[3];
        NetCache.getInstance().request(new NetCallback() {
            public void onDataReceived(ResponseData r) {
                outcome[0] = r;
            }

            public void onPollSuccess(ResponseData r, ResponseData response) {
                outcome[1] = "success";
                outcome[2] = response;
            }

            public void onPollError(ResponseData r, ResponseData response, Exception e) {
                outcome[1] = "error";
                outcome[2] = response;
            }
        }, request);
        // 250 rounds of 20 ms cap the wait at about 5 s; idling the main looper each round runs
        // the callbacks posted to it, and the loop ends as soon as either poll callback has set
        // [1].
        for (int i = 0; i < 250 && outcome[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    private static void logIn() throws Exception {
        Object[] login = send(RequestBuilder.create(ApiConfig.DEVICE_LOGIN).put("imei", "rules").build());
        // If send timed out, login[2] is null and this line throws, so a failed login shows up
        // here rather than in a later request.
        SessionContext.setUserInfo(JSON.parseObject(((ResponseData) login[2]).data.toString(), UserInfo.class), false);
    }

    @Test
    public void replyStatusDecidesSuccessOrError() throws Exception {
        Backend.get();
        // With an unknown token the reply still arrives (slot [0] is set) yet lands in onPollError
        // with status 1002.
        SessionContext.setUserInfo(JSON.parseObject("{\"accessToken\":\"unknown\"}", UserInfo.class), false);
        Object[] badToken = send(RequestBuilder.create(ApiConfig.APP_CONFIG).build());
        assertNotNull(badToken[0]);
        assertEquals("error", badToken[1]);
        assertEquals(1002, ((ResponseData) badToken[2]).status);

        logIn();
        Object[] config = send(RequestBuilder.create(ApiConfig.APP_CONFIG).build());
        assertEquals("success", config[1]);
        assertTrue(((ResponseData) config[2]).data.toString().contains("400-800-1234"));

        // With nothing answering on local port 1 the request fails to connect, and the error reply
        // carries the exception's stack.
        Object[] unreachable = send(RequestBuilder.create("http://127.0.0.1:1/front/app/config").build());
        assertEquals("error", unreachable[1]);
        assertNotNull(((ResponseData) unreachable[2]).errorStack);
    }

    @Test
    public void pagingAsksForThePageItNames() throws Exception {
        Backend.get();
        logIn();
        // paginate(2, 2) asks for page 2 at two items per page, and the reply holds the single
        // item with id 103.
        Object[] second = send(RequestBuilder.create(ApiConfig.homeApi).paginate(2, 2).build());
        JSONArray videos = (JSONArray) ((ResponseData) second[2]).data;
        assertEquals(1, videos.size());
        assertEquals("103", videos.getJSONObject(0).getString("id"));
    }

    @Test
    public void qrCodeHoldsTheUrlAndIsSaved() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr/http://shop/goods/201?stbId=1.jpg");
        String url = "http://shop/goods/201?stbId=1";
        // The encoder both returns the bitmap and writes it to the file whose name carries the
        // url; the pixels are then read back with the zxing decoder to get the same url.
        Bitmap bitmap = EncodeUtils.encode(url, BarcodeFormat.QR_CODE, "UTF-8", 300, 300, null, null, file);
        int[] pixels = new int[300 * 300];
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals(url, new QRCodeReader().decode(binary).getText());
        assertTrue(file.length() > 0);
    }

    @Test
    public void sessionCommitKeepsTheUserForTheNextStart() {
        UserInfo user = JSON.parseObject("{\"accessToken\":\"t1\",\"user\":{\"phone\":\"13800000000\"}}", UserInfo.class);
        SessionContext.setUserInfo(user, true);
        SessionContext.setServiceTel("400-1");
        SessionContext.commit();
        String saved = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).getString("user", null);
        assertEquals("t1", JSON.parseObject(saved, UserInfo.class).accessToken);
        assertEquals("13800000000", SessionContext.getUserPhone());

        // Committing after clearing the user still leaves the earlier saved user in the
        // preferences.
        SessionContext.setUserInfo(null, false);
        SessionContext.commit();
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).getString("user", null));
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        assertTrue(BaseTool.compareVersion("3.1.170919", "3.2.0") < 0);
        assertEquals(0, BaseTool.compareVersion("3.1.170919", "3.1.170919"));
        // Parts compare as numbers: 10 > 9, even though "3.10" sorts before "3.9" as text.
        assertTrue(BaseTool.compareVersion("3.10", "3.9") > 0);
        // Here the version that runs out of parts first is the lower one: 3.1 < 3.1.1.
        assertTrue(BaseTool.compareVersion("3.1", "3.1.1") < 0);
        // The older screens' check against the installed 3.1.170919, with one part or four.
        Context app = RuntimeEnvironment.getApplication();
        // Latest 4 against installed 3.1.170919: first part 4 > 3, so an update is needed; the
        // four-part 3.1.170919.2 is expected not to need one.
        assertTrue(JSON.parseObject("{\"version\":{\"latest\":\"4\"}}", ConfigBean.class).isNeedUpdate(app));
        assertFalse(JSON.parseObject("{\"version\":{\"latest\":\"3.1.170919.2\"}}", ConfigBean.class).isNeedUpdate(app));
    }

    @Test
    public void advertTimeLeftTakesOffEveryMaterialPlayed() {
        TimerAdvert timer = new TimerAdvert();
        timer.addTimeAdBefore(JSON.parseObject("{\"materials\":[{\"play_time\":10},{\"play_time\":20},{\"play_time\":30}]}", ICNAdDetailBean.class));
        timer.playIndex = 2;
        // Materials total 10 + 20 + 30 = 60 s; with playIndex 2 the first two (30 s) are done, and
        // 4500 ms counts as 4 whole seconds, leaving 26.
        assertEquals(60 - 10 - 20 - 4, timer.getLeaveTime(4500));
    }

    @Test
    public void countdownGivesSixDigitsUntilItRunsOut() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // 3,725,000 ms is 1 h 2 min 5 s, so the six digits read 01, 02 and 05 in pairs.
        TimeUtil.formatDate("yyyy-MM-dd HH:mm:ss", format.format(new Date(System.currentTimeMillis() + 3_725_000)));
        String[] digits = TimeUtil.getTimeDigits();
        assertEquals(6, digits.length);
        assertEquals("01", digits[0] + digits[1]);
        assertEquals("02", digits[2] + digits[3]);
        // A target one second in the past makes both the digits and the remaining time null.
        TimeUtil.formatDate("yyyy-MM-dd HH:mm:ss", format.format(new Date(System.currentTimeMillis() - 1000)));
        assertNull(TimeUtil.getTimeDigits());
        assertNull(TimeUtil.getRemainingTime());
    }

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(CommonUtils.isPhoneNumber("13800000000"));
        // Each failing case breaks one rule: a first digit other than 1, only ten digits, or a
        // letter.
        assertFalse(CommonUtils.isPhoneNumber("23800000000"));
        assertFalse(CommonUtils.isPhoneNumber("1380000000"));
        assertFalse(CommonUtils.isPhoneNumber("1380000000a"));
    }
}
