/*
 * Models the acceptance form list response. Each DataBean carries the project, unit, branch and
 * subitem as id and name pairs, a check timestamp, image and measurement data as JSON text, the
 * measuring device MAC, and an LED template's type, name and ten text lines. Unlike the other
 * response wrappers, every DataBean field has a setter, so a form can be built or edited in the
 * app and not only parsed.
 */
package com.nortetia.jianyanyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 验收单列表：checkoutList返回 {data:[DataBean]}
 */
public class CheckList extends BaseBean {

    /**
     * Returns the list field itself, so changes made by callers show in this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一张验收单。作为Intent的extra传递，所以是Serializable。
     * No serialVersionUID on purpose: BaseActivity.combineObj copies fields by declaration index,
     * and a static final field there would fail to copy.
     */
    public static class DataBean implements Serializable {

        /**
         * Each level is an int id paired with a display name; an unset id reads as 0, not null.
         */
        private int projectId;
        private String projectName;
        private int unitId;
        private String unitName;
        private int branchId;
        private String branchName;
        private int subitemId;
        private String subitemName;
        /**
         * 验收时间
         */
        private CheckTimeBean checkTime;
        /**
         * 图片：JSON数组文字，元素为{"src":"/upload/xxx.jpg"}
         */
        private String imageList;
        /**
         * 测量数据，如"[1.0, 2.5]"
         */
        private String dataList;
        /**
         * 测量设备的mac
         */
        private String deviceMac;
        /**
         * LED模板类型1/2/3：6/8/10行
         */
        private int type;
        /**
         * Each fieldN holds one LED line, in display order from field1 down.
         */
        private String field1;
        private String field2;
        private String field3;
        private String field4;
        private String field5;
        private String field6;
        private String field7;
        private String field8;
        private String field9;
        private String field10;
        /**
         * LED模板名称
         */
        private String moduleName;

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public int getBranchId() {
            return branchId;
        }

        public void setBranchId(int branchId) {
            this.branchId = branchId;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public int getSubitemId() {
            return subitemId;
        }

        public void setSubitemId(int subitemId) {
            this.subitemId = subitemId;
        }

        public String getSubitemName() {
            return subitemName;
        }

        public void setSubitemName(String subitemName) {
            this.subitemName = subitemName;
        }

        public CheckTimeBean getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(CheckTimeBean checkTime) {
            this.checkTime = checkTime;
        }

        public String getImageList() {
            return imageList;
        }

        public void setImageList(String imageList) {
            this.imageList = imageList;
        }

        public String getDataList() {
            return dataList;
        }

        public void setDataList(String dataList) {
            this.dataList = dataList;
        }

        public String getDeviceMac() {
            return deviceMac;
        }

        public void setDeviceMac(String deviceMac) {
            this.deviceMac = deviceMac;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getField1() {
            return field1;
        }

        public void setField1(String field1) {
            this.field1 = field1;
        }

        public String getField2() {
            return field2;
        }

        public void setField2(String field2) {
            this.field2 = field2;
        }

        public String getField3() {
            return field3;
        }

        public void setField3(String field3) {
            this.field3 = field3;
        }

        public String getField4() {
            return field4;
        }

        public void setField4(String field4) {
            this.field4 = field4;
        }

        public String getField5() {
            return field5;
        }

        public void setField5(String field5) {
            this.field5 = field5;
        }

        public String getField6() {
            return field6;
        }

        public void setField6(String field6) {
            this.field6 = field6;
        }

        public String getField7() {
            return field7;
        }

        public void setField7(String field7) {
            this.field7 = field7;
        }

        public String getField8() {
            return field8;
        }

        public void setField8(String field8) {
            this.field8 = field8;
        }

        public String getField9() {
            return field9;
        }

        public void setField9(String field9) {
            this.field9 = field9;
        }

        public String getField10() {
            return field10;
        }

        public void setField10(String field10) {
            this.field10 = field10;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        /**
         * 时间：{"time": 毫秒}
         */
        public static class CheckTimeBean implements Serializable {

            /**
             * The time is in milliseconds since the epoch, so it can go straight into new
             * Date(time).
             */
            private long time;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
