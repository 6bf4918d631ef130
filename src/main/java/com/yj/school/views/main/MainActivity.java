/*
 * Runs the main screen as one radio group of tabs over two containers. Tabs below APP_TAB_START
 * show support fragments that FragmentTabAdapter swaps inside main_container; the rest show
 * platform fragments that showAppTab swaps inside main_app_container. The extra checked-change
 * listener picks the visible container for each tab index, and currentAppFrg records the platform
 * fragment last shown.
 */
package com.yj.school.views.main;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.yj.school.R;
import com.yj.school.base.BaseActivity;
import com.yj.school.base.FragmentTabAdapter;
import com.yj.school.views.add.AddFragment;
import com.yj.school.views.demand.DemandFragment;
import com.yj.school.views.lucky.LuckyFragment;
import com.yj.school.views.message.MessageFragment;
import com.yj.school.views.message.MsgMainFragment;
import com.yj.school.views.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部一排标签。前四个是 support Fragment（首页、福利、消息、我的），由 FragmentTabAdapter
 * 切换；后四个是 android.app.Fragment（房源、需求、发布、通知），放在自己的容器里。
 */
public class MainActivity extends BaseActivity {

	/**
	 * Tabs from this index on belong to appFrgs; FragmentTabAdapter ignores them.
	 */
	private static final int APP_TAB_START = 4;

	FragmentTabAdapter adapter;
	RadioGroup main_tabs_rg;
	View main_container, main_app_container, main_message_badge;

	List<Fragment> frgs = new ArrayList<Fragment>();
	/**
	 * Order matters: entry i is shown for tab index APP_TAB_START + i, so MainFragment belongs to
	 * index 4 and MessageFragment to index 7.
	 */
	List<android.app.Fragment> appFrgs = new ArrayList<android.app.Fragment>();
	android.app.Fragment currentAppFrg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		main_tabs_rg = (RadioGroup) findViewById(R.id.main_tabs_rg);
		main_container = findViewById(R.id.main_container);
		main_app_container = findViewById(R.id.main_app_container);
		main_message_badge = findViewById(R.id.main_message_badge);

		frgs.add(new HomeFragment());
		frgs.add(new LuckyFragment());
		frgs.add(new MsgMainFragment());
		frgs.add(new MineFragment());

		appFrgs.add(new MainFragment());
		appFrgs.add(new DemandFragment());
		appFrgs.add(new AddFragment());
		appFrgs.add(new MessageFragment());

		adapter = new FragmentTabAdapter(getSupportFragmentManager(), frgs, R.id.main_container, main_tabs_rg, 0);
		adapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {

			@Override
			public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
				if (index < APP_TAB_START) {
					main_app_container.setVisibility(View.GONE);
					main_container.setVisibility(View.VISIBLE);
				} else {
					// Example: index 5 gives appFrgs.get(1), the DemandFragment; the fragment is
					// shown before its container is made visible.
					showAppTab(appFrgs.get(index - APP_TAB_START));
					main_container.setVisibility(View.GONE);
					main_app_container.setVisibility(View.VISIBLE);
				}
			}
		});
		main_tabs_rg.check(R.id.main_tab_home);
	}

	private void showAppTab(android.app.Fragment fragment) {
		// Returning to the tab last shown is a no-op here, because switching to a support tab only
		// hides main_app_container and leaves that fragment shown inside it.
		if (fragment == currentAppFrg) {
			return;
		}
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (currentAppFrg != null) {
			ft.hide(currentAppFrg);
		}
		// A fragment is added to the container the first time and only shown after that, so each
		// one keeps its state while hidden instead of being rebuilt.
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(R.id.main_app_container, fragment);
		}
		ft.commit();
		// commit only schedules the transaction, but currentAppFrg is updated at once so the next
		// call hides the right fragment.
		currentAppFrg = fragment;
	}

	/**
	 * 通知标签上的未读标记，由 MessageFragment 调用
	 */
	public void showBadge() {
		main_message_badge.setVisibility(View.VISIBLE);
	}

	public void hideBadge() {
		main_message_badge.setVisibility(View.GONE);
	}
}
