/*
 * Returns a new RequestControl on every call; no instance is shared.
 */
package com.yj.school.control;

public class RequestControlFactory {
    public static RequestControl getControl()
    {
        return new RequestControl();
    }
}
