/*
 * Shows the app download QR code and version number. onCreate binds the views, makes the left
 * title area close the screen, sets the title and starts a version request, naming getBack to
 * receive the answer. getBack parses the JSON and, when it is not empty, fills in the version and
 * loads the QR image.
 */
package com.yj.school.views.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.libbase.system.bean.User;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.interfaces.RequestInterface;
import com.yj.school.utils.GetSystemConfig;
import com.yj.school.utils.ParseJosnUtil;
import com.yj.school.utils.imageUtil.ImageManager;

import java.util.Map;

import org.apache.commons.collections4.MapUtils;

public class SaoMiaoActivity extends BaseActivity {
    RelativeLayout left_lay;
    TextView title;
    TextView saomiao_ver;
    ImageView saomiao_img;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sao_miao);
        saomiao_img = (ImageView) findViewById(R.id.saomiao_img);
        saomiao_ver = (TextView) findViewById(R.id.saomiao_ver);
        title = (TextView) findViewById(R.id.title_topbar);
        left_lay = (RelativeLayout) findViewById(R.id.title_layout_left);
        left_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("二维码下载");

        user = GetSystemConfig.getInstance(this).getUserInfo();
        // The string given here matches the name of the public getBack method below.
        RequestInterface.newEdition(this, "getBack", "android");
    }

    /**
     * Reads the nested "info" map: an edition of "1.2" shows as "V 1.2", and the QR image URL is
     * the apiaddr string resource followed by the "qrcode" path.
     */
    public void getBack(String result) {
        Map map = (Map) ParseJosnUtil.getDataFromJson(result, SaoMiaoActivity.this, Map.class);
        // An empty or unparsable response leaves both the version text and the image unchanged.
        if (MapUtils.isNotEmpty(map)) {
            Map info = MapUtils.getMap(map, "info");
            saomiao_ver.setText("V " + MapUtils.getString(info, "edition"));
            ImageManager imageManager = new ImageManager(this);
            imageManager.loadUrlImage(getString(R.string.apiaddr) + MapUtils.getString(info, "qrcode"), saomiao_img);
        }
    }
}
