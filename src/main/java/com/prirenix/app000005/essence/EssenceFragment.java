package com.prirenix.app000005.essence;

import com.prirenix.app000005.common.uibase.BaseFragment;

/**
 * The essence (selection) tab.
 */
public class EssenceFragment extends BaseFragment {
}
