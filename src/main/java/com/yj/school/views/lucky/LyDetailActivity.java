/*
 * Shows one image whose drawable resource id comes in the "id" extra; a missing extra reads as 0
 * and, like any non-positive id, leaves the image view as the layout defines it.
 */
package com.yj.school.views.lucky;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.yj.school.R;

public class LyDetailActivity extends AppCompatActivity {
    ImageView lv_detail_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ly_detail);

        lv_detail_img = findViewById(R.id.lv_detail_img);
        int imgId = getIntent().getIntExtra("id", 0);
        if (imgId > 0) {
            lv_detail_img.setImageResource(imgId);
        }
    }
}
