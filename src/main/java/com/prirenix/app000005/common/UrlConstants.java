/*
 * Holds the server addresses as mutable statics. They stay empty until set at start, and
 * ApiRequest reads PROTOCOL and HOST when a request is built.
 */
package com.prirenix.app000005.common;

/**
 * The server addresses; Application.initConstants sets them at start.
 */
public class UrlConstants {
    public static String PROTOCOL = "https://";
    public static String HOST = "";
    public static String HELP_URL = "";
    public static String HELP_VIP_URL = "";
    public static String RECHARGE_HELP_URL = "";
    public static String COMMENT_RULE = "";
    public static String USE_RULE_URL = "";
    public static String SHUDOU_URL = "http://web.reader.example/user/shudou";
}
