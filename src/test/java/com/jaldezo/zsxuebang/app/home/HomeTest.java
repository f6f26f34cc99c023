/*
 * Checks the main screen's bottom menu and its back-button exit: five menu entries, one per
 * MainTab value, each click showing the fragment tagged with that tab's name, and back pressed
 * twice finishing the activity after a toast on the first press. Setup resets the app and logs in
 * a student before MainActivity is built.
 */
package com.jaldezo.zsxuebang.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.support.MainTab;
import com.jaldezo.zsxuebang.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        // Sends Robolectric's log output to stdout so the app's logs appear in the test output.
        ShadowLog.stream = System.out;
        AppTestSupport.freshApp();
        AppTestSupport.loginAs("13800000002", "student123");
    }

    @Test
    public void theFiveTabsShowTheirPagesAndBackTwiceLeaves() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ViewGroup menu = home.findViewById(R.id.activity_home_menu_layout);
        // The loop relies on menu child i matching MainTab.values()[i], so the five children must
        // follow the enum's order.
        assertEquals(5, menu.getChildCount());
        MainTab[] tabs = MainTab.values();
        // Walking from the last tab to the first makes each click change the page that is shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            menu.getChildAt(i).performClick();
            AppTestSupport.waitUntil(() -> true);
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(tabs[i].name());
            // The tab name is the failure message, so a failure names the tab whose fragment was
            // not visible.
            assertTrue(tabs[i].name(), page.isVisible());
        }

        // The first back press only shows the click_again_tip toast and keeps the activity; the
        // second press finishes it.
        home.onBackPressed();
        assertEquals(home.getString(R.string.click_again_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        controller.destroy();
    }
}
