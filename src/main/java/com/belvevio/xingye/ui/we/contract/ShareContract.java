/*
 * Extends the base publish contract with posting a normal message, or a vote with options and an
 * end time; its View only restates getContext.
 */
package com.belvevio.xingye.ui.we.contract;

import android.content.Context;

import com.belvevio.xingye.ui.we.ui.circleBase.model.ItemVote;

import java.util.List;

public class ShareContract extends ShareBaseContract {
    public interface View extends ShareBaseContract.View {
        @Override
        Context getContext();
    }

    public interface Presenter extends ShareBaseContract.Presenter {
        void publishNormal(String content, String classId, boolean isTop);

        void publishVote(String content, String endTime, String classId, boolean isTop, List<ItemVote> votes);
    }

}
