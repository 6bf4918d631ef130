/*
 * Shows one chat conversation, keyed by the userId extra, which also becomes the title. The
 * ArrayAdapter is built over the texts list itself, so showMessages and the send handler both
 * change texts and then notify the adapter. Sending goes through the EMClient chat manager, and
 * the text is appended locally right away.
 */
package com.yj.school.views.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 聊天页：显示与 userId 的会话消息，输入文字后发送。
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {

    private String userId;
    private EditText chat_input;
    private ArrayAdapter<String> adapter;
    /**
     * Backing list of the ArrayAdapter; change it only on the main thread, and call
     * notifyDataSetChanged after each change.
     */
    private List<String> texts = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        userId = getIntent().getStringExtra("userId");
        TextView title = (TextView) findViewById(R.id.title_topbar);
        title.setText(userId);
        findViewById(R.id.title_layout_left).setOnClickListener(this);
        findViewById(R.id.chat_send).setOnClickListener(this);
        chat_input = (EditText) findViewById(R.id.chat_input);
        ListView chat_list = (ListView) findViewById(R.id.chat_list);
        adapter = new ArrayAdapter<String>(this, R.layout.item_chat_message, R.id.chat_message_text, texts);
        chat_list.setAdapter(adapter);
        showMessages();
    }

    /**
     * 打开时显示会话里已有的全部消息
     */
    private void showMessages() {
        // Cleared first so a repeated call rebuilds the list instead of duplicating it; a userId
        // with no conversation leaves it empty.
        texts.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations().get(userId);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                texts.add(message.getText());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_layout_left:
                finish();
                break;
            case R.id.chat_send:
                String text = chat_input.getText().toString().trim();
                // The text is already trimmed, so input made only of spaces also hits this branch
                // and nothing is sent.
                if (StringUtils.isBlank(text)) {
                    ToastUtil.show(this, "消息不能为空");
                    return;
                }
                EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
                chat_input.setText("");
                // Appended locally instead of being reloaded from the conversation, so the message
                // shows as soon as sendMessage has been called.
                texts.add(text);
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
