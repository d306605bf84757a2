package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * The settings screen.
 */
public class SettingActivity extends BaseActivity {
}
