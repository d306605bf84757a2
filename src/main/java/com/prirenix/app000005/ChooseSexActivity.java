/*
 * Lets the user pick a reading preference once. Either button stores the choice and a done flag in
 * the preferences, opens Home and closes this screen.
 */
package com.prirenix.app000005;

import android.os.Bundle;
import android.view.View;

import com.prirenix.app000005.common.uibase.BaseActivity;
import com.prirenix.app000005.common.utils.ActivityUtils;
import com.prirenix.app000005.common.utils.PreferenceUtils;

/**
 * Asks boy ("1") or girl ("2") reading taste once, then opens Home.
 */
public class ChooseSexActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sex);
        findViewById(R.id.btn_choose_boy).setOnClickListener(this);
        findViewById(R.id.btn_choose_girl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the girl button, including the boy button, stores "1".
        PreferenceUtils.putString("choose_sex", v.getId() == R.id.btn_choose_girl ? "2" : "1");
        PreferenceUtils.putBoolean("is_choose_sex", true);
        ActivityUtils.start(this, HomeActivity.class);
        // Finishing takes this screen off the back stack, so Back from Home does not return to the
        // choice.
        finish();
    }
}
