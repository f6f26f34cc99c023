/*
 * Dialog for editing a name: it shows an input prefilled with the given text and, on confirm,
 * hands the trimmed text to an OnConfirmListener and closes. Blank input shows a toast and keeps
 * the dialog open. A text watcher cuts characters at the cursor whenever
 * CommonUtils.getStringWidth reports more than 12 for the contents.
 */
package com.jaldezo.zsxuebang.app.message.group.nickname;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.manger.BaseDialog;
import com.jaldezo.zsxuebang.support.CommonUtils;

public class NicknameDialog extends BaseDialog {

    private EditText nicknameEdit;
    private String nickname;
    private OnConfirmListener listener;
    private Activity activity;

    public NicknameDialog(Activity activity, String nickname, OnConfirmListener listener) {
        super(activity, R.style.nickname_dialog, true);
        this.activity = activity;
        this.nickname = nickname;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the soft keyboard and keeps the keyboard hidden when the dialog
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.dialog_nickname);
        // Must follow setContentView, since initWindow looks up views from that layout.
        initWindow();
    }


    private void initWindow() {
        nicknameEdit = findViewById(R.id.nickname);
        nicknameEdit.setFocusable(true);
        nicknameEdit.setFocusableInTouchMode(true);
        nicknameEdit.requestFocus();
        nicknameEdit.setText(nickname);
        findViewById(R.id.confirm).setOnClickListener(view -> {
            // The trimmed text is checked, so input of only spaces counts as empty.
            if(listener != null && nicknameEdit.getText().toString().trim().equals("")){
                RCToast.Center(activity, "昵称不能为空");
                return;
            }
            // The same trimmed text is passed on, so leading and trailing spaces are never handed
            // over.
            listener.onConfirm(nicknameEdit.getText().toString().trim());
            dismiss();
        });

        findViewById(R.id.cancel).setOnClickListener(view -> {
            dismiss();
        });
        nicknameEdit.addTextChangedListener(new TextWatcher() {

            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Read after the edit, so the cursor sits just past the inserted text.
                selectionStart = nicknameEdit.getSelectionStart();
                selectionEnd = nicknameEdit.getSelectionEnd();
                if(CommonUtils.getStringWidth(editable.toString()) > 12) {
                    // Removes the character before the cursor along with any selected range: e.g.
                    // typing a 13th character leaves the cursor at 13, and delete(12, 13) drops
                    // it.
                    editable.delete(selectionStart - 1, selectionEnd);
                    // Saved before setText, which moves the cursor: where the delete, and any cut
                    // that it set off in this watcher again, left it.
                    int tempCursorIndex = nicknameEdit.getSelectionStart();
                    nicknameEdit.setText(editable);
                    // Puts the cursor back where the cuts left it; setting the text runs the
                    // watcher once more, but the width is then within 12, so nothing further is
                    // cut.
                    nicknameEdit.setSelection(tempCursorIndex);
                }
            }
        });
    }

    public interface OnConfirmListener{
        void onConfirm(String nickname);
    }
}
