package com.prirenix.app000005.find.fragment;

import com.prirenix.app000005.common.uibase.BaseFragment;

/**
 * The discovery tab (hidden on Home).
 */
public class FindFragment extends BaseFragment {
}
