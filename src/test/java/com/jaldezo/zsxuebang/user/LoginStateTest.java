package com.jaldezo.zsxuebang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrarix.lib.base.manage.AppManager;
import com.galrarix.lib.base.store.LoginState;
import com.jaldezo.zsxuebang.support.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    @Test
    public void loginStateFollowsTheSavedLoginUntilLogout() {
        AppInitializer.init(RuntimeEnvironment.getApplication());
        assertFalse(BaseInfoPrefs.getDeviceId().equals(""));
        assertFalse(LoginState.isLoggedIn());

        BaseInfoPrefs.setAccessToken("token");
        UserInfo info = new UserInfo();
        info.setId(7);
        info.setUserSig("sig");
        UserInfoStore.save(info);
        assertTrue(LoginState.isLoggedIn());
        assertEquals(7, UserInfoStore.loadUserInfo().getUserId());
        assertEquals("7", UserInfoStore.loadUserInfo().getCloudRootPath());

        AppManager.getInstance().logout(RuntimeEnvironment.getApplication());
        assertFalse(LoginState.isLoggedIn());
    }
}
