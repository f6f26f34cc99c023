/*
 * Lists the five bottom tabs, each with a default icon, a selected icon and a label string. Each
 * constant also creates and caches the Fragment for its page.
 */
package com.jaldezo.zsxuebang.support;

import androidx.fragment.app.Fragment;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.home.fragment.AddressBookMainFragment;
import com.jaldezo.zsxuebang.app.home.fragment.CloadDiskMainFragment;
import com.jaldezo.zsxuebang.app.home.fragment.CourseMainFragment;
import com.jaldezo.zsxuebang.app.home.fragment.MessageMainFragment;
import com.jaldezo.zsxuebang.app.home.fragment.MyMainFragment;

public enum MainTab {
    messagePage(R.drawable.tab_main, R.drawable.tab_main_selector, R.string.tab_main),
    cloadPage(R.drawable.tab_spending, R.drawable.tab_spending_selector, R.string.tab_spending),
    addressBook(R.drawable.tab_addressbook, R.drawable.tab_addressbook_selector, R.string.tab_addressbook),
    coursePage(R.drawable.tab_course, R.drawable.tab_course_selector, R.string.tab_course),
    myPage(R.drawable.tab_me, R.drawable.tab_me_selector, R.string.tab_me);
    private int imagedefaultRes;//默认图片
    private int imageChooseRes;//选中图片
    private int textRes;
    /**
     * Enum constants are single instances, so this cache is shared by every caller for the life of
     * the process.
     */
    private Fragment fragment = null;

    /**
     * The arguments come in the order default icon, selected icon, then label.
     */
    MainTab(int imagedefaultRes, int imageChooseRes, int textRes) {
        this.imageChooseRes = imageChooseRes;
        this.imagedefaultRes = imagedefaultRes;
        this.textRes = textRes;
    }

    /**
     * This tab's page; a new one unless the page is on the home screen, so an earlier screen's page is not reused.
     */
    public Fragment getFragment() {
        if (fragment == null || !fragment.isAdded()) {
            // The switch covers all five constants, so getFragment never returns null.
            switch (this) {
                case messagePage:
                    fragment = new MessageMainFragment();
                    break;
                case coursePage:
                    fragment = new CourseMainFragment();
                    break;
                case cloadPage:
                    fragment = new CloadDiskMainFragment();
                    break;
                case addressBook:
                    fragment = new AddressBookMainFragment();
                    break;
                case myPage:
                    fragment = new MyMainFragment();
                    break;
            }
        }
        return fragment;
    }

    public int getImageChooseRes() {
        return imageChooseRes;
    }

    public int getImagedefaultRes() {
        return imagedefaultRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
