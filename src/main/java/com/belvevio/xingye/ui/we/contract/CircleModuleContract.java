/*
 * Declares the calls between the circle list screen and its presenter: the presenter reads
 * arguments, loads pages and owns the adapter, and the view shows or hides progress.
 */
package com.belvevio.xingye.ui.we.contract;

import android.os.Bundle;

import com.belvevio.xingye.common.BasePresenter;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;

public class CircleModuleContract {
    public interface Presenter extends BasePresenter<View> {
        void parseIntent(Bundle bundle);

        void loadCircle(boolean isRefresh, String keyWord, String labelId);

        BaseRvAdapter getAdapter();
    }

    public interface View {
        void showProgress();

        void hideProgress();
    }

    public interface Model {
    }
}
