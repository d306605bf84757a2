/* Stand-in for the Bugly crash SDK: its settings holder. Not the vendor's code. */
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getAppChannel() {
        return appChannel;
    }
}
