/*
 * Feedback screen: the commit text trims the entered content, asks for content with a toast if
 * nothing is left, and otherwise posts it to feedback/create. On success it toasts and closes the
 * screen; on failure the screen stays open with the text in place for another try.
 */
package com.jaldezo.zsxuebang.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.BeanPostSuggest;
import com.jaldezo.zsxuebang.manger.BaseActivity;

import org.json.JSONObject;

public class MySuggestActivity extends BaseActivity {

    @BindView(R.id.report_text_content)
    EditText reportTextContent;
    @BindView(R.id.activity_my_report_commit)
    TextView activityMyReportCommit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_suggest);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle("意见反馈");
        initView();
    }

    private void initView() {
        activityMyReportCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text of only whitespace counts as empty.
                if (reportTextContent.getText().toString().trim().equals("")) {
                    RCToast.Center(mContext, "请填写内容");
                } else {
                    submitSuggestion(reportTextContent.getText().toString().trim());
                }
            }
        });
    }

    private void submitSuggestion(final String content) {
        // sendMessage(1) here is paired with sendMessage(0) in both callbacks.
        mRcHandler.sendMessage(1);
        BeanPostSuggest beanPostSuggest = new BeanPostSuggest();
        beanPostSuggest.setActionName("feedback/create");
        beanPostSuggest.setContent(content);
        ApiClient.request(mContext, beanPostSuggest, 1, new ApiCallback() {
            @Override
            public void onFailure(String message, int code) {
                // No message is shown and the screen stays open.
                mRcHandler.sendMessage(0);
            }

            @Override
            public void onSuccess(JSONObject response) {
                mRcHandler.sendMessage(0);
                RCToast.Center(mContext,"提交成功");
                finishActivity();
            }
        });
    }
}
