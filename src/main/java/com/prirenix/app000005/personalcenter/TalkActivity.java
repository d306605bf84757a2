package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * The feedback screen.
 */
public class TalkActivity extends BaseActivity {
}
