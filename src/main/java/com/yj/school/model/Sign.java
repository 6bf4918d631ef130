/*
 * Element of SignListBean's data list, holding two ints, count and sum.
 */
package com.yj.school.model;

public class Sign {

    private int count;
    private int sum;

    public int getCount() {
        return count;
    }

    public int getSum() {
        return sum;
    }
}
