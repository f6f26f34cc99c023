package com.jaldezo.zsxuebang.app.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarix.lib.base.manage.BaseDialog;
import com.jaldezo.zsxuebang.R;

import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * 班级聊天进度对话框
 */
public class ClassChatProgressDialog extends BaseDialog {

    private ProgressBar progressBar;
    private ImageView closeImage;
    private TextView progressText;
    private ClassChatActivity chatActivity;

    public ClassChatProgressDialog(ClassChatActivity chatActivity) {
        super(chatActivity, R.style.progress_dialog, false);
        this.chatActivity = chatActivity;
    }


    /**
     * Shows value out of total as bar progress and as a percentage rounded half up to one
     * decimal, e.g. 2 of 3 gives "66.7%". The views exist only after onCreate.
     */
    public void updateProgress(int value, int total) {
        NumberFormat numberFormat = NumberFormat.getInstance();

// 设置精确到小数点后1位，四舍五入
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        String result = numberFormat.format((float) value /
                (float) total * 100);

        // The max must be set before the progress, or a value above the old max is clamped to it.
        progressBar.setMax(total);
        progressBar.setProgress(value);
        progressText.setText(result + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_class_chat_progress);
        closeImage = findViewById(R.id.progress_bar_close);
        progressText = findViewById(R.id.layout_progress_text);
        progressBar = findViewById(R.id.layout_progress_bar);

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat's upload is cancelled before the dialog goes away.
                    chatActivity.cancelUpload();
                    dismiss();
                }
            });

    }

}
