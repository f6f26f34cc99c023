/*
 * Binds the feedback EditText and commit TextView of MySuggestActivity and nulls them in unbind.
 * Each lookup throws if the id is missing or the view has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.jaldezo.zsxuebang.app.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MySuggestActivity_ViewBinding implements Unbinder {
    private MySuggestActivity target;

    public MySuggestActivity_ViewBinding(MySuggestActivity target, View source) {
        this.target = target;

        target.reportTextContent = Utils.findRequiredViewAsType(source, R.id.report_text_content, "field 'reportTextContent'", EditText.class);
        target.activityMyReportCommit = Utils.findRequiredViewAsType(source, R.id.activity_my_report_commit, "field 'activityMyReportCommit'", TextView.class);
    }

    @Override
    public void unbind() {
        MySuggestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportTextContent = null;
        target.activityMyReportCommit = null;
    }
}
