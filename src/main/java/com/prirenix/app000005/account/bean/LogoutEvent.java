package com.prirenix.app000005.account.bean;

/**
 * Posted once the session is cleared.
 */
public class LogoutEvent {
}
