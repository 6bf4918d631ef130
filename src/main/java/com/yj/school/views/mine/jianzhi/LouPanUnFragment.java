/*
 * Fragment that only inflates the fragment_lou_pan_un layout; it holds no state, data loading or
 * listeners of its own.
 */
package com.yj.school.views.mine.jianzhi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yj.school.R;

public class LouPanUnFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_lou_pan_un, container, false);
    }



}
