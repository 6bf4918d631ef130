/*
 * Lets a verified user choose between publishing a floor post and a job request. onCreateView
 * reads the cached user and, unless its status is 2, requests fresh user info, which
 * getUserInfoBack stores in statusAgain. A button click checks both statuses, records the chosen
 * type and calls pubTimes. getPubTimesBack then opens the matching screen, shows the server
 * message, or asks for confirmation in a dialog whose positive button calls toAdd.
 */
package com.yj.school.views.add;

import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ProgressUtil;
import com.yj.school.utils.ToastUtil;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class AddFragment extends Fragment implements View.OnTouchListener, DialogInterface.OnClickListener {

	/**
	 * 发布楼层按钮
	 */
	private Button mBtnReleaseFloor;

	/**
	 * 发布求职按钮
	 */
	private Button mBtnReleaseNeed;
	/**
	 * 用户信息
	 */
	User user;
	/**
	 * 用户认证状态
	 */
	int status;
	/**
	 * 用户信息最新请求反馈
	 */
	int statusAgain;
	/**
	 * 限制发布楼层返回
	 */
	int res;
	/**
	 * type = 1 表示楼层
	 */
	int type = 1;

	Dialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_add, container, false);

		// 屏蔽系统触碰事件
		view.setOnTouchListener(this);

		// 查找试图
		initView(view);

		// 初始化监听事件
		initListener();

		GetSystemConfig gsc = new GetSystemConfig(getActivity());
		 user = gsc.getUserInfo();
		status = user.getStatus();
		// Only a status of 2 counts as verified. Other users get a fresh lookup, and until its
		// reply arrives statusAgain stays 0.
		if(2 != status) {
			RequestInterface.userInfo(this, "getUserInfoBack", user.getToken(), "", "", 0, 0);
		}

		return view;
	}

	public void getUserInfoBack(String result) {
		// The method name is passed as the string "getUserInfoBack" to RequestInterface.userInfo,
		// so it must stay in step with that string.
		Map data = (Map) ParseJosnUtil.getDataFromJson(result, getActivity(), Map.class);

		if (MapUtils.isNotEmpty(data)) {
			Map info = MapUtils.getMap(data, "info");
			// A missing status yields 0, which keeps the user treated as unverified.
			statusAgain = MapUtils.getInteger(info, "status", 0);
		}
	}

	public void getPubTimesBack(String result) {
		Map data = JsonUtils.fromJsonToCaseInsensitiveMap(result);
		String[] buts = new String[] {"继续发布", "取消"  };
		if (MapUtils.isNotEmpty(data)) {
			// res decides the outcome. A value of 3 asks for confirmation first, 4 only shows the
			// server message, and any other value goes straight to the publish screen.
			res = MapUtils.getInteger(data, "res");
			if(res == 3) {
				dialog = DialogUtils.setDialog(getActivity(), DialogUtils.STYLE_TWO_BUTTON, MapUtils.getString(data, "mes", ""), buts, this);
				dialog.show();
			} else if(res == 4) {
				ToastUtil.show(getActivity(), MapUtils.getString(data, "mes"));
			}else {
				toAdd();
			}
		}
		 
	}

	public void toAdd() {
		// The button that was clicked sets type. A value of 1 opens ReleaseFloorActivity, and any
		// other value opens ReleaseNeedActivity.
		if(type == 1) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), ReleaseFloorActivity.class);
			startActivity(intent);
		}else {
			Intent intent = new Intent();
			intent.setClass(getActivity(), ReleaseNeedActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 初始化监听事件
	 */
	private void initListener() {

		// 发布楼层事件
		mBtnReleaseFloor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The request goes ahead if either the cached status or the refreshed one is 2.
				if(status == 2 || statusAgain == 2) {
					type = 1;
					RequestInterface.pubTimes(AddFragment.this, "getPubTimesBack", user.getToken());
				}else {
					ToastUtil.show(getActivity(), "用户未认证");
				}

			}
		});

		// 发布求职事件
		mBtnReleaseNeed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(status == 2 || statusAgain == 2) {
					type = 2;
					RequestInterface.pubTimes(AddFragment.this, "getPubTimesBack", user.getToken());
				}else {
					ToastUtil.show(getActivity(), "用户未认证");
				}

			}
		});
	}

	/**
	 * 映射组件
	 *
	 * @param view
	 */
	private void initView(View view) {
		// 发布楼层按钮
		mBtnReleaseFloor = (Button) view.findViewById(R.id.release_floor);
		// 发布求职按钮
		mBtnReleaseNeed = (Button) view.findViewById(R.id.release_need);
	}

	/**
	 * 触碰事件，返回ture，则事件不继续传递
	 * 
	 * @param v
	 * @param event
	 * @return
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		switch (which) {
		case Dialog.BUTTON_POSITIVE: // "继续发布"按钮

			// Only the positive button continues to publishing. The other buttons do nothing here.
			toAdd();
			break;
		case Dialog.BUTTON_NEGATIVE:// "取消"第二个按钮取消对话框

			break;
		case Dialog.BUTTON_NEUTRAL:// 第三个按钮取消对话框

			break;
		default:
			break;
		}
	}

	public void showWaiting() {

		ProgressUtil.show(getActivity(), "加载中...");
	}

	public void closeWaiting() {

		ProgressUtil.hide();
	}
}
