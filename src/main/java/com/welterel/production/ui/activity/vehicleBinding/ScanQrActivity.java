/*
 * Hosts a camera QR scanner and a gallery fallback, then returns the decoded text to the calling
 * screen. initView asks for runtime permissions on API 23 and above and only then calls
 * myInitView, which wires the back, album and torch buttons and mounts a CaptureFragment in the
 * container. Camera scans and gallery picks both end in the same analyzeCallback. That callback
 * finishes the activity with a result bundle. For a gallery pick, onActivityResult first turns the
 * picked Uri into a file path through getPath.
 */
package com.welterel.production.ui.activity.vehicleBinding;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welterel.production.R;
import com.welterel.production.ui.BaseMvpActivity;
import com.welterel.production.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.functions.Consumer;

public class ScanQrActivity extends BaseMvpActivity {
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.btn_left)
    TextView btn_left;
    @BindView(R.id.btn_album)
    TextView btn_album;
    @BindView(R.id.btn_light)
    TextView btn_light;


    /**
     * Tracks the torch state set through btn_light. It starts false, and each tap flips it
     * together with the button icon.
     */
    public boolean isOpen = false;

    private CaptureFragment captureFragment;
    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 100;

    @Override
    protected void initData() {

    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void initView() {

        // Below API 23, permissions are granted at install time, so the scanner can be set up at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // RxPermissions emits true only when every requested permission was
                            // granted. If camera or storage access is refused, the screen shows a
                            // toast and closes.
                            if (aBoolean) {
                                myInitView();
                            } else {
                                ToastUtils.showShort("您拒绝了权限，无法扫码！");
                                onBackPressed();
                            }
                        }
                    });

        } else {
            myInitView();

        }
    }

    /**
     * Runs only after the permissions are granted, so the scanner fragment never starts without
     * camera access.
     */
    private void myInitView() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开手机中的相册
                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); //"android.intent.action.GET_CONTENT"
                String IMAGE_TYPE = "image/*";
                innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
                innerIntent.setType(IMAGE_TYPE);
                // The picked image comes back through onActivityResult under REQUEST_IMAGE.
                startActivityForResult(innerIntent, REQUEST_IMAGE);
            }
        });
        btn_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CodeUtils.isLightEnable switches the torch, and the icon is swapped to match the
                // new state.
                if (!isOpen) {
                    CodeUtils.isLightEnable(true);
                    isOpen = true;
                    btn_light.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_shoudian_light, 0, 0);
                } else {
                    CodeUtils.isLightEnable(false);
                    isOpen = false;
                    btn_light.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_shoudian_un, 0, 0);
                }
            }
        });
        /**
         * 执行扫面Fragment的初始化操作
         */
        tv_tips.setText("将二维码图案放在取景框内，即可自动扫描。");
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_scan_qrcode);

        // analyzeCallback is set by a field initializer, so it is already non-null here even
        // though it is declared further down.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_IMAGE) {
            //获取选择照片的数据视图
            if (data != null) {
                // The Uri is turned into a file path before decoding. Any exception thrown while
                // resolving or decoding is reported as a failed scan.
                Uri uri = data.getData();
                try {
                    CodeUtils.analyzeBitmap(getPath(getApplicationContext(), uri), analyzeCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    analyzeCallback.onAnalyzeFailed();
                }
            }

        }
    }

    /**
     * Resolves "content" Uris through the MediaStore DATA column and returns "file" Uris' own
     * path. Every other scheme gives null. If the query returns no cursor, the call on it throws
     * inside the try, and the method returns null. The cursor is closed in finally on every path.
     */
    public static String getPath(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // An empty cursor skips this branch and falls through to the null return.
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
                // 查询失败时返回 null
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Both outcomes finish with RESULT_OK, so the caller must read result_type to tell them apart.
     * A value of 1 means result_string holds the decoded text, and 2 means the scan failed and
     * result_string is empty.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

}
