/*
 * Progress dialog for file transfers started from an activity. The owner calls updateProgress with
 * a count and a total to move the bar and the percentage text. The close icon cancels the owner's
 * transfer and then dismisses. Which cancel method runs depends on the activity's runtime type:
 * VideoPlayActivity, VideoPlayImageActivity or WebViewLoadFile. For any other activity the icon
 * only dismisses.
 */
package com.jaldezo.zsxuebang.app.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarix.lib.base.manage.BaseDialog;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.WebViewLoadFile;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayActivity;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayImageActivity;

import java.math.RoundingMode;
import java.text.NumberFormat;

/**
 * 进度对话框
 */
public class LoadingProgressDialog extends BaseDialog {

    private ProgressBar progressBar;
    private ImageView closeImage;
    private TextView progressText;
    /**
     * Kept as a plain Activity; the close handler casts it only after an instanceof check.
     */
    private Activity activity;

    public LoadingProgressDialog(Activity activity) {
        super(activity, R.style.progress_dialog, false);
        this.activity = activity;
    }


    /**
     * Shows value out of total on the bar and as a percentage with at most one decimal,
     * rounded half up. For example, 1 of 3 gives "33.3%" and 2 of 3 gives "66.7%". Call this only
     * after onCreate, because the views are assigned there.
     */
    public void updateProgress(int value, int total) {
        // A new formatter for the default locale is made on each call, so the decimal separator
        // follows the device locale, e.g. "66,7%" where a comma is used.
        NumberFormat numberFormat = NumberFormat.getInstance();

// 设置精确到小数点后1位，四舍五入
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);

        String result = numberFormat.format((float) value /
                (float) total * 100);

        // The max is set before the progress because ProgressBar clamps progress to the current
        // max; under the old max a larger value would be cut down and not restored.
        progressBar.setMax(total);
        progressBar.setProgress(value);
        progressText.setText(result + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dialog reuses the class-chat progress layout, so the three ids looked up below must
        // exist in it.
        setContentView(R.layout.dialog_class_chat_progress);

        closeImage = findViewById(R.id.progress_bar_close);
        progressText = findViewById(R.id.layout_progress_text);
        progressBar = findViewById(R.id.layout_progress_bar);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof VideoPlayActivity) {
                    ((VideoPlayActivity) activity).cancelTransfer();
                } else if (activity instanceof VideoPlayImageActivity) {
                    ((VideoPlayImageActivity) activity).cancelTransfer();
                } else if (activity instanceof WebViewLoadFile) {
                    ((WebViewLoadFile) activity).cancelDownload();
                }
                dismiss();
            }
        });
    }

}
