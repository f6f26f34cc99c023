package com.jaldezo.zsxuebang.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.support.CommonUtils;
import com.jaldezo.zsxuebang.manger.BaseActivity;

/**
 * Screen for editing a name. It returns the trimmed text as its result under the "user_name"
 * extra.
 */
public class EditNameActivity
		extends BaseActivity {

	private EditText nameInput;

	private String userName;

	private int type;

	private TextView titleView;

	private ImageView clearButton;

	private void initView() {
		titleView = findViewById(R.id.activity_edit_name_title);
		nameInput = findViewById(R.id.activity_edit_name_et);

		clearButton = findViewById(R.id.activity_edit_name_clear_btn);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nameInput.setText("");
			}
		});

		// Prefills the "user_name" extra read in onCreate, so initView must run after that read.
		nameInput.setText(userName);
		// type, the "type" extra (0 when absent), selects both the title and the width limit
		// below: 0 caps the width at 12 and 1 caps it at 32, as measured by
		// CommonUtils.getStringWidth.
		if (type == 0) {
			titleView.setText(getString(R.string.edit_user_name));
		} else if (type == 1) {
			titleView.setText(getString(R.string.my_edit_child_name));
		}

		// 给输入框设置监听，限制输入长度
		nameInput.addTextChangedListener(new TextWatcher() {

			private int selectionStart;

			private int selectionEnd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = nameInput.getSelectionStart();
				selectionEnd = nameInput.getSelectionEnd();
				if (type == 1) {
					if (CommonUtils.getStringWidth(s.toString()) > 32) {
						// When over the limit, removes the character before the cursor. setText
						// moves the cursor, so it is put back where the delete, and any cut that it
						// set off in this watcher again, left it.
						s.delete(selectionStart - 1, selectionEnd);
						int tempSelection = nameInput.getSelectionStart();
						nameInput.setText(s);
						nameInput.setSelection(tempSelection);
					}
				} else if (type == 0) {
					if (CommonUtils.getStringWidth(s.toString()) > 12) {
						// Same trim as the type 1 branch, but with the lower limit.
						s.delete(selectionStart - 1, selectionEnd);
						int tempSelection = nameInput.getSelectionStart();
						nameInput.setText(s);
						nameInput.setSelection(tempSelection);
					}
				}
			}
		});
	}

	/**
	 * 确认按钮，结束并返回用户名
	 */
	public void submitName() {
		Intent intent = new Intent();
		// Trimmed, so leading and trailing spaces are never returned. An empty string can still be
		// returned.
		intent.putExtra("user_name", nameInput.getText().toString().trim());
		setResult(RESULT_OK, intent);
		finishActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_name);
		userName = getIntent().getStringExtra("user_name");
		type = getIntent().getIntExtra("type", 0);
		mRcHeadUtil.setTitle(mContext.getResources().getString(R.string.my_edit_name))
				.setRightButton(getString(R.string.finish), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						submitName();
					}
				});
		// Runs after the extra is read and the layout is set, because it looks up views and
		// prefills the text.
		initView();
	}
}
