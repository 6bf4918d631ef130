/*
 * Reads a photo path from the JSON extra and decodes the image near 300×300 pixels. It crops the
 * center square, scales it to exactly 300×300 and shows it. Confirm writes a JPEG into the cache
 * directory and returns its path. Back, or a failed decode, ends the page without RESULT_OK.
 */
package com.yj.school.base.ui.touxiang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.utils.BitmapUtils;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

/**
 * 头像裁剪：extra "intentData" 为 JSON {photopath}，取中间正方形缩放后存成文件，路径放在 "result_photo" 返回
 */
public class CutImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 头像边长（像素）
     */
    private static final int SIZE = 300;

    RelativeLayout title_layout_left;
    TextView title, title_tv_right;
    ImageView cut_image_img;
    /**
     * Built in onCreate; onClick writes it, so the confirm button depends on onCreate having got
     * past the decode.
     */
    Bitmap cutBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_image);
        title_layout_left = (RelativeLayout) findViewById(R.id.title_layout_left);
        title = (TextView) findViewById(R.id.title_topbar);
        title_tv_right = (TextView) findViewById(R.id.title_tv_right);
        cut_image_img = (ImageView) findViewById(R.id.cut_image_img);
        title.setText("裁剪头像");
        title_tv_right.setText("确定");
        title_layout_left.setOnClickListener(this);
        title_tv_right.setOnClickListener(this);

        Map intentData = JsonUtils.fromJsonToCaseInsensitiveMap(getIntent().getStringExtra("intentData"));
        // Keys are looked up without regard to case; a missing photopath becomes "".
        String photopath = MapUtils.getString(intentData, "photopath", "");
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(photopath, SIZE, SIZE);
        // When decoding yields null, the page shows a toast and closes before any view gets an
        // image.
        if (bitmap == null) {
            ToastUtil.show(this, "图片读取失败");
            finish();
            return;
        }
        // 取中间的正方形，再缩放到 SIZE
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For example, a 400×300 bitmap gives side 300 and the crop starts at (50, 0).
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        // The final bitmap is always 300×300, whatever the size of the square.
        cutBitmap = Bitmap.createScaledBitmap(square, SIZE, SIZE, true);
        cut_image_img.setImageBitmap(cutBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.title_tv_right:
                // The name carries the current time in milliseconds, so each save makes a new
                // file.
                File file = new File(getCacheDir(), "touxiang_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // JPEG quality 90 of 100.
                    cutBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (Exception e) {
                    ToastUtil.show(this, "图片保存失败");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("result_photo", file.getAbsolutePath());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
