package com.jaldezo.zsxuebang.app.home.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldezo.zsxuebang.manger.BaseActivity2;

/**
 * Holds only a RecyclerView that is bound from the layout by a numeric id.
 */
public class MessageMainFragmentNew extends BaseActivity2 {

    @BindView(2131296729)
    RecyclerView fragmentMessageExpandableList;
}
