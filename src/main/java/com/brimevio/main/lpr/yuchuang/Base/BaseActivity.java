package com.brimevio.main.lpr.yuchuang.Base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of every screen: registers the activity with MyApp, so that MyApp.exit() can finish it.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so every screen is registered before its own setup runs.
        MyApp.getInstance().addActivity(this);
    }
}
