/*
 * Element of UserPointBean's levels list, carrying one float point value.
 */
package com.yj.school.model;

public class Level {

    private float point;

    public float getPoint() {
        return point;
    }
}
