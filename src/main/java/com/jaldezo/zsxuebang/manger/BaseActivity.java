package com.jaldezo.zsxuebang.manger;

import com.galrarix.lib.base.manage.RCBaseActivity;

/**
 * The app's screens: the library's base screen under the app's own name.
 */
public class BaseActivity extends RCBaseActivity {
}
