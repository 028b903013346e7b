/*
 * Calls helper classes directly rather than through screens: TimeUtils and RandomUtil,
 * AesUtilHttp's reversible body encryption and 32-digit hex signing, BlackBeanSqlUtil, and the
 * ExcelUtil/YYExcelSDK pair. Only the table test starts the app before using it.
 */
package com.brimevio.main.lpr;

import static com.brimevio.main.lpr.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.YYExcelSDK;
import com.brimevio.main.lpr.yuchuang.Http.AesUtilHttp;
import com.brimevio.main.lpr.yuchuang.Util.ExcelUtil;
import com.brimevio.main.lpr.yuchuang.Util.RandomUtil;
import com.brimevio.main.lpr.yuchuang.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules the jobs rest on: relative times, the request encryption and sign, the list storage
 * and the .xls files.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Returns TimeUtils.format of a timestamp amount units of field before now, written as
     * yyyy-MM-dd HH:mm:ss; for example MINUTE, 5 gives 5分钟前.
     */
    private static String ago(int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.add(field, -amount);
        return TimeUtils.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime()));
    }

    @Test
    public void formatTellsHowLongAgoFromSecondsToAYear() {
        // Only the suffix is checked for seconds, because the count can shift by the time format
        // runs.
        assertTrue(ago(Calendar.SECOND, 30).endsWith("秒前"));
        assertEquals("5分钟前", ago(Calendar.MINUTE, 5));
        assertEquals("3小时前", ago(Calendar.HOUR_OF_DAY, 3));
        assertEquals("3天前", ago(Calendar.DATE, 3));
        // The month cases expect truncation: 45 days give 1 month and 350 days give 11, not 12.
        // 400 days already count as a year.
        assertEquals("1个月前", ago(Calendar.DATE, 45));
        assertEquals("11个月前", ago(Calendar.DATE, 350));
        assertEquals("1年之前", ago(Calendar.DATE, 400));
        // Text that doesn't parse gives 未知时间, and getLongTime gives 0 for a date with slashes
        // instead of dashes.
        assertEquals("未知时间", TimeUtils.format("昨天"));
        assertEquals(0, TimeUtils.getLongTime("2026/01/01"));
        // 100 draws must hit both 0 and 1, so both bounds are reachable. A fair draw misses one of
        // them with odds of about 2 in 2^100.
        Set<Integer> drawn = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            drawn.add(RandomUtil.getRandomNum(0, 1));
        }
        assertEquals(2, drawn.size());
    }

    @Test
    public void requestBodiesRoundTripAndAreSigned() {
        String json = "{\"dev_id\":\"粤A12345\"}";
        String sealed = AesUtilHttp.set3DesString(json);
        assertNotEquals(json, sealed);
        assertEquals(json, AesUtilHttp.get3DesString(sealed));
        // An empty body stays empty rather than being encrypted.
        assertEquals("", AesUtilHttp.set3DesString(""));
        // The well-known MD5 digest of abc, in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AesUtilHttp.strToMD5("abc"));
        // The sign is 32 lowercase hex digits. It is the same for the same arguments and differs
        // when only the last argument changes.
        String sign = AesUtilHttp.getSign(1001, "nonce", "1");
        assertTrue(sign.matches("[0-9a-f]{32}"));
        assertEquals(sign, AesUtilHttp.getSign(1001, "nonce", "1"));
        assertNotEquals(sign, AesUtilHttp.getSign(1001, "nonce", "2"));
    }

    @Test
    public void oneTableKeepsBothListsApart() throws Exception {
        startApp();
        BlackBeanSqlUtil db = BlackBeanSqlUtil.getInstance();
        db.add(new BlackBean(null, "粤A1", "", "", "", true));
        // The duplicate 粤A1 is kept as a second row, so the black list counts 2.
        db.addList(Arrays.asList(new BlackBean(null, "粤B2", "", "", "", false), new BlackBean(null, "粤A1", "", "", "", true)));
        assertEquals(2, db.searchAll(true).size());
        assertEquals("粤B2", db.searchAll(false).get(0).getCarnum_id());
        assertNull(db.searchCarNum("粤C3"));
        // delByID takes a plate and removes both 粤A1 rows, leaving the white list alone.
        db.delByID("粤A1");
        assertEquals(0, db.searchAll(true).size());
        assertEquals(1, db.searchAll(false).size());
        // delAll empties both lists.
        db.delAll();
        assertNull(db.searchCarNum("粤B2"));
    }

    @Test
    public void anExportedSheetIsReadBackIntoTheList() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        String path = dir + "/白名单.xls";
        ExcelUtil.initExcel(path, "白名单车牌列表", new String[]{"车牌", "房号", "电话", "时间"});
        List<ArrayList<String>> rows = new ArrayList<>();
        rows.add(new ArrayList<>(Arrays.asList("粤A12345", "101", "13800000000", "2026-01-01 08:00:00")));
        rows.add(new ArrayList<>(Arrays.asList("粤B23456", "", "", "2026-01-02 08:00:00")));
        // Rows go under the header written by initExcel; null is passed as the third argument.
        ExcelUtil.writeObjListToExcel(rows, path, null);

        // The header row is skipped, so two rows come back. Plate, phone and time are read from
        // columns 0, 2 and 3, and the list flag comes from the argument.
        List<BlackBean> read = YYExcelSDK.readExcelBlack(path, false);
        assertEquals(2, read.size());
        assertEquals("粤A12345", read.get(0).getCarnum_id());
        assertEquals("13800000000", read.get(0).getPhone());
        assertEquals("2026-01-02 08:00:00", read.get(1).getTime());
        assertFalse(read.get(1).getBalckCar());
        // A missing file gives an empty list, not an exception.
        assertEquals(0, YYExcelSDK.readExcelBlack(dir + "/none.xls", true).size());
    }
}
