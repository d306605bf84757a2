package com.prirenix.app000005.account.bean;

/**
 * Posted when the user's data has been fetched from the server.
 */
public class AccountObtainEvent {
}
