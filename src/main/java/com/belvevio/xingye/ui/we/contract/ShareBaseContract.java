/*
 * Declares the calls between a publish screen and its presenter for attaching images and files.
 * The presenter owns both adapters and turns picker and viewer results into list changes, while
 * the view supplies context, a progress dialog and finish.
 */
package com.belvevio.xingye.ui.we.contract;

import android.content.Context;
import android.content.Intent;

import com.belvevio.xingye.common.BasePresenter;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.we.ui.circlePublish.SharePicAdapter;

import java.util.ArrayList;

public class ShareBaseContract {
    public interface View {
        Context getContext();

        void showProgressDialog();

        void dismissProgressDialog();

        void finish();
    }

    public interface Presenter extends BasePresenter<View> {
        SharePicAdapter getPicAdapter();

        BaseRvAdapter<String> getFileAdapter();

        void deletePhoto(ArrayList<String> list);

        void parseResult(int requestCode, Intent data);
    }
}
