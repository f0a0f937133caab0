/*
 * Models the like list response: each entry links a user id to the id of a feedback that user
 * liked.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 点赞列表：thumbsList返回 {data:[{feedbackId, userId}]}
 */
public class LikeList extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一次点赞
     */
    public static class DataBean {

        private int feedbackId;
        private int userId;

        public int getFeedbackId() {
            return feedbackId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
