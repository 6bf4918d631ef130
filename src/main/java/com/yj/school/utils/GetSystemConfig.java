/*
 * Gives screens typed access to stored user, login, location and device settings by forwarding
 * each call to the ISystemConfig obtained from SystemConfigFactory for the given context.
 * getInstance builds a new wrapper on each call, so shared state lives in the factory's config and
 * not in this object. Only getNetType goes elsewhere: it asks NetworkUtils about the current
 * connection.
 */
package com.yj.school.utils;

import android.content.Context;

import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.ISystemConfig;
import com.yj.libbase.system.config.SystemConfigFactory;

/**
 * 
 * @Description : TODO(获取和设置系统参数)
 * 
 */
public class GetSystemConfig {
	public ISystemConfig mSystemConfig;
	public Context mcontext;

	public GetSystemConfig(Context context) {
		mcontext = context;
		// Fetched once per wrapper; later calls reuse this reference.
		mSystemConfig = SystemConfigFactory.getInstance(mcontext)
				.getSystemConfig();
	}

	public static GetSystemConfig getInstance(Context context) {
		return new GetSystemConfig(context);
	}

	/**
	 * 返回User
	 * @return
	 */
	public User getUserInfo(){
		return mSystemConfig.getUserInfo();
	}

	/**
	 * 保存用户信息
	 * @param user
	 */
	public void setUserInfo(User user){
		mSystemConfig.setUserInfo(user);
	}

	/**
	 * 获取缓存的用户id
	 * @return
	 */
	public String getUserId(){
		return mSystemConfig.UserId();
	}

	/**
	 * 用户是否第一次登陆
	 * @return
	 */
	public boolean isFirstLogin(){
		return mSystemConfig.FirstLogin();
	}

	/**
	 * 获取网络类型
	 */
	public String getNetType(){
		// Reads the connection at call time through the stored context, not from saved settings.
		return NetworkUtils.getNetwork(mcontext);
	}

	/**
	 * 获取设备状态
	 */
	public int getDeviceStatus(){
		return mSystemConfig.getDeviceStatus();
	}

	/**
	 * 获取位置
	 */
	public double[] getLocation(){
		return mSystemConfig.getLocation();
	}
	/**
	 * 保存位置
	 */
	public void setLocation(double[] location){
		mSystemConfig.setLocation(location);
	}

	/**
	 * 获取预留手机号
	 * @return
	 */
	public String getReserveMobile(){
		return mSystemConfig.getReserveMobile();
	}

	/**
	 * 保存登录状态
	 */
	public void setLoginStatus(int status)
	{
		mSystemConfig.setLoginStatus(status);
	}
	/**
	 * 获取登录状态
	 */
	public int getLoginStatus()
	{
		return mSystemConfig.getLoginStatus();
	}

	/**
	 * 账户ID 保存
	 * @param accountId
	 */
	public void setAccountId(String accountId){
		mSystemConfig.setAccountId(accountId);
	}

	public String getAccountId(){
		return mSystemConfig.getAccountId();
	}


	public void setFirstEnterApp(boolean isfirst){
		mSystemConfig.setFirstEnter(isfirst);
	}

	public boolean getFirstEnterApp(){
		return mSystemConfig.getFirstEnter();
	}
}
