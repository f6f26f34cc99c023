/*
 * Binds the five text views of MyAboutZSActivity by id and clears them again. The constructor
 * fills each field from the source view, and unbind drops the target and nulls the same five
 * fields, so the fields hold views only between these two calls.
 */
package com.jaldezo.zsxuebang.app.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MyAboutZSActivity_ViewBinding
        implements Unbinder {

    private MyAboutZSActivity target;

    public MyAboutZSActivity_ViewBinding(MyAboutZSActivity target,
                                         View source) {
        this.target = target;

        // Each lookup fails at once if its id is missing from the layout or is not a TextView, so
        // a layout change surfaces here rather than later as a null field.
        target.activityMyVerson = Utils.findRequiredViewAsType(source, R.id.activity_my_verson, "field 'activityMyVerson'", TextView.class);
        target.activityMyVersonUpdata = Utils.findRequiredViewAsType(source, R.id.activity_my_verson_updata, "field 'activityMyVersonUpdata'", TextView.class);
        target.activityMyAuthority = Utils.findRequiredViewAsType(source, R.id.activity_my_Authority, "field 'activityMyAuthority'", TextView.class);
        target.activityMyPrivate = Utils.findRequiredViewAsType(source, R.id.activity_my_private, "field 'activityMyPrivate'", TextView.class);
        target.activityMySuggest = Utils.findRequiredViewAsType(source, R.id.activity_my_suggest, "field 'activityMySuggest'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAboutZSActivity target = this.target;
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityMyVerson = null;
        target.activityMyVersonUpdata = null;
        target.activityMyAuthority = null;
        target.activityMyPrivate = null;
        target.activityMySuggest = null;
    }
}
