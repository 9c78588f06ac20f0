/*
 * Drives the personal-centre screen and the crash collector through ScreenDriver against the stub
 * backend. The sign-in test waits for the screen's QR code and lets the driver scan it as a phone
 * would. It then expects the user label, then the order details, and after exit a hidden user
 * panel. The crash test writes a crash into the log file and starts the home screen, then expects
 * the log to reach the mail stub and then be removed.
 */
package com.alsano.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alsano.activity.HomeActivity;
import com.alsano.activity.PersonalActivity;
import com.alsano.data.Preferences;
import com.alsano.stub.SmtpStub;
import com.alsano.util.CrashCollector;
import com.alsano.util.LogsFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older personal centre and the crash-log mail. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with its own empty screen
     * stack.
     */
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void setUp() throws Exception {
        Backend.get();
        // The app keeps its preferences in a process-wide object that outlives one test's app.
        Preferences.getInstance(RuntimeEnvironment.getApplication()).deleteValuesByKey("WeinXinUser");
    }

    @Test
    public void weChatSignInShowsTheUserTheOrdersAndExitSignsOut() throws Exception {
        driver.start(new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class));
        driver.run(1000);
        // The code shows with the reply to the fragment's poll, which repeats every 5 s.
        assertTrue(driver.runUntil(() -> driver.scan() != null, 12000));
        assertTrue(driver.runUntilShown("电视购物用户", 7000));
        driver.top().findViewById(R.id.activity_personnal_tv_order).performClick();
        assertTrue(driver.runUntilShown("快递公司:顺丰速运", 6000));

        // The screen's own click handler: a second click right after another is debounced away.
        ((PersonalActivity) driver.top()).onClick(driver.top().findViewById(R.id.activity_personnal_tv_exit));
        // texts() skips views that aren't shown, so the label drops out of the list once its panel
        // is hidden.
        assertTrue(driver.runUntil(() -> !driver.texts().contains("电视购物用户"), 5000));
        assertEquals(View.GONE, driver.top().findViewById(R.id.activity_personal_layout_userinfo).getVisibility());
    }

    @Test
    public void aCrashIsLoggedAndMailedAtTheNextStartOfTheHome() throws Exception {
        SmtpStub mail = Backend.mail();
        CrashCollector.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("crash for the log"));
        assertTrue(new LogsFile(RuntimeEnvironment.getApplication(), true).getLogs().contains("crash for the log"));

        driver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertTrue(driver.runUntil(() -> !mail.messages.isEmpty(), 5000));
        assertTrue(mail.messages.get(0).contains("crash for the log"));
        // A short extra run lets the work after sending finish before the log file is expected to
        // be gone.
        driver.run(300);
        assertNull(new LogsFile(RuntimeEnvironment.getApplication(), true).getLogs());
    }
}
