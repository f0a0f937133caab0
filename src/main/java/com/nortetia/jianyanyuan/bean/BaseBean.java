/*
 * Holds the two fields shared by every response wrapper below.
 */
package com.nortetia.jianyanyuan.bean;

/**
 * 接口返回的公共部分：{"code":200,"reason":"..."}，code为200表示成功
 */
public class BaseBean {

    /**
     * There are no setters, so values arrive only when the response is parsed.
     */
    private int code;
    private String reason;

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
