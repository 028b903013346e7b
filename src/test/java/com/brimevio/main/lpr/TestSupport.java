/*
 * Static helpers shared by the tests: they start the app, open activities through Robolectric, tap
 * views, read texts, and find the latest toast, dialog, list row or started intent. Most helpers
 * idle the main looper before reading or after acting, so work posted to it, such as showing
 * dialogs and toasts, has taken effect first.
 */
package com.brimevio.main.lpr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brimevio.main.lpr.yuchuang.Base.CarMainActivity;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBeanSqlUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Drives the app as a user does: through its launcher, its screens, dialogs and toasts.
 */
public final class TestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the server stand-in and the app through its launcher, with the permissions granted.
     */
    public static CarMainActivity startApp() throws Exception {
        // The server is started before the launcher activity so its startup requests can be
        // answered, and the storage and phone permissions are granted up front.
        ApiServer.start();
        shadowOf(app()).grantPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.CALL_PHONE);
        return open(CarMainActivity.class, null);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() carries the activity through create, start and resume until it is visible; a
        // null intent is allowed.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (answers from the server come asynchronously).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline. Each round idles the main looper so callbacks posted from other
        // threads run, checks the condition, then sleeps 20 ms to let those threads move on. A
        // condition already true returns after one idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test with "timed out" rather than looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    public static AlertDialog alert() {
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Taps the item with this text in the latest list dialog (menus, popups, the file picker).
     */
    public static void pick(String item) {
        AlertDialog dialog = alert();
        // Matches the item by exact text; a missing item fails with the list of items shown.
        int index = Arrays.asList(shadowOf(dialog).getItems()).indexOf(item);
        assertTrue(item + " not in " + Arrays.toString(shadowOf(dialog).getItems()), index >= 0);
        shadowOf(dialog).clickOnItem(index);
        idle();
    }

    public static void button(int which) {
        // Acts on the latest AlertDialog, so the dialog holding the button must be the last one
        // shown.
        alert().getButton(which).performClick();
        idle();
    }

    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The title bar's children: 0 back, 1 title, 2 menu.
     */
    public static View titleBar(Activity activity, int child) {
        return ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(child);
    }

    public static void menu(Activity activity) {
        titleBar(activity, 2).performClick();
        idle();
    }

    public static ListView list(Activity activity) {
        return activity.findViewById(R.id.id_listview);
    }

    public static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row on each call. A click on it runs
        // that row's listeners, but a row read earlier is not refreshed.
        return list.getAdapter().getView(position, null, list);
    }

    public static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next activity started,
        // or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    public static HistoryBean history(String id, String plate, String time, boolean in) {
        // Province 粤 and letter A are fixed; the bean is stored before it is returned.
        HistoryBean bean = new HistoryBean(null, id, plate, "粤", "A", time, in);
        HistoryBeanSqlUtil.getInstance().add(bean);
        return bean;
    }
}
