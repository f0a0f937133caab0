/*
 * Wraps the template category list response as the inherited code and reason plus one DataBean per
 * category.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 模板分类列表：categoryList返回 {data:[{id, name, type}]}
 */
public class CategoryList extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 模板分类
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * 0为我的分类，其他为模板库分类
         */
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
