/*
 * Shows the white boards in a RecyclerView, with one row for each SelectableItem in the list that
 * ClassRoomMainActivity passes in. Each row is labelled by its position and styled by its item's
 * selected flag. Row taps go to the registered BlackBoardClickListener, and delete taps go back to
 * the activity's deleteBlackBoard. The adapter keeps the caller's list rather than a copy, so
 * addBoard and outside edits both change what is shown. setListener is expected to be called
 * before any row can be tapped.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.ClassRoomMainActivity;
import com.jaldezo.zsxuebang.app.classroom.dto.SelectableItem;

import java.util.List;

public class BlackBoradListAdapter extends RecyclerView.Adapter<BlackBoradListAdapter.ViewHolder> {

    private ClassRoomMainActivity activity;
    private List<SelectableItem> boards;
    private BlackBoardClickListener listener;

    public BlackBoradListAdapter(ClassRoomMainActivity activity, List<SelectableItem> boards) {
        this.activity = activity;
        this.boards = boards;
    }

    @Override
    public int getItemCount() {
        return boards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The name comes from the 1-based position, not from the item, so boards are renumbered on
        // the next bind after a delete; position 2, for example, shows the prefix followed by 3.
        holder.adapterBlackBoardName.setText("白板-" + (position + 1));
        // INVISIBLE rather than GONE keeps the first board's delete icon from being tapped while
        // its space in the row stays reserved.
        holder.adapterBlackBoardDelect.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // selected and unselected board styles
        if (boards.get(position).isSelected()) {
            holder.adapterBlackBoardRl.setBackground(activity.getResources().getDrawable(R.drawable.board_item_selected_background));
            holder.adapterBlackBoardName.setTextColor(activity.getResources().getColor(R.color.board_name_selected));
        } else {
            holder.adapterBlackBoardRl.setBackground(activity.getResources().getDrawable(R.drawable.board_item_background));
            holder.adapterBlackBoardName.setTextColor(activity.getResources().getColor(R.color.room_text_dark));
        }
        // Both handlers capture the bound position, but the label for deleteBlackBoard is read
        // from the list when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        holder.adapterBlackBoardDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteBlackBoard(boards.get(position).getLabel(), position);
            }
        });
    }

    public void setListener(BlackBoardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the selected flag on every existing board, then appends the new item as it arrives,
     * so the new board shows as selected only if its own flag is already set. notifyDataSetChanged
     * rebinds every row so the old selection styling is removed.
     */
    public void addBoard(SelectableItem selectableItem) {
        for (int i = 0; i < boards.size(); i++) {
            boards.get(i).setSelected(false);
        }
        boards.add(selectableItem);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params of the XML root are not applied to
        // the row.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.adapter_black_borad_list, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_black_board_name)
        TextView adapterBlackBoardName;
        @BindView(R.id.adapter_black_board_delect)
        ImageView adapterBlackBoardDelect;
        @BindView(R.id.adapter_black_board_rl)
        RelativeLayout adapterBlackBoardRl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the adapter position of the tapped board row.
     */
    public interface BlackBoardClickListener {
        void onItemClick(int position);
    }
}
