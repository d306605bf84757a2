package com.prirenix.app000005.recommed;

import com.prirenix.app000005.common.uibase.BaseFragment;

/**
 * The recommend tab (hidden on Home).
 */
public class RecommendFragment extends BaseFragment {
}
