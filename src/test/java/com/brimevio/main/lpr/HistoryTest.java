/*
 * Each test starts the app with two history rows and opens CarHistoryActivity on them. It drives
 * the screen through row clicks, each row's more menu and the title menu, using the pick, button
 * and dialog helpers. Results are read back from the SQL helpers, the last toast, the exported
 * .xls file and the next started intent.
 */
package com.brimevio.main.lpr;

import static com.brimevio.main.lpr.TestSupport.alert;
import static com.brimevio.main.lpr.TestSupport.app;
import static com.brimevio.main.lpr.TestSupport.button;
import static com.brimevio.main.lpr.TestSupport.click;
import static com.brimevio.main.lpr.TestSupport.dialog;
import static com.brimevio.main.lpr.TestSupport.history;
import static com.brimevio.main.lpr.TestSupport.list;
import static com.brimevio.main.lpr.TestSupport.menu;
import static com.brimevio.main.lpr.TestSupport.next;
import static com.brimevio.main.lpr.TestSupport.open;
import static com.brimevio.main.lpr.TestSupport.pick;
import static com.brimevio.main.lpr.TestSupport.row;
import static com.brimevio.main.lpr.TestSupport.startApp;
import static com.brimevio.main.lpr.TestSupport.text;
import static com.brimevio.main.lpr.TestSupport.titleBar;
import static com.brimevio.main.lpr.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brimevio.main.lpr.yuchuang.Base.CarDetailActivity;
import com.brimevio.main.lpr.yuchuang.Base.CarHistoryActivity;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private CarHistoryActivity screen;

    @Before
    public void setUp() throws Exception {
        startApp();
        // The hours differ so newest-first order is fixed: 粤B22222 at 09:00 is row 0 and 粤A11111
        // is row 1.
        history("h1", "粤A11111", "2026-01-01 08:00:00", true);
        history("h2", "粤B22222", "2026-01-01 09:00:00", false);
        screen = open(CarHistoryActivity.class, null);
    }

    @Test
    public void listsNewestFirstWithMarksAndSearchHighlights() {
        assertEquals(2, list(screen).getCount());
        assertEquals("粤B22222", text(row(list(screen), 0), R.id.id_carnum));
        // The black mark follows the black list, not the history row's own true flag: it is hidden
        // until the plate is added, then shown on the next bind.
        assertEquals(View.INVISIBLE, row(list(screen), 1).findViewById(R.id.id_black).getVisibility());
        BlackBeanSqlUtil.getInstance().add(new BlackBean(null, "粤A11111", "", "", "", true));
        assertEquals(View.VISIBLE, row(list(screen), 1).findViewById(R.id.id_black).getVisibility());

        ((EditText) ((ViewGroup) screen.findViewById(R.id.id_search_view)).getChildAt(0)).setText("A1");
        assertEquals(1, list(screen).getCount());
        CharSequence plate = ((TextView) row(list(screen), 0).findViewById(R.id.id_carnum)).getText();
        assertEquals("粤A11111", plate.toString());
        // Exactly one colour span marks the matched part of the plate.
        assertEquals(1, ((Spanned) plate).getSpans(0, plate.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void rowMenuEditsDeletesAndAddsToAListForVipOnly() {
        // Row 0 is h2; editing through its menu changes the stored plate of that id.
        click(row(list(screen), 0), R.id.id_more);
        pick("编辑");
        ((EditText) shadowOf(alert()).getView()).setText("粤B33333");
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("粤B33333", HistoryBeanSqlUtil.getInstance().searchByID("h2").getCarnum_id());

        // Row 1 is h1; confirming the delete leaves one record.
        click(row(list(screen), 1), R.id.id_more);
        pick("删除");
        click(dialog(), R.id.tv_sure);
        assertEquals(1, HistoryBeanSqlUtil.getInstance().searchAll().size());

        click(row(list(screen), 0), R.id.id_more);
        // Without VIP, adding to a list opens a dialog with bt_vip and stores nothing.
        pick("加入黑名单");
        assertNotNull(dialog().findViewById(R.id.bt_vip));
        assertNull(BlackBeanSqlUtil.getInstance().searchCarNum("粤B33333"));

        // With VIP on, the add is confirmed through an alert and stores the plate as black.
        DataUtil.setVip(app(), true);
        click(row(list(screen), 0), R.id.id_more);
        pick("加入黑名单");
        button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(BlackBeanSqlUtil.getInstance().searchCarNum("粤B33333").getBalckCar());
        assertEquals("添加成功！", toast());
        // Adding the same plate to the white list updates that entry: the black flag turns false
        // and the white list holds one entry, not two.
        click(row(list(screen), 0), R.id.id_more);
        pick("加入白名单");
        button(AlertDialog.BUTTON_POSITIVE);
        assertFalse(BlackBeanSqlUtil.getInstance().searchCarNum("粤B33333").getBalckCar());
        assertEquals(1, BlackBeanSqlUtil.getInstance().searchAll(false).size());
    }

    @Test
    public void rowOpensTheDetailOfItsPlate() {
        View row = row(list(screen), 0);
        // A row click starts CarDetailActivity with the row's plate.
        row.performClick();
        Intent intent = next(screen);
        assertEquals(CarDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("粤B22222", intent.getStringExtra("plateName"));
        click(row, R.id.id_more);
        pick("编辑");
        ((EditText) shadowOf(alert()).getView()).setText("粤B33333");
        button(AlertDialog.BUTTON_POSITIVE);
        // The same row view now opens the new plate, so the click uses the current record, not the
        // one shown when the view was made.
        row.performClick();
        assertEquals("粤B33333", next(screen).getStringExtra("plateName"));
    }

    @Test
    public void menuExportsSharesAndClearsAll() throws Exception {
        menu(screen);
        pick("导出excel");
        button(AlertDialog.BUTTON_POSITIVE);
        // Named with a fixed prefix plus today's date from TimeUtils, in external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "车牌管理系统历史" + TimeUtils.getAlarmTimeDay() + ".xls");
        Workbook book = Workbook.getWorkbook(file);
        // Three rows: the header plus the two records, with the newest at row 1.
        assertEquals(3, book.getSheet(0).getRows());
        assertEquals("粤B22222", book.getSheet(0).getCell(0, 1).getContents());
        assertTrue(toast().startsWith("导出成功"));

        menu(screen);
        pick("导出excel并分享");
        button(AlertDialog.BUTTON_POSITIVE);
        // The share option ends in a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, next(screen).getAction());

        menu(screen);
        pick("清空所有历史记录");
        // Clearing empties the table, shows the empty view and hides title bar item 2.
        click(dialog(), R.id.tv_sure);
        assertEquals(0, HistoryBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, titleBar(screen, 2).getVisibility());
    }
}
