/*
 * Shows one item passed in by LuckDyActivity and offers a confirmation dialog that can lead to
 * PayInfoActivity. onCreate reads the Serializable under the key data and fills the title,
 * address, phone, image and the optional jjr row. If no extra is present, the views stay as laid
 * out. The dialog is built on the first button click and reused after that. Its handler reads
 * dyData, so the purchase path needs the extra to have been set.
 */
package com.yj.school.views.lucky;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yj.school.R;
import com.yj.school.base.MvpBaseActivity;
import com.yj.school.model.DyListBean;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.imageUtil.ImageManager;
import com.yj.school.views.lucky.presenter.DyDetailPresenter;
import com.yj.school.views.lucky.presenter.view.IDyDetailView;
import com.yj.school.views.pay.PayInfoActivity;

public class LuckDyDetailActivity extends MvpBaseActivity<DyDetailPresenter> implements IDyDetailView {
    @BindView(R.id.dy_detail_img)
    ImageView dyDetailImg;
    @BindView(R.id.dy_detail_tile)
    TextView dyDetailTile;
    @BindView(R.id.dy_detail_position)
    TextView dyDetailPosition;
    @BindView(R.id.dy_detail_tel)
    TextView dyDetailTel;
    @BindView(R.id.dy_detail_txfw_jjr)
    TextView dyDetailTxfwJjr;
    @BindView(R.id.dy_detail_txfw_jjr_lay)
    LinearLayout dyDetailTxfwJjrLay;
    /**
     * The item from the intent; null when the activity was started without the data extra.
     */
    DyListBean.DyData dyData;
    /**
     * Built lazily in onViewClicked and kept for later clicks.
     */
    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_dy_detail);
        ButterKnife.bind(this);
        ImageManager imageManager = new ImageManager(_context);
        dyData = (DyListBean.DyData) getIntent().getSerializableExtra("data");
        if(dyData != null) {
            dyDetailTile.setText(dyData.getName());
            dyDetailPosition.setText(dyData.getAddr());
            dyDetailTel.setText(dyData.getTel());
            // The detail image is preferred. A null or empty detailimg falls back to the list
            // image; for example, detailimg "" with img set loads img.
            String url = dyData.getDetailimg();
            if(TextUtils.isEmpty(url)){
                url = dyData.getImg();
            }
            imageManager.loadUrlImage(url,dyDetailImg);
            // The jjr row is hidden when its text is null or empty and shown with that text
            // otherwise.
            if (TextUtils.isEmpty(dyData.getJjr())) {
                dyDetailTxfwJjrLay.setVisibility(View.GONE);
            } else {
                dyDetailTxfwJjrLay.setVisibility(View.VISIBLE);
                dyDetailTxfwJjr.setText(dyData.getJjr());
            }
        }
    }

    @Override
    public DyDetailPresenter createPresenter() {
        return new DyDetailPresenter(this);
    }

    @OnClick(R.id.dy_detail_bm_but)
    public void onViewClicked() {
        // Only the first click inflates item_dy_tip and builds the dialog; later clicks show the
        // same instance.
        if(dialog == null){
            View view = LayoutInflater.from(_context).inflate(R.layout.item_dy_tip,null);
            String[] but = new String[]{"知晓并购买","取消"};
            dialog =  DialogUtils.setDialog(1, view, but, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                     // -1 is DialogInterface.BUTTON_POSITIVE; any other which value does nothing
                     // here.
                     if(which == -1){
                          // getPrice must hold numeric text such as 12.5, because Float.valueOf
                          // throws on anything else.
                          float price = Float.valueOf(dyData.getPrice());
                          long id = dyData.getCode();
                          // Only a positive price opens PayInfoActivity, with the price text, the
                          // code as a long workId, and type 3. A price of "0" or "0.00" does
                          // nothing.
                          if(price > 0){
                              Intent intent = new Intent();
                              intent.setClass(_context, PayInfoActivity.class);
                              // The price is forwarded as its string, not the parsed float, so
                              // PayInfoActivity receives the text exactly as it arrived.
                              intent.putExtra("price", dyData.getPrice());
                              intent.putExtra("workId",id);
                              intent.putExtra("type",3);
                              startActivity(intent);
                          }
                     }
                }
            }, _context);
        }
        dialog.show();
    }
}
