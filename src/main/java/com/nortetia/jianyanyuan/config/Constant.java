/*
 * Collects shared string keys, a storage path and integer codes as compile-time constants, so
 * every caller uses identical values.
 */
package com.nortetia.jianyanyuan.config;

public class Constant {
    public static final String KEY_USER = "user";
    public static final String WATER_MARK_IMAGE_PATH = "/jianyan/mark_camera/";
    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
    public static final String UM_SECRET_KEY = "YOUR_UM_SECRET_KEY";

    /**
     * String keys for project, unit, branch and submit ids and names; the writer and the reader
     * must use the same constant.
     */
    public static final String ADD_PROJECT_ID = "project_id";
    public static final String ADD_PROJECT_NAME = "project_name";
    public static final String ADD_UNIT_ID = "unit_id";
    public static final String ADD_BRANCH_ID = "branch_id";
    public static final String ADD_BRANCH_NAME = "branch_name";
    public static final String ADD_SUBMIT_ID = "submit_id";
    public static final String ADD_SUBMIT_NAME = "submit_name";

    /**
     * Distinct codes 1 to 6. Code that compares against them relies on no two sharing a value.
     */
    public static final int FROME_ADD_MODULE = 1;
    public static final int FROME_EDIT_MODULE = 2;
    public static final int FROME_EDIT_LED = 3;
    public static final int FROME_ADD_LED = 4;
    public static final int FROME_ELE_MODULE = 5;
    public static final int FROME_VIBRATING_MODULE = 6;

    /**
     * Time range codes 1 to 4, from a day up to a year; CAART_DATA_BY_YEAR belongs to the same
     * set.
     */
    public static final int CHART_DATA_BY_TODAY = 1;
    public static final int CHART_DATA_BY_WEEK = 2;
    public static final int CHART_DATA_BY_MONTH = 3;
    public static final int CAART_DATA_BY_YEAR = 4;
}
