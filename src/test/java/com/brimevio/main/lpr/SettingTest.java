/*
 * Checks that the white and black list voice switches on the settings screen write DataUtil as
 * soon as they are tapped, and that a reopened screen reads the stored values back.
 */
package com.brimevio.main.lpr;

import static com.brimevio.main.lpr.TestSupport.app;
import static com.brimevio.main.lpr.TestSupport.open;
import static com.brimevio.main.lpr.TestSupport.startApp;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Switch;

import com.brimevio.main.lpr.yuchuang.Base.CarSettingActivity;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Each voice row is a ViewGroup whose second child is its Switch.
     */
    private static Switch voice(CarSettingActivity screen, int id) {
        return (Switch) ((ViewGroup) screen.findViewById(id)).getChildAt(1);
    }

    @Test
    public void voiceSwitchesAreSavedAtOnceAndReadBackOnResume() throws Exception {
        startApp();
        CarSettingActivity screen = open(CarSettingActivity.class, null);
        voice(screen, R.id.voice_white).performClick();
        assertTrue(DataUtil.getCarWhiteVoice(app()));
        assertFalse(DataUtil.getCarBlackVoice(app()));
        voice(screen, R.id.voice_black).performClick();
        assertTrue(DataUtil.getCarBlackVoice(app()));

        // The stored value is changed outside the screen, then a new screen is opened, showing
        // that the switches follow preferences rather than the earlier screen.
        DataUtil.setCarWhiteVoice(app(), false);
        screen = open(CarSettingActivity.class, null);
        assertFalse(voice(screen, R.id.voice_white).isChecked());
        assertTrue(voice(screen, R.id.voice_black).isChecked());
    }
}
