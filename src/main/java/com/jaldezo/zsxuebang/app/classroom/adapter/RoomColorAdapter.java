/*
 * Backs a colour picker as a BaseAdapter over a list of ProgressState items. Each item's progress
 * value holds a colour resource id, and its indeterminate flag marks the chosen colour.
 * selectColor updates the flags, and getView paints both swatches of a row from that resource and
 * shows the selection frame only for the flagged item.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.dto.ProgressState;

import java.util.List;

public class RoomColorAdapter extends BaseAdapter {

    private List<ProgressState> colors;
    private Context context;

    public RoomColorAdapter(Context context, List<ProgressState> colors) {
        this.context = context;
        this.colors = colors;
    }

    /**
     * Sets the flag on the item at position and clears it on every other item, so at most one
     * colour stays selected, and an out-of-range position clears them all. For position 2 of five,
     * only index 2 ends up true.
     */
    public void selectColor(int position) {
        for (int i = 0; i < colors.size(); i++) {
            ProgressState progressState = colors.get(i);
            if (i == position) {
                progressState.setIndeterminate(true);
            } else {
                progressState.setIndeterminate(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row gets a holder stored as its view tag, and a recycled row reuses that tag,
            // so the view lookups are not repeated. Inflating with a null parent drops the layout
            // params of the XML root.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_room_color, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProgressState progressState = colors.get(position);
        // getProgress goes straight into getColor, so it must be a colour resource id rather than
        // a colour value, or the resource lookup throws.
        holder.adapterRoomColorView.setBackgroundColor(context.getResources().getColor(progressState.getProgress()));
        holder.adapterRoomColorViewSelect.setBackgroundColor(context.getResources().getColor(progressState.getProgress()));
        holder.adapterRoomColorViewSelectRl.setVisibility(progressState.isIndeterminate() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.adapter_room_color_view)
        View adapterRoomColorView;
        @BindView(R.id.adapter_room_color_view_select)
        View adapterRoomColorViewSelect;
        @BindView(R.id.adapter_room_color_view_select_rl)
        RelativeLayout adapterRoomColorViewSelectRl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
