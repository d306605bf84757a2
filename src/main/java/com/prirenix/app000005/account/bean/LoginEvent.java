package com.prirenix.app000005.account.bean;

/**
 * Posted once a login has saved its session.
 */
public class LoginEvent {
}
