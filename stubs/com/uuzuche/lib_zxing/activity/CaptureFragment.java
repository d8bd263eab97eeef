/*
 * Stand-in for lib_zxing's camera scanning fragment (com.uuzuche.lib_zxing). The camera preview is
 * a device this host does not have: the fragment only shows the custom layout set through
 * CodeUtils.setFragmentArgs, and no scan result ever comes from it. Decoding a picked image is
 * CodeUtils.analyzeBitmap's job.
 */
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        // 没有定制界面时给一个空白视图
        return new FrameLayout(inflater.getContext());
    }

    /**
     * A camera result would go to the callback; without a camera none comes, so it is not kept.
     */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
    }
}
