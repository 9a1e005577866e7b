/*
 * Shows one Hyphenate conversation as a list of text lines and sends typed text into it. initViews
 * reads the target id and chat type from the Intent and picks the title: for groups, the nickname
 * from the shared GroupProManager profile; for one-to-one chats, the local contact whose chat
 * account matches. Every send and every onResume calls refresh, which reloads the conversation,
 * marks it read, and posts the same "Unread" event that IMHelper posts for new messages.
 * MessageAdapter draws each message from messageList and places the current user's messages on the
 * right.
 */
package com.belvevio.xingye.im.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.im.IMHelper;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.RxBus;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天：extra userId 为对方的环信账号（群聊时为群 id），chatType 为 2 时是群聊
 */
public class ChatActivity extends BaseActivity {
    private RecyclerView rvBase;
    private EditText etContent;
    private Button btnOk;

    private String toChatId;
    private boolean isGroup;
    private String toChatName;//对方的称呼
    /**
     * Filled only by refresh; the adapter reads it by position, so it must be updated before
     * notifyDataSetChanged.
     */
    private List<EMMessage> messageList = new ArrayList<>();
    private MessageAdapter adapter = new MessageAdapter();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chat);
    }

    @Override
    public void initViews() {
        toChatId = getIntent().getStringExtra("userId");
        // A missing chatType defaults to 1, so only an explicit 2 opens a group chat.
        isGroup = getIntent().getIntExtra("chatType", 1) == 2;
        if (isGroup) {
            //群名由进入群聊的页面设置
            toChatName = IMHelper.getInstance().getGroupProManager().getCurrentUserInfo().getNick();
        } else {
            Realm realm = Realm.getDefaultInstance();
            IMMember member = realm.where(IMMember.class).equalTo("imId", toChatId).findFirst();
            // With no matching contact, the raw chat account id becomes the title. The call is
            // read before realm.close, while the Realm result is still valid.
            toChatName = member == null ? toChatId : member.getCall();
            realm.close();
        }
        initTitle(toChatName);

        rvBase = (RecyclerView) findViewById(R.id.rvBase);
        etContent = (EditText) findViewById(R.id.etContent);
        btnOk = (Button) findViewById(R.id.btnOk);
        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvBase.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // Empty text is not sent, but whitespace-only text is, because isEmpty checks only
                // the length.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatId);
                if (isGroup) {
                    // The chat type must be set before sendMessage for the message to go to the
                    // group.
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                EMClient.getInstance().chatManager().sendMessage(message);
                etContent.setText("");
                // Refreshing at once shows the new message without waiting for the next onResume.
                refresh();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This screen has no listener of its own for incoming messages, so resuming is how
        // messages received while it was hidden appear.
        refresh();
    }

    //显示会话的全部消息并标为已读
    private void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatId);
        // Messages are marked read before the Unread post, so any count taken on that event
        // already excludes this conversation.
        conversation.markAllMessagesAsRead();
        RxBus.getDefault().post("Unread", true);
        messageList.clear();
        messageList.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        if (!messageList.isEmpty()) {
            // Jumps to the newest message at the last index; skipped when empty, because index -1
            // is invalid.
            rvBase.scrollToPosition(messageList.size() - 1);
        }
    }

    //自己的消息靠右，对方的靠左
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            EMMessage message = messageList.get(position);
            // A message is treated as the user's own when its sender equals the logged-in chat
            // account.
            boolean isMine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            ((LinearLayout) holder.itemView).setGravity(isMine ? Gravity.END : Gravity.START);
            // In groups, other people's messages show the sender's chat account id; in one-to-one
            // chats they show the contact's display name.
            holder.tvName.setText(isMine ? "我" : isGroup ? message.getFrom() : toChatName);
            holder.tvContent.setText(message.getBody().getMessage());
        }

        @Override
        public int getItemCount() {
            return messageList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvContent;

            ViewHolder(View view) {
                super(view);
                tvName = (TextView) view.findViewById(R.id.tvName);
                tvContent = (TextView) view.findViewById(R.id.tvContent);
            }
        }
    }
}
