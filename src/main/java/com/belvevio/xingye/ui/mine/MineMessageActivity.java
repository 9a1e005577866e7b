/*
 * Shows the chat SDK's conversations in an EaseConversationList backed by conversationList, a list
 * this activity owns and refills. initViews hands that backing list to the widget once. onResume
 * then marks every conversation read, posts an "Unread" event on RxBus, reloads all conversations
 * and refreshes the widget. Tapping a row opens ChatActivity with chat type 2 for a group or 1
 * otherwise, and passes the conversation id as userId.
 */
package com.belvevio.xingye.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.im.IMHelper;
import com.belvevio.xingye.im.ui.ChatActivity;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.RxBus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：环信会话列表，打开时全部标为已读，点击进入聊天
 */
public class MineMessageActivity extends BaseActivity {

    @BindView(R.id.eclMessage)
    EaseConversationList eclMessage;

    /**
     * Handed to eclMessage in initViews; after that it is only cleared and refilled, never
     * reassigned, before each refresh call.
     */
    private List<EMConversation> conversationList = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineMessageActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_message);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        initTitle("消息");
        // This must follow ButterKnife.bind, since eclMessage stays null until binding.
        eclMessage.init(conversationList);
    }

    @Override
    public void initListeners() {
        eclMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = eclMessage.getItem(position);
                if (conversation.isGroup()) {
                    //群聊页以此为标题
                    IMHelper.getInstance().getGroupProManager().getCurrentUserInfo().setNick(conversation.conversationId());
                }
                startActivity(new Intent(context, ChatActivity.class)
                        .putExtra("chatType", conversation.isGroup() ? 2 : 1)
                        .putExtra("userId", conversation.conversationId()));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回到列表都重新读取会话并标为已读
        EMClient.getInstance().chatManager().markAllConversationsAsRead();
        RxBus.getDefault().post("Unread", true);
        conversationList.clear();
        // getAllConversations returns a map; only its values are kept, in whatever order the map's
        // values iterate.
        conversationList.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        eclMessage.refresh();
    }
}
