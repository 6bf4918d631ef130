/*
 * Contract for the home screen: the presenter hands it banner ads, tutor entries and part-time
 * jobs after loading.
 */
package com.yj.school.views.main.presenter.view;

import com.yj.school.model.AdBean;
import com.yj.school.model.ParttimejobBean;

import java.util.List;

public interface IHomeView {
    public void setAds(List<AdBean> advert);
    public void setTutor(List<ParttimejobBean> beans);
    public void setParttimeJob(List<ParttimejobBean> beans);
}
