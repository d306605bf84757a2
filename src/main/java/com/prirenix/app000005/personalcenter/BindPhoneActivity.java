package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * The bind phone screen.
 */
public class BindPhoneActivity extends BaseActivity {
}
