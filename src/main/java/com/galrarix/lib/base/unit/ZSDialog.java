/*
 * One Dialog subclass builds two kinds of dialog. The Context-only constructor makes a centered
 * loading dialog showing an animated GIF. The array constructor makes a full-width message dialog
 * with one or two buttons. For the loading dialog, back presses go through onKeyListener, which
 * runs the dismiss listener and closes the dialog only while mAllowedCancel is true. The show and
 * dismiss overrides swallow any exception from the framework.
 */
package com.galrarix.lib.base.unit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import com.galrarix.lib.base.config.AppConfigHolder;
import com.jaldezo.zsxuebang.R;

public class ZSDialog extends Dialog {

    private Context mContext;
    private ImageView imageView;
    private TextView mMessage;

    private DialogDismissListener mDismissListener;

    /**
     * Read by onKeyListener on each back press; setAllowedCancel writes it together with the
     * framework cancelable flag.
     */
    private boolean mAllowedCancel;

    public ZSDialog(Context context) {
        super(context, R.style.RC_Theme_dialog);
        mContext = context;
        // Leaves mAllowedCancel true, so back closes the loading dialog by default; the later
        // setCancelable(false) does not change this flag.
        setAllowedCancel(true);
        setContentView(R.layout.rc_dialog_handler);
        imageView = findViewById(R.id.view_handler_dialog_image);
        // A positive resource id from the app configuration replaces the bundled GIF; any loading
        // failure is printed and the dialog is still built.
        try {
            if (AppConfigHolder.getInstance().getHandlerResId() > 0) {
                RCImageShow.loadResGif(
                        AppConfigHolder.getInstance().getHandlerResId(), imageView);
            } else {
                RCImageShow.loadResGif(R.drawable.rc_handler, imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = getWindow();
        // Overrides the cancelable flag set above, so the framework cancels neither on back nor on
        // an outside touch. While mAllowedCancel is true, onKeyListener handles back instead.
        setCancelable(false);
        window.getAttributes().gravity = Gravity.CENTER;
        // Field initializers run right after super(), so onKeyListener is already non-null when it
        // is attached here.
        setOnKeyListener(onKeyListener);
    }

    private OnKeyListener onKeyListener = new OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Acts only on the key-down of back, so the matching key-up cannot trigger a second
            // dismiss; every path returns false, leaving the key unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // With cancel disallowed, back is ignored and the dialog stays open.
                if (!mAllowedCancel) {
                    return false;
                }
                // The listener runs before dismiss and only on this back-key path, not when
                // dismiss is called elsewhere.
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
                dismiss();
            }
            return false;
        }
    };

    @Override
    public void show() {
        // Any exception from showing is swallowed, so a caller cannot tell from this call whether
        // the dialog appeared.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        // Exceptions are swallowed here as well, so dismissing a dialog that is not showing never
        // throws.
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    public void setDismissListener(DialogDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public interface DialogDismissListener {

        void onDismiss();

    }

    /**
     * messages[0] is the body; messages[1] and messages[2] are the left and right labels. If both
     * are set, two buttons are shown. If only one is set, a single confirm button uses that side's
     * listener. If neither is set, it shows "确定" with rightListener. Empty labels keep the layout
     * text. A two-element array has no right label.
     */
    public ZSDialog(Context context, String[] messages,
                    final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        // Unlike the loading constructor, this one sets no key listener and no cancel flags, so
        // back handling stays at the Dialog defaults.
        super(context, R.style.RC_Theme_dialog);
        setContentView(R.layout.rc_zsxb_dialog_message);
        Window window = getWindow();
        TextView messageTextView = findViewById(R.id.view_zsxb_dialog_message_text_message);
        TextView leftTextView = findViewById(R.id.view_zsxb_dialog_message_button_left);
        TextView rightTextView = findViewById(R.id.view_zsxb_dialog_message_button_right);
        TextView certainTextView = findViewById(R.id.view_zsxb_dialog_message_button_certen);

        LinearLayout leftLinearLayout = findViewById(R.id.zsxb_messgagedialog_button_left_layout);
        LinearLayout rightLinearLayout = findViewById(R.id.zsxb_messgagedialog_button_right_layout);
        // Padding lets the branches below read messages[2]; for example, {"body","OK"} becomes
        // {"body","OK",null} and takes the single left-side button branch.
        if (messages.length == 2) {
            messages = Arrays.copyOf(messages, 3);
        }
        // The body view's visibility changes only here; an empty array or a null body leaves it as
        // the layout defines it.
        if ((messages.length > 0) && (messages[0] != null)) {
            messageTextView.setVisibility(View.VISIBLE);
            messageTextView.setText(messages[0]);
        }
        // Arrays of length zero or one skip all button setup and keep the layout's buttons;
        // elements past index 2 are ignored.
        if (messages.length >= 2) {
            if ((messages[1] != null) && (messages[2] != null)) {
                if (!"".equals(messages[1])) {
                    leftTextView.setText(messages[1]);
                }
                if (!"".equals(messages[2])) {
                    rightTextView.setText(messages[2]);
                }
                // A null listener clears the click handler here; the fallback blocks after this
                // chain then replace it with one that closes the dialog.
                leftLinearLayout.setOnClickListener(leftListener);
                rightLinearLayout.setOnClickListener(rightListener);
            } else if ((messages[1] != null) && (messages[2] == null)) {
                if (!"".equals(messages[1])) {
                    certainTextView.setText(messages[1]);
                }
                leftLinearLayout.setVisibility(View.GONE);
                rightLinearLayout.setVisibility(View.GONE);
                certainTextView.setVisibility(View.VISIBLE);
                // The confirm button takes leftListener directly; if that is null the button does
                // nothing when clicked, since the fallbacks below only reach the hidden layouts.
                certainTextView.setOnClickListener(leftListener);
            } else if ((messages[1] == null) && (messages[2] != null)) {
                if (!"".equals(messages[2])) {
                    certainTextView.setText(messages[2]);
                }
                leftLinearLayout.setVisibility(View.GONE);
                rightLinearLayout.setVisibility(View.GONE);
                certainTextView.setVisibility(View.VISIBLE);
                certainTextView.setOnClickListener(rightListener);
            } else if ((messages[1] == null) && (messages[2] == null)) {
                certainTextView.setText("确定");
                leftLinearLayout.setVisibility(View.GONE);
                rightLinearLayout.setVisibility(View.GONE);
                certainTextView.setVisibility(View.VISIBLE);
                certainTextView.setOnClickListener(rightListener);
            }
        }
        // A null listener falls back to closing the dialog, while a non-null listener is not
        // followed by dismiss, so the dialog stays open unless that listener closes it.
        if (leftListener == null) {
            leftLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        if (rightListener == null) {
            rightLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        // Stretches the dialog to full width and centers it by editing the window attributes
        // before the dialog is shown.
        WindowManager.LayoutParams lays = window.getAttributes();
        lays.width = WindowManager.LayoutParams.MATCH_PARENT;
        lays.gravity = Gravity.CENTER;
    }

    public void setMessage(String message) {
        if (null != mMessage) {
            mMessage.setText(message);
        }
    }

    /**
     * After construction, passing true also makes the dialog cancelable by the framework again,
     * undoing the loading constructor's setCancelable(false).
     */
    public void setAllowedCancel(boolean allowedCancel) {
        mAllowedCancel = allowedCancel;
        setCancelable(allowedCancel);
    }

}
