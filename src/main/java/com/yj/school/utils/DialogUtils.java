/*
 * Builds AlertDialogs through AlertDialog.Builder: a style code picks a message or custom view
 * with zero, one or two buttons, while createDialog makes a list from an array resource. One
 * listener serves every button and tells them apart by its which argument. Each helper returns the
 * created dialog without showing it, so the caller must call show().
 */
package com.yj.school.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.yj.school.R;

public class DialogUtils extends Dialog {

	// 创建dialog样式--0为一个button，1为两个button,-1为0个button
	public static final int STYLE_ONE_BUTTON = 0, STYLE_TWO_BUTTON = 1, STYLE_ZEERO_BUTTON = -1;

	public DialogUtils(Context context)
	{
		// Instances get the noTitleDialog theme; the static helpers below don't construct this
		// class and use the Builder's default theme for the context.
		super(context, R.style.noTitleDialog);
	}

	/**
	 * 创建对话框
	 */
	public static AlertDialog setDialog(Context context, int dialogStyle, String message, String[] buttonNames, DialogInterface.OnClickListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// STYLE_ONE_BUTTON needs at least one button name and STYLE_TWO_BUTTON at least two; any other style gives a
		// dialog with no message and no buttons.
		switch (dialogStyle)
		{
			case STYLE_ONE_BUTTON:
				builder.setMessage(message);
				builder.setPositiveButton(buttonNames[0], listener);
				break;
			case STYLE_TWO_BUTTON:
				builder.setMessage(message);
				builder.setPositiveButton(buttonNames[0], listener);
				// buttonNames[0] becomes the positive button and [1] the negative one, so the
				// shared listener sees BUTTON_POSITIVE or BUTTON_NEGATIVE as which.
				builder.setNegativeButton(buttonNames[1], listener);
				break;
		}
		return builder.create();
	}

	/**
	 * 带有自定义视图的dialog
	 */
	// 入参view：自定义视图，layout根对象，
	public static AlertDialog setDialog(int dialogStyle, View view, String[] listItem, DialogInterface.OnClickListener listener, Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// A style code other than the three constants leaves the builder empty, giving a dialog
		// with neither the view nor buttons.
		switch (dialogStyle)
		{
			case STYLE_ONE_BUTTON:
				builder.setView(view);
				builder.setPositiveButton(listItem[0], listener);
				break;

			case STYLE_TWO_BUTTON:
				builder.setView(view);
				builder.setPositiveButton(listItem[0], listener);
				builder.setNegativeButton(listItem[1], listener);
				break;
			// STYLE_ZEERO_BUTTON shows only the custom view, so the view itself must offer a way to close the
			// dialog.
			case STYLE_ZEERO_BUTTON:
				builder.setView(view);
				break;
		}
		return builder.create();
	}

	/**
	 * 带有自定义视图的dialog
	 */
	// 入参view：自定义视图，layout根对象，
	public static AlertDialog setDialogTran(int dialogStyle, View view, String[] listItem, DialogInterface.OnClickListener listener, Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Builds exactly what the view-based setDialog builds from the same arguments.
		switch (dialogStyle)
		{
			case STYLE_ONE_BUTTON:
				builder.setView(view);
				builder.setPositiveButton(listItem[0], listener);
				break;
			case STYLE_TWO_BUTTON:
				builder.setView(view);
				builder.setPositiveButton(listItem[0], listener);
				builder.setNegativeButton(listItem[1], listener);
				break;
			case STYLE_ZEERO_BUTTON:
				builder.setView(view);
				break;
		}
		return builder.create();
	}

	/**
	 * 列表dialog
	 */
	public static Dialog createDialog(Activity activity, int itemsId, DialogInterface.OnClickListener listener)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// itemsId names an array resource; the listener's which is the index of the tapped item,
		// and tapping an item dismisses the dialog.
		builder.setItems(itemsId, listener);
		return builder.create();
	}

}
