/*
 * Binds the phone label and password row of MyAccountActivity by id, and unbind releases them; the
 * two fields hold views only from construction until unbind.
 */
package com.jaldezo.zsxuebang.app.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class MyAccountActivity_ViewBinding
implements Unbinder
{

    private MyAccountActivity target;

    public MyAccountActivity_ViewBinding(MyAccountActivity target, View source) {
        this.target = target;

        target.activityMyAccountPhone = Utils.findRequiredViewAsType(source, R.id.activity_my_account_phone, "field 'activityMyAccountPhone'", TextView.class);
        // The row is looked up as a RelativeLayout; the lookup fails if the layout holds another
        // type under this id.
        target.fragmentMyAccountPasswardRl = Utils.findRequiredViewAsType(source, R.id.fragment_my_account_passward_rl, "field 'fragmentMyAccountPasswardRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyAccountActivity target = this.target;
        // Nulling target first makes any second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityMyAccountPhone = null;
        target.fragmentMyAccountPasswardRl = null;
    }
}
