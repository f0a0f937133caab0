/*
 * Wraps the unit list response as DataBean entries. Each entry has its own id and a name, and
 * points up to its owning project only through projectId, holding no children of its own.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 子单位工程列表：unitProjectList返回 {data:[{id, name, projectId}]}
 */
public class UnitList extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 子单位工程，projectId为所属工程
     */
    public static class DataBean {

        private int id;
        private String name;
        private int projectId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProjectId() {
            return projectId;
        }
    }
}
