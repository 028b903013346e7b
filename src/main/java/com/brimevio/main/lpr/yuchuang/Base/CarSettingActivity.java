/*
 * A settings screen with two switches that turn voice prompts on or off for white-listed and
 * black-listed plates, saved through DataUtil. Each onResume loads the saved values into the
 * switches, and each toggle writes its new value back right away.
 */
package com.brimevio.main.lpr.yuchuang.Base;

import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;

public class CarSettingActivity extends BaseActivity {


    TitleBarView mIdTitleBar;
    MyNameDetailView mVoiceBlack;
    MyNameDetailView mVoiceWhite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_setting);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
            }
        });
        // Runs after initView, since the listeners are attached to the views that initView looks
        // up.
        setClick();
    }

    private void setClick() {

        mVoiceWhite.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
            }

            @Override
            public void onChecked(boolean b) {
                // Each toggle saves its value immediately; there is no separate save step.
                DataUtil.setCarWhiteVoice(CarSettingActivity.this, b);
            }
        });
        mVoiceBlack.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onChecked(boolean b) {
                DataUtil.setCarBlackVoice(CarSettingActivity.this, b);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reading the saved values on every resume keeps the switches in step with what DataUtil
        // holds.
        mVoiceWhite.setChecked(DataUtil.getCarWhiteVoice(CarSettingActivity.this));
        mVoiceBlack.setChecked(DataUtil.getCarBlackVoice(CarSettingActivity.this));

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mVoiceBlack = findViewById(R.id.voice_black);
        mVoiceWhite = findViewById(R.id.voice_white);

    }
}
