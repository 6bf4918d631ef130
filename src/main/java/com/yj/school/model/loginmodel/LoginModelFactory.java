/*
 * Hands out a fresh LoginModelImp on every call, typed as ILoginModel.
 */
package com.yj.school.model.loginmodel;

public class LoginModelFactory {
    public static ILoginModel getLoginModelImp()
    {
        return new LoginModelImp();
    }
}
