/*
 * Holds the mutable base URL that Api appends endpoint names to, plus separate absolute image
 * URLs; uploads use UPLOAD_IMAGE directly.
 */
package com.nortetia.jianyanyuan.net;

public class NetWorkConfig {

    public static String ADDRESS = "https://download.service.example/";


    public static String getUrl() {
        return ADDRESS;
    }


    // 项目名称
    private static final String PROJECT_NAME = "api/";

    public static String DOWNLOAD_IMAGE = "https://img.service.example";


    public static String UPLOAD_IMAGE = "https://img.service.example/upload/img";
}
