/*
 * Builds one equal-weight tab view for each MainTab into the given LinearLayout and keeps them in
 * tabViews. Each view is tagged with its enum name, and selectTab and setBadge find tabs by that
 * tag. A click tells the listener first and then highlights the tapped tab.
 */
package com.jaldezo.zsxuebang.support;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;

import java.util.ArrayList;
import java.util.List;

public class BottomTabBar {
    /**
     * 底部Tab
     */
    private MainTab[] tabs = {
            MainTab.messagePage,
            MainTab.cloadPage,
            MainTab.addressBook,
            MainTab.coursePage,
            MainTab.myPage
    };
    private OnTabSelectListener listener;
    /**
     * Filled by createTabView in the order of the tabs array; selectTab and setBadge search it by
     * tag.
     */
    private List<View> tabViews = new ArrayList<>();
    private LinearLayout container;
    private Context context;

    public BottomTabBar(Context context, LinearLayout container) {
        this.container = container;
        this.context = context;
        initTabs();
    }

    private void initTabs() {
        tabViews.clear();
        for (int i = 0; i < tabs.length; i++) {
            View view = createTabView(tabs[i]);
            // Every tab gets a layout weight of 1, so the container's space is split evenly among
            // the five tabs.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            container.addView(view);
        }
    }

    private View createTabView(MainTab tab) {
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_tab, null);
        ImageView icon = tabView.findViewById(R.id.imgIcon);
        TextView label = tabView.findViewById(R.id.textLabel);
        // The tag holds the enum name so that selectTab can match tabs and MainTab.valueOf can map
        // a view back to its tab.
        tabView.setTag(tab.name());
        tabViews.add(tabView);
        icon.setImageResource(tab.getImagedefaultRes());
        label.setText(context.getString(tab.getTextRes()));
        label.setTextColor(Color.parseColor("#999999"));
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, a click does nothing, and the tab is not
                // highlighted either.
                if (listener != null) {
                    listener.onTabSelected(tab);
                    selectTab(tab);
                }
            }
        });
        return tabView;
    }

    /**
     * The matching tab gets its selected icon and the textBlue31 color. Every other tab gets its
     * enum back through valueOf on its tag and is reset to its default icon and the textGray32
     * color.
     */
    public void selectTab(MainTab tab) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i).getTag().toString().equals(tab.name())) {
                ImageView icon = tabViews.get(i).findViewById(R.id.imgIcon);
                icon.setImageResource(tab.getImageChooseRes());
                TextView label = tabViews.get(i).findViewById(R.id.textLabel);
                label.setTextColor(context.getResources().getColor(R.color.textBlue31));
            } else {
                MainTab mainTab = MainTab.valueOf(tabViews.get(i).getTag().toString());
                ImageView icon = tabViews.get(i).findViewById(R.id.imgIcon);
                icon.setImageResource(mainTab.getImagedefaultRes());
                TextView label = tabViews.get(i).findViewById(R.id.textLabel);
                label.setTextColor(context.getResources().getColor(R.color.textGray32));

            }
        }
    }

    /**
     * Shows the numeric badge, not the dot.
     */
    public void setBadgeCount(MainTab tab, int count) {
        setBadge(tab, false, count);
    }

    /**
     * When isPoint is true, the number is hidden and a dot shows only if count is above 0.
     * Otherwise the dot is hidden and the number shows, capped at "99+": 7 shows "7", and 150
     * shows "99+". A count of 0 or less hides both badges. The loop stops at the first matching
     * tab.
     */
    public void setBadge(MainTab tab, boolean isPoint, int count) {

        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i).getTag().toString().equals(tab.name())) {
                if (isPoint) {
                    tabViews.get(i).findViewById(R.id.textBadge).setVisibility(View.GONE);
                    View viewBadge = tabViews.get(i).findViewById(R.id.viewBadge);
                    if (count > 0) {
                        viewBadge.setVisibility(View.VISIBLE);
                    } else {
                        viewBadge.setVisibility(View.GONE);
                    }
                } else {
                    tabViews.get(i).findViewById(R.id.viewBadge).setVisibility(View.GONE);
                    TextView textBadge = tabViews.get(i).findViewById(R.id.textBadge);
                    textBadge.setVisibility(View.GONE);
                    if (count > 0) {
                        textBadge.setVisibility(View.VISIBLE);
                        textBadge.setText((count > 99) ? "99+" : (count + ""));
                    }
                }
                break;
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.listener = onTabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(MainTab tab);
    }

}
