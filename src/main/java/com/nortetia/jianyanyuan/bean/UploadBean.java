/*
 * Carries an image upload's result: getData lists the server-side paths returned for the images.
 */
package com.nortetia.jianyanyuan.bean;

import java.util.List;

/**
 * 图片上传返回：{code, reason, data:["/upload/xxx.jpg"]}，data中是上传后的路径
 */
public class UploadBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
