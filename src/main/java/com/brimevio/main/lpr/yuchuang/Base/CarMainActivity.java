/*
 * Launcher screen: after BaseActivity registers it, it asks MyApp to run init and then initAD, and
 * wires four buttons to one click handler that opens the history, black list, white list or
 * settings screen.
 */
package com.brimevio.main.lpr.yuchuang.Base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brimevio.main.lpr.R;

/**
 * Launcher: initialises the app and opens the records, the black list, the white list and the
 * settings.
 */
public class CarMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_main);
        // init runs before initAD, and both run again on every onCreate, so recreating this
        // activity repeats them.
        MyApp.getInstance().init();
        MyApp.getInstance().initAD();
        findViewById(R.id.id_history).setOnClickListener(this);
        findViewById(R.id.id_black).setOnClickListener(this);
        findViewById(R.id.id_white).setOnClickListener(this);
        findViewById(R.id.id_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves all four buttons; the view id picks the screen to start, and any
        // other id falls through with no action.
        switch (v.getId()) {
            case R.id.id_history: //进出记录
                startActivity(new Intent(this, CarHistoryActivity.class));
                break;
            case R.id.id_black: //黑名单
                startActivity(new Intent(this, CarBlackkActivity.class));
                break;
            case R.id.id_white: //白名单
                startActivity(new Intent(this, CarWhitekActivity.class));
                break;
            case R.id.id_setting: //设置
                startActivity(new Intent(this, CarSettingActivity.class));
                break;
        }
    }
}
