/*
 * Wraps the project-list response: getData exposes a list of Projects, each holding only an id and
 * a name. With no setters, their values can arrive only through reflection.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 工程列表：projectList返回 {data:[{id, projectName}]}
 */
public class ProjectList extends BaseBean {

    private List<Projects> data;

    public List<Projects> getData() {
        return data;
    }

    /**
     * 一个工程
     */
    public static class Projects {

        private int id;
        private String projectName;

        public int getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }
    }
}
