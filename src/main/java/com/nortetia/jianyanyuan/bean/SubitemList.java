/*
 * Wraps the sub-item list response as DataBean entries. Each entry has its own id and a name, and
 * points up to its owning branch only through branchId, holding no children of its own.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 分项工程列表：subitemProjectList返回 {data:[{id, name, branchId}]}
 */
public class SubitemList extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 分项工程，branchId为所属分部工程
     */
    public static class DataBean {

        private int id;
        private String name;
        private int branchId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getBranchId() {
            return branchId;
        }
    }
}
