/*
 * Wraps the branch project list response as the inherited code and reason plus one DataBean per
 * branch project.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 分部工程列表：branchProjectList返回 {data:[{id, name, unitId}]}
 */
public class BranchList extends BaseBean {

    private List<DataBean> data;

    /**
     * Returns the field itself, not a copy, so callers share and can change the parsed list.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 分部工程，unitId为所属子单位工程
     */
    public static class DataBean {

        private int id;
        private String name;
        private int unitId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getUnitId() {
            return unitId;
        }
    }
}
