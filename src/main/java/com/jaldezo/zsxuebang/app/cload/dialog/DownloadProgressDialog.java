/*
 * Shows upload progress as a bar plus a percentage with one decimal, and gives a close button that
 * cancels the host activity's disk upload before dismissing. The views are looked up only in
 * onCreate, so updateProgress works only after the dialog has been created, for example after
 * show().
 */
package com.jaldezo.zsxuebang.app.cload.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarix.lib.base.manage.BaseDialog;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.home.MainActivity;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class DownloadProgressDialog extends BaseDialog {

    private MainActivity activity;
    private ImageView cancelButton;
    private TextView percentText;
    private ProgressBar progressBar;

    public DownloadProgressDialog(MainActivity activity) {
        super(activity, R.style.ShareDialogStyle, false);
        this.activity = activity;
    }

    public void updateProgress(int current, int total) {
        // 计算百分比
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Float division keeps the fraction before scaling, and HALF_UP rounds to at most one
        // decimal. For example, current 1 and total 3 gives 33.333…, which shows as "33.3%", and 2
        // of 3 gives "66.7%". A total of zero gives no exception, because the division is done in
        // float.
        String percent = numberFormat.format((float) current / total * 100.0F);
        // The bar is given the raw counts rather than the percentage, so its max must be set on
        // every call in case total changes.
        progressBar.setMax(total);
        progressBar.setProgress(current);
        percentText.setText(percent + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);

        // These are the only assignments of the three view fields, and updateProgress depends on
        // them.
        cancelButton = findViewById(R.id.ZS_down_close);
        percentText = findViewById(R.id.ZS_down_percent);
        progressBar = findViewById(R.id.ZS_down_progress);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing cancels the running upload before the dialog goes away.
                activity.cancelDiskUpload();
                dismiss();
            }
        });
    }
}
