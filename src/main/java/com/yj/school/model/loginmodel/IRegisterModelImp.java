/*
 * Declares a single registration call that sends params under the operation name passed as fun.
 */
package com.yj.school.model.loginmodel;

import android.app.Activity;

import java.util.HashMap;

public interface IRegisterModelImp {
    void Register(Activity activity, RegisterModelListener listener,
                  HashMap<String, Object> params, String fun);
}
