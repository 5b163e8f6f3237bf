/*
 * Shows the signed-in user's cached profile (avatar, nickname, account number) and lets the user
 * change the avatar or nickname, or log out. An avatar change runs as a chain. A bottom menu picks
 * camera or gallery, and permission checks may pass through onRequestPermissionsResult. The chosen
 * image goes to a square crop, and the crop result is shown, uploaded by uploadFile and then saved
 * by uploadAvatar. The fields fileCropUri, imageUri and cropImageUri carry file targets between
 * these separate callbacks, so each step relies on the one before having set them. Each successful
 * server change is written into the cached usermessage JSON, which setUserinfo reads.
 */
package com.elsatro.client.module.minepage.activity;

import retrofit2.Call;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.elsatro.client.R;
import com.elsatro.client.base.BaseActivity;
import com.elsatro.client.bean.UploadFileBean;
import com.elsatro.client.bean.UserInfoBean;
import com.elsatro.client.cache.SPutils;
import com.elsatro.client.httpretrofit.CallBackBean;
import com.elsatro.client.httpretrofit.ErrorBean;
import com.elsatro.client.httpretrofit.Glide.GlideImgManager;
import com.elsatro.client.httpretrofit.MyCallback;
import com.elsatro.client.httpretrofit.PostBody;
import com.elsatro.client.httpretrofit.RetrofitManager;
import com.elsatro.client.httpretrofit.SuccessUtils;
import com.elsatro.client.utils.FileUtils;
import com.elsatro.client.utils.JsonUtils;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.utils.MultipartBodyUtils;
import com.elsatro.client.utils.PhotoUtils;
import com.elsatro.client.utils.TelManagerUtils;
import com.elsatro.client.utils.UIUtils;
import com.elsatro.client.utils.ViewUtils;
import com.elsatro.client.view.CommonPopupWindow;
import com.elsatro.client.view.ModificationHPPopupWindow;
import com.elsatro.client.view.SignDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PersonActivity extends BaseActivity {

    /**
     * Request codes sent with the gallery, camera and crop intents; onActivityResult switches on
     * them to know which step has just finished.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;

    private static final int CODE_CAMERA_REQUEST = 0xa1;

    private static final int CODE_RESULT_REQUEST = 0xa2;

    /**
     * Permission request codes; onRequestPermissionsResult uses them to resume the camera or
     * gallery path once the user answers the dialog.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;

    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    /**
     * Held in fields because the anonymous click listeners inside each popup or dialog dismiss it
     * through the field.
     */
    private ModificationHPPopupWindow menuWindow;
    private CommonPopupWindow inputPopupWindow;
    private SignDialog signDialog;
    /**
     * Fixed camera output file at the root of external storage; every photo taken overwrites the
     * same photo.jpg.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    /**
     * Crop output file, given a new timestamped name by setPhotoUri each time camera or gallery is
     * chosen.
     */
    private File fileCropUri;
    /**
     * Uri handed to the camera: a file Uri, or a FileProvider content Uri on Android N and later.
     */
    private Uri imageUri;
    /**
     * Crop destination built from fileCropUri; read back when the crop result arrives, to display
     * and upload the image.
     */
    private Uri cropImageUri;
    private String filepath;

    /**
     * Crop output size in pixels; with the 1:1 aspect passed to cropImageUri, the avatar comes out
     * 720 by 720.
     */
    private int output_X = 720;
    private int output_Y = 720;

    /**
     * Filled by PersonActivity_ViewBinding; lt_head, lt_exit and tv_name are also click targets,
     * wired in initView and handled in processClick.
     */
    @BindView(R.id.lt_head)
    LinearLayout lt_head;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.lt_exit)
    LinearLayout lt_exit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minepage_person;
    }

    @Override
    protected void initView() {
        mTitleBar.titleMiddle.setText("个人信息");
        // Routes clicks on these three views to processClick, which opens the avatar menu, the
        // logout dialog or the nickname popup.
        ViewUtils.setOnClickListeners(this,lt_head,lt_exit,tv_name);
    }

    @Override
    protected void initData() {

        // An empty VM policy replaces the VM checks, so the file Uris made with Uri.fromFile for
        // the crop step can be put in intents on N and later without StrictMode throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        }
        // Fills the header from the cached profile only; nothing is fetched from the server here.
        setUserinfo();
    }

    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(resultCode+"resultCode");
        // Any result other than OK, such as a cancelled camera, gallery or crop screen, ends the
        // chain with no change.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    // The gallery Uri is turned into a file path by PhotoUtils.getPath and parsed
                    // back into a Uri before it is cropped into cropImageUri.
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);

                    } else {
                        UIUtils.showToast("设备没有SD卡！");
                    }

                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera wrote to imageUri (photo.jpg), which becomes the crop source.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1,
                            output_X, output_Y, CODE_RESULT_REQUEST);

                    break;

                case CODE_RESULT_REQUEST:
                    // The cropped image is shown at once from the local file, before the upload
                    // finishes; the upload failure paths call setUserinfo to put the cached avatar
                    // back.
                    GlideImgManager.glideLoaderUri(this, cropImageUri,0,0,iv_head,0);
                    filepath = FileUtils.getRealFilePath(this,cropImageUri);
                    // If no real path is found for the crop Uri, the image stays on screen but
                    // nothing is uploaded.
                    if(filepath!=null)
                    uploadFile(filepath);
                    break;
                default:
                    break;

            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case CAMERA_PERMISSIONS_REQUEST_CODE:

                // Only the first grant result is checked; for this request that is CAMERA, the
                // first permission asked for in autoObtainCameraPermission.
                if (grantResults.length > 0

                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Same steps as the granted branch of autoObtainCameraPermission, resumed
                    // after the user answers the dialog.
                    if (hasSdcard()) {

                        imageUri = Uri.fromFile(fileUri);

                        //通过FileProvider创建一个content类型的Uri

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                            imageUri = FileProvider.getUriForFile(PersonActivity.this, "com.elsatro.client.fileprovider", fileUri);
                        }

                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);

                    } else {

                        UIUtils.showToast("设备没有SD卡！");

                    }

                } else

                    UIUtils.showToast("请允许打开相机！！");

                break;

            case STORAGE_PERMISSIONS_REQUEST_CODE:

                if (grantResults.length > 0

                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Storage granted: open the gallery, whose pick returns with
                    // CODE_GALLERY_REQUEST.
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);

                } else

                    UIUtils.showToast("请允许打操作SDCard！！");

                break;

        }

    }

    /**
     * 自动获取相机权限
     */

    private void autoObtainCameraPermission() {
        // A fresh crop target is named before any permission check, so the crop after the camera
        // has a file even when this call ends by only asking for permissions.
        setPhotoUri();
        // The camera opens directly only when both CAMERA and READ_EXTERNAL_STORAGE are granted;
        // otherwise both are requested and the flow resumes in onRequestPermissionsResult.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)

                == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

                == PackageManager.PERMISSION_GRANTED) {

            if (hasSdcard()) {

                imageUri = Uri.fromFile(fileUri);

                //通过FileProvider创建一个content类型的Uri

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    imageUri = FileProvider.getUriForFile(PersonActivity.this, "com.elsatro.client.fileprovider", fileUri);
                }

                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);

            } else {

                UIUtils.showToast("设备没有SD卡！");

            }

        } else {

            // A toast is shown when the system says a rationale is due, which follows an earlier
            // refusal; the request is made either way.
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {

                UIUtils.showToast("您已经拒绝过一次");

            }

            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,

                    Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);

        }

    }

    private void setPhotoUri() {
        // Creates only a File object at the external storage root; nothing is written until the
        // crop step saves into it.
        fileCropUri = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    }


    /**
     * 自动获取存储权限
     */
    private void autoObtainStoragePermission() {
        setPhotoUri();
        LogUtils.d("fileCropUri=" + fileCropUri);
        // Without READ_EXTERNAL_STORAGE the gallery waits for the permission answer; otherwise it
        // opens at once.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);

        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }


    /**
     * 用当前时间给取得的图片命名
     */

    private String getPhotoFileName() {

        // The name is IMG_ followed by year, month and day, an underscore, then hour, minute and
        // second, plus .png; two calls in the same second give the same name, and the later crop
        // overwrites the earlier file.
        Date date = new Date(System.currentTimeMillis());

        SimpleDateFormat dateFormat = new SimpleDateFormat(

                "'IMG'_yyyyMMdd_HHmmss");

        return dateFormat.format(date) + ".png";

    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */

    public static boolean hasSdcard() {

        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {

            // 有存储的SDCard

            return true;

        } else {

            return false;

        }

    }


    /**
     * 弹出头像修改窗口
     */
    private void modifyhead() {
        // Each of the two buttons starts its flow and then dismisses the menu; a click on any
        // other view only dismisses it.
        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_take_photo:
                        autoObtainCameraPermission();
                        break;
                    case R.id.btn_pick_photo:
                        autoObtainStoragePermission();
                        break;
                    default:
                        break;
                }
                menuWindow.dismiss();
            }

        };
        // 实例化ModificationHPPopupWindow
        menuWindow = new ModificationHPPopupWindow(this, itemsOnClick);
        // 显示窗口
        menuWindow.showAtLocation(PersonActivity.this.lt_head, Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        // The screen behind is dimmed to half alpha while the menu is up; the dismiss listener
        // restores full alpha however the menu closes.
        backgroundAlpha(0.5f);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    private void setUserinfo() {
        // Reads the profile JSON cached under usermessage; if it parses to null, the views keep
        // their layout defaults.
        UserInfoBean userInfoBean = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class);
        if (userInfoBean != null) {
            // The avatar loads from headPic, with ioc_hand_withe as the fallback image; an empty
            // nickname or phone leaves the existing text in place.
            GlideImgManager.glideLoader(this, userInfoBean.getData().getHeadPic(), R.mipmap.ioc_hand_withe, 0, iv_head, 0);
            if(!TextUtils.isEmpty(userInfoBean.getData().getNickname())){
                tv_name.setText(userInfoBean.getData().getNickname());
            }
            if(!TextUtils.isEmpty(userInfoBean.getData().getPhone())){
                // The stored phone is passed through TelManagerUtils.getPhoneDoPassword before
                // display.
                tv_account.setText(TelManagerUtils.getPhoneDoPassword(userInfoBean.getData().getPhone()));
            }
        }

    }

    @SuppressLint("WrongConstant")
    private void showInputPopup() {

        inputPopupWindow = new CommonPopupWindow(PersonActivity.this, R.layout.popup_setnickname);
        inputPopupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        inputPopupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputPopupWindow.showAtLocation(tv_name, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
        inputPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        // The nickname field and the left and right buttons are looked up in the popup_setnickname
        // view.
        View view = inputPopupWindow.getMenuView();
        final EditText et_name = (EditText) view.findViewById(R.id.et_name);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_left);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_right);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inputPopupWindow.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup closes before the text is checked, so an empty entry shows a toast
                // after the popup is gone, and the user must open it again.
                inputPopupWindow.dismiss();
                String name = et_name.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    getHttpNickname(name);
                } else {
                    UIUtils.showToast("昵称不能为空");
                }
            }
        });


    }


    private void showPopupExit() {

        // The listeners read signDialog only when clicked, after create() has assigned it; the
        // right button dismisses the dialog and then sends the logout request.
        signDialog =
                new SignDialog.Builder(PersonActivity.this).setTitleText("确定退出都有店?").setLeftOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signDialog.dismiss();
                    }
                }).setRightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        signDialog.dismiss();
                        getHttpLogout();
                    }
                }).create();
        signDialog.show();
    }


    /**
     * Second step of the avatar change. The value returned by the server replaces headPic in the
     * cached user, so later setUserinfo calls load it; a failure puts the cached avatar back.
     */
    private void uploadAvatar(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", url);
        // The cached user id identifies the user, and the new value goes in the request body under
        // the avatar key, built by PostBody.toBody.
        RetrofitManager.getInstance().userAvatar(SPutils.get("userid"), PostBody.toBody(map)).enqueue(new MyCallback<CallBackBean>() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("头像更改失败");
                setUserinfo();
            }

            @Override
            public void onFailure(Call<CallBackBean> call, Throwable t) {
                super.onFailure(call, t);
                // On a network-level failure, the base handling runs first and then the avatar is
                // reloaded from the cache.
                setUserinfo();
            }

            @Override
            public void onResponse(CallBackBean callBackBean) {
                if (SuccessUtils.isSuccess(callBackBean.getMeta().getCode())) {
                    UIUtils.showToast("头像更改成功");
                    // iv_head already shows the cropped image, so only the cache changes: the JSON
                    // is parsed, headPic replaced, and the result written back under the same key.
                    UserInfoBean userInfoBean = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class);
                    userInfoBean.getData().setHeadPic(callBackBean.getData());
                    SPutils.put("usermessage", JsonUtils.parseBeantojson(userInfoBean));
                } else {
                    UIUtils.showToast(callBackBean.getMeta().getMessage());
                    setUserinfo();
                }
            }
        });
    }




    /**
     * Unlike the avatar calls, a failure leaves the screen alone, since tv_name changes only on
     * success.
     */
    private void getHttpNickname(final String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", name);
        // On a success code the returned nickname goes to the screen and the cache; any other code
        // shows the server's message.
        RetrofitManager.getInstance().userNickname(SPutils.get("userid"), PostBody.toBody(map)).enqueue(new MyCallback<CallBackBean>() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("昵称更改失败");
            }

            @Override
            public void onResponse(CallBackBean callBackBean) {
                if (SuccessUtils.isSuccess(callBackBean.getMeta().getCode())) {
                    UIUtils.showToast("昵称更改成功");
                    tv_name.setText(callBackBean.getData());
                    // The name shown and cached is the one the server returned, not the typed
                    // text.
                    UserInfoBean userInfoBean = JsonUtils.parseJsonToBean(SPutils.get("usermessage"), UserInfoBean.class);
                    userInfoBean.getData().setNickname(callBackBean.getData());
                    SPutils.put("usermessage", JsonUtils.parseBeantojson(userInfoBean));
                } else {
                    UIUtils.showToast(callBackBean.getMeta().getMessage());
                }
            }
        });
    }

    private void getHttpLogout() {
        Map<String, Object> param = new HashMap<>();
        // The cached user id goes both in the call's first argument and in the body as userId.
        param.put("userId", SPutils.get("userid"));
        RetrofitManager.getInstance().logout(SPutils.get("userid"), PostBody.toBody(param)).enqueue(new MyCallback<CallBackBean>() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("退出失败");
            }

            @Override
            public void onResponse(CallBackBean callBackBean) {
                if (SuccessUtils.isSuccess(callBackBean.getMeta().getCode())) {
                    // On success the steps run in order: clear the cached user, open
                    // LoginActivity, store index as 3, then finish this screen so that going back
                    // does not return to it.
                    SPutils.cleanUserMessage();
                   UIUtils.startActivity(LoginActivity.class);
                   SPutils.put("index","3");
                    finish();
                } else {
                    UIUtils.showToast(callBackBean.getMeta().getMessage());
                }
            }
        });
    }


    /**
     * First step of the avatar change: the cropped file is uploaded, and its returned data is
     * passed to uploadAvatar. A failure shows a message and puts the cached avatar back.
     */
    private void uploadFile(String filepath){
        RetrofitManager.getInstance().uploadFile(MultipartBodyUtils.getPart(filepath)).enqueue(new MyCallback<UploadFileBean>() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("头像更改失败");
                setUserinfo();
            }

            @Override
            public void onFailure(Call<UploadFileBean> call, Throwable t) {
                super.onFailure(call, t);
                setUserinfo();
            }

            @Override
            public void onResponse(UploadFileBean uploadFileBean) {
                uploadAvatar(uploadFileBean.getData());
            }
        });
    }

    @Override
    protected void processClick(View v) {
        // The base handling runs first; ids other than the three registered in initView reach
        // default and do nothing here.
        super.processClick(v);
        switch (v.getId()) {
            case R.id.lt_exit:
                showPopupExit();
                break;
            case R.id.lt_head:
                //修改头像
                modifyhead();
                break;
            case R.id.tv_name:
                //修改昵称
                showInputPopup();
                break;
            default:
                break;
        }
    }
}
