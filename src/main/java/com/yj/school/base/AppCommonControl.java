package com.yj.school.base;

/**
 * 公共参数
 */
public class AppCommonControl {

    /**
     * 分页每页条数
     */
    public static final int limit = 20;
}
