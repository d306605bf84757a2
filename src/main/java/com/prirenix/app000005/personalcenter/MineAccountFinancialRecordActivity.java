package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * The records screen (extra pos: 0 coins, 1 coupons).
 */
public class MineAccountFinancialRecordActivity extends BaseActivity {
}
