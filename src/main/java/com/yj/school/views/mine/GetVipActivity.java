/*
 * Lets the user pick a plan type and a payment type, then submit. onCreate finds the views and
 * registers this activity for four check boxes and two buttons. It also loads the stored user and
 * requests price rules, naming back as the callback. The check boxes work as two radio pairs that
 * set type and zhifuType. Save sends both, with the user's token, in an openVip request answered
 * through callBack, which toasts and closes on a non-empty result.
 */
package com.yj.school.views.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class GetVipActivity extends BaseActivity implements View.OnClickListener, android.widget.CompoundButton.OnCheckedChangeListener{
	User user;
	TextView title;
	RelativeLayout title_layout_left;
	CheckBox getvip_by_ck;
	CheckBox getvip_bn_ck;
	TextView get_vip_month_tv;
	TextView get_vip_year_tv;
	CheckBox getvip_zfb_ck;
	CheckBox getvip_wx_ck;
	TextView getvip_save;
	/**
	 * Payment choice sent to openVip: 1 after getvip_zfb_ck is checked, 2 after getvip_wx_ck, and
	 * 1 if neither has been checked.
	 */
	int zhifuType = 1;
	/**
	 * Plan choice sent to openVip: 1 after getvip_bn_ck is checked, 2 after getvip_by_ck, and 1 if
	 * neither has been checked.
	 */
	int type = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_vip);
		title = (TextView) findViewById(R.id.title_topbar);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        getvip_by_ck = (CheckBox) findViewById(R.id.getvip_by_ck);
        getvip_bn_ck = (CheckBox) findViewById(R.id.getvip_bn_ck);
        get_vip_month_tv = (TextView) findViewById(R.id.get_vip_month_tv);
        get_vip_year_tv = (TextView) findViewById(R.id.get_vip_year_tv);
        getvip_zfb_ck = (CheckBox) findViewById(R.id.getvip_zfb_ck);
        getvip_wx_ck = (CheckBox) findViewById(R.id.getvip_wx_ck);
        getvip_save = (TextView) findViewById(R.id.getvip_save);
        title.setText("开通VIP");
        getvip_by_ck.setOnCheckedChangeListener(this);
        getvip_bn_ck.setOnCheckedChangeListener(this);
        getvip_zfb_ck.setOnCheckedChangeListener(this);
        getvip_wx_ck.setOnCheckedChangeListener(this);
        title_layout_left.setOnClickListener(this);
        getvip_save.setOnClickListener(this);
        // Read once here; the save button uses this object's token.
        user = GetSystemConfig.getInstance(this).getUserInfo();
        RequestInterface.get_rule(this, "back");
	}

	 /**
     * 会员价格
     * @param result
     */
    public void back(String result) {
    	Map<String, Object> map = (Map<String, Object>)ParseJosnUtil.getDataFromJson(result, this, Map.class);
    	if(MapUtils.isNotEmpty(map)){
    		// Missing keys fall back to empty strings, so the labels still render, e.g. "包月(元/月)".
    		String vip_month = MapUtils.getString(map, "vip_month", "");
    		String vip_year = MapUtils.getString(map, "vip_year", "");
    		get_vip_month_tv.setText("包月("+vip_month+"元/月)");
    		get_vip_year_tv.setText("包年("+vip_year+"元/年)");
    	}
    }

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.title_layout_left){
			finish();
		}else if(v.getId() == R.id.getvip_save){
			// Both ints go out as strings, e.g. type 2 and zhifuType 1 become "2" and "1".
			RequestInterface.openVip(this, "callBack", user.getToken(), type+"", zhifuType+"");
		}
	}

	 /**
     * 充值成功回调
     * @param result
     */
    public void callBack(String result){
    	Map<String, Object> map = (Map<String, Object>)ParseJosnUtil.getDataFromJson(result, this, Map.class);
    	// Only a non-empty parse result counts as success; otherwise the screen stays open.
    	if(MapUtils.isNotEmpty(map)){
    		ToastUtil.show(this, "开通成功");
    		finish();
    	}
    }
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView.getId() == R.id.getvip_zfb_ck){
			// Only a check acts. Unchecking the partner box fires this listener again with
			// isChecked false, which does nothing, so the calls do not loop. Unchecking a box by
			// hand keeps the value from the last check.
			if(isChecked){
				zhifuType = 1;
				getvip_wx_ck.setChecked(false);
			}
		}else if(buttonView.getId() == R.id.getvip_wx_ck){
			if(isChecked){
				zhifuType = 2;
				getvip_zfb_ck.setChecked(false);
			}
		}else  if(buttonView.getId() == R.id.getvip_by_ck){
			if(isChecked){
				type = 2;
				getvip_bn_ck.setChecked(false);
			}
		}else  if(buttonView.getId() == R.id.getvip_bn_ck){
			if(isChecked){
				type = 1;
				getvip_by_ck.setChecked(false);
			}
		}
	}
}
