/*
 * Links a RadioGroup to a list of fragments in one container. The constructor adds the start
 * fragment and takes over the group's checked-change listener. Each check then hides the current
 * fragment and shows, or adds the first time, the fragment at the checked child's index, and calls
 * an optional extra listener.
 */
package com.yj.school.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * RadioGroup 切换 Fragment：第 i 个子控件选中时显示 fragments 中第 i 个
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;
    private RadioGroup rgs;
    private FragmentManager fragmentManager;
    private int fragmentContentId;
    /**
     * Index of the fragment now shown; showTab changes it only after its transaction is committed.
     */
    private int currentTab;

    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    /**
     * @param fragmentContentId 放置 Fragment 的容器 id
     * @param start             初始显示的下标
     */
    public FragmentTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs, int start) {
        // Only fragments.get(start) is added here; the others are added the first time their tab
        // is picked.
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        this.rgs = rgs;
        this.currentTab = start;

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(fragmentContentId, fragments.get(start));
        ft.commit();

        // This replaces any listener already set on rgs.
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // i counts every child of the group, so a non-button child before a button shifts that
        // button's index.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                showTab(i);
                // The extra listener runs even when showTab returned early because the tab was
                // already shown or i is past the fragment list.
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, i);
                }
            }
        }
    }

    private void showTab(int idx) {
        // For example, with four buttons and three fragments, checking the fourth (i = 3) changes
        // nothing and currentTab stays the same.
        if (idx == currentTab || idx >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding rather than removing keeps each fragment's views and state between switches.
        ft.hide(fragments.get(currentTab));
        Fragment fragment = fragments.get(idx);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(fragmentContentId, fragment);
        }
        ft.commit();
        currentTab = idx;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }

    /**
     * 切换后的额外回调，index 为选中子控件的下标
     */
    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
