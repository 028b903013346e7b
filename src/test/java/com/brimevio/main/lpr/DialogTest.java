/*
 * Exercises the dialog helpers on the main screen. Each test shows a dialog through
 * LayoutDialogUtil or EditDialogUtil and reaches the shown dialog with dialog(). It types into
 * fields and clicks buttons there, and every callback appends a string to results. One assertion
 * on the joined list then checks both the values handed back and the order of the calls.
 */
package com.brimevio.main.lpr;

import static com.brimevio.main.lpr.TestSupport.click;
import static com.brimevio.main.lpr.TestSupport.dialog;
import static com.brimevio.main.lpr.TestSupport.idle;
import static com.brimevio.main.lpr.TestSupport.startApp;
import static com.brimevio.main.lpr.TestSupport.text;
import static com.brimevio.main.lpr.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.text.InputType;
import android.widget.ListView;
import android.widget.TextView;

import com.brimevio.main.lpr.yuchuang.Base.CarMainActivity;
import com.brimevio.main.lpr.yuchuang.Util.EditDialogUtil;
import com.brimevio.main.lpr.yuchuang.Util.LayoutDialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private CarMainActivity screen;
    /**
     * Shared callback log; comparing its toString checks every call and its order at once.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Reached through getInstance, so all tests use the same helper object.
     */
    private final EditDialogUtil dialogs = EditDialogUtil.getInstance();

    @Before
    public void setUp() throws Exception {
        screen = startApp();
    }

    /**
     * Sets a field's text directly, leaving it as a user's typing would.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void sureDialogsHandBackTheButtonPressed() {
        // The callback receives false for tv_cancel and true for tv_sure.
        LayoutDialogUtil.showSureDialog(screen, "温馨提示", "确定吗？", true, true, "返回", "确认", isSure -> results.add("sure " + isSure), false);
        assertEquals("确定吗？", text(dialog().getWindow().getDecorView(), R.id.id_content));
        click(dialog(), R.id.tv_cancel);
        LayoutDialogUtil.showSureDialog(screen, "温馨提示", "确定吗？", true, true, "返回", "确认", isSure -> results.add("sure " + isSure), false);
        click(dialog(), R.id.tv_sure);
        // EditDialogUtil's own sureDialog reports true for its sure button.
        dialogs.sureDialog(screen, "提示", "内容", 0, isSure -> results.add("normal " + isSure), false);
        click(dialog(), R.id.tv_sure);
        assertEquals("[sure false, sure true, normal true]", results.toString());
    }

    @Test
    public void editWarnsOnEmptyAndHandsBackTheText() {
        EditDialogUtil.EditMethod method = content -> results.add("edit " + content);
        // Sure on an empty field shows the nepty string as a toast and calls nothing.
        dialogs.edit(screen, InputType.TYPE_CLASS_TEXT, "修改", "", "请输入", "", method, false);
        click(dialog(), R.id.tv_sure);
        assertEquals(screen.getString(R.string.nepty), toast());
        // The preset 粤A is replaced by the typed text, and sure hands back the field's content.
        dialogs.edit(screen, InputType.TYPE_CLASS_TEXT, "修改", "", "请输入", "粤A", method, false);
        type(dialog(), R.id.editText, "粤A12345");
        click(dialog(), R.id.tv_sure);
        dialogs.edit(screen, InputType.TYPE_CLASS_TEXT, "修改", "", "请输入", "粤A", method, false);
        // Cancel still calls the callback, with an empty string rather than the preset, which is
        // the trailing "edit " in results.
        click(dialog(), R.id.tv_cancel);
        assertEquals("[edit 粤A12345, edit ]", results.toString());
    }

    @Test
    public void plateFormHandsBackTheEntryOrOnCancelTheOriginal() {
        EditDialogUtil.CarNumResulMethod method = new EditDialogUtil.CarNumResulMethod() {
            @Override
            public void dialogDismiss(boolean isDismiss) {
                results.add("dismiss");
            }

            @Override
            public void edit(String carnum, String room, String phone) {
                results.add(carnum + "/" + room + "/" + phone);
            }
        };
        // Sure returns the fields as typed: room 101 becomes 202.
        dialogs.blackCarDialog(screen, true, true, false, "粤A1", "101", "138", method);
        type(dialog(), R.id.id_room_num, "202");
        click(dialog(), R.id.tv_sure);
        dialogs.blackCarDialog(screen, true, true, false, "粤A1", "101", "138", method);
        type(dialog(), R.id.id_room_num, "303");
        // Cancel returns the values the dialog was opened with, dropping the typed 303.
        click(dialog(), R.id.tv_cancel);
        assertEquals("[粤A1/202/138, dismiss, 粤A1/101/138, dismiss]", results.toString());
    }

    @Test
    public void ruleDialogAddsEditsAndDeletesRows() {
        // Mutable, because the dialog edits this list in place and the asserts read it back
        // directly.
        List<String> rules = new ArrayList<>(Arrays.asList("进", "出"));
        dialogs.editReply(screen, "规则", "", rules, (title, list) -> results.add(title + list));
        Dialog reply = dialog();
        // Sure with the name still empty is refused with the nepty toast.
        click(reply, R.id.tv_sure);
        assertEquals(screen.getString(R.string.nepty), toast());

        ListView rows = reply.findViewById(R.id.id_listview);
        // Two rules give three rows: the adapter shows one row more than the list holds.
        assertEquals(3, rows.getAdapter().getCount());
        // Trace: delete row 0 leaves [出]; editing row 0 to 停 gives [停]; adding 离 from row 1 gives
        // [停, 离]. Row views are fetched anew each time because the contents change after each
        // step.
        click(rows.getAdapter().getView(0, null, rows), R.id.id_del);
        click(rows.getAdapter().getView(0, null, rows), R.id.id_edit);
        type(dialog(), R.id.editText, "停");
        click(dialog(), R.id.tv_sure);
        click(rows.getAdapter().getView(1, null, rows), R.id.id_add);
        type(dialog(), R.id.editText, "离");
        click(dialog(), R.id.tv_sure);
        assertEquals(Arrays.asList("停", "离"), rules);

        // With a name set, sure hands back the name with the edited list and closes the dialog.
        type(reply, R.id.editText_name, "门口");
        click(reply, R.id.tv_sure);
        assertEquals("[门口[停, 离]]", results.toString());
        assertFalse(reply.isShowing());
    }

    @Test
    public void bottomMenuHandsBackTheItemClicked() {
        // The first item has icon 0 and no subtitle; the second carries a drawable and a subtitle.
        List<EditDialogUtil.MenuBean> items = Arrays.asList(new EditDialogUtil.MenuBean(0, "导出", ""),
                new EditDialogUtil.MenuBean(R.drawable.s_more, "清空", "不可恢复"));
        dialogs.buttomMenuDialog(screen, items, position -> results.add("menu " + position), false, true);
        ListView rows = dialog().findViewById(R.id.id_listview);
        rows.getAdapter().getView(1, null, rows).performClick();
        // Drains the main looper, so work the click posts has run before the asserts.
        idle();
        assertEquals("[menu 1]", results.toString());
        // The menu closes itself after an item is picked.
        assertFalse(dialog().isShowing());
    }
}
