package com.jaldezo.zsxuebang.user;

/**
 * The logged-in user's id, as UserInfoStore keeps it.
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public int getUserId() {
        return UserInfoStore.loadUserInfo().getUserId();
    }
}
