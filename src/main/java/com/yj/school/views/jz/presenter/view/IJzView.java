/*
 * Callbacks that a list screen implements to receive advertisements, pages of part-time jobs with
 * clean and has-more flags, and error messages.
 */
package com.yj.school.views.jz.presenter.view;

import com.yj.school.model.AdBean;
import com.yj.school.model.ParttimejobBean;

import java.util.List;

public interface IJzView {
    abstract void setAdData(List<AdBean> list);
    abstract void setPartTimeData(List<ParttimejobBean> list, boolean isClean, boolean hasMore);
    abstract void fail(String message);

}
