/*
 * Wires the fourteen views of a roster row into a RoomRosterAdapter.ViewHolder and clears them
 * again. ButterKnife.bind in the holder's constructor locates this class by the holder's binary
 * name with "_ViewBinding" appended, so one instance exists per inflated row. Every field is
 * filled before RoomRosterAdapter binds data or attaches click listeners. unbind undoes the wiring
 * and may run only once per instance.
 */
package com.jaldezo.zsxuebang.app.classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;

public class RoomRosterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RoomRosterAdapter.ViewHolder target;

    /**
     * Every field is required: a view missing from the inflated layout, or of another type, fails
     * here with the quoted field name in the error. Without this, it would surface later as a null
     * or wrong-typed field.
     */
    public RoomRosterAdapter$ViewHolder_ViewBinding(RoomRosterAdapter.ViewHolder target, View source) {
        this.target = target;
        target.viewRoomRosterName = Utils.findRequiredViewAsType(source, R.id.view_room_roster_name, "field 'viewRoomRosterName'", TextView.class);
        target.viewRoomRosterUpDown = Utils.findRequiredViewAsType(source, R.id.view_room_roster_up_down, "field 'viewRoomRosterUpDown'", ImageView.class);
        target.viewRoomRosterMandate = Utils.findRequiredViewAsType(source, R.id.view_room_roster_mandate, "field 'viewRoomRosterMandate'", ImageView.class);
        target.viewRoomRosterMicrophone = Utils.findRequiredViewAsType(source, R.id.view_room_roster_microphone, "field 'viewRoomRosterMicrophone'", ImageView.class);
        target.viewRoomRosterCamera = Utils.findRequiredViewAsType(source, R.id.view_room_roster_camera, "field 'viewRoomRosterCamera'", ImageView.class);
        target.viewRoomRosterDevices = Utils.findRequiredViewAsType(source, R.id.view_room_roster_devices, "field 'viewRoomRosterDevices'", ImageView.class);
        target.viewRoomRosterMessageMute = Utils.findRequiredViewAsType(source, R.id.view_room_roster_message_mute, "field 'viewRoomRosterMessageMute'", ImageView.class);
        target.viewRoomRosterHands = Utils.findRequiredViewAsType(source, R.id.view_room_roster_hands, "field 'viewRoomRosterHands'", ImageView.class);
        target.viewRoomRosterRemove = Utils.findRequiredViewAsType(source, R.id.view_room_roster_remove, "field 'viewRoomRosterRemove'", ImageView.class);
        // Both the online and offline containers are bound because the adapter toggles between
        // them per member. The icons inside the online container stay bound even while it is
        // hidden.
        target.adapterRoomRosterLl = Utils.findRequiredViewAsType(source, R.id.adapter_room_roster_ll, "field 'adapterRoomRosterLl'", LinearLayout.class);
        target.viewRoomRosterOfflineName = Utils.findRequiredViewAsType(source, R.id.view_room_roster_offline_name, "field 'viewRoomRosterOfflineName'", TextView.class);
        target.adapterRoomRosterOfflineLl = Utils.findRequiredViewAsType(source, R.id.adapter_room_roster_offline_ll, "field 'adapterRoomRosterOfflineLl'", LinearLayout.class);
        target.viewRoomRosterCupsIv = Utils.findRequiredViewAsType(source, R.id.view_room_roster_cups_iv, "field 'viewRoomRosterCupsIv'", ImageView.class);
        target.viewRoomRosterCups = Utils.findRequiredViewAsType(source, R.id.view_room_roster_cups, "field 'viewRoomRosterCups'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran. target is cleared last, after the holder's
        // fields, so after a successful unbind the holder keeps none of the row's views.
        RoomRosterAdapter.ViewHolder t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.viewRoomRosterName = null;
        t.viewRoomRosterUpDown = null;
        t.viewRoomRosterMandate = null;
        t.viewRoomRosterMicrophone = null;
        t.viewRoomRosterCamera = null;
        t.viewRoomRosterDevices = null;
        t.viewRoomRosterMessageMute = null;
        t.viewRoomRosterHands = null;
        t.viewRoomRosterRemove = null;
        t.adapterRoomRosterLl = null;
        t.viewRoomRosterOfflineName = null;
        t.adapterRoomRosterOfflineLl = null;
        t.viewRoomRosterCupsIv = null;
        t.viewRoomRosterCups = null;
        this.target = null;
    }
}
