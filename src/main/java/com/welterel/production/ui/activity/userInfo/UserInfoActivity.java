/*
 * Shows the signed-in user's cached profile and lets them change the avatar, change the password
 * or sign out, with two presenters reporting back through the view callbacks. Changing the avatar
 * is a chain of steps. A click asks for storage permission and opens the picker, and the returned
 * content URI is resolved to a file path and uploaded. The uploaded server path is then posted as
 * the new avatar, written into the cached user info and redrawn. A successful password change ends
 * in the same sign-out as the sign-out button.
 */
package com.welterel.production.ui.activity.userInfo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welterel.production.R;
import com.welterel.production.app.BaseApplication;
import com.welterel.production.mvp.modle.UpdateResult;
import com.welterel.production.mvp.modle.UserInfo;
import com.welterel.production.mvp.modle.body.UpdatePwdBody;
import com.welterel.production.mvp.presenter.user.UpdatePwdPresenter;
import com.welterel.production.mvp.presenter.user.UploadFilesPresenter;
import com.welterel.production.mvp.view.SuccessView;
import com.welterel.production.mvp.view.UploadFilesView;
import com.welterel.production.ui.BaseMvpActivity;
import com.welterel.production.ui.activity.LoginActivity;
import com.welterel.production.ui.activity.vehicleBinding.ScanQrActivity;
import com.welterel.production.utils.ImageLoader;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.ToastUtils;
import com.welterel.production.utils.Utils;

import io.reactivex.functions.Consumer;

/**
 * 类名：UserInfoActivity
 * 功能：个人信息（头像、姓名、部门、手机号），更换头像，修改密码，退出登录
 */
public class UserInfoActivity extends BaseMvpActivity implements UploadFilesView, SuccessView {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    public static final int REQUEST_IMAGE = 101;

    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_department)
    TextView tvUserDepartment;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    private UploadFilesPresenter uploadFilesPresenter;
    private UpdatePwdPresenter updatePwdPresenter;

    public static void intoActivity(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        setTitle(true, getString(R.string.title_user_info), false, -1);
    }

    @Override
    protected void initData() {
        // Profile fields come from the local cache, not the server. With no cached user info they
        // stay as laid out, while the phone is read from its own key and shown regardless.
        UserInfo userInfo = ReservoirUtils.getUserInfo();
        if (userInfo != null) {
            showUserIcon(userInfo.getIconUrl());
            String nickName = userInfo.getNickName();
            // The nickname wins; an empty or null nickname falls back to the real name.
            tvUserName.setText(TextUtils.isEmpty(nickName) ? userInfo.getRealName() : nickName);
            tvUserDepartment.setText(userInfo.getDeptName());
        }
        tvUserPhone.setText(ReservoirUtils.getString("SP_USER_PHONE"));
    }

    @Override
    protected void fetchData() {
        // Both presenters are created here, and the click and result handlers assume they exist.
        uploadFilesPresenter = new UploadFilesPresenter(this, this);
        addPresenter(uploadFilesPresenter);
        updatePwdPresenter = new UpdatePwdPresenter(this, this);
        addPresenter(updatePwdPresenter);
    }

    @OnClick({R.id.rl_user_icon, R.id.btn_update_pwd, R.id.btn_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_icon://更换头像
                // Below Android 6.0, storage permission is granted at install, so the picker opens
                // directly. From 6.0 on it is requested at run time, and a refusal only shows a
                // toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    new RxPermissions(this)
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        openAlbum();
                                    } else {
                                        ToastUtils.showShort(getString(R.string.user_info_no_album_permission));
                                    }
                                }
                            });
                } else {
                    openAlbum();
                }
                break;
            case R.id.btn_update_pwd://修改密码
                String oldPwd = etOldPwd.getText().toString().trim();
                String newPwd = etNewPwd.getText().toString().trim();
                String confirmPwd = etConfirmPwd.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtils.showShort(getString(R.string.user_info_please_old_pwd));
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showShort(getString(R.string.user_info_please_new_pwd));
                    return;
                }
                // Only the new password and its confirmation are compared, so with newPwd
                // non-empty an empty confirmation fails this check. The comparison uses trimmed
                // text, so surrounding spaces are also dropped from the passwords that are sent.
                if (!newPwd.equals(confirmPwd)) {
                    ToastUtils.showShort(getString(R.string.user_info_pwd_not_same));
                    return;
                }
                Utils.hideInput(this);
                updatePwdPresenter.updatePwd(new UpdatePwdBody(oldPwd, newPwd));
                break;
            case R.id.btn_login_out://退出登录
                loginOut();
                break;
            default:
                break;
        }
    }

    /**
     * 打开相册选择图片
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // GET_CONTENT with an openable image type lets any picker app return a content URI that
        // can be opened as a stream.
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI are ignored silently.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The upload needs a file path, so the content URI is first resolved through
            // ScanQrActivity.getPath.
            String path = ScanQrActivity.getPath(getApplicationContext(), data.getData());
            if (TextUtils.isEmpty(path)) {
                ToastUtils.showShort(getString(R.string.user_info_image_not_found));
                return;
            }
            uploadFilesPresenter.uploadFile(path);
        }
    }

    /**
     * 图片上传完成，把文件服务器上的路径设为头像
     */
    @Override
    public void onSuccessFile(UpdateResult data) {
        // A missing result or an empty path is reported as an upload failure, and the avatar is
        // left unchanged.
        if (data == null || TextUtils.isEmpty(data.getPath())) {
            onShowErrorMessage(getString(R.string.user_info_upload_failed));
            return;
        }
        uploadFilesPresenter.PostUserImage(data.getPath());
    }

    /**
     * 头像已更新：存进本地缓存的用户信息并显示
     */
    @Override
    public void onSuccess(String path) {
        UserInfo userInfo = ReservoirUtils.getUserInfo();
        // Without cached user info, the new avatar is still displayed but not stored, so reopening
        // this screen shows the old one.
        if (userInfo != null) {
            userInfo.setIconUrl(path);
            ReservoirUtils.setUserInfo(userInfo);
        }
        showUserIcon(path);
    }

    /**
     * 密码已修改：清除登录信息，重新登录
     */
    @Override
    public void onSuccess() {
        loginOut();
    }

    private void loginOut() {
        // Clears the stored login data first, then opens the login screen; this activity itself is
        // not finished here.
        ReservoirUtils.LoginOut();
        startActivity(new Intent(UserInfoActivity.this, LoginActivity.class));
    }

    private void showUserIcon(String iconUrl) {
        // Both initData and onSuccess(String) pass stored icon paths through here, so every
        // display goes through BaseApplication.getEfsBaseUrl the same way.
        ImageLoader.loadCircle(mContext, BaseApplication.getEfsBaseUrl(mContext, iconUrl), ivUserIcon, R.mipmap.img_logo);
    }

    @Override
    public void onShowErrorMessage(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }
}
