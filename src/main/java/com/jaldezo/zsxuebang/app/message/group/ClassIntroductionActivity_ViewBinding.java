/*
 * Binds ClassIntroductionActivity's editor and character-count fields to their views by id, and
 * nulls them again in unbind. findRequiredViewAsType fails immediately if either view is missing
 * or has another type.
 */
package com.jaldezo.zsxuebang.app.message.group;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class ClassIntroductionActivity_ViewBinding implements Unbinder{

    private ClassIntroductionActivity target;

    public ClassIntroductionActivity_ViewBinding(ClassIntroductionActivity target, View source) {
        this.target = target;

        target.activityIntroductionContent = Utils.findRequiredViewAsType(source, R.id.activity_introduction_content , "field 'activityIntroductionContent'", EditText.class);
        target.activityIntroductionNumber = Utils.findRequiredViewAsType(source, R.id.activity_introduction_number, "field 'activityIntroductionNumber'", TextView.class);

    }

    @Override
    public void unbind() {
        ClassIntroductionActivity activity = target;
        // Throws on a second unbind, since the first one cleared target.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.activityIntroductionContent = null;
        activity.activityIntroductionNumber = null;
    }
}
