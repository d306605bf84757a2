package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * The system messages screen.
 */
public class SystemMesageActivity extends BaseActivity {
}
