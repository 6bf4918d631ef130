/*
 * Offers camera, gallery or cancel. The chosen picture is written to a new file in the app's cache
 * directory, and its absolute path is returned to the caller before the activity finishes. The
 * camera result is a bitmap that is encoded as PNG, while a gallery pick is copied byte for byte
 * from its content URI.
 */
package com.yj.school.views.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.yj.school.R;
import com.yj.school.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 底部弹出的选图：拍照或从相册选择。选好的图片存成本地文件，以 resultCode 1 和 "path" 返回。
 */
public class SelectPicPopupWindowActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int TAKE_PHOTO = 1;
    private static final int PICK_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic_popup);
        findViewById(R.id.select_pic_take).setOnClickListener(this);
        findViewById(R.id.select_pic_pick).setOnClickListener(this);
        findViewById(R.id.select_pic_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_pic_take:
                // Both requests come back to onActivityResult, where they are told apart by the
                // request code.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                break;
            case R.id.select_pic_pick:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
                break;
            case R.id.select_pic_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or empty data the activity stays open and no result is set, so the user can
        // pick again.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The timestamp in the name gives each pick its own file.
        File file = new File(getCacheDir(), "pic_" + System.currentTimeMillis() + ".png");
        try {
            if (requestCode == TAKE_PHOTO) {
                // 未指定输出文件时，相机在 "data" 中返回缩略图
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } else if (requestCode == PICK_PHOTO) {
                Uri uri = data.getData();
                InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                // Copies in 4 KB chunks until read returns -1; the bytes are not decoded, so the
                // file keeps the source's format whatever its extension.
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
            }
        } catch (IOException e) {
            // A read or write failure shows a toast and keeps the activity open without a result.
            ToastUtil.show(this, "图片读取失败");
            return;
        }
        Intent result = new Intent();
        result.putExtra("path", file.getAbsolutePath());
        // The code is 1 (RESULT_FIRST_USER), not RESULT_OK (-1), so callers must test for 1.
        setResult(1, result);
        finish();
    }
}
