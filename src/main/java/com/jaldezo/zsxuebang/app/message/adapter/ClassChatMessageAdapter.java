/*
 * Binds a list of V2TIMMessage objects from the Tencent IM SDK to RecyclerView rows, one inflated
 * adapter_class_chat_message layout per row. Each bind picks the self or other bubble from isSelf
 * and hides every body view. It then shows the one that fits the element type: text with emoji, a
 * cached or downloaded image, a sound duration, a file card, or a custom JSON payload that
 * parseFileMessage turns into an image or a file card. The message list is the caller's own list
 * object; addMessage appends to it and refreshes every row. setListener must be called before any
 * row is clicked, because clicks call the listener directly.
 */
package com.jaldezo.zsxuebang.app.message.adapter;

import android.content.Context;
import android.text.format.Formatter;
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

import com.galrarix.lib.base.unit.RCImageShow;
import com.galrarix.lib.base.unit.crash.SdcardConfig;
import com.galrarix.lib.base.view.CircleImageView;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.message.face.EmojiUtils;
import com.jaldezo.zsxuebang.app.message.model.FileMessage;
import com.jaldezo.zsxuebang.support.CommonUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassChatMessageAdapter extends RecyclerView.Adapter<ClassChatMessageAdapter.ViewHolder> {

    /**
     * Used to inflate rows, to render emoji text and to format file sizes for the user's locale.
     */
    private Context context;
    /**
     * Holds the same list object the constructor received, with no copy. Changes the caller makes
     * and appends from addMessage both show up in the rows, and the list must not be null because
     * getItemCount reads its size.
     */
    private List<V2TIMMessage> messages;

    /**
     * Null until setListener runs. onClick calls it without a check.
     */
    private ItemClickListener listener;

    public ClassChatMessageAdapter(Context context, List<V2TIMMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Receives the position captured when the row was last bound and the message at that position,
     * which may be null.
     */
    public interface ItemClickListener {
        void onItemClick(int position, V2TIMMessage message);
    }

    /**
     * Every row holds both a self group and an other group of views. Binding toggles their
     * visibility rather than inflating different layouts, so every field must be reset on each
     * bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_chat_message_time)
        TextView adapterChatMessageTime;

        //SELF
        @BindView(R.id.adapter_room_message_self_head)
        CircleImageView adapterRoomMessageSelfHead;

        @BindView(R.id.adapter_chat_message_self_content)
        TextView adapterChatMessageSelfContent;

        @BindView(R.id.adapter_chat_message_self_image)
        ImageView adapterChatMessageSelfImage;

        @BindView(R.id.adapter_chat_message_self_word_iv)
        ImageView adapterChatMessageSelfWordIv;

        @BindView(R.id.adapter_chat_message_self_word_name)
        TextView adapterChatMessageSelfWordName;

        @BindView(R.id.adapter_chat_message_self_word_size)
        TextView adapterChatMessageSelfWordSize;

        @BindView(R.id.adapter_chat_message_self_word_rl)
        RelativeLayout adapterChatMessageSelfWordRl;

        @BindView(R.id.adapter_chat_message_self_ll)
        RelativeLayout adapterChatMessageSelfLl;

        //OTHER
        @BindView(R.id.adapter_chat_message_other_head)
        CircleImageView adapterChatMessageOtherHead;

        @BindView(R.id.adapter_chat_message_other_name)
        TextView adapterChatMessageOtherName;

        @BindView(R.id.adapter_chat_message_other_taget)
        TextView adapterChatMessageOtherTaget;

        @BindView(R.id.adapter_chat_message_other_content)
        TextView adapterChatMessageOtherContent;

        @BindView(R.id.adapter_chat_message_other_image)
        ImageView adapterChatMessageOtherImage;

        @BindView(R.id.adapter_chat_message_other_word_iv)
        ImageView adapterChatMessageOtherWordIv;


        @BindView(R.id.adapter_chat_message_other_word_name)
        TextView adapterChatMessageOtherWordName;

        @BindView(R.id.adapter_chat_message_other_word_size)
        TextView adapterChatMessageOtherWordSize;

        @BindView(R.id.adapter_chat_message_other_word_rl)
        RelativeLayout adapterChatMessageOtherWordRl;

        @BindView(R.id.adapter_chat_message_other_ll)
        RelativeLayout adapterChatMessageOtherLl;

        @BindView(R.id.adapter_chat_message_self_sound)
        TextView adapterChatMessageSelfSound;

        @BindView(R.id.adapter_chat_message_self_voice_rl)
        RelativeLayout adapterChatMessageSelfVoiceRl;

        @BindView(R.id.adapter_chat_message_other_sound)
        TextView adapterChatMessageOtherSound;

        @BindView(R.id.adapter_chat_message_other_voice_rl)
        RelativeLayout adapterChatMessageOtherVoiceRl;

        @BindView(R.id.adapter_chat_message_tips)
        TextView adapterChatMessageTips;

        public ViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder touches any field. It fills the fields through the
            // generated binding class and fails at once if the layout lacks one of the ids.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Entries may be null; the check below sends them to the empty-row branch.
        V2TIMMessage message = messages.get(position);
        // For a null message, or a group tips message, the holder shows nothing of the
        // last message bound to it, and only the click listener is set. The holder remembers its
        // message, so a late image download shows only on its own row.
        holder.itemView.setTag(message);
        if (message != null && message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {

            // Only one bubble is shown and the other is set GONE, so a holder recycled from the
            // opposite sender never shows both.
            if (message.isSelf()) {
                holder.adapterChatMessageSelfLl.setVisibility(View.VISIBLE);
                holder.adapterChatMessageOtherLl.setVisibility(View.GONE);
                RCImageShow.loadUrl(message.getFaceUrl(), holder.adapterRoomMessageSelfHead, 1);

            } else {
                holder.adapterChatMessageOtherLl.setVisibility(View.VISIBLE);
                holder.adapterChatMessageSelfLl.setVisibility(View.GONE);
                RCImageShow.loadUrl(message.getFaceUrl(), holder.adapterChatMessageOtherHead, 1);
                // An empty name card falls back to getNickName(); for example, a name card of ""
                // shows the nick name, and any other card is shown as is.
                if (message.getNameCard() != null) {
                    holder.adapterChatMessageOtherName.setText(message.getNameCard().equals("") ? message.getNickName() : message.getNameCard());
                }
            }

            // Every body view is hidden before the switch shows exactly one. Without this, a
            // holder that last showed text and is reused for an image row would show both.
            holder.adapterChatMessageSelfContent.setVisibility(View.GONE);
            holder.adapterChatMessageSelfImage.setVisibility(View.GONE);
            holder.adapterChatMessageSelfWordRl.setVisibility(View.GONE);
            holder.adapterChatMessageSelfVoiceRl.setVisibility(View.GONE);
            holder.adapterChatMessageOtherContent.setVisibility(View.GONE);
            holder.adapterChatMessageOtherImage.setVisibility(View.GONE);
            holder.adapterChatMessageOtherWordRl.setVisibility(View.GONE);
            holder.adapterChatMessageOtherVoiceRl.setVisibility(View.GONE);
            holder.adapterChatMessageTips.setVisibility(View.GONE);

            // The time label appears only when the difference exceeds 60 * 1000. Otherwise it is
            // hidden, so recent messages carry no time.
            if (CommonUtils.getCurrentTimestamp() - message.getTimestamp() > 60 * 1000) {
                holder.adapterChatMessageTime.setVisibility(View.VISIBLE);
                // getTimestamp() is multiplied by 1000 before being passed to Date, so it is
                // treated as seconds. For example, 1000 becomes 1000000 milliseconds.
                holder.adapterChatMessageTime.setText(CommonUtils.formatRelativeDateTime(new Date(message.getTimestamp() * 1000)));
            } else {
                holder.adapterChatMessageTime.setVisibility(View.GONE);
            }

            // Element types not listed here leave every body view hidden, so such a row shows only
            // the head and bubble frame.
            switch (message.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    if (message.isSelf()) {
                        holder.adapterChatMessageSelfContent.setVisibility(View.VISIBLE);
                        EmojiUtils.setFaceText(context, holder.adapterChatMessageSelfContent, message.getTextElem().getText(), false);
                    } else {
                        holder.adapterChatMessageOtherContent.setVisibility(View.VISIBLE);
                        EmojiUtils.setFaceText(context, holder.adapterChatMessageOtherContent, message.getTextElem().getText(), false);
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    // Only the first entry of the image list is used.
                    V2TIMImageElem.V2TIMImage image = message.getImageElem().getImageList().get(0);
                    String uuid = image.getUUID();
                    // The cache path joins the folder, the sender's user ID and the image UUID.
                    // For example, user "u1" and UUID "abc" give ROOT_FOLDER_IMAGE + "u1abc.jpg",
                    // so each image is downloaded at most once per path.
                    String fileName = SdcardConfig.ROOT_FOLDER_IMAGE + message.getUserID() + uuid + ".jpg";
                    File file = new File(fileName);
                    // A file that already exists at the path is shown at once; only a missing file
                    // triggers a download.
                    if (!file.exists()) {
                        // The download finishes later, and onSuccess shows it only if the holder
                        // still holds this message. If the download fails, the image view stays
                        // GONE from the reset above.
                        image.downloadImage(fileName, new V2TIMDownloadCallback() {
                            @Override
                            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                            }

                            @Override
                            public void onSuccess() {
                                if (holder.itemView.getTag() != message) {
                                    return;
                                }
                                if (message.isSelf()) {
                                    holder.adapterChatMessageSelfImage.setVisibility(View.VISIBLE);
                                    RCImageShow.loadUrl(fileName, holder.adapterChatMessageSelfImage, 2);
                                } else {
                                    holder.adapterChatMessageOtherImage.setVisibility(View.VISIBLE);
                                    RCImageShow.loadUrl(fileName, holder.adapterChatMessageOtherImage, 2);
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    } else {

                        // The cached file is shown synchronously, so no tag check is needed on
                        // this path.
                        if (message.isSelf()) {
                            holder.adapterChatMessageSelfImage.setVisibility(View.VISIBLE);
                            RCImageShow.loadUrl(fileName, holder.adapterChatMessageSelfImage, 2);
                        } else {
                            holder.adapterChatMessageOtherImage.setVisibility(View.VISIBLE);
                            RCImageShow.loadUrl(fileName, holder.adapterChatMessageOtherImage, 2);
                        }

                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    if (message.isSelf()) {
                        holder.adapterChatMessageSelfVoiceRl.setVisibility(View.VISIBLE);
                        // The duration is joined to "" to turn the number into text; a duration of
                        // 5 shows "5".
                        holder.adapterChatMessageSelfSound.setText(message.getSoundElem().getDuration() + "");
                    } else {
                        holder.adapterChatMessageOtherVoiceRl.setVisibility(View.VISIBLE);
                        holder.adapterChatMessageOtherSound.setText(message.getSoundElem().getDuration() + "");
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                    if (message.isSelf()) {
                        holder.adapterChatMessageSelfWordRl.setVisibility(View.VISIBLE);
                        // On the self side, an empty file name shows the placeholder "文档" instead
                        // of blank text.
                        holder.adapterChatMessageSelfWordName.setText(message.getFileElem().getFileName().equals("") ? "文档" : message.getFileElem().getFileName());
                        // The size is shown as the raw number with the "字节" suffix, for example
                        // 2048 gives "2048字节". Custom messages instead go through formatFileSize.
                        holder.adapterChatMessageSelfWordSize.setText(message.getFileElem().getFileSize() + "字节");
                        if (message.getFileElem().getFileName().equals("doc")) {
                            holder.adapterChatMessageSelfWordIv.setImageResource(R.mipmap.message_icon_doc);
                        } else if (message.getFileElem().getFileName().equals("ppt")) {
                            holder.adapterChatMessageSelfWordIv.setImageResource(R.mipmap.message_icon_ppt);
                        } else if (message.getFileElem().getFileName().equals("excle")) {
                            holder.adapterChatMessageSelfWordIv.setImageResource(R.mipmap.message_icon_excel);
                        } else if (message.getFileElem().getFileName().equals("pdf")) {
                            holder.adapterChatMessageSelfWordIv.setImageResource(R.mipmap.message_icon_pdf);
                        }
                    } else {
                        holder.adapterChatMessageOtherWordRl.setVisibility(View.VISIBLE);
                        holder.adapterChatMessageOtherWordName.setText(message.getFileElem().getFileName());
                        holder.adapterChatMessageOtherWordSize.setText(message.getFileElem().getFileSize() + "字节");
                        if (message.getFileElem().getFileName().equals("doc") || message.getFileElem().getFileName().equals("docx")) {
                            holder.adapterChatMessageOtherWordIv.setImageResource(R.mipmap.message_icon_doc);
                        } else if (message.getFileElem().getFileName().equals("ppt")) {
                            holder.adapterChatMessageOtherWordIv.setImageResource(R.mipmap.message_icon_ppt);
                        } else if (message.getFileElem().getFileName().equals("excle")) {
                            holder.adapterChatMessageOtherWordIv.setImageResource(R.mipmap.message_icon_excel);
                        } else if (message.getFileElem().getFileName().equals("pdf")) {
                            holder.adapterChatMessageOtherWordIv.setImageResource(R.mipmap.message_icon_pdf);
                        }
                    }
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:

                    FileMessage fileMessage = null;
                    try {
                        // The custom element's toString() text is what gets parsed. A
                        // JSONException is only logged, fileMessage stays null, and the row shows
                        // no body.
                        fileMessage = parseFileMessage(message.getCustomElem().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (fileMessage == null) {
                        break;
                    }

                    // Matching is by substring and only for the listed case forms. "photo.JPG"
                    // counts as an image, but "a.jpeg" contains none of these strings or the ones
                    // in the next list, so it leaves every body hidden.
                    if (fileMessage.getKey().contains(".png") || fileMessage.getKey().contains(".jpg")
                            || fileMessage.getKey().contains(".JPG") || fileMessage.getKey().contains(".PNG")) {
                        if (message.isSelf()) {
                            holder.adapterChatMessageSelfImage.setVisibility(View.VISIBLE);
                            RCImageShow.loadUrl(fileMessage.getFileUrl(), holder.adapterChatMessageSelfImage, 2);
                        } else {
                            holder.adapterChatMessageOtherImage.setVisibility(View.VISIBLE);
                            RCImageShow.loadUrl(fileMessage.getFileUrl(), holder.adapterChatMessageOtherImage, 2);
                        }

                    } else if (fileMessage.getKey().contains(".mp4") || fileMessage.getKey().contains("wmv")
                            || fileMessage.getKey().contains("rmvb") || fileMessage.getKey().contains(".rm") ||
                            fileMessage.getKey().contains("avi") || fileMessage.getKey().contains("mov") ||
                            fileMessage.getKey().contains(".doc") || fileMessage.getKey().contains(".ppt")
                            || fileMessage.getKey().contains(".xls") || fileMessage.getKey().contains(".pdf")
                            || fileMessage.getKey().contains(".pptx")) {

                        if (message.isSelf()) {
                            holder.adapterChatMessageSelfWordRl.setVisibility(View.VISIBLE);
                            holder.adapterChatMessageSelfWordName.setText(fileMessage.getFileName());
                            holder.adapterChatMessageSelfWordSize.setText(formatFileSize(fileMessage.getFileSize()));
                            // The checks run in order and use substrings, so "a.docx" matches
                            // ".doc" and "a.pptx" matches ".ppt" before any later branch is
                            // tested.
                            if (fileMessage.getKey().contains(".doc")) {
                                holder.adapterChatMessageSelfWordIv.setImageResource(R.mipmap.message_icon_doc);
                            } else if (fileMessage.getKey().contains(".ppt") || fileMessage.getKey().contains(".pptx")) {
                                holder.adapterChatMessageSelfWordIv.setImageResource(R.mipmap.message_icon_ppt);
                            } else if (fileMessage.getKey().contains(".xls")) {
                                holder.adapterChatMessageSelfWordIv.setImageResource(R.mipmap.message_icon_excel);
                            } else if (fileMessage.getKey().contains(".pdf")) {
                                holder.adapterChatMessageSelfWordIv.setImageResource(R.mipmap.message_icon_pdf);
                            } else if (fileMessage.getKey().contains(".mp4") || fileMessage.getKey().contains("wmv")
                                    || fileMessage.getKey().contains("rmvb") || fileMessage.getKey().contains(".rm") ||
                                    fileMessage.getKey().contains("avi") || fileMessage.getKey().contains("mov")) {
                                holder.adapterChatMessageSelfWordIv.setImageResource(R.mipmap.adapter_chat_room_file_video);
                            }
                        } else {
                            holder.adapterChatMessageOtherWordRl.setVisibility(View.VISIBLE);
                            holder.adapterChatMessageOtherWordName.setText(fileMessage.getFileName());
                            // Goes through formatFileSize, so a non-numeric or empty size shows as
                            // "".
                            holder.adapterChatMessageOtherWordSize.setText(formatFileSize(fileMessage.getFileSize())
                            );
                            if (fileMessage.getKey().contains(".doc") || fileMessage.getKey().contains(".docx")) {
                                holder.adapterChatMessageOtherWordIv.setImageResource(R.mipmap.message_icon_doc);
                            } else if (fileMessage.getKey().contains(".ppt") || fileMessage.getKey().contains(".pptx")) {
                                holder.adapterChatMessageOtherWordIv.setImageResource(R.mipmap.message_icon_ppt);
                            } else if (fileMessage.getKey().contains(".xls")) {
                                holder.adapterChatMessageOtherWordIv.setImageResource(R.mipmap.message_icon_excel);
                            } else if (fileMessage.getKey().contains(".pdf")) {
                                holder.adapterChatMessageOtherWordIv.setImageResource(R.mipmap.message_icon_pdf);
                            } else if (fileMessage.getKey().contains(".mp4") || fileMessage.getKey().contains("wmv")
                                    || fileMessage.getKey().contains("rmvb") || fileMessage.getKey().contains(".rm") ||
                                    fileMessage.getKey().contains("avi") || fileMessage.getKey().contains("mov")) {
                                holder.adapterChatMessageOtherWordIv.setImageResource(R.mipmap.adapter_chat_room_file_video);
                            }
                        }
                    }
                    break;
            }
        } else {
            // Only the two bubbles and the time label are hidden here; the body views keep
            // whatever state the last bind left, but they sit inside the hidden bubbles.
            holder.adapterChatMessageSelfLl.setVisibility(View.GONE);
            holder.adapterChatMessageOtherLl.setVisibility(View.GONE);
            holder.adapterChatMessageTime.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, replacing the one from the holder's previous
        // message. It captures this bind's position and message, not whatever the row shows at
        // click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, message);
            }
        });
    }

    /**
     * Builds a FileMessage from the custom element text. It throws JSONException when the
     * extracted text is not a valid JSON object, and onBindViewHolder then shows no body for that
     * row.
     */
    public FileMessage parseFileMessage(String customElem) throws JSONException {
        FileMessage fileMessage = new FileMessage();
        // CommonUtils.substringBetween picks the part of the text between the given braces. That
        // result is what JSONObject parses, so text outside the braces is ignored.
        JSONObject jsonObject = new JSONObject(CommonUtils.substringBetween(customElem, "{", "}"));

        // optString returns "" for an absent key, so a payload without "key" matches none of the
        // extension checks in onBindViewHolder.
        fileMessage.setKey(jsonObject.optString("key"));
        fileMessage.setFileUrl(jsonObject.optString("fileUrl"));
        fileMessage.setUuid(jsonObject.optString("uuid"));
        fileMessage.setFileName(jsonObject.optString("fileName"));
        fileMessage.setFileSize(jsonObject.optString("fileSize"));
        return fileMessage;
    }

    /**
     * Turns a byte count held as text into a readable size string for the context's locale. For
     * example, "2048" is parsed as 2048 bytes before formatting.
     */
    private String formatFileSize(String fileSize) {
        try {
            return Formatter.formatFileSize(context, Long.parseLong(fileSize));
        } catch (NumberFormatException e) {
            // Empty text, null, or any non-numeric text makes Long.parseLong throw
            // NumberFormatException, and the row shows an empty size instead of failing.
            return "";
        }
    }

    /**
     * 收到新消息
     */
    public void addMessage(V2TIMMessage message) {
        // Appends to the caller's list, so the caller sees the new message too.
        // notifyDataSetChanged then rebinds every visible row, not only the new one.
        messages.add(message);
        notifyDataSetChanged();
    }


    public void setListener(ItemClickListener listener) {
        // Replaces any earlier listener. Rows already bound pick up the new one on their next
        // click, since onClick reads the field when it runs.
        this.listener = listener;
    }

    @Override
    public ClassChatMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_class_chat_message, parent, false);
        return new ViewHolder(view);
    }
}
