/*
 * Hosts the home screen: a bottom tab bar picks which page fragment is shown in the container, and
 * other screens call its public methods to hand work to the cloud-disk or message fragment. A tab
 * change goes from BottomTabBar to onTabSelected. That method hides every cached fragment, then
 * shows the cached one for the new tab, or creates it and adds it under the tab's enum name.
 * currentPage holds the tab last selected and stays null until the first onTabSelected, which
 * onCreate performs, so the forwarding methods must not run before that. A back press must be
 * repeated within two seconds to exit the app.
 */
package com.jaldezo.zsxuebang.app.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.manage.ActivityStackManager;
import com.galrarix.lib.base.manage.RCBaseActivity;
import com.galrarix.lib.base.permission.PermissionListener;
import com.galrarix.lib.base.unit.RCPermissionUtil;
import com.galrarix.lib.base.unit.RCTPJump;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.statuscolor.RCStatusColorHelper;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.home.fragment.CloadDiskMainFragment;
import com.jaldezo.zsxuebang.app.home.fragment.MessageMainFragment;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.support.AppUpdater;
import com.jaldezo.zsxuebang.support.BottomTabBar;
import com.jaldezo.zsxuebang.support.MainTab;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity
        extends RCBaseActivity
        implements BottomTabBar.OnTabSelectListener {

    /**
     * Filled by MainActivity_ViewBinding when ButterKnife.bind(this) runs in onCreate;
     * setMenuVisible toggles it.
     */
    @BindView(R.id.activity_home_menu_layout)
    LinearLayout activityHomeMenuLayout;

    private BottomTabBar menuController;
    /**
     * The first back press sets this, and a runnable posted for 2000 ms later clears it; a second
     * press while it is true exits the app.
     */
    private boolean backPressedOnce = false;
    private MainTab currentPage = null;

    /**
     * Holds one fragment per tab, keyed by MainTab.name(). An entry is added the first time its
     * tab is selected and reused after that, so switching tabs hides and shows fragments instead
     * of recreating them.
     */
    private Map<String, Fragment> pageFragments =
            new HashMap<>();

    private int messageUnread = 0;
    private int myUnread = 0;

    /**
     * Adds a hide for every cached fragment to the given transaction without committing it; an
     * exception from one hide is swallowed so the remaining fragments are still hidden.
     */
    private void hideAllFragments(FragmentTransaction tx) {
        for (String key : pageFragments.keySet()) {
            try {
                tx.hide(pageFragments.get(key));
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Asks for storage, camera, audio and phone-state permissions through the shared helper.
     * Granting does nothing more, and a denial only shows a centered toast, so the screen keeps
     * running either way.
     */
    private void requestStoragePermissions() {
        RCPermissionUtil
                .getPremission(mContext, new PermissionListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> strings) {
                        RCToast.Center(
                                mContext,
                                "您拒绝了权限，使用中可能会出现问题，请在设置中开启权限."
                        );
                    }
                },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                );
    }

    /**
     * Pushes the two unread counters into the tab bar: a count on the message tab, and a badge
     * switched on with a count on the "my" tab. Runs after every real tab switch.
     */
    private void updateMenuBadges() {
        menuController.setBadgeCount(
                MainTab.messagePage,
                messageUnread
        );

        menuController.setBadge(
                MainTab.myPage,
                true,
                myUnread
        );
    }

    /**
     * Switches on currentPage, so it must run after currentPage is set. The message tab leaves the
     * status bar as it is; every other tab asks for light mode.
     */
    private void applyStatusBarStyle() {
        switch (currentPage) {
            case messagePage:
                break;
            default:
                RCStatusColorHelper
                        .statusBarLightMode(mContext, true);
                break;
        }
    }

    /**
     * Like the other disk methods below, this acts only when the cloud-disk tab is current and
     * otherwise does nothing; it casts the tab's fragment to CloadDiskMainFragment and forwards
     * the call.
     */
    public void refreshDisk() {
        if (currentPage.equals(MainTab.cloadPage)) {
            CloadDiskMainFragment cloadDiskMainFragment = (CloadDiskMainFragment) currentPage.getFragment();
            cloadDiskMainFragment.reloadFiles();
        }
    }

    @Override
    public void onTabSelected(MainTab page) {
        // Re-selecting the current tab returns at once, so no empty transaction is committed and
        // the badges are not refreshed.
        if (page == currentPage) return;
        currentPage = page;

        FragmentTransaction tx =
                getSupportFragmentManager().beginTransaction();

        // Hiding everything first leaves only the new tab's fragment visible, whether it is shown
        // again or newly added below.
        hideAllFragments(tx);

        // A cached fragment is shown again. Otherwise the tab's fragment is created, cached under
        // the enum name and added to flContainer with that name as its tag.
        if (pageFragments.containsKey(page.name())) {
            tx.show(
                    pageFragments.get(page.name())
            );
        } else {
            Fragment f = page.getFragment();
            pageFragments.put(page.name(), f);

            tx.add(
                    R.id.flContainer,
                    f,
                    page.name()
            );
        }

        applyStatusBarStyle();
        // The show or add takes effect here; the status bar style was already applied from the new
        // currentPage.
        tx.commit();

        updateMenuBadges();
    }


    public void addToDisk(final String filePath) {
        if (currentPage.equals(MainTab.cloadPage)) {
            CloadDiskMainFragment cloadDiskMainFragment = (CloadDiskMainFragment) currentPage.getFragment();
            cloadDiskMainFragment.uploadFile(filePath);
        }
    }

    public void setDiskEditMode(boolean editMode) {
        if (currentPage.equals(MainTab.cloadPage)) {
            CloadDiskMainFragment cloadDiskMainFragment = (CloadDiskMainFragment) currentPage.getFragment();
            cloadDiskMainFragment.toggleAddMenu(editMode);
        }
    }

    /**
     * Unlike the disk methods, this takes the fragment from MainTab.messagePage directly, and it
     * does nothing unless the message tab is current.
     */
    public void refreshMessages() {
        if (currentPage.equals(MainTab.messagePage)) {
            MessageMainFragment messageMainFragment = (MessageMainFragment) MainTab.messagePage.getFragment();
            messageMainFragment.refreshCourses();
        }
    }

    public void createDiskFolder(String name) {
        if (currentPage.equals(MainTab.cloadPage)) {
            CloadDiskMainFragment cloadDiskMainFragment = (CloadDiskMainFragment) currentPage.getFragment();
            cloadDiskMainFragment.createFolder(name);
        }
    }

    public void setDiskFiles(List<CloudFile> list) {
        if (currentPage.equals(MainTab.cloadPage)) {
            CloadDiskMainFragment cloadDiskMainFragment = (CloadDiskMainFragment) currentPage.getFragment();
            cloadDiskMainFragment.updateSelectionUi(list);
        }
    }

    public void setMenuVisible(boolean visible) {
        // GONE removes the tab bar from the layout so its space is freed, not just hidden.
        activityHomeMenuLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void cancelDiskUpload() {
        if (currentPage.equals(MainTab.cloadPage)) {
            CloadDiskMainFragment cloadDiskMainFragment = (CloadDiskMainFragment) currentPage.getFragment();
            cloadDiskMainFragment.cancelUpload();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    public void jumpFile(String url) {
        if (currentPage.equals(MainTab.cloadPage)) {
            CloadDiskMainFragment cloadDiskMainFragment = (CloadDiskMainFragment) currentPage.getFragment();
            cloadDiskMainFragment.openFolder(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but RESULT_OK is ignored. For 4112 and 4113, the path in the "video" or "file"
        // extra goes to addToDisk only when the extra is present and not empty, and addToDisk
        // uploads it only if the disk tab is current; 4114 reloads the disk.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4112:
                // hasExtra is checked first so the string comparison only happens when the key
                // exists.
                if (data.hasExtra("video")
                        && !data.getStringExtra("video").equals("")) {
                    addToDisk(data.getStringExtra("video"));
                }
                break;
            case 4113:
                if (data.hasExtra("file")
                        && !data.getStringExtra("file").equals("")) {
                    addToDisk(data.getStringExtra("file"));
                }
            case 4114:
                refreshDisk();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the tip and a press at 1.5 s exits. A press at 2.5 s
        // instead shows the tip again, because the flag was reset at 2 s.
        if (!backPressedOnce) {
            backPressedOnce = true;
            RCToast.Center(
                    mContext,
                    getString(R.string.click_again_tip),
                    false
            );

            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    },
                    2000
            );
        } else {
            ActivityStackManager.getInstance()
                    .exitApp(mContext);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotAddHead(true);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // A launch intent carrying both url and event_id, as StartActivity forwards them, is
        // passed on to RCTPJump before the tabs are set up.
        if (getIntent().hasExtra("url")
                && getIntent().hasExtra("event_id")) {
            RCTPJump.ActivityJump(
                    mContext,
                    getIntent().getStringExtra("url"),
                    getIntent().getStringExtra("event_id")
            );
        }

        requestStoragePermissions();

        // 自动更新
        new AppUpdater(mContext)
                .checkUpdate(false);

        // 状态栏
        RCStatusColorHelper
                .statusBarLightMode(mContext, true);

        // Tab 控制器
        menuController =
                new BottomTabBar(
                        mContext,
                        findViewById(
                                R.id.activity_home_menu_layout
                        )
                );

        // The listener is set before any tab is selected so later taps reach onTabSelected.
        menuController.setOnTabSelectListener(this);

        // 默认页面
        onTabSelected(MainTab.messagePage);
        // onTabSelected was called directly just above, so currentPage is already messagePage. If
        // selectTab reports back through the listener, the early return in onTabSelected makes
        // that second call a no-op.
        menuController.selectTab(MainTab.messagePage);


    }

    /**
     * Only delegates to super; the url/event_id jump in onCreate does not run for an intent
     * delivered here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
