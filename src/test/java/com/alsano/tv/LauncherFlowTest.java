/*
 * Robolectric tests of the launcher. setUp starts ActLauncher, gives it 1500 ms, then takes the
 * pre-roll advert it stored in SessionContext and clears it, so tiles open products at once. Tests
 * click grid tiles through pressTile or press remote keys, then check the top screen, texts,
 * toasts and the player's video tag. countdown reads the advert's seconds from the shown texts.
 * Only the pre-roll test puts the saved advert back.
 */
package com.alsano.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alsano.tv.app.SessionContext;
import com.alsano.tv.ui.act.ActLauncher;
import com.alsano.tv.ui.act.ActMenu;
import com.alsano.tv.ui.act.ActPlay;
import com.alsano.tv.ui.act.ActWeb;
import com.alsano.tv.ui.net.bean.ICNAdDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher grid, its tiles and the product player. */
@RunWith(RobolectricTestRunner.class)
public class LauncherFlowTest {

    private final ScreenDriver driver = new ScreenDriver();
    /**
     * The advert detail the launcher stored during setUp, kept for the one test that needs it.
     */
    private ICNAdDetailBean preRoll;

    @Before
    public void setUp() throws Exception {
        Backend.get();
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ActLauncher.class));
        driver.run(1500);
        // The pre-roll advert that the launcher asked for has a test of its own; without it the
        // products play at once.
        preRoll = SessionContext.getAdDetail();
        // With no advert detail in SessionContext, a product tile goes straight to the player.
        SessionContext.setAdDetail(null);
    }

    /** Presses OK on a tile of the grid's given column. */
    private void pressTile(int column, int tile) {
        // Each grid child is one column, and each column holds its tiles under fixed ids. The 2000
        // ms after the click lets the next screen start.
        GridView grid = driver.top().findViewById(R.id.activity_launcher_gridview);
        grid.getChildAt(column).findViewById(tile).performClick();
        driver.run(2000);
    }

    /** The advert's countdown in seconds, or -1 while none shows. */
    private int countdown() {
        for (String text : driver.texts()) {
            // Matches 广告, an optional minus, digits and s. substring(2, length - 1) drops the
            // two-character prefix and the trailing s, so 广告12s gives 12.
            if (text.matches("广告-?\\d+s")) return Integer.parseInt(text.substring(2, text.length() - 1));
        }
        return -1;
    }

    @Test
    public void gridHoldsTheRowsAfterTheFirstAndThePreviewPlaysTheFirstVideo() {
        // The grid holds two columns, for the rows after the first.
        assertEquals(2, ((GridView) driver.top().findViewById(R.id.activity_launcher_gridview)).getCount());
        assertTrue(driver.texts().contains("多功能料理机"));
        driver.press("BACK");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pressagaintoexit), ShadowToast.getTextOfLatestToast());
        driver.press("BACK");
        assertNull(driver.top());
    }

    @Test
    public void aPlayIndexPastTheServersVideosPreviewsTheFirst() {
        // The server holds four videos; the playlist that the launcher screens share starts empty.
        ActLauncher.videoList.clear();
        // Index 7 lies past the server's four videos, so the launcher must fall back to index 0
        // and preview the first video.
        ActPlay.currentPlayBean.playIndex = 7;
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ActLauncher.class));
        assertTrue(driver.runUntilShown("多功能料理机", 5000));
        assertEquals(0, ActPlay.currentPlayBean.playIndex);
    }

    @Test
    public void productTileOpensThePlayerOnIt() {
        pressTile(0, R.id.item_launcher_iv_type2_1);
        assertTrue(driver.runUntil(() -> driver.top() instanceof ActPlay, 5000));
        assertTrue(driver.runUntilShown("【阿尔萨诺优选】蒸汽拖把\t高温除菌", 5000));
    }

    @Test
    public void theRemoteReachesTheSecondColumnWhoseWithdrawnProductOnlyToasts() {
        driver.press("DPAD_RIGHT");
        driver.press("DPAD_RIGHT");
        assertEquals(R.id.item_launcher_iv_type5_1, driver.front().findFocus().getId());
        // The toast count before ENTER lets the wait end only on a new toast, not on one left over
        // from earlier.
        int toasts = ShadowToast.shownToastCount();
        driver.press("ENTER");
        // The toast follows the backend's reply on the product.
        assertTrue(driver.runUntil(() -> ShadowToast.shownToastCount() > toasts, 5000));
        assertTrue(driver.top() instanceof ActLauncher);
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureTileShowsItsImages() {
        pressTile(0, R.id.item_launcher_iv_type2_2);
        assertTrue(driver.top() instanceof ActWeb);
        // The picture tile's page holds one child view per image: two here.
        assertEquals(2, ((ViewGroup) driver.top().findViewById(R.id.activity_web_layout_images)).getChildCount());
    }

    @Test
    public void categoryTilePlaysItsCategory() {
        pressTile(0, R.id.item_launcher_iv_type2_3);
        assertTrue(driver.top() instanceof ActPlay);
        assertTrue(driver.runUntilShown("【阿尔萨诺优选】蒸汽拖把\t高温除菌", 5000));
    }

    @Test
    public void thePreRollAdvertCountsDownItsMaterialsBeforeTheProduct() {
        // Two materials at eight seconds each make a 16-second countdown.
        assertEquals(2, preRoll.materials.size());
        SessionContext.setAdDetail(preRoll);
        pressTile(0, R.id.item_launcher_iv_type2_1);
        // Eight seconds a material: the first counts down from 16, the second what is left.
        assertTrue(driver.runUntil(() -> countdown() > 8, 6000));
        assertFalse(driver.texts().contains("【阿尔萨诺优选】蒸汽拖把\t高温除菌"));
        // Between 0 and 8 the second material is showing. After it ends, the product plays, within
        // the longer 15000 ms wait.
        assertTrue(driver.runUntil(() -> countdown() >= 0 && countdown() <= 8, 12000));
        assertTrue(driver.runUntilShown("【阿尔萨诺优选】蒸汽拖把\t高温除菌", 15000));
    }

    @Test
    public void ordersTileOpensTheMenuThroughThePlayer() {
        // The orders tile sits outside the grid, so it is clicked by its own id. The test expects
        // to end on ActMenu.
        driver.top().findViewById(R.id.item_launcher_iv_type0_2).performClick();
        driver.run(1500);
        assertTrue(driver.top() instanceof ActMenu);
    }

    @Test
    public void playerGoesOnAfterEachVideoAndSwitchesWithTheSwitcher() {
        driver.top().findViewById(R.id.layout_logo_iv_logo).performClick();
        driver.run(1500);
        assertTrue(driver.top() instanceof ActPlay);
        View video = driver.top().findViewById(R.id.activity_play_videoview);
        // The video view's tag holds the index of the playing video: 0 at first, 1 after the first
        // video ends, and 2 after the switcher's third item is clicked.
        assertEquals(0, video.getTag());
        assertTrue(driver.runUntil(() -> Integer.valueOf(1).equals(video.getTag()), 12000));
        // The draw notice of the app's poll, when it came, is dismissed first.
        if (driver.texts().contains("您有新的消息")) driver.press("BACK");

        driver.press("DPAD_LEFT");
        assertTrue(driver.texts().contains("蒸汽拖把"));
        // The switcher that DPAD_LEFT opened is the newest window, so it is the last in the list.
        GridView switcher = (GridView) driver.windows().get(driver.windows().size() - 1).findViewById(R.id.layout_play_switch_gridview);
        // Clicks the switcher's item at position 2 with id 2, which should move the tag to 2.
        switcher.performItemClick(switcher.getChildAt(2), 2, 2);
        assertTrue(driver.runUntil(() -> Integer.valueOf(2).equals(video.getTag()), 3000));
    }

    @Test
    public void okOnTheInfoBarShowsTheBuyPopupWithItsCode() throws Exception {
        driver.top().findViewById(R.id.layout_logo_iv_logo).performClick();
        assertTrue(driver.runUntilShown("【阿尔萨诺优选】多功能料理机\t一机多用", 5000));
        driver.press("ENTER");
        assertTrue(driver.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.scanqrbuynow)));
        // The buy popup's QR code reads as a link ending in the product's shop path for p301.
        assertTrue(driver.scan().endsWith("/shop/goods/p301"));
    }
}
