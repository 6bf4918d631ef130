/*
 * Shows a loading dialog built from a layout with a message text, and hides it through one static
 * reference.
 */
package com.yj.school.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yj.school.R;

public class ProgressUtil {

	/**
	 * Holds only the most recently created dialog, and hide dismisses only that one, so pair each
	 * show with a hide before the next show.
	 */
	static  AlertDialog dialog;
	
	public static void show(Context context ,int id){
		showDialog(context,context.getString(id));
	}
	private static void showDialog(Context context,String str) {
		        View view = LayoutInflater.from(context).inflate(R.layout.alert_layout, null);
		        TextView tipView = (TextView) view.findViewById(R.id.alert_top_tv);
		        tipView.setText(str);
		        dialog = new AlertDialog.Builder(context).setView(view).create();
		        if(!dialog.isShowing())
		        dialog.show();
		   
		
	}
	public static void show(Context context,String str){

		showDialog(context, str);
	}
	public static void show(Context context){
		showDialog(context, "正在加载...");
	}
	public static void hide(){
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
	}
}
