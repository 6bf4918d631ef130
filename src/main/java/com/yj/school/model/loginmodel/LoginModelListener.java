/*
 * Receives one login outcome: the reply tag and whether it succeeded.
 */
package com.yj.school.model.loginmodel;

public interface LoginModelListener {
    void onLogin(String info, boolean bRet);
}
