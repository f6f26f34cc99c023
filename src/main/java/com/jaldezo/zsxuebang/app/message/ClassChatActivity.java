/*
 * Hosts a two-page class screen whose chat and course pages share one ViewPager, keyed by the
 * group id passed in the starting intent. onCreate binds views and sets the header title plus a
 * menu button that opens class info. It then registers tab and page listeners, builds both
 * fragments and hands them to the pager. Tab clicks and page swipes both go through switchTab,
 * which restyles the two tab headers and moves the pager, so header and page stay in step. Upload
 * results coming back from other activities are forwarded to the chat fragment.
 */
package com.jaldezo.zsxuebang.app.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.manage.RCBaseActivity;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.fragment.ClassChatCourseFragent;
import com.jaldezo.zsxuebang.app.message.fragment.ClassChatNewFragment;
import com.jaldezo.zsxuebang.app.message.group.ClassInfoActivity;
import com.jaldezo.zsxuebang.app.view.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClassChatActivity extends RCBaseActivity {
    @BindView(R.id.activity_class_chat_tv)
    TextView activityClassChatTv;
    @BindView(R.id.activity_class_chat_view)
    View activityClassChatView;
    @BindView(R.id.activity_class_chat_tab_ll)
    RelativeLayout activityClassChatTabLl;
    @BindView(R.id.activity_class_course_tv)
    TextView activityClassCourseTv;
    @BindView(R.id.activity_class_course_view)
    View activityClassCourseView;
    @BindView(R.id.activity_class_course_tab_ll)
    RelativeLayout activityClassCourseTabLl;
    @BindView(R.id.activity_class_chat_viewpager)
    ViewPager activityClassChatViewpager;

    /**
     * Pager positions of the two pages. They double as the case values in switchTab, so they must
     * stay 0 and 1 and match the order in which setupViewPager adds the fragments.
     */
    private int chatTabIndex = 0;
    private int courseTabIndex = 1;

    private String groupId;

    private ClassChatNewFragment chatFragment;
    private ClassChatCourseFragent courseFragment;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;

    /**
     * Highlights the selected tab's text and shows its indicator while dimming the other tab, then
     * pages to it. A tab click that changes the page can reach here a second time from
     * onPageSelected with the same index, so the result must depend only on index. Indices other
     * than 0 and 1 do nothing.
     */
    private void switchTab(int index) {
        switch (index) {
            case 0:
                activityClassChatTv.setTextColor(getResources().getColor(R.color.color_font_mint));
                activityClassChatView.setVisibility(View.VISIBLE);
                activityClassCourseTv.setTextColor(getResources().getColor(R.color.color_font_primary));
                activityClassCourseView.setVisibility(View.GONE);
                activityClassChatViewpager.setCurrentItem(chatTabIndex);
                break;
            case 1:
                activityClassCourseTv.setTextColor(getResources().getColor(R.color.color_font_mint));
                activityClassCourseView.setVisibility(View.VISIBLE);
                activityClassChatTv.setTextColor(getResources().getColor(R.color.color_font_primary));
                activityClassChatView.setVisibility(View.GONE);
                activityClassChatViewpager.setCurrentItem(courseTabIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the screen with the extras read back in onCreate: "group_id" for the fragments and
     * class info, and "title" for the header.
     */
    public static void start(Context context, String groupId, String title) {
        Intent starter = new Intent(context, ClassChatActivity.class);
        starter.putExtra("group_id", groupId);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_chat);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();

        // Must be read before setupViewPager, which passes it to both fragments' newInstance
        // calls.
        groupId = getIntent().getStringExtra("group_id");

        mRcHeadUtil.setTitle(getIntent().getStringExtra("title"));
        mRcHeadUtil.setRightButton(R.mipmap.ic_icon_menu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 班级信息
                ClassInfoActivity.launch(mContext, groupId);
            }
        });

        // initView runs first so the page listener is in place before setupViewPager attaches the
        // adapter.
        initView();
        setupViewPager();
    }

    private void setupViewPager() {
        // Reuses fragments already held by this instance. On a fresh activity both are null and
        // are created here.
        if (chatFragment == null) {
            chatFragment = ClassChatNewFragment.newInstance(groupId);
        }

        if (courseFragment == null) {
            courseFragment = ClassChatCourseFragent.newInstance(groupId);
        }

        // The list order fixes page positions: chat becomes page 0 and course page 1, matching
        // chatTabIndex and courseTabIndex.
        fragments.add(chatFragment);
        fragments.add(courseFragment);

        pagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);

        activityClassChatViewpager.setAdapter(pagerAdapter);
        activityClassChatViewpager.setCurrentItem(chatTabIndex);
    }

    private void initView() {
        activityClassChatViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        activityClassChatTabLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(chatTabIndex);
            }
        });
        activityClassCourseTabLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(courseTabIndex);
            }
        });
    }

    /**
     * Cancels the chat page's upload. Does nothing if the chat fragment has not been created.
     */
    public void cancelUpload() {
        if (chatFragment != null) {
            chatFragment.cancelUpload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored before any extra is read.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Example: with request code 0x101 and both "file" and "cloud_list" extras, the chat
            // fragment first uploads the file path and then sends the list. With only "file"
            // present, just the upload runs.
            case 0x101:
                if (data.hasExtra("file")) {
                    if (chatFragment != null) {
                        chatFragment.uploadFile(data.getStringExtra("file"));
                    }
                }
                // a file result goes on to the cloud list check as well
            case 0x103:
                if (data.hasExtra("cloud_list")) {
                    if (chatFragment != null) {
                        chatFragment.sendFiles((List) data.getSerializableExtra("cloud_list"));
                    }
                }
                break;
            case 0x102:
                // Only the first path in the photo list is uploaded; later entries are not used.
                if (data.hasExtra("photo_list")) {
                    if (chatFragment != null) {
                        chatFragment.uploadFile(data.getStringArrayListExtra("photo_list").get(0));
                    }
                }
                break;
            default:
                break;
        }
    }
}
