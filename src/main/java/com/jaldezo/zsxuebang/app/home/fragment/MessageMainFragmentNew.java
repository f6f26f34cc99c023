package com.jaldezo.zsxuebang.app.home.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldezo.zsxuebang.manger.BaseFragment;

/**
 * Holds only a RecyclerView that is bound from the layout by a numeric id.
 */
public class MessageMainFragmentNew extends BaseFragment {

    @BindView(2131296729)
    RecyclerView fragmentMessageExpandableList;
}
