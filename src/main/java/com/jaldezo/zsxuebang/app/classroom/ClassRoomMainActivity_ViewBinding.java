/*
 * Butter Knife binding that fills the view fields of ClassRoomMainActivity from an inflated view
 * tree and later clears them. The constructor looks up each field's view by resource id under the
 * given source view and assigns it straight into the activity's fields, so those fields are usable
 * as soon as construction returns. The binding holds the activity as its only state. unbind()
 * drops that reference and nulls every field it assigned, and it may be called only once. Any id
 * missing from the layout, or bound to a view of another class, makes construction throw rather
 * than leave a field null.
 */
package com.jaldezo.zsxuebang.app.classroom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.classroom.view.CountDownTextView;
import com.jaldezo.zsxuebang.app.classroom.view.DragView;
import com.jaldezo.zsxuebang.app.classroom.view.SwitchTextView;

public class ClassRoomMainActivity_ViewBinding implements Unbinder {
  private ClassRoomMainActivity target;

  /**
   * The target must already have its content view set. Source is usually the activity's decor
   * view, because every lookup searches beneath it. Lookups run in declaration order, and the
   * first missing or mistyped view aborts the rest, leaving the fields before it assigned.
   */
  public ClassRoomMainActivity_ViewBinding(ClassRoomMainActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException if the id is absent or
    // the view is not the requested class. The quoted "field '…'" text only names the field in
    // that error message.
    target.activityClassSetting = Utils.findRequiredViewAsType(source, R.id.activity_class_setting, "field 'activityClassSetting'", ImageView.class);
    target.activityClassMessage = Utils.findRequiredViewAsType(source, R.id.activity_class_message, "field 'activityClassMessage'", ImageView.class);
    target.activityClassVolume = Utils.findRequiredViewAsType(source, R.id.activity_class_volume, "field 'activityClassVolume'", ImageView.class);
    target.activityClassHand = Utils.findRequiredViewAsType(source, R.id.activity_class_hand, "field 'activityClassHand'", ImageView.class);
    target.activityClassPencilColor = Utils.findRequiredViewAsType(source, R.id.activity_class_pencil_color, "field 'activityClassPencilColor'", ImageView.class);
    target.activityClassPencil = Utils.findRequiredViewAsType(source, R.id.activity_class_pencil, "field 'activityClassPencil'", ImageView.class);
    // The board word list is a RecyclerView with no adapter yet; the activity must attach a layout
    // manager and adapter itself before it shows items.
    target.activityClassRoomBoardWordRl = Utils.findRequiredViewAsType(source, R.id.activity_class_room_board_word_rl, "field 'activityClassRoomBoardWordRl'", RecyclerView.class);
    target.activityClassRoomBoardWordNumber = Utils.findRequiredViewAsType(source, R.id.activity_class_room_board_word_number, "field 'activityClassRoomBoardWordNumber'", TextView.class);
    target.activityClassRoomBoardWordNumberAll = Utils.findRequiredViewAsType(source, R.id.activity_class_room_board_word_number_all, "field 'activityClassRoomBoardWordNumberAll'", TextView.class);
    target.activityClassRoomBoardWordLl = Utils.findRequiredViewAsType(source, R.id.activity_class_room_board_word_ll, "field 'activityClassRoomBoardWordLl'", RelativeLayout.class);
    target.activityClassRoomBoardList = Utils.findRequiredViewAsType(source, R.id.activity_class_room_board_list, "field 'activityClassRoomBoardList'", TextView.class);
    target.activityClassRoomBoardAdapter = Utils.findRequiredViewAsType(source, R.id.activity_class_room_board_adapter, "field 'activityClassRoomBoardAdapter'", RecyclerView.class);
    target.activityClassRoomBoardFl = Utils.findRequiredViewAsType(source, R.id.activity_class_room_board_fl, "field 'activityClassRoomBoardFl'", FrameLayout.class);
    target.activityClassRoomRosterFl = Utils.findRequiredViewAsType(source, R.id.activity_class_room_roster_fl, "field 'activityClassRoomRosterFl'", FrameLayout.class);
    target.activityClassRoomMessageFl = Utils.findRequiredViewAsType(source, R.id.activity_class_room_message_fl, "field 'activityClassRoomMessageFl'", FrameLayout.class);
    target.activityClassHandNumber = Utils.findRequiredViewAsType(source, R.id.activity_class_hand_number, "field 'activityClassHandNumber'", TextView.class);
    target.activityClassRoomBoardWordNumberLl = Utils.findRequiredViewAsType(source, R.id.activity_class_room_board_word_number_ll, "field 'activityClassRoomBoardWordNumberLl'", LinearLayout.class);
    target.activityClassName = Utils.findRequiredViewAsType(source, R.id.activity_class_name, "field 'activityClassName'", TextView.class);
    // The three countdown fields use the app's own CountDownTextView class, so the layout must
    // declare that exact class for these ids or binding fails.
    target.activityClassNotStartTime = Utils.findRequiredViewAsType(source, R.id.activity_class_not_start_time, "field 'activityClassNotStartTime'", CountDownTextView.class);
    target.activityClassStartTime = Utils.findRequiredViewAsType(source, R.id.activity_class_start_time, "field 'activityClassStartTime'", CountDownTextView.class);
    target.activityClassResidueTime = Utils.findRequiredViewAsType(source, R.id.activity_class_residue_time, "field 'activityClassResidueTime'", CountDownTextView.class);
    target.activityClassHandTeacherNumber = Utils.findRequiredViewAsType(source, R.id.activity_class_hand_teacher_number, "field 'activityClassHandTeacherNumber'", TextView.class);
    target.activityClassHandRl = Utils.findRequiredViewAsType(source, R.id.activity_class_hand_rl, "field 'activityClassHandRl'", RelativeLayout.class);
    target.activityClassRoomCup = Utils.findRequiredViewAsType(source, R.id.activity_class_room_cup, "field 'activityClassRoomCup'", ImageView.class);
    // The tips switcher must be declared in the layout as the custom SwitchTextView for this
    // lookup to succeed.
    target.activityClassRoomTipsSwitchTextView = Utils.findRequiredViewAsType(source, R.id.activity_class_room_tips_switch_text_view, "field 'activityClassRoomTipsSwitchTextView'", SwitchTextView.class);
    target.activityClassRoomTipsRecy = Utils.findRequiredViewAsType(source, R.id.activity_class_room_tips_recy, "field 'activityClassRoomTipsRecy'", RecyclerView.class);
    target.activityClassRoomBlackBoardAdd = Utils.findRequiredViewAsType(source, R.id.activity_class_room_black_board_add, "field 'activityClassRoomBlackBoardAdd'", TextView.class);
    target.activityClassRoomBlackBoardRecy = Utils.findRequiredViewAsType(source, R.id.activity_class_room_black_board_recy, "field 'activityClassRoomBlackBoardRecy'", RecyclerView.class);
    target.activityClassRoomBlackBoardLl = Utils.findRequiredViewAsType(source, R.id.activity_class_room_black_board_ll, "field 'activityClassRoomBlackBoardLl'", LinearLayout.class);
    target.activityClassPencilColorRl = Utils.findRequiredViewAsType(source, R.id.activity_class_pencil_color_rl, "field 'activityClassPencilColorRl'", RelativeLayout.class);
    // This uses the untyped findRequiredView, so the field gets a plain View and any widget class
    // at this id is accepted.
    target.activityClassPencilColorView = Utils.findRequiredView(source, R.id.activity_class_pencil_color_view, "field 'activityClassPencilColorView'");
    // The resource id ends in message_unread_cir while the field is activityClassMessageCircle, so
    // renaming either one does not rename the other, and the error text names the field, not the
    // id.
    target.activityClassMessageCircle = Utils.findRequiredViewAsType(source, R.id.activity_class_message_unread_cir, "field 'activityClassMessageCircle'", TextView.class);
    target.activityClassHandTeacherRl = Utils.findRequiredViewAsType(source, R.id.activity_class_hand_teacher_rl, "field 'activityClassHandTeacherRl'", RelativeLayout.class);
    target.activityClassRoomCloudFl = Utils.findRequiredViewAsType(source, R.id.activity_class_room_cloud_fl, "field 'activityClassRoomCloudFl'", FrameLayout.class);
    // classRoomDrag must be the app's DragView; a plain layout at this id fails the type check.
    target.classRoomDrag = Utils.findRequiredViewAsType(source, R.id.class_room_drag, "field 'classRoomDrag'", DragView.class);
    // The root layout is looked up last, so a missing root is reported only after every other view
    // has already been bound.
    target.activityClassRoomMain = Utils.findRequiredViewAsType(source, R.id.activity_class_room_main, "field 'activityClassRoomMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first because the field is cleared on the next lines while
    // the fields still have to be nulled.
    ClassRoomMainActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once, typically when the activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields lets the binding release the activity even
    // though it is no longer used afterwards.
    this.target = null;

    // Nulling each view field stops the activity from keeping the view tree reachable after
    // unbinding. Any later access to these fields will then hit null.
    target.activityClassSetting = null;
    target.activityClassMessage = null;
    target.activityClassVolume = null;
    target.activityClassHand = null;
    target.activityClassPencilColor = null;
    target.activityClassPencil = null;
    target.activityClassRoomBoardWordRl = null;
    target.activityClassRoomBoardWordNumber = null;
    target.activityClassRoomBoardWordNumberAll = null;
    target.activityClassRoomBoardWordLl = null;
    target.activityClassRoomBoardList = null;
    target.activityClassRoomBoardAdapter = null;
    target.activityClassRoomBoardFl = null;
    target.activityClassRoomRosterFl = null;
    target.activityClassRoomMessageFl = null;
    target.activityClassHandNumber = null;
    target.activityClassRoomBoardWordNumberLl = null;
    target.activityClassName = null;
    target.activityClassNotStartTime = null;
    target.activityClassStartTime = null;
    target.activityClassResidueTime = null;
    target.activityClassHandTeacherNumber = null;
    target.activityClassHandRl = null;
    target.activityClassRoomCup = null;
    target.activityClassRoomTipsSwitchTextView = null;
    target.activityClassRoomTipsRecy = null;
    target.activityClassRoomBlackBoardAdd = null;
    target.activityClassRoomBlackBoardRecy = null;
    target.activityClassRoomBlackBoardLl = null;
    target.activityClassPencilColorRl = null;
    target.activityClassPencilColorView = null;
    target.activityClassMessageCircle = null;
    target.activityClassHandTeacherRl = null;
    target.activityClassRoomCloudFl = null;
    // The drag view and root layout are cleared last, following the same order in which the
    // constructor bound them.
    target.classRoomDrag = null;
    target.activityClassRoomMain = null;
  }
}
