package com.zj.zjnews;

/**
 * A news tab: its type_id and type_name.
 */
public class NewsType {
    public String typeId;
    public String typeName;
}
