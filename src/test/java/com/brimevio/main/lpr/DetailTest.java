/*
 * Each test starts the app, seeds list entries and history rows through the SQL helpers, and opens
 * CarDetailActivity with a plateName extra. It then clicks the screen's views through TestSupport
 * and reads the effects back from the database, the last toast, the next started intent and the
 * screen's finishing state.
 */
package com.brimevio.main.lpr;

import static com.brimevio.main.lpr.TestSupport.app;
import static com.brimevio.main.lpr.TestSupport.click;
import static com.brimevio.main.lpr.TestSupport.history;
import static com.brimevio.main.lpr.TestSupport.list;
import static com.brimevio.main.lpr.TestSupport.next;
import static com.brimevio.main.lpr.TestSupport.open;
import static com.brimevio.main.lpr.TestSupport.row;
import static com.brimevio.main.lpr.TestSupport.startApp;
import static com.brimevio.main.lpr.TestSupport.text;
import static com.brimevio.main.lpr.TestSupport.titleBar;
import static com.brimevio.main.lpr.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.brimevio.main.lpr.yuchuang.Base.CarDetailActivity;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    /**
     * Opens the detail screen for one plate through the plateName extra.
     */
    private static CarDetailActivity detail(String plate) {
        return open(CarDetailActivity.class, new Intent().putExtra("plateName", plate));
    }

    @Test
    public void listedPlateShowsItsHistoryDialsAndSavesEdits() {
        // The trailing true lists the plate as black, which gives the 黑名单 title below; 101 is what
        // the room field must show.
        BlackBeanSqlUtil.getInstance().add(new BlackBean(null, "粤A11111", "101", "", "2026-01-01 08:00:00", true));
        // Two history rows for this plate and one for another plate; only the two matching rows
        // may reach the list.
        history("h1", "粤A11111", "2026-01-01 08:00:00", true);
        history("h2", "粤A11111", "2026-01-02 08:00:00", false);
        history("h3", "粤B22222", "2026-01-03 08:00:00", false);
        CarDetailActivity screen = detail("粤A11111");

        assertEquals("黑名单", ((TextView) titleBar(screen, 1)).getText().toString());
        assertEquals("101", text(screen, R.id.id_room_num));
        // A plate already on a list hides the bottom bar with the white and black add buttons.
        assertEquals(View.GONE, screen.findViewById(R.id.id_bottom_layout).getVisibility());
        assertEquals(2, list(screen).getCount());
        // Row 0 holds the later of the two times, so the list is newest first.
        assertEquals("2026-01-02 08:00:00", text(row(list(screen), 0), R.id.id_time));
        // The delay column shows a relative age ending in 前.
        assertTrue(text(row(list(screen), 0), R.id.tv_delay).endsWith("前"));

        // With the phone field empty, dialling only toasts and starts nothing.
        click(screen, R.id.id_call);
        assertEquals("号码为空！", toast());
        ((TextView) screen.findViewById(R.id.id_phone)).setText("10086");
        click(screen, R.id.id_call);
        // The call intent uses ACTION_CALL and puts the field's text after tel:.
        Intent call = next(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        // Deleting one row removes just that history record: 2 become 1.
        click(row(list(screen), 0), R.id.id_del);
        assertEquals(1, HistoryBeanSqlUtil.getInstance().searchByCarNum("粤A11111").size());
        // Clear removes only this plate's history; the other plate's row keeps the total at 1, and
        // the empty view shows.
        click(screen, R.id.id_clear);
        assertEquals(0, HistoryBeanSqlUtil.getInstance().searchByCarNum("粤A11111").size());
        assertEquals(1, HistoryBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id_empty).getVisibility());

        ((TextView) screen.findViewById(R.id.id_room_num)).setText("202");
        // Save writes the edited room back to the existing entry and closes the screen.
        click(screen, R.id.bt_save);
        assertEquals("202", BlackBeanSqlUtil.getInstance().searchCarNum("粤A11111").getRoom_num());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newPlateIsAddedAsWhiteOrBlackAndAnEmptyPlateIsWarned() {
        // An unlisted plate gets the 新车牌 title; bt_white stores it with the black flag false and
        // finishes.
        CarDetailActivity screen = detail("粤C33333");
        assertEquals("新车牌", ((TextView) titleBar(screen, 1)).getText().toString());
        click(screen, R.id.bt_white);
        assertFalse(BlackBeanSqlUtil.getInstance().searchCarNum("粤C33333").getBalckCar());
        assertTrue(screen.isFinishing());

        screen = detail("粤D44444");
        click(screen, R.id.bt_black);
        assertTrue(BlackBeanSqlUtil.getInstance().searchCarNum("粤D44444").getBalckCar());
        // Reopening the first plate now titles it 白名单, so the title follows the stored flag.
        assertEquals("白名单", ((TextView) titleBar(detail("粤C33333"), 1)).getText().toString());

        // An empty plate is refused with a toast and the screen stays open.
        screen = detail("");
        click(screen, R.id.bt_black);
        assertEquals("车牌不能为空！", toast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void listedPlateGivesTheVoiceCueOnlyWithTheSettingOn() {
        // Collects every MediaPlayer the app creates, so the test can tell whether a cue was
        // started.
        List<MediaPlayer> players = new ArrayList<>();
        // Empty media info for every source lets Robolectric's player prepare and play without a
        // real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // false makes this a white-list plate, so the white voice setting decides the cue.
        BlackBeanSqlUtil.getInstance().add(new BlackBean(null, "粤A11111", "", "", "", false));
        Intent voice = new Intent().putExtra("plateName", "粤A11111").putExtra("voice", true);
        // The setting is still off here, so opening with voice true creates no player.
        open(CarDetailActivity.class, voice);
        assertTrue(players.isEmpty());
        DataUtil.setCarWhiteVoice(app(), true);
        open(CarDetailActivity.class, voice);
        // With the setting on, the same intent starts playback.
        assertTrue(players.get(0).isPlaying());
    }
}
