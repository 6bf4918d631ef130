/*
 * Turns a row of tabs into a drop-down filter. A tab click goes to the subclass's onTabClick,
 * which can call show to open a PopupWindow just below this bar, with one list or, for the area
 * tab, three linked lists. Committed choices (selectPositions and the province, city and area
 * indexes) survive between openings, while browseProvince and browseCity track what the user is
 * viewing and are reset from the committed values each time the panel opens. A pick stores the new
 * indexes, closes the panel and then reports the chosen entities through onFilterItemClick or
 * onCategoryClick. setTabs and setFilterData must both run before show.
 */
package com.yj.school.views.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yj.school.R;
import com.yj.school.stick.adapter.FilterItemAdapter;
import com.yj.school.stick.model.FilterData;
import com.yj.school.stick.model.FilterEntity;
import com.yj.school.stick.model.FilterThreeEntity;
import com.yj.school.stick.model.FilterTwoEntity;
import com.yj.school.stick.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选栏基类：一排标签，show(标签位置) 在栏下方弹出该标签的列表。
 * 第 0 个标签是区域（省、市、区三列），其余标签各是一列 FilterEntity。
 * 列表每次打开时从 FilterData 重新读取，页面替换其中的列表后下次打开即生效。
 */
public abstract class AbsFilterView extends LinearLayout implements View.OnClickListener {

    /**
     * Tab index of the area tab, which uses the three-column layout.
     */
    protected static final int POSITION_CATEGORY = 0;

    protected Activity mActivity;
    protected FilterData filterData;

    private TextView[] tabs;
    /**
     * Indexed by tab position; the entry for the area tab is never written.
     */
    private int[] selectPositions;     // 各单列标签的已选项
    private int provinceIndex = 0;     // 已选区域
    private int cityIndex = 0;
    private int areaIndex = 0;
    private int browseProvince;        // 面板中正在浏览的省、市
    private int browseCity;
    /**
     * -1 while no panel is open; otherwise the tab whose list is showing.
     */
    private int showPosition = -1;
    /**
     * Snapshots taken when a panel opens; item clicks index into these, not into filterData.
     */
    private List<FilterEntity> showList = new ArrayList<>();
    private List<FilterThreeEntity> showCitys = new ArrayList<>();

    private PopupWindow popupWindow;
    private LinearLayout llLists;
    private ListView lvFirst;
    private ListView lvSecond;
    private ListView lvThird;
    private FilterItemAdapter firstAdapter;
    private FilterItemAdapter secondAdapter;
    private FilterItemAdapter thirdAdapter;

