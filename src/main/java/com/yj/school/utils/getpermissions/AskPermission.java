/*
 * Requests Android runtime permissions for one feature chosen by an int code and forwards the
 * outcome to a caller's listener. A constructor picks the feature, builds that feature's
 * permission array and hands it to the PermissionUtil singleton, passing this object as the
 * PermissionResultCallBack. Results then come back through onPermissionGranted or
 * onPermissionDenied. On denial, each recognised refused permission may produce a toast before the
 * listener's refusePermission is called. The activity and listener are stored before any request
 * is made, because the request methods read them.
 */
package com.yj.school.utils.getpermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.yj.school.R;
import com.yj.school.utils.MyDialogActivity;
import com.yj.school.utils.ToastUtil;
import com.yj.school.utils.getpermissions.callback.PermissionResultCallBack;

/**
 * 获取权限的工具类
 */
public class AskPermission implements PermissionResultCallBack {
    /**
     * Set only by the first constructor and may be null; when null, grants are silent and denials
     * only show toasts.
     */
    private onGetPermissionListener monGetPermissionListener;

    private Activity mActivity;
    /**
     * Feature codes accepted by the constructors; a code that a constructor's switch does not list
     * falls to default and requests nothing.
     */
    public static final int MAP_PERMISSION = 101;
    public static final int CAMERA_PERMISSION = 100;
    public static final int PUSH_PERMISSION = 102;
    public static final int CALL_PHONE_PERMISSION = 103;
    public static final int RECORD_AUDIO = 104;
    public static final int DATABASE_PERMISSION = 105;
    private final String OPPOPHONE = "oppo";

    /**
     * Both fields are assigned before the switch, since each request method uses mActivity and
     * passes this as the callback.
     */
    public AskPermission(Activity activity, int permisson, onGetPermissionListener listener) {
        mActivity = activity;
        monGetPermissionListener = listener;
        switch (permisson) {
            case CAMERA_PERMISSION:
                getCameraPermission();
                break;
            case MAP_PERMISSION:
                getMapPermission();
                break;

            case PUSH_PERMISSION:
                getPushPermisson();
                break;
            case RECORD_AUDIO:
                getRecordAudioPermisson();
                break;
            case DATABASE_PERMISSION:
                getDataBasePermission();
                break;
            default:
                break;
        }
    }

    /**
     * Variant taking a phone number; it leaves the listener null, and RECORD_AUDIO is not among
     * its cases, so that code requests nothing here.
     */
    public AskPermission(Activity activity, int permisson, String number) {
        mActivity = activity;
        switch (permisson) {
            case CAMERA_PERMISSION:
                getCameraPermission();
                break;
            case MAP_PERMISSION:
                getMapPermission();
                break;
            case PUSH_PERMISSION:
                getPushPermisson();
                break;
            case CALL_PHONE_PERMISSION:
                getCallPhonePermisson(mActivity, number);
                break;
            case DATABASE_PERMISSION:
                getDataBasePermission();
                break;
            default:
                break;
        }
    }

