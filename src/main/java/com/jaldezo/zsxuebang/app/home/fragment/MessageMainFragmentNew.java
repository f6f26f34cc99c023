package com.jaldezo.zsxuebang.app.home.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.manger.BaseFragment;

/**
 * Holds only a RecyclerView that is bound from the layout.
 */
public class MessageMainFragmentNew extends BaseFragment {

    @BindView(R.id.fragment_message_expandable_list)
    RecyclerView fragmentMessageExpandableList;
}
