/*
 * Message tab. setData hides the back button, sets the title "消息" and adds EaseUI's conversation
 * list into msg_container. Tapping a conversation opens ChatActivity for that conversation. Three
 * entry rows are bound through ButterKnife's @OnClick. The hf and sys rows both open
 * MessageHuifuListActivity, and the sp row starts nothing. The presenter comes from
 * createPresenter.
 */
package com.yj.school.views.message;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.yj.school.R;
import com.yj.school.base.BaseFragment;
import com.yj.school.views.message.adapter.MsgMainAdapter;
import com.yj.school.views.message.presenter.MsgMainPresenter;
import com.yj.school.views.message.presenter.view.IMsgMainView;

public class MsgMainFragment extends BaseFragment<MsgMainPresenter> implements IMsgMainView{

    @BindView(R.id.title_topbar)
    TextView title_topbar;
    @BindView(R.id.title_layout_left)
    RelativeLayout backView;

    MsgMainAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_main;
    }
    
    @Override
    public MsgMainPresenter createPresenter() {
        return new MsgMainPresenter(this);
    }

    /**
     * This uses the ButterKnife-bound backView and title_topbar, so those views must already be
     * bound when it runs.
     */
    @Override
    public void setData() {
        backView.setVisibility(View.GONE);
        title_topbar.setText("消息");

        EaseConversationListFragment conversationListFragment = new EaseConversationListFragment();
        //设置item点击事件
        conversationListFragment.setConversationListItemClickListener(listener);

        // 将EaseUI的会话列表界面加入容器
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // add, not replace: each call of setData puts one more conversation list fragment into
        // msg_container.
        transaction.add(R.id.msg_container, conversationListFragment);
        // commit schedules the transaction, so the child list appears after the current UI pass
        // and not at once.
        transaction.commit();
    }

    /**
     * Opens ChatActivity with the conversation's id, the other party, as userId and chatType 2.
     */
    private EaseConversationListFragment.EaseConversationListItemClickListener listener = new EaseConversationListFragment.EaseConversationListItemClickListener() {
        @Override
        public void onListItemClicked(EMConversation conversation) {
            //点击进入聊天页面
            startActivity(new Intent(_context, ChatActivity.class)
                    .putExtra("userId", conversation.conversationId())
                    .putExtra("chatType", 2));
        }
    };

    @OnClick({R.id.msg_list_hf, R.id.msg_list_sp, R.id.msg_list_sys})
    public void onViewClicked(View view) {
        // A single intent aimed at MessageHuifuListActivity is built before the switch, so both
        // the hf row and the sys row open the same screen.
        Intent intent = new Intent();
        intent.setClass(_context, MessageHuifuListActivity.class);
        switch (view.getId()) {
            case R.id.msg_list_hf:
                startActivity(intent);
                break;
            case R.id.msg_list_sp:
                // The sp row starts no activity, because the prepared intent is never sent in this
                // case.
                break;
            case R.id.msg_list_sys:
                startActivity(intent);
                break;
        }
    }
}
