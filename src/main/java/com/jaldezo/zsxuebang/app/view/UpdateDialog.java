/*
 * Builds the version notice: sets the message and hands the update button to the caller's
 * listener. When force is true the dialog is not cancelable and the later button is hidden, so the
 * update button is the only way on.
 */
package com.jaldezo.zsxuebang.app.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.manger.BaseDialog;

/**
 * Tells of a new version; "update" runs the given action, "later" closes unless the update is forced.
 */
public class UpdateDialog extends BaseDialog {

    public UpdateDialog(Activity activity, String message, boolean force, String downloadUrl, View.OnClickListener onUpdate) {
        super(activity, R.style.RC_Theme_dialog, !force);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.dialog_update_message)).setText(message);
        // The update listener is installed as given and this dialog does not dismiss itself on
        // that tap; closing it is up to the listener.
        findViewById(R.id.dialog_update_confirm).setOnClickListener(onUpdate);
        View later = findViewById(R.id.dialog_update_cancel);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
