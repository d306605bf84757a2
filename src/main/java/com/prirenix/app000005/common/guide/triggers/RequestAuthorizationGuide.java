/*
 * A guide for the authorization request screen that is always eligible, with no config or
 * preference check.
 */
package com.prirenix.app000005.common.guide.triggers;

import com.prirenix.app000005.active.RequestAuthorizationActivity;
import com.prirenix.app000005.common.guide.ActivityGuide;

public class RequestAuthorizationGuide extends ActivityGuide {

    public RequestAuthorizationGuide() {
        super(RequestAuthorizationActivity.class);
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
