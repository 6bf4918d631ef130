/*
 * Resume editing screen. onCreate binds views, fills the gender and education spinners from string
 * arrays, shows the stored avatar and calls getData to load the saved resume into the form.
 * Tapping the avatar opens an options dialog; the chosen camera or gallery image is sent to
 * CutImageActivity, and the cropped file is shown and uploaded by saveDataAvatar. The save button
 * checks the required fields and posts the form. The user object read in onCreate keys every
 * request and is written back after successful saves.
 */
package com.yj.school.views.mine.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.libbase.system.bean.User;
import com.yj.libbase.system.config.SystemConfigFactory;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.base.ui.touxiang.CutImageActivity;
import com.yj.school.model.UserCvBean;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.http.NetUtil;
import com.yj.school.utils.imageUtil.ImageManager;
import com.yj.school.utils.imageUtil.ImageUtils;
import com.yj.school.views.showbigpicture.BaoxiuDaTuActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RenZhengActivity extends BaseActivity implements DialogInterface.OnClickListener {


    @BindView(R.id.renzheng_name_et)
    EditText renzhengNameEt;
    @BindView(R.id.renzheng_phone_et)
    EditText renzhengPhoneEt;
    @BindView(R.id.renzheng_exp_et)
    EditText renzhengExpEt;
    @BindView(R.id.renzheng_edu_et)
    EditText renzhengEduEt;
    @BindView(R.id.renzheng_xx_et)
    EditText renzhengXxEt;
    @BindView(R.id.renzheng_zy_et)
    EditText renzhengZyEt;
    @BindView(R.id.renzheng_com_et)
    EditText renzhengComEt;

    @BindView(R.id.title_topbar)
    TextView title;

    @BindView(R.id.title_tv_right)
    TextView title_tv_right;
    @BindView(R.id.edit_xingbie_sp)
    Spinner edit_xingbie_sp;
    /**
     * Gender labels. On save, position 0 is sent as gender 1 and position 1 as gender 2. getData
     * maps gender 1 back to position 0 and any other value to position 1.
     */
    String[] searchstyle;
    ArrayAdapter<String> adapter;
    @BindView(R.id.edit_img)
    ImageView editImg;
    Dialog upImageDialog;
    @BindView(R.id.renzheng_edu_sp)
    Spinner renzheng_edu_sp;
    ArrayAdapter<String> eduAdapter;
    /**
     * Education labels. The selected label text itself is sent as education, and getData selects
     * the label equal to the saved value.
     */
    String[] edus;

    /**
     * Latest photo path. It first holds the raw camera or gallery file, then the cropped file that
     * saveDataAvatar uploads and stores as the avatar.
     */
    String imgStr = "";

    /**
     * Current user from GetSystemConfig. Its userid goes into every request, and it is saved again
     * after a successful avatar or resume save.
     */
    User user;
    ImageManager imageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng);
        ButterKnife.bind(this);
        title.setText("简历资料");
        title_tv_right.setText("保存");

        imageManager = new ImageManager(this);
        GetSystemConfig getSystemConfig = new GetSystemConfig(RenZhengActivity.this);
        // The user must be loaded before getData, which reads its userid.
        user = getSystemConfig.getUserInfo();
        Resources res = getResources();
        searchstyle = res.getStringArray(R.array.searchstyle);
        adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item_ko, searchstyle);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_ko);
        edit_xingbie_sp.setAdapter(adapter);
        edus = res.getStringArray(R.array.edus);
        eduAdapter = new ArrayAdapter<>(RenZhengActivity.this, R.layout.simple_spinner_item_ko, edus);
        eduAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_ko);
        renzheng_edu_sp.setAdapter(eduAdapter);
        // An avatar is drawn only when one is stored; otherwise the layout's image stays.
        if (!TextUtils.isEmpty(user.getAvatar()))
            imageManager.loadCircleImage(user.getAvatar(), editImg);

        // Runs last so both spinners already hold their adapters when the reply selects entries in
        // them.
        getData();

    }

    /**
     * Requests the saved resume and fills the form only when rescode is 0. Other replies and
     * network failures change nothing on screen.
     */
    public void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("userid", user.getUserid());
        NetUtil
                .request(NetUtil.RequestMethod.POST,
                        _context.getString(R.string.apiaddr) + "/api/usercv/getinfo", param,
                        new NetUtil.RequestCallBack() {
                            @Override
                            public void onSuccess(int statusCode, String json) {
                                UserCvBean cv = JsonUtils.getBeanFromJson(json, UserCvBean.class);
                                if (cv.getRescode() == 0) {
                                    // The phone number is always written. The text fields below
                                    // are only written when the value is not blank, so a blank
                                    // value never clears what a field already holds.
                                    renzhengPhoneEt.setText(cv.getMobile());
                                    if (StringUtils.isNotBlank(cv.getRealname()))
                                        renzhengNameEt.setText(cv.getRealname());
                                    if (StringUtils.isNotBlank(cv.getEducation()))
                                        renzhengEduEt.setText(cv.getEducation());
                                    if (StringUtils.isNotBlank(cv.getSchool()))
                                        renzhengXxEt.setText(cv.getSchool());
                                    if (StringUtils.isNotBlank(cv.getMajor()))
                                        renzhengZyEt.setText(cv.getMajor());
                                    if (StringUtils.isNotBlank(cv.getIntroduce()))
                                        renzhengComEt.setText(cv.getIntroduce());
                                    // String concatenation turns the value into text whatever its
                                    // type.
                                    renzhengExpEt.setText(cv.getHasexperience() + "");
                                    // Gender 1 selects the first spinner entry. Every other value,
                                    // including 0, selects the second.
                                    if (cv.getGender() == 1) {
                                        edit_xingbie_sp.setSelection(0);
                                    } else {
                                        edit_xingbie_sp.setSelection(1);
                                    }
                                    // Linear search for the label equal to the saved education.
                                    // For example, if it equals edus[2], position 2 is selected.
                                    // The return ends the callback at the first match. With no
                                    // match, the spinner keeps its current position.
                                    for (int i = 0; i < edus.length; i++) {
                                        String edu=edus[i];
                                        if (edu.equals(cv.getEducation())) {
                                            renzheng_edu_sp.setSelection(i);
                                            return;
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
     * Receives the choice from the image options dialog: 0 opens the camera and 1 opens a gallery
     * picker. Request codes 5 and 6 tell onActivityResult which source produced the result.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Fixed file name in the external storage root. Each capture overwrites the previous
            // one, and onActivityResult rebuilds the same path to read it.
            Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "warnimage.jpg"));//创建文件的URI
            // The camera writes the full image to that file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 5);
        } else if (which == 1) {
            Intent intent = new Intent();
            intent.setType("image/*"); // 选择图片
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 6);
        } else if (which == 2) {
            Intent intent = new Intent();
            intent.setClass(this, BaoxiuDaTuActivity.class);
        }
    }

    /**
     * Chains the photo flow. A successful camera (5) or gallery (6) result opens CutImageActivity
     * under request code 2, and the code 2 result is displayed and uploaded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String photopath;
        if (resultCode == RESULT_OK && requestCode == 5) {
            // With EXTRA_OUTPUT set, the camera reply need not carry the image, so the path is
            // rebuilt from the file name used in onClick.
            photopath = ImageUtils.getCamarePhotopath(Environment.getExternalStorageDirectory() + "/warnimage.jpg");
            imgStr = photopath;
            Intent intent = new Intent(RenZhengActivity.this, CutImageActivity.class);
            Map<String, Object> intentData = new HashMap<>();
            intentData.put("photopath", photopath);
            // The path travels to the crop screen as a JSON string under the extra intentData.
            intent.putExtra("intentData", JsonUtils.toJson(intentData));
            startActivityForResult(intent, 2);
        } else if (resultCode == RESULT_OK && requestCode == 6) {
            // Gallery results carry a content reference in data, which ImageUtils turns into a
            // file path.
            photopath = ImageUtils.getAlbumPhotoPath(this, data);
            imgStr = photopath;
            Intent intent = new Intent(RenZhengActivity.this, CutImageActivity.class);
            Map<String, Object> intentData = new HashMap<>();
            intentData.put("photopath", photopath);
            intent.putExtra("intentData", JsonUtils.toJson(intentData));
            startActivityForResult(intent, 2);
        } else if (requestCode == 2) {
            try {
                imgStr = data.getExtras().getString("result_photo");
                editImg.setImageBitmap(BitmapFactory.decodeFile(imgStr));
                // The upload runs only after the cropped image is decoded and shown.
                saveDataAvatar();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends imgStr as img together with the user id.
     */
    public void saveDataAvatar() {
        Map<String, Object> param = new HashMap<>();
        param.put("img", imgStr);
        param.put("userid", user.getUserid());
        NetUtil
                .request(NetUtil.RequestMethod.POST,
                        _context.getString(R.string.apiaddr) + "/api/user/saveavatar", param,
                        new NetUtil.RequestCallBack() {
                            @Override
                            public void onSuccess(int statusCode, String json) {
                                UserCvBean cv = JsonUtils.getBeanFromJson(json, UserCvBean.class);
                                // Only on rescode 0 is the cached user given the new avatar path
                                // and stored through GetSystemConfig, so screens that read it
                                // later see the new avatar.
                                if (cv.getRescode() == 0) {
                                    user.setAvatar(imgStr);
                                    GetSystemConfig getSystemConfig = new GetSystemConfig(_context);
                                    getSystemConfig.setUserInfo(user);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                // Both failure kinds show the server or network message as a
                                // toast.
                                ToastUtil.show(_context, errorMsg);
                            }

                            @Override
                            public void onFailure(Exception e, String errorMsg) {
                                ToastUtil.show(_context, errorMsg);
                            }
                        });
    }

    /**
     * Handles the avatar, save and back controls bound in RenZhengActivity_ViewBinding.
     */
    @OnClick({R.id.edit_img, R.id.title_tv_right, R.id.title_layout_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_img:

                // The labels in R.array.hobby become the dialog options, and their order must
                // match the which values 0, 1 and 2 handled in onClick.
                showImageOptions(R.array.hobby);

                break;
            case R.id.title_tv_right:
                // Checks run in a fixed order: name, education, school, major, introduction. The
                // first failure shows a toast and returns, so nothing is sent.
                String name = renzhengNameEt.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.show(this, "请填写姓名");
                    return;
                }
                // The education value comes from the spinner, not from renzhengEduEt. This check
                // fails only when the selected label is empty.
                String edu = (String) renzheng_edu_sp.getSelectedItem();
                if (edu.equals("")) {
                    ToastUtil.show(this, "请填写年级");
                    return;
                }
                String xx = renzhengXxEt.getText().toString().trim();
                if (xx.equals("")) {
                    ToastUtil.show(this, "请填写学校");
                    return;
                }
                String zy = renzhengZyEt.getText().toString().trim();
                if (zy.equals("")) {
                    ToastUtil.show(this, "请填写专业");
                    return;
                }
                // Unlike the fields above, this one is not trimmed, so text made only of spaces
                // passes the check.
                String com = renzhengComEt.getText().toString();
                if (StringUtils.isEmpty(com)) {
                    ToastUtil.show(this, "请填写教育经验");
                    return;
                }
                // Experience is not checked and is sent as typed, possibly empty.
                String exp = renzhengExpEt.getText().toString();
                int genderPosition = edit_xingbie_sp.getSelectedItemPosition();
                Map<String, Object> param = new HashMap<>();
                param.put("userid", user.getUserid());
                param.put("realname", "" + name);
                // Spinner position plus one. For example, position 1 sends gender 2, the reverse
                // of the mapping in getData.
                param.put("gender", genderPosition+1);
                param.put("school", "" + xx);
                param.put("education", "" + edu);
                param.put("major", "" + zy);
                param.put("introduce", "" + com);
                param.put("hasexperience", "" + exp);
                NetUtil
                        .request(NetUtil.RequestMethod.POST,
                                _context.getString(R.string.apiaddr) + "/api/usercv/saveinfo", param,
                                new NetUtil.RequestCallBack() {
                                    @Override
                                    public void onSuccess(int statusCode, String json) {
                                        UserCvBean cv = JsonUtils.getBeanFromJson(json, UserCvBean.class);
                                        if (cv.getRescode() == 0) {
                                            ToastUtil.show(_context, "保存成功");
                                            // Marks the resume as filled and stores the user
                                            // through SystemConfigFactory before closing the
                                            // screen. Other replies leave the screen open.
                                            user.setJianli(1);
                                            SystemConfigFactory.getInstance(_context).getSystemConfig().setUserInfo(user);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {

                                    }

                                    @Override
                                    public void onFailure(Exception e, String errorMsg) {

                                    }
                                });
                break;
            case R.id.title_layout_left:
                // Closes without saving.
                finish();
                break;
        }
    }
    /**
     * 弹出选择图片方式的对话框
     */
    private void showImageOptions(int res) {
        // The activity is the dialog's click listener, so the chosen option reaches onClick.
        upImageDialog = DialogUtils.createDialog(this, res, this);
        upImageDialog.show();
    }
}
