/*
 * Robolectric tests of the user menu. setUp clears the saved user, the global message holder, the
 * started and stopped services, and the advert detail, because all of them outlive one test's app.
 * signIn opens ActMenu through ActPlay on a page, waits for a readable QR code, gives the sign-in
 * time and closes any draw notice. Tests then check the tab counts, the list contents and the
 * remote's focus path across the tabs up to sign-out.
 */
package com.alsano.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alsano.data.Preferences;
import com.alsano.stub.StubServer;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.http.GlobalMsgHolder;
import com.alsano.tv.ui.act.ActMenu;
import com.alsano.tv.ui.act.ActPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The user menu: WeChat sign-in, orders, watch history, coupons, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class MenuFlowTest {

    private StubServer server;
    private final ScreenDriver driver = new ScreenDriver();

    @Before
    public void setUp() throws Exception {
        server = Backend.get();
        // The app keeps its preferences in a process-wide object that outlives one test's app.
        Preferences.getInstance(RuntimeEnvironment.getApplication()).deleteValuesByKey("ShareUser");
        GlobalMsgHolder.getInstance().clear();
        // The poll that getInstance started and clear() stopped is not running, as on Android.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearStartedServices();
        while (app.getNextStoppedService() != null) ;
        // With no advert detail, opening the player leads on to the menu without an advert.
        SessionContext.setAdDetail(null);
    }

    @Test
    public void aDrawNoticeFromThePollShowsTheDonePopup() {
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ActMenu.class));
        // The poll's draw notice should show within 6000 ms, and Back should close it.
        assertTrue(driver.runUntilShown("您有新的消息", 6000));
        driver.press("BACK");
        assertFalse(driver.texts().contains("您有新的消息"));
    }

    /** Opens the menu on a page through the player, as its tabs do, and signs in by the QR code. */
    private void signIn(int page) throws Exception {
        // The ACTIVITY_P extra picks the menu page: the tests use 0 for orders, 1 for history and
        // 2 for coupons.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ActPlay.class).putExtra("ACTIVITY_P", page));
        driver.run(1000);
        assertTrue(driver.top() instanceof ActMenu);
        assertFalse(driver.texts().contains("电视购物用户"));
        // Waits up to 12 s until a QR code can be read. The next 5.5 s give the sign-in time to
        // complete before the user name is expected.
        assertTrue(driver.runUntil(() -> driver.scan() != null, 12000));
        driver.run(5500);
        // The draw notice of the app's poll, when it came, is dismissed first.
        if (driver.windows().size() > 1) driver.press("BACK");
        assertTrue(driver.runUntilShown("电视购物用户", 5000));
    }

    @Test
    public void signedInMenuShowsTheOrdersWithTheirCourierAndRemind() throws Exception {
        signIn(0);
        // The tab labels carry their item counts, here two orders.
        assertTrue(driver.texts().contains("订单(2)"));
        assertTrue(driver.texts().contains("快递公司:顺丰速运"));
        assertTrue(driver.texts().contains("提醒发货"));
        ListView orders = driver.top().findViewById(R.id.fragment_main_order_lv);
        // The first order offers the 提醒发货 remind, and clicking it gives the success toast.
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        assertEquals("提醒卖家发货成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsShowTheirBadgesAndStamps() throws Exception {
        signIn(2);
        assertTrue(driver.texts().contains("优惠券(4)"));
        GridView grid = driver.top().findViewById(R.id.fragment_menu_coupons_gv);
        assertEquals(4, grid.getCount());
        // The fourth coupon carries a state stamp, so its state image has a drawable.
        assertNotNull(((ImageView) grid.getChildAt(3).findViewById(R.id.item_coupons_iv_state)).getDrawable());
    }

    @Test
    public void historyItemReturnsToThePlayerToPlayIt() throws Exception {
        // Playing p302 first puts it in the watch history. Back leaves the player before sign-in,
        // and the history page then counts 1.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ActPlay.class).putExtra("productId", "p302"));
        driver.run(1000);
        driver.press("BACK");
        signIn(1);
        assertTrue(driver.texts().contains("观看历史(1)"));
        GridView history = driver.top().findViewById(R.id.fragment_menu_history_gv);
        history.performItemClick(history.getChildAt(0), 0, 0);
        driver.run(2000);
        assertTrue(driver.top() instanceof ActPlay);
        assertTrue(driver.runUntilShown("【阿尔萨诺优选】真空保温杯\t24小时保温", 5000));
    }

    @Test
    public void theRemoteWalksTheTabsAndSignsOutOnExit() throws Exception {
        signIn(0);
        ViewPager pages = driver.top().findViewById(R.id.activity_menu_vp);
        driver.press("DPAD_RIGHT");
        // Right moves focus from the orders tab to the history tab and turns the pager to page 1.
        assertEquals(R.id.activity_menu_tv_history, driver.front().findFocus().getId());
        assertEquals(1, pages.getCurrentItem());
        // An empty page keeps focus on its tab; one with items takes it.
        driver.press("DPAD_DOWN");
        assertEquals(R.id.activity_menu_tv_history, driver.front().findFocus().getId());
        driver.press("DPAD_RIGHT");
        assertEquals(2, pages.getCurrentItem());
        driver.press("DPAD_DOWN");
        assertEquals(R.id.fragment_menu_coupons_gv, driver.front().findFocus().getId());
        driver.press("DPAD_UP");
        // Up returns focus from the coupon grid to its tab, and right then reaches the exit tab.
        // ENTER there signs out, so the user name goes and the login reminder shows.
        driver.press("DPAD_RIGHT");
        assertEquals(R.id.activity_menu_tv_exit, driver.front().findFocus().getId());
        driver.press("ENTER");
        assertTrue(driver.runUntil(() -> !driver.texts().contains("电视购物用户"), 5000));
        assertTrue(driver.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.loginremind)));
    }
}
