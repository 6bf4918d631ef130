/*
 * Callback for requests sent through RequestControl, told apart by the tag.
 */
package com.yj.school.base;

/**
 * 请求结果回调，tag 为请求参数中的 fun
 */
public interface IOnResponseListener {

    void OnResponsSuccess(Object tag, String response);

    /**
     * errorCode is the failure code handed in by the request code.
     */
    void OnResponseFault(Object tag, int errorCode);
}
