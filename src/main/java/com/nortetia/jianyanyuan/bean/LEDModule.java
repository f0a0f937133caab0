/*
 * Models the LED template list response. Each DataBean is one template with a name, a line-count
 * type, up to ten text lines, a status that marks it as the user's own or from the library, and a
 * category id. Every field has only a getter, so a parsed template cannot be changed in place; its
 * values have to be copied out to be edited.
 */
package com.nortetia.jianyanyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * LED模板列表：templateList返回 {data:[{id, templateName, type, field1..field10, status, categoryId}]}
 */
public class LEDModule extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个模板，每行文字为field1..fieldN。作为Intent的extra传递，所以是Serializable。
     */
    public static class DataBean implements Serializable {

        /**
         * A fixed value keeps serialized templates readable by this class for as long as the value
         * and the field layout stay compatible.
         */
        private static final long serialVersionUID = 1L;

        private int id;
        private String templateName;
        /**
         * 1/2/3：6/8/10行
         */
        private int type;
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
         * 1为我的模板，0为模板库
         */
        private int status;
        private int categoryId;

        public int getId() {
            return id;
        }

        public String getTemplateName() {
            return templateName;
        }

        public int getType() {
            return type;
        }

        public String getField1() {
            return field1;
        }

        public String getField2() {
            return field2;
        }

        public String getField3() {
            return field3;
        }

        public String getField4() {
            return field4;
        }

        public String getField5() {
            return field5;
        }

        public String getField6() {
            return field6;
        }

        public String getField7() {
            return field7;
        }

        public String getField8() {
            return field8;
        }

        public String getField9() {
            return field9;
        }

        public String getField10() {
            return field10;
        }

        public int getStatus() {
            return status;
        }

        public int getCategoryId() {
            return categoryId;
        }
    }
}
