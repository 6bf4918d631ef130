package com.yj.school.stick.model;

/**
 * 列表头部的入口数据，页面只保存其列表
 */
public class TravelingEntity {
}
