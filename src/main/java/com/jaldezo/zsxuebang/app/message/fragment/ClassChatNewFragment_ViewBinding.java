/*
 * Wires the eighteen annotated view fields of ClassChatNewFragment to views in an inflated layout.
 * These are the message list and its SmartRefreshLayout wrapper, the input bar with its voice
 * switch, text field, voice button, face, more and send controls, the more panel with picture,
 * camera, file and cloud entries, and the recording overlay. The constructor resolves and
 * type-checks every id, and unbind clears the same fields once.
 */
package com.jaldezo.zsxuebang.app.message.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jaldezo.zsxuebang.R;

public class ClassChatNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; null marks that unbind has already run.
   */
  private ClassChatNewFragment target;

  public ClassChatNewFragment_ViewBinding(ClassChatNewFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing from the layout or the
    // view has a different class, so the layout must contain all eighteen views.
    target.fragmentClassChatRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_class_chat_recycler, "field 'fragmentClassChatRecycler'", RecyclerView.class);
    target.includeVoiceInputSwitch = Utils.findRequiredViewAsType(source, R.id.include_voice_input_switch, "field 'includeVoiceInputSwitch'", ImageView.class);
    target.includeChatMessageInput = Utils.findRequiredViewAsType(source, R.id.include_chat_message_input, "field 'includeChatMessageInput'", EditText.class);
    target.includeChatVoiceInput = Utils.findRequiredViewAsType(source, R.id.include_chat_voice_input, "field 'includeChatVoiceInput'", Button.class);
    target.includeFaceBtn = Utils.findRequiredViewAsType(source, R.id.include_face_btn, "field 'includeFaceBtn'", ImageView.class);
    target.includeMoreBtn = Utils.findRequiredViewAsType(source, R.id.include_more_btn, "field 'includeMoreBtn'", ImageView.class);
    target.includeSendBtn = Utils.findRequiredViewAsType(source, R.id.include_send_btn, "field 'includeSendBtn'", TextView.class);
    target.includeMoreGroups = Utils.findRequiredViewAsType(source, R.id.include_more_groups, "field 'includeMoreGroups'", RelativeLayout.class);
    target.includeChatBottomLayout = Utils.findRequiredViewAsType(source, R.id.include_chat_bottom_layout, "field 'includeChatBottomLayout'", LinearLayout.class);
    target.includeChatBottomMorePicture = Utils.findRequiredViewAsType(source, R.id.include_chat_bottom_more_picture, "field 'includeChatBottomMorePicture'", TextView.class);
    target.includeChatBottomMoreCamera = Utils.findRequiredViewAsType(source, R.id.include_chat_bottom_more_camera, "field 'includeChatBottomMoreCamera'", TextView.class);
    target.includeChatBottomMoreFile = Utils.findRequiredViewAsType(source, R.id.include_chat_bottom_more_file, "field 'includeChatBottomMoreFile'", TextView.class);
    target.includeChatBottomMore = Utils.findRequiredViewAsType(source, R.id.include_chat_bottom_more, "field 'includeChatBottomMore'", LinearLayout.class);
    // This field's type comes from the SmartRefreshLayout library, so that view in the layout must
    // be of that class.
    target.fragmentClassChatSmart = Utils.findRequiredViewAsType(source, R.id.fragment_class_chat_smart, "field 'fragmentClassChatSmart'", SmartRefreshLayout.class);
    target.recordingIcon = Utils.findRequiredViewAsType(source, R.id.recording_icon, "field 'recordingIcon'", ImageView.class);
    target.recordingTips = Utils.findRequiredViewAsType(source, R.id.recording_tips, "field 'recordingTips'", TextView.class);
    target.voiceRecordingView = Utils.findRequiredViewAsType(source, R.id.voice_recording_view, "field 'voiceRecordingView'", RelativeLayout.class);
    // The constructor and unbind list the fields in the same order; a new binding needs a matching
    // line in each.
    target.includeChatBottomMoreCloud = Utils.findRequiredViewAsType(source, R.id.include_chat_bottom_more_cloud, "field 'includeChatBottomMoreCloud'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassChatNewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any repeated call.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; they stay null until
    // binding runs again.
    target.fragmentClassChatRecycler = null;
    target.includeVoiceInputSwitch = null;
    target.includeChatMessageInput = null;
    target.includeChatVoiceInput = null;
    target.includeFaceBtn = null;
    target.includeMoreBtn = null;
    target.includeSendBtn = null;
    target.includeMoreGroups = null;
    target.includeChatBottomLayout = null;
    target.includeChatBottomMorePicture = null;
    target.includeChatBottomMoreCamera = null;
    target.includeChatBottomMoreFile = null;
    target.includeChatBottomMore = null;
    target.fragmentClassChatSmart = null;
    target.recordingIcon = null;
    target.recordingTips = null;
    target.voiceRecordingView = null;
    target.includeChatBottomMoreCloud = null;
  }
}
