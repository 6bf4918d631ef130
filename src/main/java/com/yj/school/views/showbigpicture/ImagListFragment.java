/*
 * Manages a row of up to four photos in a LinearLayout, in one of three modes set by newInstance:
 * adding, editing an existing set, or viewing only. Each photo is an ImageView whose tags hold its
 * address and a change marker. A tap opens an option dialog that starts the camera, the gallery or
 * the full-size viewer, or removes the photo. onActivityResult then appends a new photo or
 * replaces the tapped one. getImagList reads the tags back into a Bundle for the host.
 */
package com.yj.school.views.showbigpicture;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yj.school.R;
import com.yj.school.utils.DialogUtils;
import com.yj.school.utils.JsonUtils;
import com.yj.school.utils.PixelUtil;
import com.yj.school.utils.imageUtil.ImageManager;
import com.yj.school.utils.imageUtil.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ImagListFragment extends Fragment implements View.OnClickListener, DialogInterface.OnClickListener {

    private static final String IMGLIST_OPEERATION_TYPE = "imglist_opeeration_type";
    private static final String IMGLIST_LIST ="imglist_list";

    public static final int IMAGLIST_ADD = 0;
    public static final int IMAGLIST_EDIT = 1;
    public static final int IMAGLIST_LOOKUP = 2;
    public static final String IMGLIST_IMGURLS = "imglist_imgurls";
    private int mOptType;


    /**
     * updView hides the add button exactly when the row holds this many children.
     */
    private final int IMGCOUNT_LIMIT = 4;



    public static ImagListFragment newInstance(int optType,List<String> imgurs){

        ImagListFragment mFragment = new ImagListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IMGLIST_OPEERATION_TYPE,optType);

        // Callers must pass an ArrayList or null; any other List implementation throws
        // ClassCastException at this cast.
        bundle.putStringArrayList(IMGLIST_LIST, (ArrayList<String>) imgurs);

        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null){
            if (bundle.containsKey(IMGLIST_OPEERATION_TYPE)){
                // Without the key, mOptType keeps its field default 0, add mode. The LOOKUP
                // fallback applies only when the key holds a non-int value.
                mOptType = bundle.getInt(IMGLIST_OPEERATION_TYPE,IMAGLIST_LOOKUP);
            }

            if (bundle.containsKey(IMGLIST_LIST)){
                mImgurs = bundle.getStringArrayList(IMGLIST_LIST);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_imaglist, container, false);
    }



    private ImageView btn_add;
    private LinearLayout ly_img_list;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ly_img_list = (LinearLayout) view.findViewById(R.id.ly_img_list);
        btn_add = (ImageView) view.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(this);

        intiData();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_add:
                // Marking btn_add as current makes onActivityResult append a new photo rather than
                // replace one.
                curImageView = btn_add;
                showImageOptions(R.array.hobby);
                break;
            default:
                if (view instanceof ImageView){
                    curImageView  = (ImageView) view;
                    // In view-only mode a tap opens the viewer directly on the tapped photo. In
                    // the other modes it offers the per-photo option list.
                    if (IMAGLIST_LOOKUP == mOptType){
                        LookPrimaryImg();
                        return;
                    }else{
                        showImageOptions(R.array.hobby_datu_del);
                    }
                }
                break;
        }
    }


    private Dialog upImageDialog;
    private ImageView curImageView;

    private void showImageOptions(int arrayResid){
        upImageDialog = DialogUtils.createDialog(getActivity(),arrayResid,this);
        upImageDialog.show();
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the chosen entry's index: 0 camera, 1 gallery, 2 viewer, 3 remove. The same
        // indexes serve both option arrays.
        if (upImageDialog ==dialog) {
            if (which == 0){
                //拍照
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //在外部存储根目录创建照片文件的uri
                File file = new File(Environment.getExternalStorageDirectory(), "warnimage.jpg");
                // The camera writes to a fixed file at the external storage root, the same path
                // onActivityResult reads for request 5, so each capture overwrites the previous
                // one.
                Uri imageUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent,5);
            }else if (which == 1){
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent,6);
            }else if( which==2){
                LookPrimaryImg();//查看大图
            }else if (which == 3){
                // Removing a photo can bring the count below the limit, so updView shows the add
                // button again.
                ly_img_list.removeView(curImageView);
                updView();
            }
        }
    }

    private void LookPrimaryImg(){
        Intent intent= new Intent();
        intent.setClass(getActivity(),BaoxiuDaTuActivity.class);
        Map<String,Object> photoMap= new HashMap<>();
        List<String> phList = new ArrayList<>();
        int index = 0;
        // index is the tapped view's child position, used as the viewer's start page. Only
        // non-blank addresses go into phList.
        for (int i = 0; i < ly_img_list.getChildCount(); i++){
            if (ly_img_list.getChildAt(i) instanceof ImageView) {
                ImageView imageView = (ImageView) ly_img_list.getChildAt(i);
                String url = (String)ly_img_list.getChildAt(i).getTag(R.id.imgurl);
                if (StringUtils.isNotBlank(url)){
                    phList.add(url);
                }

                if (curImageView == imageView){
                    index = i;
                }
            }
        }

        photoMap.put("photo",phList);
        intent.putExtra("item",index);
        // Packed as JSON with a photo key because BaoxiuDaTuActivity parses the photourl extra and
        // reads that key.
        intent.putExtra("photourl",""+JsonUtils.toJson(photoMap));
        startActivity(intent);
    }

    private ImageManager mImageManager;
    /*添加或替换图片*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String photopath = "";
        if(resultCode== Activity.RESULT_OK&&requestCode==5){
            photopath = ImageUtils.getCamarePhotopath(Environment.getExternalStorageDirectory()+"/warnimage.jpg");
        }else if(resultCode== Activity.RESULT_OK&&requestCode==6){
            photopath = ImageUtils.getAlbumPhotoPath(getActivity(), data);
        }

        // A cancelled pick or an unresolved path leaves the list unchanged. After the screen is
        // recreated no image is current any more, so the photo is added.
        if (StringUtils.isNotEmpty(photopath)) {
            if (curImageView == null || btn_add == curImageView){
                // New photos are marked "0", the marker getImagList uses to return a photo outside
                // add mode.
                addImageVies(photopath,"0");
                updView();
            }else{
                // Replacing keeps the view in its place in the row. Its tags are rewritten so
                // getImagList reports it as changed, with the new local path.
                curImageView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.material_grey_50));
                mImageManager.loadLocalImage(photopath, curImageView);
                curImageView.setTag(R.id.imgchanged, "0");
                curImageView.setTag(R.id.imgurl, photopath);
            }
        }
    }


    public Bundle getImagList(){
        Bundle bundle = new Bundle();

        String imgchange = "";

        ArrayList<String> urls = new ArrayList<>();
        for (int i=0; i<ly_img_list.getChildCount();i++) {
            if (ly_img_list.getChildAt(i) instanceof ImageView) {
                ImageView imageView = (ImageView) ly_img_list.getChildAt(i);
                String ischange = (String) imageView.getTag(R.id.imgchanged);
                String url = (String) imageView.getTag(R.id.imgurl);
                // Markers are joined in row order. Two untouched photos at addresses a and b plus
                // one new photo give "a,b,0," before the trailing comma is cut.
                imgchange += ischange + ",";

                switch (mOptType){
                    case IMAGLIST_ADD:
                        urls.add(url);
                        break;
                    default:
                        // Outside add mode only photos marked "0", meaning newly picked or
                        // replaced, are returned. Untouched photos carry their own address as
                        // marker and are left out.
                        if (ischange.equals("0")){
                            urls.add(url);
                        }
                        break;

                }
            }
        }

        if (StringUtils.isNotEmpty(imgchange)){
            // Drops the final comma, so "a,0," becomes "a,0".
            imgchange = String.copyValueOf(imgchange.toCharArray(),0,imgchange.length()-1);
        }
        bundle.putString("imgchange",imgchange);
        // img_count counts every child, including photos left out of urls.
        bundle.putInt("img_count",ly_img_list.getChildCount());
        bundle.putStringArrayList(IMGLIST_IMGURLS,urls);

        return bundle;
    }


    private List<String> mImgurs;
    private void intiData() {
        mImageManager = new ImageManager(getActivity());

        // No photo is current after a rebuild, which onActivityResult treats as adding.
        curImageView = null;
        switch (mOptType){
            case IMAGLIST_ADD:
                ly_img_list.removeAllViews();
                btn_add.setVisibility(View.VISIBLE);
                break;
            case IMAGLIST_EDIT:
                ly_img_list.removeAllViews();
                if (mImgurs != null && mImgurs.size() > 0){
                    for (int i = 0; i < mImgurs.size(); i++){
                        // Existing photos use their address as both address and marker, so they
                        // differ from "0" until replaced.
                        addImageVies(mImgurs.get(i),mImgurs.get(i));
                        updView();
                    }
                }
                break;
            case IMAGLIST_LOOKUP:
                if (mImgurs != null && mImgurs.size() > 0){
                    for (int i = 0; i < mImgurs.size(); i++){
                        addImageVies(mImgurs.get(i),mImgurs.get(i));
                    }
                }
                btn_add.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }



    private ImageView getImagView(){
        int width = (int) getResources().getDimension(R.dimen.imglist_item_width);
        int margin = (int) getResources().getDimension(R.dimen.space_top);
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
        params.setMarginEnd(PixelUtil.px2dp(margin,getActivity()));
        imageView.setLayoutParams(params);
        return imageView;
    }


    private void updView(){
        if (ly_img_list.getChildCount() == IMGCOUNT_LIMIT){
            btn_add.setVisibility(View.GONE);
        }else{
            btn_add.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The two tags set here are what getImagList and LookPrimaryImg read back. The fragment is
     * each photo's click listener, so taps reach onClick's default branch.
     */
    private void addImageVies(String url, String imagchange){
        ImageView imageview = getImagView();
        imageview.setTag(R.id.imgchanged, imagchange);//图片状态
        imageview.setTag(R.id.imgurl, url);
        imageview.setOnClickListener(this);
        mImageManager.loadUrlImage(url, R.drawable.tulie, imageview);
        ly_img_list.addView(imageview);
    }

}
