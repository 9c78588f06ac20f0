/*
 * Runs the app from its splash screen against the stub server, choosing the server's reply by a
 * route name before each start. It checks where the splash leads: home, the update screen, or the
 * image or video advert. The update cases follow the keys on to the installer intent or to the
 * advert. The last case stops the server to show that the splash still reaches home, then restarts
 * it.
 */
package com.alsano.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alsano.stub.StubServer;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.ui.act.ActAdvert;
import com.alsano.tv.ui.act.ActHome;
import com.alsano.tv.ui.act.ActUpdate;
import com.alsano.tv.ui.act.ActWelcome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: splash, device login, config and the routes after the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private StubServer server;
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        // config is a static field, so it is cleared to keep a value from an earlier test out of
        // the checks.
        ActWelcome.config = null;
    }

    private void startApp(String route) {
        server.route = route;
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ActWelcome.class));
        // 3.5 s of real time covers the splash, the login and the config request before a test
        // looks at the top screen.
        driver.run(3500);
    }

    @Test
    public void splashLogsInFetchesConfigAndGoesHome() {
        startApp("home");
        assertNotNull(SessionContext.getAccessToken());
        assertEquals("400-800-1234", ActWelcome.config.getString("tel"));
        assertTrue(driver.top() instanceof ActHome);
    }

    @Test
    public void newerVersionOpensUpdateWhoseOkDownloadsAndOpensTheInstaller() {
        startApp("update");
        assertTrue(driver.top() instanceof ActUpdate);
        assertTrue(driver.texts().contains("新版本: 更流畅的播放"));
        driver.press("ENTER");
        // The installer is no screen of the app, so its intent lands in driver.outside; exactly
        // one is expected, typed as an Android package.
        assertTrue(driver.runUntil(() -> !driver.outside.isEmpty(), 5000));
        assertEquals(1, driver.outside.size());
        assertEquals("application/vnd.android.package-archive", driver.outside.get(0).getType());
    }

    @Test
    public void updateCancelGoesToTheAdvertAndForcedUpdateHasNoCancel() {
        startApp("update");
        // Focus moves right from OK to cancel before ENTER.
        driver.press("DPAD_RIGHT");
        driver.press("ENTER");
        assertTrue(driver.top() instanceof ActAdvert);

        server.route = "forceupdate";
        ActWelcome.config = null;
        // The same driver starts a fresh splash over the advert, and the forced-update reply hides
        // the cancel button.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ActWelcome.class));
        driver.run(3500);
        assertEquals(View.GONE, driver.top().findViewById(R.id.activity_update_tv_cancle).getVisibility());
    }

    @Test
    public void imageAdvertCountsDownThenGoesHome() {
        startApp("image");
        assertTrue(driver.top() instanceof ActAdvert);
        assertTrue(((TextView) driver.top().findViewById(R.id.activity_advert_tv_time)).getText().toString().endsWith("秒"));
        // 4.5 s more lets the countdown end and the home screen open.
        driver.run(4500);
        assertTrue(driver.top() instanceof ActHome);
    }

    @Test
    public void advertWithoutItsUrlGoesHome() {
        // The extra names a video type but no url, and the advert is started directly, without the
        // splash.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ActAdvert.class).putExtra("intent", "{\"type\":\"video\"}"));
        driver.run(500);
        assertTrue(driver.top() instanceof ActHome);
    }

    @Test
    public void videoAdvertPlaysToTheEndThenGoesHome() {
        startApp("video");
        assertTrue(driver.top() instanceof ActAdvert);
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.activity_advert_vv).getVisibility());
        // ScreenDriver's media stub makes each video last 8 s, so 9 s lets it finish.
        driver.run(9000);
        assertTrue(driver.top() instanceof ActHome);
    }

    @Test
    public void withoutTheServerTheSplashStillGoesHome() throws Exception {
        server.stop();
        try {
            driver.start(new Intent(RuntimeEnvironment.getApplication(), ActWelcome.class));
            driver.run(3500);
            assertTrue(driver.top() instanceof ActHome);
            assertFalse(ActWelcome.config != null);
        } finally {
            // Restarting in finally keeps the server up for later tests even when an assertion
            // fails.
            Backend.restart();
        }
    }
}
