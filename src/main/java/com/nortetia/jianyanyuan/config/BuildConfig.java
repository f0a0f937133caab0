package com.nortetia.jianyanyuan.config;

public class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
