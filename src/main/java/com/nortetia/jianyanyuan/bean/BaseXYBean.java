/*
 * Holds one fixed x/y float pair, set once in the constructor with no setters.
 */
package com.nortetia.jianyanyuan.bean;

/**
 * 振捣曲线上的一个点，用fastjson转成 {"x":..,"y":..} 提交
 */
public class BaseXYBean {

    private float x;
    private float y;

    public BaseXYBean(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
