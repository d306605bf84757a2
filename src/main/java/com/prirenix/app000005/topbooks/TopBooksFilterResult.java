/*
 * Holds the filter choices parsed from JSON: a "filters" object with "name" and "type" arrays of
 * FilterOption. Both lists start empty, so an absent array leaves an empty list rather than null.
 */
package com.prirenix.app000005.topbooks;

import com.alibaba.fastjson.annotation.JSONField;
import com.prirenix.app000005.model.FilterOption;

import java.util.ArrayList;

public class TopBooksFilterResult {

    @JSONField(name = "filters")
    public FilterLists filters;

    public static class FilterLists {
        @JSONField(name = "name")
        public ArrayList<FilterOption> names = new ArrayList<>();
        @JSONField(name = "type")
        public ArrayList<FilterOption> types = new ArrayList<>();
    }
}
