/*
 * Fills every view field of ClassChatMessageAdapter.ViewHolder from one inflated row and can clear
 * them again. ButterKnife.bind in the holder's constructor reaches this class because its name is
 * the holder's class name plus "_ViewBinding". The constructor looks up each id under source and
 * casts it to the field's type. unbind works once: it drops the holder reference first and then
 * nulls all 24 fields, so a second call throws.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrarix.lib.base.view.CircleImageView;
import com.jaldezo.zsxuebang.R;

public class ClassChatMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind tells that the bindings
   * were already cleared.
   */
  private ClassChatMessageAdapter.ViewHolder target;

  /**
   * Runs once per holder, after the row layout is inflated; source is the row's root view, and
   * every id below must exist somewhere under it.
   */
  public ClassChatMessageAdapter$ViewHolder_ViewBinding(ClassChatMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType fail with an exception
    // whose message uses the quoted field description, so the holder is never left half bound.
    target.adapterChatMessageTime = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_time, "field 'adapterChatMessageTime'", TextView.class);
    // This field and its id use "room" where the rest use "chat"; the field name and the id still
    // match each other, so the lookup works as written.
    target.adapterRoomMessageSelfHead = Utils.findRequiredViewAsType(source, R.id.adapter_room_message_self_head, "field 'adapterRoomMessageSelfHead'", CircleImageView.class);
    target.adapterChatMessageSelfContent = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_self_content, "field 'adapterChatMessageSelfContent'", TextView.class);
    target.adapterChatMessageSelfImage = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_self_image, "field 'adapterChatMessageSelfImage'", ImageView.class);
    target.adapterChatMessageSelfWordIv = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_self_word_iv, "field 'adapterChatMessageSelfWordIv'", ImageView.class);
    target.adapterChatMessageSelfWordName = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_self_word_name, "field 'adapterChatMessageSelfWordName'", TextView.class);
    target.adapterChatMessageSelfWordSize = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_self_word_size, "field 'adapterChatMessageSelfWordSize'", TextView.class);
    target.adapterChatMessageSelfWordRl = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_self_word_rl, "field 'adapterChatMessageSelfWordRl'", RelativeLayout.class);
    target.adapterChatMessageSelfLl = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_self_ll, "field 'adapterChatMessageSelfLl'", RelativeLayout.class);
    target.adapterChatMessageOtherHead = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_head, "field 'adapterChatMessageOtherHead'", CircleImageView.class);
    target.adapterChatMessageOtherName = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_name, "field 'adapterChatMessageOtherName'", TextView.class);
    target.adapterChatMessageOtherTaget = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_taget, "field 'adapterChatMessageOtherTaget'", TextView.class);
    target.adapterChatMessageOtherContent = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_content, "field 'adapterChatMessageOtherContent'", TextView.class);
    target.adapterChatMessageOtherImage = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_image, "field 'adapterChatMessageOtherImage'", ImageView.class);
    target.adapterChatMessageOtherWordIv = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_word_iv, "field 'adapterChatMessageOtherWordIv'", ImageView.class);
    target.adapterChatMessageOtherWordName = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_word_name, "field 'adapterChatMessageOtherWordName'", TextView.class);
    target.adapterChatMessageOtherWordSize = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_word_size, "field 'adapterChatMessageOtherWordSize'", TextView.class);
    target.adapterChatMessageOtherWordRl = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_word_rl, "field 'adapterChatMessageOtherWordRl'", RelativeLayout.class);
    target.adapterChatMessageOtherLl = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_ll, "field 'adapterChatMessageOtherLl'", RelativeLayout.class);
    // The sound and voice fields come after the other-side fields. Each lookup is independent of
    // the others, so their order here does not change the result.
    target.adapterChatMessageSelfSound = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_self_sound, "field 'adapterChatMessageSelfSound'", TextView.class);
    target.adapterChatMessageSelfVoiceRl = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_self_voice_rl, "field 'adapterChatMessageSelfVoiceRl'", RelativeLayout.class);
    target.adapterChatMessageOtherSound = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_sound, "field 'adapterChatMessageOtherSound'", TextView.class);
    target.adapterChatMessageOtherVoiceRl = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_other_voice_rl, "field 'adapterChatMessageOtherVoiceRl'", RelativeLayout.class);
    target.adapterChatMessageTips = Utils.findRequiredViewAsType(source, R.id.adapter_chat_message_tips, "field 'adapterChatMessageTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local before the member is cleared, so the fields below can
    // still be reached through it.
    ClassChatMessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member before the fields makes a repeated unbind stop at the check above
    // instead of running the clearing a second time.
    this.target = null;

    // Nulling each field lets the row's views be released even if the holder object lives on; the
    // holder must not touch these fields after this point.
    target.adapterChatMessageTime = null;
    target.adapterRoomMessageSelfHead = null;
    target.adapterChatMessageSelfContent = null;
    target.adapterChatMessageSelfImage = null;
    target.adapterChatMessageSelfWordIv = null;
    target.adapterChatMessageSelfWordName = null;
    target.adapterChatMessageSelfWordSize = null;
    target.adapterChatMessageSelfWordRl = null;
    target.adapterChatMessageSelfLl = null;
    target.adapterChatMessageOtherHead = null;
    target.adapterChatMessageOtherName = null;
    target.adapterChatMessageOtherTaget = null;
    target.adapterChatMessageOtherContent = null;
    target.adapterChatMessageOtherImage = null;
    target.adapterChatMessageOtherWordIv = null;
    target.adapterChatMessageOtherWordName = null;
    target.adapterChatMessageOtherWordSize = null;
    target.adapterChatMessageOtherWordRl = null;
    target.adapterChatMessageOtherLl = null;
    target.adapterChatMessageSelfSound = null;
    target.adapterChatMessageSelfVoiceRl = null;
    target.adapterChatMessageOtherSound = null;
    target.adapterChatMessageOtherVoiceRl = null;
    target.adapterChatMessageTips = null;
  }
}
