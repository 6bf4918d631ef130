package com.yj.school.views.add;

/**
 * 广告图适配器。ReleaseFloorActivity 只声明了这个类型的字段，广告图实际由 MyAddPicAdapter 展示。
 */
public class AdPicAdapter {
}
