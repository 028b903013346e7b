/*
 * Starts the app through its launcher and checks what startup leaves behind: the database, an
 * empty black list, the recognition model in the files folder and the price data fetched from the
 * server. It then checks that each of the four main entries opens its screen.
 */
package com.brimevio.main.lpr;

import static com.brimevio.main.lpr.TestSupport.app;
import static com.brimevio.main.lpr.TestSupport.click;
import static com.brimevio.main.lpr.TestSupport.next;
import static com.brimevio.main.lpr.TestSupport.startApp;
import static com.brimevio.main.lpr.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brimevio.main.lpr.jni.PlateRecognition;
import com.brimevio.main.lpr.yuchuang.Base.CarBlackkActivity;
import com.brimevio.main.lpr.yuchuang.Base.CarHistoryActivity;
import com.brimevio.main.lpr.yuchuang.Base.CarMainActivity;
import com.brimevio.main.lpr.yuchuang.Base.CarSettingActivity;
import com.brimevio.main.lpr.yuchuang.Base.CarWhitekActivity;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherInitialisesTheAppAndOpensItsFourScreens() throws Exception {
        // The field is static, so it is cleared to make the wait below see the bean fetched by
        // this startup, not one left from earlier.
        DataUtil.nowNoicBean = null;
        CarMainActivity main = startApp();

        assertTrue(app().getDatabasePath("DNvoice_app-db").exists());
        assertEquals(0, BlackBeanSqlUtil.getInstance().searchAll(true).size());
        assertTrue(new File(app().getFilesDir(), PlateRecognition.MODEL_FILE).isFile());
        waitFor(() -> DataUtil.nowNoicBean != null);
        assertEquals(98, DataUtil.nowNoicBean.getVip_year());

        // Parallel arrays: tapping entries[i] must start screens[i]. next consumes each intent, so
        // every check sees only its own tap.
        int[] entries = {R.id.id_history, R.id.id_black, R.id.id_white, R.id.id_setting};
        Class<?>[] screens = {CarHistoryActivity.class, CarBlackkActivity.class, CarWhitekActivity.class, CarSettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
    }
}
