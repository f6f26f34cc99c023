/*
 * Shows the percentage and bar for a transfer driven by VideoListActivity, whose cancelUpload the
 * close button calls before dismissing. The views are assigned only in onCreate, so updateProgress
 * needs the dialog to have been shown first.
 */
package com.jaldezo.zsxuebang.app.videoplay.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarix.lib.base.manage.BaseDialog;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.videoplay.VideoListActivity;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class TransferProgressDialog extends BaseDialog {

    private ImageView closeButton;
    private TextView progressText;
    private ProgressBar progressBar;

    private VideoListActivity activity;

    public TransferProgressDialog(VideoListActivity activity) {
        super(activity, R.style.s_dialog, false);
        this.activity = activity;
    }

    public void updateProgress(int currentBytes, int totalBytes) {
        // The bar counts raw bytes against a max of totalBytes, while the text rounds half up to
        // one decimal: 1 of 3 bytes gives 33.33 and reads 33.3%, and 512 of 2048 reads 25%. A zero
        // total divides as float and throws no exception.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        format.setRoundingMode(RoundingMode.HALF_UP);
        String percent = format.format(((float) currentBytes / totalBytes) * 100);
        progressBar.setMax(totalBytes);
        progressBar.setProgress(currentBytes);
        progressText.setText(percent + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_transfer);

        closeButton = findViewById(R.id.close);
        progressText = findViewById(R.id.progress_text);
        progressBar = findViewById(R.id.progress_horizontal);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.cancelUpload();
                dismiss();
            }
        });
    }
}
