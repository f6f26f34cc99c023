/*
 * Feeds a grid one round image per URL, loading each from its URL into a fixed-size cell. The
 * adapter keeps the caller's list itself rather than a copy, so a change to that list shows once
 * the grid is told to refresh.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.support.CommonUtils;

import java.util.List;

/**
 * The members' heads in the class info grid.
 */
public class GroupHeadAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> urls;

    public GroupHeadAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already a CircleImageView; otherwise a new one
        // is made.
        CircleImageView head = convertView instanceof CircleImageView ? (CircleImageView) convertView : new CircleImageView(context);
        int size = CommonUtils.dp2px(context, 44);
        // The 44 dp square is set on every call, reused views included, so every cell keeps the
        // same size.
        head.setLayoutParams(new AbsListView.LayoutParams(size, size));
        RCImageShow.loadUrl(urls.get(position), head, 1, R.mipmap.ic_head);
        return head;
    }
}