    public AbsFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 子类按位置顺序传入标签
     */
    protected void setTabs(TextView... tabs) {
        this.tabs = tabs;
        // Replacing the tabs also resets every single-column selection to the first item.
        selectPositions = new int[tabs.length];
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    /**
     * 设置筛选数据源
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        mActivity = activity;
        this.filterData = filterData;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                // Only forwards the index; whether a panel opens is up to the subclass.
                onTabClick(i);
                return;
            }
        }
    }

    /**
     * 打开某个标签的列表；该标签已打开时收起
     */
    public void show(final int position) {
        if (filterData == null) {
            return;
        }
        if (isShowing() && position == showPosition) {
            // Tapping the tab that is already open closes its panel.
            resetAllStatus();
            return;
        }
        // 刚显示出来的筛选栏还没有布局，等布局完成再按其位置弹出
        if (isLayoutRequested()) {
            post(new Runnable() {
                @Override
                public void run() {
                    showPanel(position);
                }
            });
        } else {
            showPanel(position);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * 收起列表，标签恢复未选中
     */
    public void resetAllStatus() {
        // The dismiss listener calls this method again; by then isShowing() is false, so the
        // second call only clears the tabs.
        showPosition = -1;
        if (tabs != null) {
            for (TextView tab : tabs) {
                tab.setSelected(false);
            }
        }
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showPanel(int position) {
        if (popupWindow == null) {
            initPopupWindow();
        }
        showPosition = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Space from the bar's bottom edge to the window bottom: with a 1920 px window, the bar's
        // top at 300 and its height 120, the popup is 1500 px tall and the area lists take 900 of
        // it.
        int height = DensityUtil.getWindowHeight(getContext()) - location[1] - getHeight();

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llLists.getLayoutParams();
        if (position == POSITION_CATEGORY) {
            lp.height = height * 3 / 5;
            lvSecond.setVisibility(VISIBLE);
            lvThird.setVisibility(VISIBLE);
            showCitys = filterData.getCitys() == null ? new ArrayList<FilterThreeEntity>() : filterData.getCitys();
            // Browsing restarts at the committed province and city so their rows are highlighted.
            browseProvince = provinceIndex;
            browseCity = cityIndex;
            fillCategory();
        } else {
            lp.height = LayoutParams.WRAP_CONTENT;
            lvSecond.setVisibility(GONE);
            lvThird.setVisibility(GONE);
            List<FilterEntity> list = getTabData(position);
            showList = list == null ? new ArrayList<FilterEntity>() : list;
            List<String> names = new ArrayList<>();
            for (FilterEntity entity : showList) {
                names.add(entity.getName());
            }
            // The list is rebuilt from getTabData on each opening, so a replaced list shows up
            // next time; the last pick for this tab stays highlighted by index.
            setNames(firstAdapter, names, selectPositions[position]);
        }
        llLists.setLayoutParams(lp);
        // Each opening scrolls the first column back to the top.
        lvFirst.setSelection(0);

        if (popupWindow.isShowing()) {
            // Switching tabs while the panel is open resizes the same popup in place; -1 keeps its
            // current width.
            popupWindow.update(this, -1, height);
        } else {
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(this);
        }
    }

    private void initPopupWindow() {
        // Inflated with the activity from setFilterData, so this works only after setFilterData
        // has run.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.stick_filter_panel, null);
        llLists = (LinearLayout) view.findViewById(R.id.stick_filter_lists);
        lvFirst = (ListView) view.findViewById(R.id.stick_filter_first);
        lvSecond = (ListView) view.findViewById(R.id.stick_filter_second);
        lvThird = (ListView) view.findViewById(R.id.stick_filter_third);
        firstAdapter = new FilterItemAdapter(mActivity);
        secondAdapter = new FilterItemAdapter(mActivity);
        thirdAdapter = new FilterItemAdapter(mActivity);
        lvFirst.setAdapter(firstAdapter);
        lvSecond.setAdapter(secondAdapter);
        lvThird.setAdapter(thirdAdapter);

        lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (showPosition == POSITION_CATEGORY) {
                    browseProvince = pos;
                    // -1 clears the city column's highlight and leaves the area column empty until
                    // a city is tapped.
                    browseCity = -1;
                    // 只有"不限"一项的省直接选中
                    if (showCitys.get(pos).getList().size() == 1) {
                        pickCategory(pos, 0, 0);
                    } else {
                        fillCategory();
                    }
                } else {
                    // Saved first because resetAllStatus sets showPosition to -1 before the
                    // callback needs it.
                    int position = showPosition;
                    FilterEntity entity = showList.get(pos);
                    selectPositions[position] = pos;
                    resetAllStatus();
                    onFilterItemClick(position, entity);
                }
            }
        });
        lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                browseCity = pos;
                // In the same way, a city with a single area is committed directly.
                if (showCitys.get(browseProvince).getList().get(pos).getList().size() == 1) {
                    pickCategory(browseProvince, pos, 0);
                } else {
                    fillCategory();
                }
            }
        });
        lvThird.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                pickCategory(browseProvince, browseCity, pos);
            }
        });
        // Tapping the area outside the lists closes the panel.
        view.findViewById(R.id.stick_filter_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAllStatus();
            }
        });

        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetAllStatus();
            }
        });
    }

    /**
     * 按正在浏览的省、市填充三列
     */
    private void fillCategory() {
        List<String> provinces = new ArrayList<>();
        for (FilterThreeEntity three : showCitys) {
            provinces.add(three.getName());
        }
        setNames(firstAdapter, provinces, browseProvince);

        List<String> cities = new ArrayList<>();
        List<String> areas = new ArrayList<>();
        // The bounds checks let a browseCity of -1 produce an empty area column instead of
        // failing.
        if (browseProvince >= 0 && browseProvince < showCitys.size()) {
            List<FilterTwoEntity> twoList = showCitys.get(browseProvince).getList();
            for (FilterTwoEntity two : twoList) {
                cities.add(two.getName());
            }
            if (browseCity >= 0 && browseCity < twoList.size()) {
                for (FilterEntity entity : twoList.get(browseCity).getList()) {
                    areas.add(entity.getName());
                }
            }
        }
        setNames(secondAdapter, cities, browseCity);
        // The committed area is highlighted only while the committed province and city are on
        // screen; otherwise no area row is marked.
        boolean chosen = browseProvince == provinceIndex && browseCity == cityIndex;
        setNames(thirdAdapter, areas, chosen ? areaIndex : -1);
    }

    private void setNames(FilterItemAdapter adapter, List<String> names, int selectPosition) {
        // Refills the adapter's own list in place and then sets which index is highlighted.
        adapter.getData().clear();
        adapter.getData().addAll(names);
        adapter.setSelectPosition(selectPosition);
    }

    private void pickCategory(int province, int city, int area) {
        provinceIndex = province;
        cityIndex = city;
        areaIndex = area;
        // Entities are resolved from the snapshot taken when the panel opened.
        FilterThreeEntity firstEntity = showCitys.get(province);
        FilterTwoEntity leftEntity = firstEntity.getList().get(city);
        FilterEntity rightEntity = leftEntity.getList().get(area);
        // The panel is closed before the subclass is told, so its callback runs with the panel
        // already gone.
        resetAllStatus();
        onCategoryClick(firstEntity, leftEntity, rightEntity);
    }

    /**
     * 位置不是区域的标签对应的列表
     */
    protected abstract List<FilterEntity> getTabData(int position);

    /**
     * 点击了某个标签
     */
    protected abstract void onTabClick(int position);

    /**
     * 选中了单列标签中的一项
     */
    protected abstract void onFilterItemClick(int position, FilterEntity entity);

    /**
     * 选中了区域
     */
    protected abstract void onCategoryClick(FilterThreeEntity firstEntity, FilterTwoEntity leftEntity, FilterEntity rightEntity);
}