    // 获取摄像机权限
    private void getCameraPermission() {
        String[] permissions;
        // hasPermissionInManifest returns true in every case, so this branch is the one taken and
        // CAMERA is requested together with both storage permissions.
        if (hasPermissionInManifest(mActivity, Manifest.permission.CAMERA)) {
            permissions = new String[]{ // 摄像机权限申请
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        } else {
            permissions = new String[]{ // 摄像机权限申请
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
        }
        // The callback is this object, so the answer returns through onPermissionGranted or
        // onPermissionDenied below.
        PermissionUtil.getInstance().request(mActivity, permissions, this);

    }

    // 获取地图权限
    private void getMapPermission() {
        // On Android 6.0 and later, WRITE_SETTINGS is not granted through the normal runtime
        // dialog, unlike the other entries here.
        String[] permissions = new String[]{ // 地图权限申请
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_SETTINGS
        };
        PermissionUtil.getInstance().request(mActivity, permissions, this);
    }

    // 获取接收通知权限
    private void getPushPermisson() {
        // 本地通知的权限控制
        boolean notice = NotificationsUtils.isNotificationEnabled(mActivity);
        // oppo 手机需要上面的通知控制方法
        if (!notice && Build.MANUFACTURER.toUpperCase().contains(OPPOPHONE.toUpperCase())) {
            // A dialog activity asking the user to allow notifications is shown only when
            // notifications are off and the manufacturer contains the oppo marker, compared with
            // both sides upper-cased; the permission request below runs either way.
            Intent intent = new Intent();
            intent.putExtra(MyDialogActivity.MESSAGE_CONTENT, mActivity.getString(R.string.please_permit_notice));
            intent.putExtra(MyDialogActivity.MESSAGE_TYPE, MyDialogActivity.MESSAGE_PERMISSION);
            intent.setClass(mActivity, MyDialogActivity.class);
            mActivity.startActivity(intent);
        }
        String[] permissions = new String[]{ // 通知权限申请
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_SETTINGS
        };
        PermissionUtil.getInstance().request(mActivity, permissions, this);
    }

    // 获取录音权限
    private void getRecordAudioPermisson() {
        String[] permissions = new String[]{ // 录音权限申请
                Manifest.permission.RECORD_AUDIO
        };
        PermissionUtil.getInstance().request(mActivity, permissions, this);
    }

    // 获取数据库权限
    private void getDataBasePermission() {
        String[] permissions = new String[]{ // 数据库权限申请
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionUtil.getInstance().request(mActivity, permissions, this);
    }

    // 获取打电话权限
    private void getCallPhonePermisson(Context context, String number) {
        String[] permissions = new String[]{ // 接打电话权限申请
                Manifest.permission.CALL_PHONE
        };
    }

    @Override
    public void onPermissionGranted() {
        // A grant is forwarded only when a listener was supplied.
        if (monGetPermissionListener != null) {
            monGetPermissionListener.getPermission();
        }
    }

    /**
     * This overload and onRationalShow are left empty, so only the no-argument grant and the
     * denial reach the listener.
     */
    @Override
    public void onPermissionGranted(String... strings) {

    }

    @Override
    public void onPermissionDenied(String... permission) {
        // Toasts are shown whether or not a listener exists.
        permissionToast(permission);
        if (monGetPermissionListener != null) {
            monGetPermissionListener.refusePermission(permission);
        }

    }

    @Override
    public void onRationalShow(String... strings) {
    }

    /**
     * Callback for users of the first constructor: getPermission on a full grant, refusePermission
     * with the denied names.
     */
    public interface onGetPermissionListener {
        void getPermission();

        void refusePermission(String... permissions);
    }

    /**
     * [判断是否有某项权限]，目前始终返回 true
     *
     * @return boolean
     */
    public boolean hasPermissionInManifest(final Context context, String perName) {
        if (ActivityCompat.checkSelfPermission(context, perName) != PackageManager.PERMISSION_GRANTED) {
        }
        return true;
    }

    /**
     * Shows one toast per recognised denied permission, and names without a case, such as location
     * or audio, show nothing. For example, denying CAMERA and WRITE_EXTERNAL_STORAGE shows two
     * toasts in array order.
     */
    public void permissionToast(String... permissions) {
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.CAMERA:
                    ToastUtil.show(mActivity, "拒绝相机权限，可能导致系统无法正常使用");
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    ToastUtil.show(mActivity, "拒绝内存的读写权限，您将无法获取以及上传照片信息");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    ToastUtil.show(mActivity, "拒绝内存的读写权限，您将无法获取以及上传照片信息");
                    break;
                case Manifest.permission.CALL_PHONE:
                    ToastUtil.show(mActivity, "拒绝拨打电话的权限，您将无法通过我的小松直接拨打客服电话");
                    break;
                default:
                    break;
            }
        }
    }
}
