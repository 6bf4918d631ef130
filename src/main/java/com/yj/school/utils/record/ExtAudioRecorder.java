package com.yj.school.utils.record;

/**
 * 录音组件，目前只作为 PlayRecordActivity 的字段类型
 */
public class ExtAudioRecorder {
}
