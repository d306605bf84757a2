package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * The share income screen.
 */
public class ShareIncomeActivity extends BaseActivity {
}
