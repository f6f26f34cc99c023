/*
 * Shows a modal message with a close icon, a cancel button and a confirm button, built from the
 * message_layout_auth layout when the dialog is created. The message text and the confirm callback
 * are fixed at construction and only read in onCreate. Close and cancel dismiss the dialog, while
 * confirm only calls the listener.
 */
package com.jaldezo.zsxuebang.app.classroom.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.manger.BaseDialog;

/**
 *    确认提示对话框
 *
 */

public class ConfirmDialog extends BaseDialog {

    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private ImageView closeIcon;

    private String message;
    private OnConfirmListener listener;

    /**
     * A null listener is allowed and makes the confirm button do nothing.
     */
    public ConfirmDialog(Activity context, String message, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_layout_auth);
        cancelView = findViewById(R.id.message_cancel2);
        confirmView = findViewById(R.id.message_confirm2);
        closeIcon = findViewById(R.id.message_close_icon);
        messageView = findViewById(R.id.message_content);
        messageView.setText(message);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm does not dismiss, so the dialog stays open unless the listener closes it.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onConfirm();
                }
            }
        });
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
}
