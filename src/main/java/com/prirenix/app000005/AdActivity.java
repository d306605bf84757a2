package com.prirenix.app000005;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * The splash image ad's landing screen.
 */
public class AdActivity extends BaseActivity {
}
