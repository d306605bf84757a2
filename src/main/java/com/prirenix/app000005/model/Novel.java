/*
 * Chapters are keyed by their order number in a HashMap, so the loaded chapters need not form a
 * gap-free run.
 */
package com.prirenix.app000005.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A novel being read: its loaded chapters by order, and the chapters shown after its last one.
 */
public class Novel {
    public String id;
    public String name;
    public HashMap<Integer, Chapter> chapters = new HashMap<>();
    public ArrayList<Chapter> endChapters = new ArrayList<>();
}
