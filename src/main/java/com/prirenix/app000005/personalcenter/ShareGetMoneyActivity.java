package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * The wallet (withdraw) screen.
 */
public class ShareGetMoneyActivity extends BaseActivity {
}
