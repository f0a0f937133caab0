/*
 * Holds the feedback-list response as a list of DataBean entries. Each entry gives a feedback
 * item's id, title, problem text, suggestion, like count and author id. None of these types has
 * setters, so values arrive only by reflection, and unset fields stay null or 0.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 问题反馈列表：feedbackList返回 {data:[{id, title, content, suggest, result, userId}]}
 */
public class MoreFeedback extends BaseBean {

    private List<DataBean> data;

    /**
     * Returns the list as held, so it is null when the data field was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条反馈
     */
    public static class DataBean {

        private int id;
        private String title;
        /**
         * 存在的问题
         */
        private String content;
        /**
         * 建议
         */
        private String suggest;
        /**
         * 点赞数
         */
        private int result;
        /**
         * 反馈人
         */
        private int userId;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSuggest() {
            return suggest;
        }

        public int getResult() {
            return result;
        }

        public int getUserId() {
            return userId;
        }
    }
}
