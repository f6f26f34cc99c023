/*
 * Shows the user agreement or privacy screen, choosing only its title from the int extra "type". A
 * value of 0 selects the agreement title; any other value, including the -1 default when the extra
 * is absent, selects the privacy title.
 */
package com.jaldezo.zsxuebang.app.login;

import android.os.Bundle;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.manger.BaseActivity;

public class UserAgreementPrivacyActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement_info);

        if (getIntent().getIntExtra("type", -1) == 0) {
            mRcHeadUtil.setTitle(mContext.getResources().getString(R.string.str_login_agreement));
        } else {
            mRcHeadUtil.setTitle(mContext.getResources().getString(R.string.str_login_privacy));
        }
    }

}
