/*
 * Robolectric tests of the home screen. Each test takes the shared backend, which Backend.get
 * resets, starts ActHome with no token and gives it 1500 ms to log in and load its config. The
 * tests then press remote keys through a ScreenDriver and check the shown texts, the open windows,
 * toasts, EventBus messages and the orders the server recorded. The service and order tests wait
 * on timeouts of up to 5000 ms.
 */
package com.alsano.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alsano.stub.StubServer;
import com.alsano.tv.event.EventMessage;
import com.alsano.tv.ui.act.ActHome;
import com.alsano.tv.ui.act.ActOrder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The home screen, its popups, the polling service and the order page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {

    /**
     * The one server for the whole test JVM; Backend.get starts it only on first use.
     */
    private StubServer server;
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void setUp() throws Exception {
        // Backend.get calls reset on every call, so each test begins from a reset server.
        server = Backend.get();
        // Without a token the home screen logs in and fetches the config itself.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ActHome.class));
        driver.run(1500);
    }

    @Test
    public void playsThePlaylistAndSwitchesWithLeftAndRight() {
        assertTrue(driver.texts().contains("不粘炒锅"));
        assertTrue(driver.texts().contains("商品编号:A1001"));
        // Left and right step through the playlist. Each item's title, code and remaining count
        // come from the server's data.
        driver.press("DPAD_RIGHT");
        assertTrue(driver.texts().contains("智能电饭煲"));
        assertTrue(driver.texts().contains("剩余人次38"));
        driver.press("DPAD_LEFT");
        assertTrue(driver.texts().contains("不粘炒锅"));
    }

    @Test
    public void topPopupThemePlaysItsCategory() {
        driver.press("DPAD_UP");
        assertTrue(driver.texts().contains("居家清洁"));
        driver.press("DPAD_RIGHT");
        driver.press("DPAD_RIGHT");
        // Window 0 is the activity and window 1 is the top popup. After two presses right, the
        // theme at index 1 is the activated one, and ENTER plays it.
        GridView themes = driver.windows().get(1).findViewById(R.id.window_top_gv);
        assertTrue(themes.getChildAt(1).isActivated());
        driver.press("ENTER");
        assertTrue(driver.runUntilShown("除螨吸尘器", 5000));
    }

    @Test
    public void downShowsTheRelatedVideosWithTheirCount() {
        driver.press("DPAD_DOWN");
        // The related-videos page fills in later, so the test waits for its count line.
        assertTrue(driver.runUntilShown("共找到1条相关视频", 5000));
        assertTrue(driver.texts().contains("智能电饭煲"));
    }

    @Test
    public void backShowsTheExitPopupAndASecondBackLeaves() {
        driver.press("BACK");
        driver.run(500);
        assertTrue(driver.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.willexit)));
        driver.press("BACK");
        // A null top means no activity is left after the second Back.
        assertNull(driver.top());
    }

    @Test
    public void serviceTellsTheScreensOfTheDrawsAfterThreeSeconds() {
        Events subscriber = new Events();
        EventBus.getDefault().register(subscriber);
        // Waits up to 5000 ms for an EventMessage of type 25 with arg 1. The subscriber is
        // unregistered before the assertion, so a failure does not leave it on the default bus for
        // later tests.
        boolean told = driver.runUntil(() -> subscriber.events.stream().anyMatch(e -> e.type == 25 && e.arg == 1), 5000);
        EventBus.getDefault().unregister(subscriber);
        assertTrue(told);
    }

    public static class Events {
        final List<EventMessage> events = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage event) {
            events.add(event);
        }
    }

    @Test
    public void orderPageTakesAPhoneNumberAndRecordsTheOrder() {
        // After the service's first poll, whose draw notice would open the overlay on the order page.
        driver.run(3000);
        // ENTER on the home screen opens the order page for the playing item.
        driver.press("ENTER");
        assertTrue(driver.top() instanceof ActOrder);
        // Walks from the page onto the submit key with no digits typed, so the first submit is
        // refused with the phone-length toast.
        driver.press("DPAD_DOWN");
        driver.press("DPAD_RIGHT");
        for (int i = 0; i < 3; i++) driver.press("DPAD_DOWN");
        driver.press("DPAD_RIGHT");
        driver.press("DPAD_RIGHT");
        driver.press("ENTER");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errorphonelength), ShadowToast.getTextOfLatestToast());

        // Back up to the keypad key. Pressing it 11 times types the 11-digit number 11111111111,
        // and the walk then returns to submit.
        for (int i = 0; i < 3; i++) driver.press("DPAD_UP");
        driver.press("DPAD_LEFT");
        driver.press("DPAD_LEFT");
        for (int i = 0; i < 11; i++) driver.press("ENTER");
        for (int i = 0; i < 3; i++) driver.press("DPAD_DOWN");
        driver.press("DPAD_RIGHT");
        driver.press("DPAD_RIGHT");
        driver.press("ENTER");
        assertTrue(driver.runUntilShown("下单成功, 客服将尽快与您联系", 5000));
        // The server recorded the posted order as JSON, with the typed number under tel and the
        // item's id under goods.
        assertEquals(1, server.orders.size());
        assertEquals("11111111111", server.orders.get(0).getString("tel"));
        assertEquals("201", server.orders.get(0).getJSONObject("goods").getString("id"));
    }

    @Test
    public void settingsKeyOpensTheOverlay() {
        driver.press("SETTINGS");
        // The overlay is a window of its own over the activity. After Back only the activity's
        // window is left, and the video view shows again.
        assertTrue(driver.windows().size() > 1);
        driver.press("BACK");
        assertEquals(1, driver.windows().size());
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.activity_home_vv).getVisibility());
    }
}
