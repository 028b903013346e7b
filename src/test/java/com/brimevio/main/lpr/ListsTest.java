/*
 * Drives the four plate-list screens: the black and white list activities of the Base package and
 * those of the Menu package, which share one table told apart by a boolean flag. baseList and
 * menuList seed the table and open a screen. They then check listing, search or tapping, deletion
 * and manual entry, and finish with exportClearImport's round trip of excel export, clear and
 * import through the title-bar menu. TestSupport helpers act on the latest dialog, so each step
 * assumes the dialog it needs was the last one opened.
 */
package com.brimevio.main.lpr;

import static com.brimevio.main.lpr.TestSupport.app;
import static com.brimevio.main.lpr.TestSupport.button;
import static com.brimevio.main.lpr.TestSupport.click;
import static com.brimevio.main.lpr.TestSupport.dialog;
import static com.brimevio.main.lpr.TestSupport.list;
import static com.brimevio.main.lpr.TestSupport.menu;
import static com.brimevio.main.lpr.TestSupport.next;
import static com.brimevio.main.lpr.TestSupport.open;
import static com.brimevio.main.lpr.TestSupport.pick;
import static com.brimevio.main.lpr.TestSupport.row;
import static com.brimevio.main.lpr.TestSupport.startApp;
import static com.brimevio.main.lpr.TestSupport.text;
import static com.brimevio.main.lpr.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brimevio.main.lpr.yuchuang.Base.CarDetailActivity;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    /**
     * Two rows go to the list under test and the third, with the opposite flag, to the other list.
     * The opened screen must therefore show two rows and ignore the third.
     */
    private static void seed(boolean black) {
        BlackBeanSqlUtil.getInstance().add(new BlackBean(null, "粤A11111", "101", "13800000000", "2026-01-01 08:00:00", black));
        BlackBeanSqlUtil.getInstance().add(new BlackBean(null, "粤B22222", "", "", "2026-01-01 09:00:00", black));
        BlackBeanSqlUtil.getInstance().add(new BlackBean(null, "粤C33333", "", "", "2026-01-01 10:00:00", !black));
    }

    private static void addByHand(String plate) {
        // Relies on the add form being the latest dialog; typing a plate and confirming must give
        // the success toast.
        Dialog form = dialog();
        ((TextView) form.findViewById(R.id.id_carnum)).setText(plate);
        click(form, R.id.tv_sure);
        assertEquals("添加成功！", toast());
    }

    /**
     * Menu export, clear all (then the empty list is warned), and import of the exported file.
     */
    private static void exportClearImport(Activity screen, String name, boolean black) {
        // Taken before anything is cleared, so the import at the end can be checked to bring back
        // the same number of rows.
        int count = BlackBeanSqlUtil.getInstance().searchAll(black).size();
        menu(screen);
        pick("excel导出");
        button(AlertDialog.BUTTON_POSITIVE);
        // Built the way the export names its file, e.g. 黑名单车牌列表 followed by the day and .xls. It
        // only matches if TimeUtils.getAlarmTimeDay gives the same day as at export.
        String file = name + "车牌列表" + TimeUtils.getAlarmTimeDay() + ".xls";
        assertTrue(new File(Environment.getExternalStorageDirectory(), file).isFile());

        // After clearing, both menu actions on the now empty list stop at a toast.
        menu(screen);
        pick("清空所有" + name);
        click(dialog(), R.id.tv_sure);
        assertEquals(0, BlackBeanSqlUtil.getInstance().searchAll(black).size());
        menu(screen);
        pick("excel导出");
        assertEquals("暂无车牌可以导出！", toast());
        menu(screen);
        pick("清空所有" + name);
        assertEquals("暂无车牌可以清空！", toast());

        menu(screen);
        pick("excel导入");
        // The picker opens at external storage, where the export put the file, so the file name
        // appears in the first list and one pick imports it.
        button(AlertDialog.BUTTON_POSITIVE);
        pick(file);
        // The screen's adapter must reload too, not only the table.
        assertEquals(count, BlackBeanSqlUtil.getInstance().searchAll(black).size());
        assertEquals(count, list(screen).getCount());
    }

    private static void baseList(Class<? extends Activity> screenClass, String name, boolean black) {
        seed(black);
        Activity screen = open(screenClass, null);
        // Of the three seeded rows only the two with this list's flag appear. 粤B22222 (seeded
        // second, 09:00) comes ahead of 粤A11111 (seeded first, 08:00), whose row shows its room as
        // 房号：101.
        assertEquals(2, list(screen).getCount());
        assertEquals("粤B22222", text(row(list(screen), 0), R.id.id_carnum));
        assertEquals("房号：101", text(row(list(screen), 1), R.id.id_room));

        ((EditText) ((ViewGroup) screen.findViewById(R.id.id_search_view)).getChildAt(0)).setText("A1");
        assertEquals(1, list(screen).getCount());
        row(list(screen), 0).performClick();
        Intent intent = next(screen);
        assertEquals(CarDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("粤A11111", intent.getStringExtra("plateName"));
        // Deleting the filtered row and confirming leaves one row of this list in the table.
        click(row(list(screen), 0), R.id.id_del);
        click(dialog(), R.id.tv_sure);
        assertEquals(1, BlackBeanSqlUtil.getInstance().searchAll(black).size());

        // Without the VIP flag, manual entry shows the VIP dialog; with it, the same pick opens
        // the add form.
        menu(screen);
        pick("手动录入");
        assertNotNull(dialog().findViewById(R.id.bt_vip));
        DataUtil.setVip(app(), true);
        menu(screen);
        pick("手动录入");
        addByHand("粤D44444");
        // The new plate is stored with this list's flag.
        assertEquals(black, BlackBeanSqlUtil.getInstance().searchCarNum("粤D44444").getBalckCar());
        exportClearImport(screen, name, black);
    }

    private static void menuList(Class<? extends Activity> screenClass, String name, boolean black) {
        seed(black);
        Activity screen = open(screenClass, null);
        assertEquals(2, list(screen).getCount());
        // The tip area opens a form whose plate field is already filled with 粤A88888; it is
        // cancelled before the rows are used.
        click(screen, R.id.id_tip_layout);
        assertEquals("粤A88888", ((TextView) dialog().findViewById(R.id.id_carnum)).getText().toString());
        click(dialog(), R.id.tv_cancel);

        // Unlike the Base screens, tapping a row here opens an item menu. Row 1 is 粤A11111, whose
        // room is edited to 303.
        row(list(screen), 1).performClick();
        pick("编辑数据");
        ((TextView) dialog().findViewById(R.id.id_room_num)).setText("303");
        click(dialog(), R.id.tv_sure);
        assertEquals("303", BlackBeanSqlUtil.getInstance().searchCarNum("粤A11111").getRoom_num());
        // Row 0, 粤B22222, is deleted through the same menu.
        row(list(screen), 0).performClick();
        pick("删除该条");
        click(dialog(), R.id.tv_sure);
        assertEquals(1, list(screen).getCount());

        // Manual entry works here without setting the VIP flag first.
        menu(screen);
        pick("手动录入");
        addByHand("粤D44444");
        assertEquals(black, BlackBeanSqlUtil.getInstance().searchCarNum("粤D44444").getBalckCar());
        menu(screen);
        pick("手动录入");
        // A lone province character is accepted as a plate, and the newest entry is expected
        // first, in the id_name field.
        addByHand("京");
        assertEquals("京", text(row(list(screen), 0), R.id.id_name));
        exportClearImport(screen, name, black);
    }

    @Test
    public void blackListListsSearchesDeletesAndRunsItsVipMenu() {
        baseList(com.brimevio.main.lpr.yuchuang.Base.CarBlackkActivity.class, "黑名单", true);
    }

    @Test
    public void whiteListListsSearchesDeletesAndRunsItsVipMenu() {
        baseList(com.brimevio.main.lpr.yuchuang.Base.CarWhitekActivity.class, "白名单", false);
    }

    @Test
    public void boundBlackListEditsDeletesAndRunsItsMenu() {
        menuList(com.brimevio.main.lpr.yuchuang.Menu.CarBlackkActivity.class, "黑名单", true);
    }

    @Test
    public void boundWhiteListEditsDeletesAndRunsItsMenu() {
        menuList(com.brimevio.main.lpr.yuchuang.Menu.CarWhitekActivity.class, "白名单", false);
    }
}
