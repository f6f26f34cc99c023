/*
 * Wires the message row's views into a RoomMessageAdapter.ViewHolder and later releases them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
 * "_ViewBinding". So the constructor runs once per inflated row and fills all seven fields before
 * onBindViewHolder touches them. unbind reverses the wiring and may be called only once.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class RoomMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RoomMessageAdapter.ViewHolder target;

    /**
     * Each lookup finds the view by id under the row root and casts it to the given type. A
     * missing id fails here, with the quoted field description in the error, instead of showing up
     * later as a null field.
     */
    public RoomMessageAdapter$ViewHolder_ViewBinding(RoomMessageAdapter.ViewHolder target, View source) {
        this.target = target;
        target.adapterRoomMessageTime = Utils.findRequiredViewAsType(source, R.id.adapter_room_message_time, "field 'adapterRoomMessageTime'", TextView.class);
        target.adapterRoomMessageSelfName = Utils.findRequiredViewAsType(source, R.id.adapter_room_message_self_name, "field 'adapterRoomMessageSelfName'", TextView.class);
        target.adapterRoomMessageSelfContent = Utils.findRequiredViewAsType(source, R.id.adapter_room_message_self_content, "field 'adapterRoomMessageSelfContent'", TextView.class);
        target.adapterRoomMessageSelfLl = Utils.findRequiredViewAsType(source, R.id.adapter_room_message_self_ll, "field 'adapterRoomMessageSelfLl'", LinearLayout.class);
        target.adapterRoomMessageOtherName = Utils.findRequiredViewAsType(source, R.id.adapter_room_message_other_name, "field 'adapterRoomMessageOtherName'", TextView.class);
        target.adapterRoomMessageOtherContent = Utils.findRequiredViewAsType(source, R.id.adapter_room_message_other_content, "field 'adapterRoomMessageOtherContent'", TextView.class);
        target.adapterRoomMessageOtherLl = Utils.findRequiredViewAsType(source, R.id.adapter_room_message_other_ll, "field 'adapterRoomMessageOtherLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: it is nulled last, so a second unbind reaches the
        // throw below.
        RoomMessageAdapter.ViewHolder t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.adapterRoomMessageTime = null;
        t.adapterRoomMessageSelfName = null;
        t.adapterRoomMessageSelfContent = null;
        t.adapterRoomMessageSelfLl = null;
        t.adapterRoomMessageOtherName = null;
        t.adapterRoomMessageOtherContent = null;
        t.adapterRoomMessageOtherLl = null;
        this.target = null;
    }
}
