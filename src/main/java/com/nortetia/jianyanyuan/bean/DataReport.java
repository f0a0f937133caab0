/*
 * Models the data report response. Each entry pairs a project id with one day's timestamp and the
 * number of acceptance forms on that day, and exposes only getters.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 数据报表：projectDataReport返回 {data:[{id, createDate:{time}, checkoutCount}]}，每个工程每天一行
 */
public class DataReport extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 工程id
         */
        private int id;
        /**
         * This is a nested object that is null until parsed, so check it before reading its time.
         */
        private CreateDateBean createDate;
        /**
         * 当天的验收单数量
         */
        private int checkoutCount;

        public int getId() {
            return id;
        }

        public CreateDateBean getCreateDate() {
            return createDate;
        }

        public int getCheckoutCount() {
            return checkoutCount;
        }

        /**
         * 日期：{"time": 毫秒}
         */
        public static class CreateDateBean {

            /**
             * The time is in milliseconds, the same unit as the check time on CheckList forms.
             */
            private long time;

            public long getTime() {
                return time;
            }
        }
    }
}
