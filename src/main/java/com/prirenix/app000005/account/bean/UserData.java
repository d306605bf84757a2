/*
 * The user-info response, filled by fastjson by field name. AccountManager keeps it in memory and
 * saves it to the preferences as JSON.
 */
package com.prirenix.app000005.account.bean;

/**
 * The logged-in user's data from /user/info.
 */
public class UserData {
    public String user_id;
    public String nickname;
    public String avatar;
    /**
     * Numbers the server omits stay 0 and strings stay null, which is also what the blank object
     * after logout holds.
     */
    public int balance;
    public int bond;
    public int vip_level;
    public int bind_phone;
    public int hide_pay_type;
    public int month_pay;
    public int quarter_pay;
    public int year_pay;
    public int changdu_pay;
    public int level;
    public int expired;
    public String expired_url;
    public String total_earnings;
    public String today_earnings;
    public String earnings_unit;
}
