package com.prirenix.app000005.personalcenter;

import com.prirenix.app000005.common.uibase.BaseActivity;

/**
 * A user's personal page (extra personal_id).
 */
public class PersonalActivity extends BaseActivity {
}
