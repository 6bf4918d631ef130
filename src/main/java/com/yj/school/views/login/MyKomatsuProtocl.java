/*
 * Shows one of two bundled HTML documents in a WebView: the service agreement or the privacy
 * policy. The PROTOCL_KEY extra chooses which one. An optional switch extra turns on the title
 * bar's right text, which opens a second instance showing the policy. While a page loads, a text
 * view shows a loading message. The chrome client tags the WebView "error" or "success" from the
 * page title, and the page-finished handler reveals the WebView only for "success", showing a
 * failure message otherwise.
 */
package com.yj.school.views.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;

/**
 * 服务协议
 */
public class MyKomatsuProtocl extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Intent extra names and values read by intiData. Other screens start this activity with these
	 * constants.
	 */
	public static final String PROTOCL_KEY = "protocl_key"; //跳转标识
	public static final String PROTOCL_SWITCH_KEY="switch_key";//是否启用导航跳转开关
	
	public static final int SERVICE_PROTOCL = 1; //1服务协议
	public static final int SECRET_PROTOCL = 2;  //2隐私政策	
	public static final int ABOUT_SWITCH=1;//是否启用导航开关
	
	private TextView tv_title; //标题
	private RelativeLayout btn_back; //标题返回按钮
	private WebView web_protocl; //协议Web页面
	private TextView tv_info; //提示框
	private TextView right_title;
	private int mType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mykomatsu_protocl);
		
		intiData();		
	}
	
	/**
	 * 初始化数据
	 */
	private void intiData()
	{
		tv_title = (TextView) findViewById(R.id.title_topbar);
		btn_back = (RelativeLayout) findViewById(R.id.title_layout_left);
		tv_info = (TextView) findViewById(R.id.tv_info);
		web_protocl = (WebView) findViewById(R.id.web_protocl);
		right_title = (TextView) findViewById(R.id.title_tv_right);
		
		btn_back.setOnClickListener(this);
		tv_title.setText(R.string.register_protocl_title); //设置标题
		
		//是否启用右上角切换开关，默认关闭
		Intent intent=getIntent();
		// Only the value ABOUT_SWITCH (1) wires the right title text. Any other value leaves it
		// without a listener or text.
		if(intent!=null&&intent.hasExtra(PROTOCL_SWITCH_KEY)){
			int switchValue=intent.getIntExtra(PROTOCL_SWITCH_KEY, 0);
			if(switchValue==ABOUT_SWITCH){
				right_title.setOnClickListener(this);
				right_title.setText(getString(R.string.register_policy_title));
			}
		}
		
		
		//设置跳转标识
		if(intent!=null&&intent.hasExtra(PROTOCL_KEY)){
			// With no PROTOCL_KEY extra, mType stays 0. The agreement title then remains and
			// loadWedView loads no URL.
			mType=intent.getIntExtra(PROTOCL_KEY, SERVICE_PROTOCL);
		}
		switch (mType) {
		case SERVICE_PROTOCL:
			tv_title.setText(R.string.register_protocl_title);
			break;
		case SECRET_PROTOCL:
			tv_title.setText(R.string.register_policy_title);
			break;
		default:
			break;
		}
		loadWedView(mType);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_layout_left://标题栏返回
			this.finish();
			break;
        case R.id.title_tv_right://标题右侧文字
			
			// The new instance gets no switch extra, so it shows the policy without a right-side
			// switch.
			Intent intent=new Intent();
			intent.putExtra(PROTOCL_KEY, SECRET_PROTOCL);
			intent.setClass(this, MyKomatsuProtocl.class);
			startActivity(intent);
        	break;
		default:
			break;
		}
		
	}
	
	
	@SuppressLint("SetJavaScriptEnabled")
	private void loadWedView(int type)
	{
		try
		{
			web_protocl.stopLoading();
			web_protocl.setFocusable(false);
			WebSettings webSettings = web_protocl.getSettings();
			webSettings.setJavaScriptEnabled(true);
			
			webSettings.setDefaultTextEncodingName("utf-8"); 

			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);  //提高渲染的优先级  
			
			// Skips the cache so each visit reads the asset again.
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webSettings.setSupportZoom(false);
			// 根据页面标题判断是否加载成功
			web_protocl.setWebChromeClient(new WebChromeClient()
			{
				@Override
				public void onReceivedTitle(WebView view, String title) {
				    super.onReceivedTitle(view, title);
				    // Matches error words in English and Chinese within the page title. For
				    // example, "Page cannot be found" marks the load as failed and swaps the
				    // WebView for the message text.
				    if(title.contains("cannot be found")||title.contains("Error")||title.contains("找不到")||title.contains("无法找到")||title.contains("not in a correct format"))
				    {
				        Log.d("加载失败",title);
				        view.setVisibility(View.GONE);
				        view.stopLoading();
				        view.setTag("error");
				        tv_info.setText("找不到网页");
				        tv_info.setVisibility(View.VISIBLE);
				    }else {
				        view.setTag("success");
				    }
				}
				
			});
			
			// 监听页面结束
			web_protocl.setWebViewClient(new WebViewClient()
			{

				@Override
				public void onPageFinished(WebView view, String url)
				{
					super.onPageFinished(view, url);
					try
					{
						// If no title callback has set a tag, getTag() returns null. The resulting
						// exception goes to the catch below and shows the failure text.
						if (view.getTag().toString().equals("success")) {
				            view.setVisibility(View.VISIBLE);
				            tv_info.setVisibility(View.GONE); //不显示 （刷新/加载中）
						}
						
						
					} catch (Exception e)
					{
						e.printStackTrace();
						view.setVisibility(View.GONE);
						
						// 显示加载失败
						tv_info.setText("加载失败");
						tv_info.setVisibility(View.VISIBLE);
					}
				}
			});
			
			
			switch (type) {
			case SERVICE_PROTOCL:
				web_protocl.loadUrl("file:///android_asset/service_protocl.html");
				break;
			case SECRET_PROTOCL:
				web_protocl.loadUrl("file:///android_asset/secret_policy.html");
				break;
			default:
				break;
			}
			
			
			//默认显示
			tv_info.setText(R.string.loading);
			tv_info.setVisibility(View.VISIBLE);
			
		} catch (Exception e)
		{
			// 如果出现异常则直接清除
			e.printStackTrace();
			// Clears the WebView if any setup step above throws.
			web_protocl.clearView();
		}
		
	}
	
	
}
