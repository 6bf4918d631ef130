/*
 * Keeps a clear button beside an EditText in step with the field: the button shows only while the
 * field has text, and clicking it empties the field. In CONTROL_PASSWORD mode a second view, when
 * it is a RadioButton, switches the text between plain and masked display, and it is unchecked
 * once the field is emptied. The constructors register the object only as the focus listener, so
 * onTextChanged runs only after it is also added to the field as a text watcher.
 */
package com.yj.school.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

/**
 * 
 * @Description : TODO(相应密码框的操作)
 */
public class EditChangeListener implements TextWatcher,View.OnFocusChangeListener{
	
	private EditText mEditText;
	/**
	 * 可见清除键
	 */
	public static final int CONTROL_VISABLE=0;
	/**
	 * 密码框
	 */
	public static final int CONTROL_PASSWORD=2;
	/**
	 * Chooses the branch in onTextChanged; a value other than CONTROL_VISABLE or CONTROL_PASSWORD
	 * leaves the views untouched.
	 */
	private int mOperation;
	private View mView1;
	private View mView2;
	/**
	 * 
	 * @param mEditText 输入框
	 * @param view1 清除按钮
	 * @param operation //CONTROL_VISABLE CONTROL_PASSWORD控制类型
	 */
	public EditChangeListener(EditText mEditText,View view1,int operation){
		this.mEditText = mEditText;
		this.mView1 = view1;	
		this.mOperation = operation;
		this.mEditText.setOnFocusChangeListener(this);
	}
	/**
	 * Needed for CONTROL_PASSWORD, whose non-empty branch calls the second view directly; the
	 * three-argument form leaves it null, which only the CONTROL_VISABLE branches allow for.
	 */
	public EditChangeListener(EditText mEditText,View view1,View view2,int operation){
		this.mEditText = mEditText;
		this.mView1 = view1;
		this.mView2 = view2;
		this.mOperation = operation;
		this.mEditText.setOnFocusChangeListener(this);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Registers this object again on every edit, so a focus listener set on the field
		// elsewhere is replaced once more.
		mEditText.setOnFocusChangeListener(this);
		Editable editable = mEditText.getText();
        int length = editable.length();
        if(length > 0){
        	int selectEndIndex = Selection.getSelectionEnd(editable);
            // Collapses any selected range to a cursor at its end; a selection from 2 to 5 becomes
            // a cursor at 5.
            Selection.setSelection(editable, selectEndIndex);
            //视图操作
			switch (mOperation) {
			case CONTROL_PASSWORD:
				mView1.setVisibility(View.VISIBLE);
				mView2.setVisibility(View.VISIBLE);
				// Each non-empty change installs fresh listeners, and since a view holds one click
				// or checked listener, the newest replaces the one before.
				mView1.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
						mEditText.setText("");
					}
				});
				if(mView2 instanceof RadioButton){
					((RadioButton)mView2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if(isChecked){
								mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
							}
							else{
								mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
							}
						}});
				}
				break;
			case CONTROL_VISABLE:
				mView1.setVisibility(View.VISIBLE);
				mView1.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
						mEditText.setText("");
					}
				});
				if(mView2!=null)
					mView2.setEnabled(true);
				break;
			}
        }else{
        	//视图操作
			switch (mOperation) {
			case CONTROL_PASSWORD:
				mView1.setVisibility(View.GONE);
				// Unchecking fires the checked listener installed by an earlier non-empty change,
				// if there was one, which puts the field back to masked text.
				if(mView2 instanceof RadioButton){
					((RadioButton)mView2).setChecked(false);
				}
				break;
			case CONTROL_VISABLE:
				mView1.setVisibility(View.GONE);
				if(mView2!=null)
					mView2.setEnabled(false);
				break;
			}

        }
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus changes affect only the clear button: it is hidden on focus loss and shown on
		// focus gain only if text remains.
		if (!hasFocus) {
			mView1.setVisibility(View.GONE);
		}
		else{
			if(mEditText.getText().length()>0)
				mView1.setVisibility(View.VISIBLE);
		}
	}
}
