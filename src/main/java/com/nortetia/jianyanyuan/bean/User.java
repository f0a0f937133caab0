/*
 * Models the login response, whose DataBean is the user profile. The profile's fields have getters
 * only, so they are filled by reflection and are read-only to the rest of the app.
 */
package com.nortetia.jianyanyuan.bean;

import java.io.Serializable;

/**
 * 登录返回：{code, reason, data:{checkId, userName, name, sex, job, email, image}}。
 * data保存在SharedPreferences的"user"中，所以DataBean是Serializable。
 */
public class User extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Pinned to 1 so that a profile stored by an earlier build can still be deserialized.
         * Without it, Java derives the UID from the class shape, and any change to the class would
         * make the stored copy unreadable. Removing or retyping fields can still break reading.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 用户id，请求时作为checkerId或checkId发送
         */
        private int checkId;
        private String userName;
        private String name;
        /**
         * 0为女，其他为男
         */
        private int sex;
        private String job;
        private String email;
        /**
         * 头像的完整地址
         */
        private String image;

        public int getCheckId() {
            return checkId;
        }

        public String getUserName() {
            return userName;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getJob() {
            return job;
        }

        public String getEmail() {
            return email;
        }

        public String getImage() {
            return image;
        }
    }
}
