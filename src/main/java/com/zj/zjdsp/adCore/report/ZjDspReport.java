/*
 * Sends ad event reports off the caller's thread. Each eventReport call wraps the item, event name
 * and remarks in a report item and then a runnable. That runnable goes to a fixed pool of three
 * threads held by a lazily created singleton. Callers return at once, and reports can run
 * concurrently, so the order they finish in is not fixed.
 */
package com.zj.zjdsp.adCore.report;

import com.zj.zjdsp.adCore.model.ZjDspAdItemData;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ZjDspReport {
    private final int POOL_SIZE; // 线程池大小

    private static ZjDspReport instance;

    private ThreadPoolExecutor mPoolExecutor;

    public final static String Event_Start = "EVENT_START";
    public final static String Event_Load = "EVENT_LOAD";
    public final static String Event_Show = "EVENT_SHOW";
    public final static String Event_Click = "EVENT_CLICK";
    public final static String EVENT_Close = "EVENT_CLOSE";
    public final static String EVENT_Finish = "EVENT_FINISH";
    public final static String Event_Error = "EVENT_ERROR";
    public final static String Event_Other = "EVENT_OTHER";

    public final static String EVENT_DOWNLOAD_START = "EVENT_DOWNLOAD_START";
    public final static String EVENT_DOWNLOAD_SUCCESS = "EVENT_DOWNLOAD_SUCCESS";
    public final static String EVENT_DOWNLOAD_FAIL = "EVENT_DOWNLOAD_FAIL";
    public final static String EVENT_INSTALL_START = "EVENT_INSTALL_START";
    public final static String EVENT_INSTALL_SUCCESS = "EVENT_INSTALL_SUCCESS";
    public final static String EVENT_INSTALL_FAIL = "EVENT_INSTALL_FAIL";
    public final static String EVENT_PAGE_OPEN = "EVENT_PAGE_OPEN";
    public final static String EVENT_PAGE_OPEN_FAIL = "EVENT_PAGE_OPEN_FAIL";
    public final static String EVENT_PAGE_CLOSE = "EVENT_PAGE_CLOSE";


private ZjDspReport() {
        POOL_SIZE = 3;
        // Executors.newFixedThreadPool is backed by an unbounded queue, so once all three threads
        // are busy, further reports wait in line instead of being rejected.
        mPoolExecutor = (ThreadPoolExecutor) Executors.newFixedThreadPool(POOL_SIZE);
    }

    /**
     * Same as the three-argument eventReport.
     */
    public static void logReport(ZjDspAdItemData itemData, String event, String remarks){
        eventReport(itemData, event, remarks);
    }


    /**
     * The event name is reused as the remark, so Event_Show is sent with the remark "EVENT_SHOW".
     */
    public static void eventReport(ZjDspAdItemData itemData, String event){
        eventReport(itemData, event, event);
    }

    public static void eventReport(ZjDspAdItemData itemData, String event, String remarks){
        ZjDspReportItem reportItem = new ZjDspReportItem(itemData,event,remarks);
        ZjDspReportRunnable reportRunnable =  new ZjDspReportRunnable(reportItem);
        getSingleton().pushReportRunnable(reportRunnable);
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating a pool.
     */
    private static ZjDspReport getSingleton() {
        if (instance == null) {
            synchronized (ZjDspReport.class) {
                if (instance == null) {
                    instance = new ZjDspReport();
                }
            }
        }
        return instance;
    }

    void pushReportRunnable(ZjDspReportRunnable reportRunnable){
        mPoolExecutor.execute(reportRunnable);
    }
}
