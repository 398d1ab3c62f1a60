/*
 * Holds an integer error code and a message. When built with both values, it rewrites a fixed set
 * of ad platform names in the message to "Zj". Neither value changes after construction.
 */
package com.zj.zjsdk.ad;

/**
 * 保存SDK执行过程中的异常信息
 */
public class ZjAdError {
  /**
   * 错误码
   */
  private int errorCode;

  /**
   * 自定义错误信息
   */
  private String errorMsg;

  public ZjAdError() {
    super();
  }

  /**
   * errorMsg must not be null, because replace is called on it. The replacements are
   * case-sensitive and run in the listed order.
   */
  public ZjAdError(int errorCode, String errorMsg) {
    this();
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
    // 将广告平台名称替换为 Zj
    this.errorMsg = this.errorMsg.replace("广点通", "Zj").replace("GDT", "Zj").replace("gdt", "Zj")
            .replace("优量汇", "Zj").replace("腾讯", "Zj").replace("穿山甲", "Zj")
            .replace("TT", "Zj");
  }

  public int getErrorCode() {
    return errorCode;
  }

  /**
   * 给用户提示的错误信息
   **/
  public String getErrorMsg() {
    return errorMsg;
  }

}
