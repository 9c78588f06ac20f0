/*
 * Robolectric tests of the older home screen. Each test sets server.route, which picks the
 * backend's replies, then starts HomeActivity and gives it 1500 ms. Tests use home for the normal
 * config, update for a newer version and image for an image advert. shown searches every window of
 * the top screen, so views in dialogs and popups are found. tab reads the classify bar's children
 * by index.
 */
package com.alsano.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alsano.activity.HomeActivity;
import com.alsano.activity.ImageActivity;
import com.alsano.activity.PersonalActivity;
import com.alsano.activity.PlayActivity;
import com.alsano.activity.SearchActivity;
import com.alsano.activity.SubjectActivity;
import com.alsano.activity.UpdateActivity;
import com.alsano.activity.WebActivity;
import com.alsano.data.UserSession;
import com.alsano.util.BaseTool;
import com.alsano.util.FileManager;
import com.alsano.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The older home screen: login, config, update, advert, tabs, handpick, subjects, title, search, exit. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest {

    private StubServer server;
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
    }

    private void startHome(String route) {
        // The route is set before the screen starts, so its first requests already meet it.
        server.route = route;
        driver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        driver.run(1500);
    }

    /** The view with the id in any window of the top screen, or null. */
    private View shown(int id) {
        // Windows after the first belong to dialogs and popups such as the advert, title and exit
        // ones.
        for (View window : driver.windows()) {
            View view = window.findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    private View tab(int index) {
        return ((ViewGroup) driver.top().findViewById(R.id.activity_home_layout_classify)).getChildAt(index);
    }

    @Test
    public void logsInShowsTheConfigAndTheHandpickAlbums() {
        // The start time is taken before the screen starts. The shown clock may then read that
        // minute or the next: a start at 10:59:59 may show 10:59 or 11:00.
        long start = System.currentTimeMillis();
        startHome("home");
        // the clock runs from the login's time and shows the device's own time
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String shown = ((TextView) driver.top().findViewById(R.id.activity_home_textview_time)).getText().toString();
        assertTrue(shown, shown.equals(clock.format(new Date(start))) || shown.equals(clock.format(new Date(start + 60000))));
        assertNotNull(UserSession.getInstance().getRegistBean().accessToken);
        assertTrue(driver.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.serviceno) + "  400-800-1234"));
        assertTrue(driver.texts().contains("厨房专辑"));
        assertTrue(driver.texts().contains("空气炸锅"));
        // The screen posted at least one stats record to the server.
        assertTrue(server.stats.size() > 0);
    }

    @Test
    public void newerVersionOpensTheUpdateWhichDownloadsAndOpensTheInstaller() throws Exception {
        startHome("update");
        assertTrue(driver.top() instanceof UpdateActivity);
        // An earlier download that was cut off left part of the package.
        String url = System.getProperty("alsano.server") + "/files/update.apk";
        // The package file is named by the MD5 of its download link plus .apk, in the app's apk
        // folder.
        File apk = new File(new FileManager(RuntimeEnvironment.getApplication()).getApkPath(), new BaseTool().stringToMD5(url) + ".apk");
        // A one-byte file stands for the earlier cut-off download.
        Files.write(apk.toPath(), new byte[]{1});
        driver.top().findViewById(R.id.activity_update_textview_update).performClick();
        // Waits until driver.outside holds an entry, then expects exactly one.
        assertTrue(driver.runUntil(() -> !driver.outside.isEmpty(), 5000));
        assertEquals(1, driver.outside.size());
        // The downloaded file must match the length of the local copy of the served package, so
        // the one-byte remnant cannot still be in it.
        assertEquals(new File("stubs/server/files/update.apk").length(), apk.length());
        // After the download the cancel button shows, and Back does not leave the update screen.
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.activity_update_textview_cancle).getVisibility());
        driver.press("BACK");
        assertTrue(driver.top() instanceof UpdateActivity);
    }

    @Test
    public void imageAdvertShowsItsDialogAndDetailOpensTheWebPage() {
        startHome("image");
        // The advert shows in the dialog once the config has come.
        assertTrue(driver.runUntil(() -> shown(R.id.layout_advert_textview_deail) != null && shown(R.id.layout_advert_textview_deail).isShown(), 5000));
        assertTrue(driver.windows().size() > 1);
        View detail = shown(R.id.layout_advert_textview_deail);
        detail.performClick();
        driver.run(500);
        assertTrue(driver.top() instanceof WebActivity);
    }

    @Test
    public void categoryTabShowsItsGoodsAndOpensThem() {
        startHome("home");
        tab(2).performClick();
        driver.run(300);
        GridView grid = driver.top().findViewById(R.id.fragment_classify_gridview);
        // The third tab's category holds two goods, and clicking the first opens PlayActivity.
        assertEquals(2, grid.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        driver.run(1500);
        assertTrue(driver.top() instanceof PlayActivity);
    }

    @Test
    public void handpickSlotsOpenGoodsAndSubjects() {
        startHome("home");
        // The advert placeholder may come up after the config; 知道了 closes it, as a viewer would.
        if (driver.windows().size() > 1) {
            // Right then ENTER reaches and presses the placeholder's close button.
            driver.press("DPAD_RIGHT");
            driver.press("ENTER");
        }
        // The slot images take the remote's focus and its OK.
        driver.press("DPAD_DOWN");
        View slot = driver.front().findFocus();
        // Only the id's name prefix is checked, so any handpick slot that takes focus passes.
        assertTrue(slot.getResources().getResourceEntryName(slot.getId()).startsWith("fragment_handpick_imageview_item_"));
        driver.press("ENTER");
        driver.run(1000);
        // A slot opens either picture goods or video goods, depending on which slot took focus.
        assertTrue(driver.top() instanceof ImageActivity || driver.top() instanceof PlayActivity);
        driver.press("BACK");
        driver.press("BACK");
        // The fourth slot opens a subject, whose grid fills later, so the test waits for two
        // items.
        driver.top().findViewById(R.id.fragment_handpick_imageview_item_4).performClick();
        driver.run(1500);
        assertTrue(driver.top() instanceof SubjectActivity);
        GridView subject = driver.top().findViewById(R.id.activity_subject_gridview);
        assertTrue(driver.runUntil(() -> subject.getCount() == 2, 5000));
    }

    @Test
    public void titlePopupOpensThePersonalCentreAndSearchIconTheSearch() {
        startHome("home");
        driver.top().findViewById(R.id.activity_home_imageview_userhead).performClick();
        ViewGroup titles = (ViewGroup) shown(R.id.layout_title_layout);
        // The title popup's second item opens the personal centre.
        titles.getChildAt(1).findViewById(R.id.layout_title_item_imageview_icon).performClick();
        driver.run(500);
        assertTrue(driver.top() instanceof PersonalActivity);
        driver.press("BACK");
        driver.top().findViewById(R.id.activity_home_imageview_search).performClick();
        driver.run(500);
        assertTrue(driver.top() instanceof SearchActivity);
    }

    @Test
    public void backShowsTheExitPopupWhoseExitLeaves() {
        startHome("home");
        // The screen's own Back: the first may only bring focus back to the current tab.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // At most two Backs are sent, and the loop stops as soon as the exit popup's button is
        // found.
        for (int i = 0; i < 2 && shown(R.id.layout_exit_textview_exit) == null; i++) {
            driver.top().onKeyDown(KeyEvent.KEYCODE_BACK, back);
            driver.run(100);
        }
        View exit = shown(R.id.layout_exit_textview_exit);
        exit.performClick();
        driver.run(300);
        // After the exit button, no activity is left on top.
        assertTrue(driver.top() == null);
    }
}
