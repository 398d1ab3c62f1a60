package com.zj.zjnews;

/**
 * A news tab: its type_id and type_name.
 */
public class b {
    public String a;
    public String b;
}
