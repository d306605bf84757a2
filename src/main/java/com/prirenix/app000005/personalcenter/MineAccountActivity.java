package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * The account screen.
 */
public class MineAccountActivity extends BaseActivity {
}
