/*
 * Builds a bottom sheet from an array of labels. The constructor inflates one row per label into
 * the list container, gives each row a click that closes the sheet and then reports that row, and
 * docks the window at the bottom at full width. The cancel row only closes the sheet.
 */
package com.jaldezo.zsxuebang.app.my.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.manger.BaseDialog;

/**
 * A sheet of choices at the bottom with a cancel row. Items are reported counted from the
 * bottom: the last item is 1, the first is items.length.
 */
public class ActionSheetDialog extends BaseDialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ActionSheetDialog(Activity activity, String[] items, final OnItemClickListener listener) {
        super(activity, R.style.RC_Theme_dialog, true);
        setContentView(R.layout.dialog_action_sheet);
        LinearLayout list = findViewById(R.id.action_sheet_items);
        for (int i = 0; i < items.length; i++) {
            // With 3 labels, i = 0, 1, 2 gives positions 3, 2, 1.
            final int position = items.length - i;
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_action_sheet, list, false);
            item.setText(items[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs, so the listener finds it already
                    // dismissed.
                    dismiss();
                    // The listener is called on every row tap without a null check, so it must not
                    // be null.
                    listener.onItemClick(position);
                }
            });
            list.addView(item);
        }
        // Cancel closes the sheet without calling the listener.
        findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Window gravity and size are set after setContentView; MATCH_PARENT width with
        // WRAP_CONTENT height makes the sheet span the screen and only as tall as its rows.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
