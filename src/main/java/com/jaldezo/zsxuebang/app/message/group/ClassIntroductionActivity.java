/*
 * Edits a group's introduction, saves it to the server and returns the saved text to
 * ClassInfoActivity. launch starts it for result with the current text and the group id. initView
 * puts that text in the editor and keeps a live character count. The title's confirm button checks
 * the text and then calls submitIntroduction, which sends it through GroupHelper. finishWithResult
 * sets RESULT_OK with the trimmed text under "content", and only a successful save calls it.
 */
package com.jaldezo.zsxuebang.app.message.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCToast;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.manger.BaseActivity;

public class ClassIntroductionActivity extends BaseActivity {

    @BindView(R.id.activity_introduction_content)
    EditText activityIntroductionContent;

    @BindView(R.id.activity_introduction_number)
    TextView activityIntroductionNumber;
    /**
     * The shared GroupHelper instance, fetched in onCreate.
     */
    private GroupHelper groupHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_introduction);
        ButterKnife.bind(this);
        mRcHeadUtil.setTitle(mContext.getResources().getString(R.string.group_chat_group_notice));

        groupHelper = GroupHelper.getInstance();
        mRcHeadUtil.setRightButton(mContext.getResources().getString(R.string.str_sure),
            mContext.getResources().getColor(R.color.title_right_text_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and is rejected with a toast.
                if (activityIntroductionContent.getText().toString().trim().equals("")) {
                    RCToast.Center(mContext, "请输入班级介绍");
                } else {
                    // The limit is checked on the untrimmed length, but the trimmed text is what
                    // gets sent: 98 characters plus three trailing spaces make 101, so the text is
                    // rejected.
                    if (activityIntroductionContent.getText().length() > 100) {
                        RCToast.Center(mContext, "不可超过100字");
                    } else {
                        submitIntroduction(activityIntroductionContent.getText().toString().trim());
                    }
                }
            }
        });
        initView();
    }

    /**
     * Takes a ClassInfoActivity rather than any Context because it needs startActivityForResult;
     * 10001 is the code that activity's onActivityResult checks.
     */
    public static void launch(ClassInfoActivity classInfoActivity, String content, String groupId) {
        Intent intent = new Intent(classInfoActivity, ClassIntroductionActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("group_id" ,groupId);
        classInfoActivity.startActivityForResult(intent, 10001);
    }

    private void initView() {
        activityIntroductionContent.setText(this.getIntent().getStringExtra("content"));
        // Sets the count for the preloaded text, since the watcher below fires only on later
        // edits; spaces are counted like any other character.
        activityIntroductionNumber.setText(activityIntroductionContent.getText().length() + "");
        activityIntroductionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activityIntroductionNumber.setText(activityIntroductionContent.getText().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Trimmed the same way as the text submitIntroduction sent, so the caller shows what the
     * server received.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("content", activityIntroductionContent.getText().toString().trim());
        this.setResult(RESULT_OK, intent);
        finishActivity();
    }

    public void submitIntroduction(String content) {
        mRcHandler.sendMessage(1);
        // The group id is read from the launching intent's "group_id" extra rather than stored in
        // a field.
        groupHelper.setIntroduction(content, this.getIntent().getStringExtra("group_id"), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                mRcHandler.sendMessage(0);
                finishWithResult();
            }

            @Override
            public void onError(int i, String s) {
                // On failure the screen stays open with the user's text, so they can try again.
                mRcHandler.sendMessage(0);
                RCLog.e("setIntroduction----","setIntroduction-------"+s);
            }
        });

    }
}
