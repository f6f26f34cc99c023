/*
 * Dialog that asks for a name, showing the title and a pre-filled name given to the constructor
 * and reporting the entered text through RenameListener. The constructor only stores values;
 * onCreate, which runs when the dialog is first shown, builds the views and fills them. Confirming
 * with a blank field keeps the dialog open.
 */
package com.jaldezo.zsxuebang.app.videoplay.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarix.lib.base.manage.BaseDialog;
import com.galrarix.lib.base.unit.RCToast;
import com.jaldezo.zsxuebang.R;

public class RenameDialog extends BaseDialog {

    private String title;

    private String defaultName;

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView titleView;
    private EditText nameEdit;

    private RenameListener listener;

    private Context context;

    public RenameDialog(Context context, String title, String name, RenameListener listener) {
        super(context, R.style.s_dialog, true);
        this.context = context;
        defaultName = name;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename);

        cancelButton = findViewById(R.id.rename_cancel);
        confirmButton = findViewById(R.id.rename_confirm);
        nameEdit = findViewById(R.id.rename_text);
        titleView = findViewById(R.id.rename_title);

        nameEdit.setText(defaultName);
        titleView.setText(title);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed both for the check and for the value passed on, so "  Lesson 1
                // " reaches the listener as "Lesson 1", while spaces alone count as empty and only
                // show a toast.
                if (nameEdit.getText().toString().trim().equals("")) {
                    RCToast.Center(context, "请输入名称");
                    return;
                }
                // The listener runs before dismiss, and cancel dismisses without calling it.
                listener.onNameConfirmed(nameEdit.getText().toString().trim());
                dismiss();
            }
        });
    }

    public interface RenameListener {
        void onNameConfirmed(String name);
    }
}
