/*
 * Shows an about screen: it binds five text views with ButterKnife, fills one with the app's
 * version name and makes the other four open the update check, two web pages and the suggestion
 * screen. onCreate must set the layout, bind and set the title before initView, since initView
 * uses the bound fields.
 */
package com.jaldezo.zsxuebang.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCTPJump;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.support.AppUpdater;
import com.jaldezo.zsxuebang.support.VersionUtil;
import com.jaldezo.zsxuebang.manger.BaseActivity;

public class MyAboutZSActivity
		extends BaseActivity {


	@BindView(R.id.activity_my_verson)
	TextView activityMyVerson;

	@BindView(R.id.activity_my_verson_updata)
	TextView activityMyVersonUpdata;

	@BindView(R.id.activity_my_Authority)
	TextView activityMyAuthority;

	@BindView(R.id.activity_my_private)
	TextView activityMyPrivate;

	@BindView(R.id.activity_my_suggest)
	TextView activityMySuggest;

	/**
	 * Starts this screen from the given Context with an explicit intent and no extras, so callers
	 * pass nothing in.
	 */
	public static void launch(Context from) {
		Intent intent = new Intent(from, MyAboutZSActivity.class);
		from.startActivity(intent);
	}

	private void initView() {
		// The label is the fixed prefix followed directly by the version name, with no space
		// between them.
		activityMyVerson.setText("版本号" + VersionUtil.getVersionName(mContext));
		activityMyVersonUpdata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new AppUpdater is made on each tap; nothing here keeps or reuses it.
				new AppUpdater(mContext).checkUpdate(true);
			}
		});

		activityMyAuthority.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the base URL with an empty title, whereas the privacy entry below passes
				// its own title.
				RCTPJump.ActivityJump(mContext, AppConfig.baseUrl, "");
			}
		});

		activityMyPrivate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RCTPJump.ActivityJump(mContext, AppConfig.privacyPolicyUrl, "隐私政策");

			}
		});

		activityMySuggest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MySuggestActivity.class);
				startActivity(intent);
			}
		});

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_about_zs);
		// Binding must follow setContentView, because the views are looked up in the layout just
		// set; initView then relies on the bound fields being non-null.
		ButterKnife.bind(this);
		mRcHeadUtil.setTitle(mContext.getResources().getString(R.string.my_about_zs));
		initView();
	}
}
