/*
 * Posted through EventBus after a share; url is the callback URL, or null.
 */
package com.prirenix.app000005.common.share;

/**
 * 分享成功后发送的事件
 */

public class ShareSuccessEvent {
    public String url;
}
