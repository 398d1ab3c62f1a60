package com.zj.zjnews;

/**
 * A news row: news_id, title, create_time, read_number, url, image and platform_name.
 */
public class c {
    public String a;
    public String b;
    public String c;
    public int d;
    public String e;
    public String f;
    public String g;
}
