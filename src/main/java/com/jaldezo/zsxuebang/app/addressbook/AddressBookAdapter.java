/*
 * Binds a list of IM group infos to rows inflated from adapter_address_book, showing each group's
 * name and its face image, with a default head picture. Row taps go to one optional listener as
 * positions. The adapter holds the list it is given, so any change to that list needs one of the
 * adapter's notify calls.
 */
package com.jaldezo.zsxuebang.app.addressbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrarix.lib.base.unit.RCImageShow;
import com.jaldezo.zsxuebang.R;
import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.util.List;

/**
 * The class groups: face and name per row.
 */
public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<V2TIMGroupInfo> groups;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener listener;

    public AddressBookAdapter(Context context, List<V2TIMGroupInfo> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_address_book, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        V2TIMGroupInfo group = groups.get(position);
        holder.name.setText(group.getGroupName());
        RCImageShow.loadUrl(group.getFaceUrl(), holder.head, 1, R.mipmap.ic_head);
        // A new click listener is set on each bind and reads the holder's adapter position only
        // when tapped, so a row that has moved since binding reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Looks up the face and name views once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            head = view.findViewById(R.id.adapter_address_book_head);
            name = view.findViewById(R.id.adapter_address_book_name);
        }
    }
}
