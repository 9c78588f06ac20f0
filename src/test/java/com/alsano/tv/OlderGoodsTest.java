/*
 * Robolectric tests of the older goods screens. Each test opens one activity with a single string
 * extra, gives it 1500 ms, then checks grid and list counts, shown texts, the QR code and the
 * video view's source. The search test stops the shared server and restarts it in finally, so
 * later tests still find it serving.
 */
package com.alsano.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alsano.activity.ImageActivity;
import com.alsano.activity.LiveActivity;
import com.alsano.adapter.LiveAdapter;
import com.alsano.activity.PlayActivity;
import com.alsano.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The older goods screens: search, picture goods, video goods, live TV. */
@RunWith(RobolectricTestRunner.class)
public class OlderGoodsTest {

    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void setUp() throws Exception {
        Backend.get();
    }

    /**
     * Each screen reads a different extra name: Activity for a goods id, Intent_PlayType for a
     * JSON channel, and an unused one for search.
     */
    private void open(Class<?> screen, String extra, String value) {
        driver.start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value));
        driver.run(1500);
    }

    @Test
    public void searchKeysBuildTheKeyAndShowTheResults() {
        open(SearchActivity.class, "unused", "");
        GridView goods = driver.top().findViewById(R.id.activity_search_gridview_goods);
        // Before any key, the grid holds the server's four goods. After G it holds five results,
        // and the result count line shows 5.
        assertEquals(4, goods.getCount());
        // From the delete button down to the keys, then along them to G.
        driver.press("DPAD_DOWN");
        driver.press("DPAD_DOWN");
        for (int i = 0; i < 5; i++) driver.press("DPAD_LEFT");
        driver.press("ENTER");
        assertTrue(driver.runUntilShown("5" + RuntimeEnvironment.getApplication().getString(R.string.searchresultamount), 5000));
        assertTrue(driver.texts().contains("G"));
        assertEquals(5, goods.getCount());
    }

    @Test
    public void searchWithoutTheServerSaysSo() throws Exception {
        open(SearchActivity.class, "unused", "");
        // The server is stopped before the search so the request fails. restart in finally brings
        // it back even when the assertion fails.
        Backend.get().stop();
        try {
            // The text is set straight on the search field. The test expects the search to follow,
            // ending in the badnetretry toast within 5000 ms.
            driver.top().<TextView>findViewById(R.id.activity_search_textview_search).setText("G");
            assertTrue(driver.runUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.badnetretry).equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            Backend.restart();
        }
    }

    @Test
    public void pictureGoodsShowTheirIntroPricesAndCode() throws Exception {
        // Goods 402 is a picture goods: its intro, its price and a code ending in its shop path
        // g402.
        open(ImageActivity.class, "Activity", "402");
        assertTrue(driver.texts().contains("【阿尔萨诺优选】电热水壶304不锈钢"));
        assertTrue(driver.texts().contains("¥79.00"));
        assertTrue(driver.scan().endsWith("/shop/goods/g402"));
    }

    @Test
    public void withdrawnGoodsShowTheSoldOutOverlay() {
        open(ImageActivity.class, "Activity", "404");
        // Goods 404 is withdrawn, so the sold-out overlay layout is visible.
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.activity_play_layout_sellout).getVisibility());
    }

    @Test
    public void videoGoodsPlayTheirVideo() {
        open(PlayActivity.class, "Activity", "401");
        VideoView video = driver.top().findViewById(R.id.activity_play_videoview);
        // VideoView has no public getter for its source, so the private mUri field is read by
        // reflection.
        Object uri = ReflectionHelpers.getField(video, "mUri");
        assertTrue(uri.toString().endsWith("/files/video.mp4"));
        // The time text ends with the video's full length, 00:08.
        assertTrue(driver.texts().stream().anyMatch(text -> text.endsWith("/ 00:08")));
        // only the page's own loading view, not the player's 视频加载中… layer of the shared layout
        assertFalse(driver.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.videoloading)));
    }

    @Test
    public void liveTvLoadsTheProgrammesAndShowsThemOnUp() {
        // The channel is passed as JSON with its id, name and type.
        open(LiveActivity.class, "Intent_PlayType", "{\"id\":\"ch1\",\"name\":\"购物频道\",\"type\":1}");
        ListView programmes = driver.top().findViewById(R.id.activity_live_listview_playbill);
        assertEquals(3, programmes.getCount());
        // The key is sent to the activity's onKeyDown directly, not through driver.press.
        driver.top().onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_UP, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_UP));
        driver.run(300);
        assertEquals(View.VISIBLE, programmes.getVisibility());
        // The stand-in's programmes: one ended, one on now, one to come.
        assertEquals(1, ((LiveAdapter) programmes.getAdapter()).playIndex);
    }
}
