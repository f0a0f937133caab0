/*
 * Top-level row of a two-level expandable list: level 0 and item type 0 let the adapter choose
 * this row's layout and depth, and its child items are Leave1 entries.
 */
package com.nortetia.jianyanyuan.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 反馈列表的第一级(类型0)：反馈标题，展开后是一个Leave1
 */
public class Leave0 extends AbstractExpandableItem<Leave1> implements MultiItemEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
