package com.prirenix.app000005.personalcenter.event;

/**
 * Posted when the user leaves the login screen without logging in.
 */
public class LoginCancelEvent {
}
