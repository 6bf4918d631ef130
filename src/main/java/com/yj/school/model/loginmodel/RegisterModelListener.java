/*
 * Callbacks for the verification, verify-code request, code-check and mobile-binding replies
 * delivered by RegisterModelImp.
 */
package com.yj.school.model.loginmodel;

public interface RegisterModelListener {
    void onVerify(boolean bRet,int resultCode);
    void getVerifyCode(boolean bRet,int resultCode,String tag);
    void checkVerifycode(boolean bRet);
    void onBind(int btRet);
}
