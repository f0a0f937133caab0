/*
 * Wraps the record-list response; each element is a full VibratingBean filled with its server-side
 * fields.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 振捣记录列表：vibratingList返回 {data:[VibratingBean]}
 */
public class VibratingList extends BaseBean {

    private List<VibratingBean> data;

    public List<VibratingBean> getData() {
        return data;
    }
}
