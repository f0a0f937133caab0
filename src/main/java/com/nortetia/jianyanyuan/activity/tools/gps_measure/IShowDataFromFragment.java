/*
 * Declares two callbacks for measurement fragments: showData and switchKML.
 */
package com.nortetia.jianyanyuan.activity.tools.gps_measure;

/**
 *    desc   : 地图测量结果详情显示接口
 */
public interface IShowDataFromFragment {

    /**
     * fragment中弹出测量数据
     */
    void showData();

    void switchKML();
}
