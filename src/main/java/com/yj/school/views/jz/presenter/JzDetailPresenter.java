/*
 * Drives the detail screen of one part-time job. Each public method posts a small parameter map to
 * one server endpoint through NetUtil.request and passes the parsed result to the attached
 * IJzDetailView. Results arrive later in callbacks, not as return values. The state the methods
 * share is the view attached in the constructor and the Context used to resolve the API base
 * address. Handling follows one pattern: parse the JSON into a bean, act when its rescode is 0,
 * and leave every network failure unreported to the view.
 */
package com.yj.school.views.jz.presenter;

import android.content.Context;

import com.yj.libbase.system.bean.BaseBean;
import com.yj.school.R;
import com.yj.school.base.BasePresenter;
import com.yj.school.model.BaoMingStateBean;
import com.yj.school.model.CompanyBean;
import com.yj.school.model.ParttimeCommentBean;
import com.yj.school.model.ParttimejobDataBean;
import com.yj.school.model.ScBean;
import com.yj.school.model.UserBean;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.KeyString;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.views.jz.presenter.view.IJzDetailView;

import java.util.HashMap;
import java.util.Map;

public class JzDetailPresenter extends BasePresenter<IJzDetailView> {

    Context mContext;

    /**
     * attachView runs before anything else because every success callback writes to mvpView.
     * mContext must be set before any request, since each apiaddr URL is built from it.
     */
    public JzDetailPresenter(IJzDetailView jjView, Context context) {
        super();
        attachView(jjView);
        mContext = context;
    }

    int page = 1;
    int pageSize = 10;

    /**
     * Fire-and-forget: the request exists only for its effect on the server. All three callbacks
     * are empty, so neither success nor failure reaches the view.
     */
    public void sendClick(long id) {
        Map param = new HashMap<>();
        param.put("parttimeid", id);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/sendclick", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    public void getCommentData(long id) {
        Map param = new HashMap<>();
        param.put("parttimeid", id);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/parttimecomment", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                // A statusCode other than 0 skips parsing entirely, and the view gets no call at
                // all.
                if (statusCode == 0) {
                    ParttimeCommentBean bean = JsonUtils.getBeanFromJson(json, ParttimeCommentBean.class);
                    if (bean.getRescode() == 0) {
                        // The comment list from the bean is passed to the view as is. An empty
                        // list still counts as a success.
                        mvpView.setCommentData(bean.getCommentlist());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    /**
     * id is a boxed Long, so a null argument is placed in the map as null rather than failing
     * here.
     */
    public void baoming(String userid, Long id) {
        Map param = new HashMap<>();
        param.put("parttimeid", id);
        param.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/baoming", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    BaseBean bean = JsonUtils.getBeanFromJson(json, BaseBean.class);
                    // This is one of the few detail requests that reports a nonzero rescode. It
                    // passes the server's errmsg to baoMingFail so the view can show the reason.
                    if (bean.getRescode() == 0) {
                        mvpView.baoMingSuc();
                    } else {
                        mvpView.baoMingFail(bean.getErrmsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }


    /**
     * The collection requests send the job id under the key ids rather than parttimeid. This one
     * also sends userid.
     */
    public void getSc(String userid, long id) {
        Map param = new HashMap<>();
        param.put("ids", id);
        param.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/getsc", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    ScBean bean = JsonUtils.getBeanFromJson(json, ScBean.class);
                    if (bean.getRescode() == 0) {
                        // getSc, addSc and delSc all report through this same getScBack. Each
                        // passes the id carried in its own response.
                        mvpView.getScBack(bean.getId());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    /**
     * The map built here holds only ids. The reply is handled the same way as for getSc and addSc.
     */
    public void delSc(String userid, long id) {
        Map param = new HashMap<>();
        param.put("ids", id);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/deletesc", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    ScBean bean = JsonUtils.getBeanFromJson(json, ScBean.class);
                    if (bean.getRescode() == 0) {
                        if (bean.getRescode() == 0) {
                            mvpView.getScBack(bean.getId());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    /**
     * A successful add reports back through getScBack with the id from the response.
     */
    public void addSc(String userid, long id) {
        Map param = new HashMap<>();
        param.put("ids", id);
        param.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/addsc", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    ScBean bean = JsonUtils.getBeanFromJson(json, ScBean.class);
                    if (bean.getRescode() == 0) {
                        mvpView.getScBack(bean.getId());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    public void getBaoMing(String userid, long id) {
        Map param = new HashMap<>();
        param.put("parttimeid", id);
        param.put("userid", userid);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/baomingstate", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    BaoMingStateBean bean = JsonUtils.getBeanFromJson(json, BaoMingStateBean.class);
                    if (bean.getRescode() == 0) {
                        // The boolean from BaoMingStateBean is handed straight to the view. On a
                        // nonzero rescode, getBaoMingState is not called.
                        mvpView.getBaoMingState(bean.isIsbaoming());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    /**
     * Fetches the main job record. The data payload of ParttimejobDataBean goes to setInfo
     * unchanged.
     */
    public void getParttimeInfo(Long id) {
        Map param = new HashMap<>();
        param.put("id", id);
        NetUtil.request(NetUtil.RequestMethod.POST, mContext.getString(R.string.apiaddr) + "/api/parttimejob/info", param, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                if (statusCode == 0) {
                    ParttimejobDataBean bean = JsonUtils.getBeanFromJson(json, ParttimejobDataBean.class);
                    if (bean.getRescode() == 0) {
                        mvpView.setInfo(bean.getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    public void getCompanyMsg(String createUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", createUserId);
        // The URL comes from KeyString.getInterAddr, not the apiaddr string resource. The body is
        // parsed without first checking statusCode.
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/getcompanymsg"), map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                CompanyBean data = JsonUtils.getBeanFromJson(json, CompanyBean.class);
                if (data.getRescode() == 0) {
                    mvpView.getCompayMsg(data.getData());
                } else {
                    // Appending "" turns a null errmsg into the text "null", so fail never
                    // receives a null string.
                    mvpView.fail(data.getErrmsg() + "");
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }

    public void getSellerMsg(String createUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", createUserId);
        // A nonzero rescode here produces no callback, unlike getCompanyMsg, which calls fail.
        NetUtil.request(NetUtil.RequestMethod.POST, KeyString.getInterAddr("/api/bususer/info"), map, new NetUtil.RequestCallBack() {
            @Override
            public void onSuccess(int statusCode, String json) {
                UserBean bean = JsonUtils.getBeanFromJson(json, UserBean.class);
                if (bean.getRescode() == 0) {
                    mvpView.getSellerMsg(bean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFailure(Exception e, String errorMsg) {

            }
        });
    }
}
