/*
 * Common base for fragments from the support library; it adds no behavior.
 */
package com.prirenix.app000005.common.uibase;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
