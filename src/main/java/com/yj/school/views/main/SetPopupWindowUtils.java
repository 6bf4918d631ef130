/*
 * Keeps one shared popup window in a static field and sets it up around the given content view as
 * full width and content height, focusable and dismissed by outside touches; each call replaces
 * the window held before.
 */
package com.yj.school.views.main;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

public class SetPopupWindowUtils {
	   public static PopupWindow mPopWindow ;
	   private SetPopupWindowUtils(){

	   }

	public static void setPopupWindow(View view){
		  mPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			mPopWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopWindow.setOutsideTouchable(true); //响应触屏事件
			mPopWindow.setFocusable(true);
			// This transparent background replaces the bitmap one set just above.
			mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置背景透明
			mPopWindow.setOnDismissListener(new OnDismissListener() {				
				@Override
				public void onDismiss() {
					mPopWindow.dismiss();
				}
			});

			mPopWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {// 窗口外的触摸：窗口不可获取焦点时拦截
						// The window is made focusable above, so an outside touch returns false
						// here and is not consumed.
						return !mPopWindow.isFocusable();
					}
					return false;
				}
			});
	}


}
