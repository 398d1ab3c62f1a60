package com.zj.zjnews;

/**
 * A news row: news_id, title, create_time, read_number, url, image and platform_name.
 */
public class NewsBean {
    public String newsId;
    public String title;
    public String createTime;
    public int readNumber;
    public String url;
    public String image;
    public String platformName;
}
