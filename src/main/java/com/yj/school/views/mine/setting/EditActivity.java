/*
 * On open, the screen asks the server for the signed-in user's profile and fills in name, sex and
 * avatar. Save sends the name, sex and a new avatar path back through the same userInfo call with
 * a final 1 instead of 0. A new avatar takes two hops: the camera or gallery result gives a photo
 * path, that path is handed to CutImageActivity, and the cropped file path it returns is shown and
 * kept in imgStr. The two requests name their reply methods as strings, so renaming
 * getUserInfoBack or saveBack means changing those strings too.
 */
package com.yj.school.views.mine.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.base.ui.touxiang.CutImageActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.imageUtil.ImageManager;
import com.yj.school.utils.imageUtil.ImageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 编辑资料：头像、昵称、性别，读取和保存都走 /app/user/userInfo
 */
public class EditActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    RelativeLayout title_layout_left;
    TextView title, title_tv_right;
    ImageView edit_img;
    EditText edit_name_et;
    RadioButton edit_sex_nan, edit_sex_nv;
    User user;
    ImageManager imageManager;
    /**
     * 裁剪后的头像路径，空表示头像未改
     */
    String imgStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        title = (TextView) findViewById(R.id.title_topbar);
        title_tv_right = (TextView) findViewById(R.id.title_tv_right);
        edit_img = (ImageView) findViewById(R.id.edit_img);
        edit_name_et = (EditText) findViewById(R.id.edit_name_et);
        edit_sex_nan = (RadioButton) findViewById(R.id.edit_sex_nan);
        edit_sex_nv = (RadioButton) findViewById(R.id.edit_sex_nv);
        title.setText("编辑资料");
        title_tv_right.setText("保存");
        title_layout_left.setOnClickListener(this);
        title_tv_right.setOnClickListener(this);
        edit_img.setOnClickListener(this);
        imageManager = new ImageManager(this);
        // The cached user supplies the token for both requests. The loading call sends an empty
        // image, an empty name, sex 0 and a final 0.
        user = GetSystemConfig.getInstance(this).getUserInfo();
        RequestInterface.userInfo(this, "getUserInfoBack", user.getToken(), "", "", 0, 0);
    }

    public void getUserInfoBack(String result) {
        // A null or empty parsed result leaves the form as the layout shows it.
        Map data = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(data)) {
            Map info = MapUtils.getMap(data, "info");
            edit_name_et.setText(MapUtils.getString(info, "name"));
            // Sex codes: 1 checks the first button and 2 the second. Any other value, including
            // the default 0 when the key is missing, leaves both buttons unchecked.
            int sex = MapUtils.getIntValue(info, "sex", 0);
            edit_sex_nan.setChecked(sex == 1);
            edit_sex_nv.setChecked(sex == 2);
            if (StringUtils.isNotBlank(MapUtils.getString(info, "img"))) {
                // The stored img value is appended to the apiaddr string resource to form the
                // address; a blank img leaves the image view untouched.
                imageManager.loadCircleImage(getString(R.string.apiaddr) + MapUtils.getString(info, "img"), edit_img);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.edit_img:
                // The chosen item's index arrives in onClick(DialogInterface, int) below, because
                // this activity is passed as the dialog's listener.
                DialogUtils.createDialog(this, R.array.hobby, this).show();
                break;
            case R.id.title_tv_right:
                String name = edit_name_et.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.show(this, "请填写昵称");
                    return;
                }
                // This maps back to the same codes used on load: first button 1, second 2, neither
                // 0.
                int sex = edit_sex_nan.isChecked() ? 1 : (edit_sex_nv.isChecked() ? 2 : 0);
                RequestInterface.userInfo(this, "saveBack", user.getToken(), imgStr, name, sex, 1);
                break;
        }
    }

    public void saveBack(String result) {
        Map data = (Map) ParseJosnUtil.getDataFromJson(result, this, Map.class);
        if (MapUtils.isNotEmpty(data)) {
            ToastUtil.show(this, "保存成功");
            finish();
        }
    }

    /**
     * which: 0 拍照，1 相册
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes its photo to a fixed file on external storage, and the request-5
            // result reads it back by the same name; each new capture overwrites the previous one.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "warnimage.jpg")));
            startActivityForResult(intent, 5);
        } else if (which == 1) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 6);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop returns here with nothing changed, imgStr included.
        if (resultCode != RESULT_OK) {
            return;
        }
        String photopath = null;
        // Codes 5 and 6 only produce a photo path to crop. Code 2 is the crop result itself and
        // sets no path, so it never re-enters cropping.
        if (requestCode == 5) {
            photopath = ImageUtils.getCamarePhotopath(Environment.getExternalStorageDirectory() + "/warnimage.jpg");
        } else if (requestCode == 6) {
            photopath = ImageUtils.getAlbumPhotoPath(this, data);
        } else if (requestCode == 2) {
            // result_photo holds a local file path, which is decoded straight into the image view
            // and remembered for the next save.
            imgStr = data.getStringExtra("result_photo");
            edit_img.setImageBitmap(BitmapFactory.decodeFile(imgStr));
        }
        if (StringUtils.isNotBlank(photopath)) {
            Map<String, Object> intentData = new HashMap<>();
            intentData.put("photopath", photopath);
            Intent intent = new Intent(this, CutImageActivity.class);
            intent.putExtra("intentData", JsonUtils.toJson(intentData));
            startActivityForResult(intent, 2);
        }
    }
}
