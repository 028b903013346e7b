/*
 * Exercises the account, VIP and payment flows against the ApiServer that TestSupport.startApp
 * starts before each test. Requests answer on other threads, so each step makes a call or a tap,
 * then waitFor spins the main looper until a callback string lands in results or an expected toast
 * shows. Some steps stop the ApiServer or change static state (PayTask's status,
 * DataUtil.nowNoicBean, the default EventBus) and restore it in finally blocks, because that state
 * outlives a single test.
 */
package com.brimevio.main.lpr;

import static com.brimevio.main.lpr.TestSupport.app;
import static com.brimevio.main.lpr.TestSupport.click;
import static com.brimevio.main.lpr.TestSupport.dialog;
import static com.brimevio.main.lpr.TestSupport.next;
import static com.brimevio.main.lpr.TestSupport.open;
import static com.brimevio.main.lpr.TestSupport.startApp;
import static com.brimevio.main.lpr.TestSupport.text;
import static com.brimevio.main.lpr.TestSupport.titleBar;
import static com.brimevio.main.lpr.TestSupport.toast;
import static com.brimevio.main.lpr.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brimevio.main.lpr.yuchuang.Base.CarMainActivity;
import com.brimevio.main.lpr.yuchuang.Base.H5ViewActivity;
import com.brimevio.main.lpr.yuchuang.BaseAD.ADBean;
import com.brimevio.main.lpr.yuchuang.BaseAD.ADSDK;
import com.brimevio.main.lpr.yuchuang.Http.Bean.LoginDevSuccessBean;
import com.brimevio.main.lpr.yuchuang.Http.HttpUtilXYPro;
import com.brimevio.main.lpr.yuchuang.Http.LoginActivity;
import com.brimevio.main.lpr.yuchuang.Http.PayVIPActivity;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.LayoutDialogUtil;
import com.brimevio.main.lpr.yuchuang.Util.PhoneUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private CarMainActivity main;
    /**
     * Callback outcomes as short strings such as "regist true". JUnit makes a new HttpTest for
     * each test method, so the list starts empty in each test, and findUser clears it between
     * lookups.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        main = startApp();
    }

    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(LoginDevSuccessBean event) {
            got.add(event);
        }
    }

    /**
     * Registers this device with the server and blocks until the callback reports success. results
     * is not cleared here, so an earlier "regist true" would let it return at once.
     */
    private void register() throws InterruptedException {
        HttpUtilXYPro.getInstance().regist("phone", (ok, msg) -> results.add("regist " + ok));
        waitFor(() -> results.contains("regist true"));
    }

    private void findUser() throws InterruptedException {
        // Cleared first so the wait below and the caller's assertEquals on results see only this
        // lookup.
        results.clear();
        // Both callbacks are recorded, the second as "offline" plus its boolean. The wait ends on
        // either outcome of the first callback, so a failed lookup is caught by the caller's
        // assertions rather than by a timeout.
        HttpUtilXYPro.getInstance().findUserBean((ok, msg) -> results.add("find " + ok), has -> results.add("offline " + has));
        waitFor(() -> results.contains("find true") || results.contains("find false"));
    }

    @Test
    public void loginNeedsThePrivacyBoxRegistersTheDeviceAndCloses() throws Exception {
        LoginActivity screen = open(LoginActivity.class, null);
        // Without the privacy box ticked, login stops at a toast asking for it.
        click(screen, R.id.id_login_phone);
        assertEquals("请先勾选并阅读隐私政策后再登录", toast());
        // Tapping the surrounding layout, not the box itself, is expected to tick the box.
        click(screen, R.id.id_checkbox_layout);
        assertTrue(((CheckBox) screen.findViewById(R.id.id_checkbox)).isChecked());

        // With the server stopped, login is expected to fail with the network toast and leave the
        // registered flag false. The finally restarts the server even if the wait times out,
        // because the next steps need it.
        ApiServer.stop();
        try {
            click(screen, R.id.id_login_phone);
            waitFor(() -> "网络连接失败！".equals(toast()));
        } finally {
            ApiServer.start();
        }
        assertFalse(DataUtil.getUserHasRegist(app()));

        // The subscriber is registered only around the successful login, so events.got counts just
        // that login's bean. Unregistering in finally keeps it off the process-wide default bus.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            click(screen, R.id.id_login_phone);
            // A successful login closes the screen, so its finishing state ends the wait.
            waitFor(screen::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(DataUtil.getUserHasRegist(app()));
        assertEquals(1, events.got.size());
        assertEquals("登录本机成功！", toast());

        // The privacy link still works on the finishing screen; next takes the H5ViewActivity
        // intent it starts.
        click(screen, R.id.d_private);
        Intent intent = next(screen);
        assertEquals(H5ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("《隐私政策》", intent.getStringExtra("title"));
        assertEquals(ADSDK.HOST + "/private.html", intent.getStringExtra("url"));
    }

    @Test
    public void webScreenShowsTheTitleAndLoadsTheUrl() {
        String url = ADSDK.HOST + "/server.html";
        // The screen takes its title and address from the title and url extras, the same keys the
        // privacy link fills in the login test.
        H5ViewActivity screen = open(H5ViewActivity.class, new Intent().putExtra("title", "《服务协议》").putExtra("url", url));
        assertEquals("《服务协议》", ((TextView) titleBar(screen, 1)).getText().toString());
        // Robolectric's WebView shadow loads nothing but records the last URL passed to it.
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        // dialog() returns the latest dialog created, which is expected to be still showing after
        // setup.
        assertTrue(dialog().isShowing());
    }

    @Test
    public void vipDialogLeadsToLoginThenToPayment() {
        // Not registered yet: the VIP button is expected to open LoginActivity and never call
        // back, so results stays empty.
        LayoutDialogUtil.checkVIP(main, (ok, msg) -> results.add("vip " + ok));
        click(dialog(), R.id.bt_vip);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertTrue(results.isEmpty());

        // With the registered flag set in preferences, the same button opens PayVIPActivity and
        // calls back once with success.
        DataUtil.setUserHasRegist(app(), true);
        LayoutDialogUtil.checkVIP(main, (ok, msg) -> results.add("vip " + ok));
        click(dialog(), R.id.bt_vip);
        assertEquals(PayVIPActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals("[vip true]", results.toString());
    }

    @Test
    public void payScreenShowsPricesTakesATierAndPaysThroughAlipay() throws Exception {
        // Null makes the screen fetch its prices from the server. The server is expected to answer
        // ¥98 for the default tier and 3 for the day tier.
        DataUtil.nowNoicBean = null;
        PayVIPActivity screen = open(PayVIPActivity.class, null);
        waitFor(() -> "¥98".equals(text(screen, R.id.id_money)));
        assertEquals("3", text(screen, R.id.id_money01));
        // Choosing the day tier moves its price into the main amount.
        click(screen, R.id.id_pay_day);
        assertEquals("¥3", text(screen, R.id.id_money));
        // A second screen is built and destroyed on its own to check that destroying it
        // unregisters it from the default EventBus. Otherwise the bus would keep delivering events
        // to it.
        PayVIPActivity closed = Robolectric.buildActivity(PayVIPActivity.class).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(closed));

        // No Alipay package is installed yet, so paying stops at the install toast.
        click(screen, R.id.id_bt_pay);
        assertEquals("请先安装支付宝！", toast());
        // Registering a package named com.eg.android.AlipayGphone with the shadow package manager
        // lets the install check pass. PayTask then answers its default status, and the payment
        // ends in 支付失败.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app().getPackageManager()).installPackage(alipay);
        click(screen, R.id.id_bt_pay);
        waitFor(() -> "支付失败".equals(toast()));

        // After registering the device and setting status 9000, the same tap ends in 支付成功. The
        // status is static, so finally sets it back to 6001 for later tests.
        register();
        PayTask.setResultStatus("9000");
        try {
            click(screen, R.id.id_bt_pay);
            waitFor(() -> "支付成功".equals(toast()));
        } finally {
            PayTask.setResultStatus("6001");
        }
    }

    @Test
    public void payScreenClosesWithoutUsablePrices() throws Exception {
        // An ADBean with no fields set counts as unusable prices: the screen closes during setup
        // with an error toast.
        DataUtil.nowNoicBean = new ADBean();
        Activity screen = open(PayVIPActivity.class, null);
        assertTrue(screen.isFinishing());
        assertEquals("数据请求出错，请联系管理员！", toast());

        // With null, the screen asks the server instead. With the server down it closes once the
        // request fails, and a different toast asks the user to re-enter or check the network.
        DataUtil.nowNoicBean = null;
        ApiServer.stop();
        try {
            Activity offline = open(PayVIPActivity.class, null);
            waitFor(offline::isFinishing);
        } finally {
            ApiServer.start();
        }
        assertEquals("数据请求出错，请重新进入或检查网络！", toast());
    }

    @Test
    public void userRefreshFollowsTheServersVipStateAndModel() throws Exception {
        // After registering, the first lookup is expected to call the second callback with false
        // before the first callback succeeds. The device is not VIP yet.
        register();
        findUser();
        assertEquals("[offline false, find true]", results.toString());
        assertFalse(DataUtil.getVip(app()));

        String devId = PhoneUtil.getIMEI(app());
        // A far-future expiry on the server for this device id makes the next lookup set the local
        // VIP flag. That lookup is expected not to call the second callback.
        ApiServer.setVip(devId, "2099-01-01 00:00:00");
        try {
            findUser();
            assertEquals("[find true]", results.toString());
            assertTrue(DataUtil.getVip(app()));

            // Changing the stored model to one this phone doesn't report is expected to make the
            // next lookup clear the local VIP flag.
            HttpUtilXYPro.getInstance().editUser("dev_model", "another phone", (ok, msg) -> results.add("edit " + ok));
            waitFor(() -> results.contains("edit true"));
            findUser();
            assertFalse(DataUtil.getVip(app()));
        } finally {
            // Puts the server back: is_vip to 0 with no callback, and dev_model to this phone's
            // model, whose success ends the wait.
            HttpUtilXYPro.getInstance().editUser("is_vip", "0", null);
            HttpUtilXYPro.getInstance().editUser("dev_model", PhoneUtil.getModel(), (ok, msg) -> results.add("reset " + ok));
            waitFor(() -> results.contains("reset true"));
        }
        // A new ANDROID_ID is expected to change the id the app sends. The server then has no such
        // user, and editUser fails with 用户不存在 as its message.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "unregistered");
        HttpUtilXYPro.getInstance().editUser("dev_model", "x", (ok, msg) -> results.add("edit " + ok + " " + msg));
        waitFor(() -> results.contains("edit false 用户不存在"));
    }
}
