/*
 * Parses a /top/lists response into the ranked novels and the period bounds. TopBooksAdapter
 * treats the bounds as seconds and multiplies them by 1000 for the footer dates.
 */
package com.prirenix.app000005.topbooks;

import com.alibaba.fastjson.annotation.JSONField;
import com.prirenix.app000005.essence.model.Novel;

import java.util.ArrayList;

public class TopBooksListResponse {

    @JSONField(name = "s_time")
    public long startTime;

    @JSONField(name = "e_time")
    public long endTime;

    @JSONField(name = "list")
    public ArrayList<Novel> list;
}
