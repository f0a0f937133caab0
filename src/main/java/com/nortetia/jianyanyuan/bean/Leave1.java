/*
 * Leaf row under a Leave0 that shows a feedback's problem, its suggestion and its likes. It does
 * not implement an expandable interface, so it cannot have children.
 */
package com.nortetia.jianyanyuan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 反馈列表的第二级(类型1)：反馈内容和点赞
 */
public class Leave1 implements MultiItemEntity {

    private int feedbackId;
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
    private int likeCount;
    /**
     * 当前用户是否点过赞
     */
    private boolean like;

    public int getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public int getItemType() {
        // The value must differ from Leave0's 0 so the adapter binds a different layout for this
        // row.
        return 1;
    }
}
