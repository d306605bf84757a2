/*
 * The bookshelf tab's fragment. Its back handler always returns false, leaving the back key to the
 * host.
 */
package com.prirenix.app000005.bookshelf;

import com.prirenix.app000005.common.uibase.BaseFragment;

/**
 * The bookshelf tab.
 */
public class BookShelfFragment extends BaseFragment {
    /**
     * True when the shelf used the back key itself; it has nothing to close, so never.
     */
    public boolean handleBackPressed() {
        return false;
    }
}
