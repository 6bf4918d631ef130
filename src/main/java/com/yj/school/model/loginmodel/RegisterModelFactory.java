/*
 * Returns a new RegisterModelImp on every call, typed as IRegisterModelImp.
 */
package com.yj.school.model.loginmodel;

public class RegisterModelFactory {
    public static IRegisterModelImp getRegisterModel()
    {
        return new RegisterModelImp();
    }
}
