/*
 * Runs one group's chat screen: it loads history a page at a time, shows new messages as they
 * arrive, and sends text, voice, image, file and cloud-file messages. Cloud files go out as custom
 * messages whose JSON carries the "CosFileElem" marker, and both message filters look for that
 * marker. An upload runs uploadFile (temporary keys and COS client), then uploadToCos, then
 * handler codes 0, 1 and 3, then loadCosFileList and parseBucketResult, then handler code 2, and
 * finally sendCosFileMessage. uploadKey, bucketName, domain and remotePathPrefix link the upload
 * step to the listing step, and willCancel links the voice touch handler to handleRecordResult.
 * onCreateView binds the views before initViews registers the listener that onDestroyView removes.
 */
package com.jaldezo.zsxuebang.app.message.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.RCPhotoChooseActivity;
import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.network.ApiRequest;
import com.galrarix.lib.base.unit.RCLog;
import com.galrarix.lib.base.unit.RCPermissionUtil;
import com.galrarix.lib.base.unit.RCPhotoChooseUtil;
import com.galrarix.lib.base.unit.RCToast;
import com.galrarix.lib.base.unit.crash.SdcardConfig;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.bucket.GetBucketRequest;
import com.tencent.cos.xml.model.bucket.GetBucketResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jaldezo.zsxuebang.app.cload.CloudListing;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.app.bean.Bean;
import com.jaldezo.zsxuebang.app.classroom.LocalFileActivity;
import com.jaldezo.zsxuebang.app.classroom.WebViewLoadFile;
import com.jaldezo.zsxuebang.app.message.ClassChatActivity;
import com.jaldezo.zsxuebang.app.message.ClassChatProgressDialog;
import com.jaldezo.zsxuebang.app.message.MessageSelectCloudActivity;
import com.jaldezo.zsxuebang.app.message.adapter.ClassChatMessageAdapter;
import com.jaldezo.zsxuebang.app.message.audio.VoiceRecorder;
import com.jaldezo.zsxuebang.app.message.face.EmojiUtils;
import com.jaldezo.zsxuebang.app.message.face.FaceFragment;
import com.jaldezo.zsxuebang.app.message.face.FaceInfo;
import com.jaldezo.zsxuebang.app.message.model.FileMessage;
import com.jaldezo.zsxuebang.app.videoplay.CosCredentialProvider;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayActivity;
import com.jaldezo.zsxuebang.app.videoplay.VideoPlayImageActivity;
import com.jaldezo.zsxuebang.app.videoplay.model.CloudFile;
import com.jaldezo.zsxuebang.config.AppConfig;
import com.jaldezo.zsxuebang.manger.BaseFragment;
import com.jaldezo.zsxuebang.user.UserInfoStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassChatNewFragment extends BaseFragment {

    @BindView(R.id.fragment_class_chat_recycler)
    RecyclerView fragmentClassChatRecycler;
    @BindView(R.id.fragment_class_chat_smart)
    SmartRefreshLayout fragmentClassChatSmart;
    @BindView(R.id.include_chat_message_input)
    EditText includeChatMessageInput;
    @BindView(R.id.include_face_btn)
    ImageView includeFaceBtn;
    @BindView(R.id.include_send_btn)
    TextView includeSendBtn;
    @BindView(R.id.include_more_btn)
    ImageView includeMoreBtn;
    @BindView(R.id.include_chat_voice_input)
    Button includeChatVoiceInput;
    @BindView(R.id.include_voice_input_switch)
    ImageView includeVoiceInputSwitch;
    @BindView(R.id.include_more_groups)
    RelativeLayout includeMoreGroups;
    @BindView(R.id.include_chat_bottom_more_cloud)
    TextView includeChatBottomMoreCloud;
    @BindView(R.id.include_chat_bottom_more_picture)
    TextView includeChatBottomMorePicture;
    @BindView(R.id.include_chat_bottom_more_camera)
    TextView includeChatBottomMoreCamera;
    @BindView(R.id.include_chat_bottom_more_file)
    TextView includeChatBottomMoreFile;
    @BindView(R.id.include_chat_bottom_layout)
    LinearLayout includeChatBottomLayout;
    @BindView(R.id.include_chat_bottom_more)
    LinearLayout includeChatBottomMore;
    @BindView(R.id.recording_tips)
    TextView recordingTips;
    @BindView(R.id.recording_icon)
    ImageView recordingIcon;
    @BindView(R.id.voice_recording_view)
    RelativeLayout voiceRecordingView;

    /**
     * Assigned only by recording state 1; states 2, 4 and 5 call stop on it, so state 1 must have
     * run first.
     */
    private AnimationDrawable recordingAnimation;

    /**
     * Y of the ACTION_DOWN that started a recording; later moves and the release are measured
     * against it.
     */
    private float touchStartY;
    /**
     * Set by the voice touch handler and read in handleRecordResult to decide whether the finished
     * recording is dropped.
     */
    private boolean willCancel;
    private FragmentManager fragmentManager;
    private FaceFragment faceFragment;
    private String groupId;
    private ClassChatMessageAdapter messageAdapter;
    /**
     * Messages in display order, oldest at index 0; it is handed to the adapter, and
     * loadHistoryMessages edits it directly before calling notifyDataSetChanged.
     */
    private List<V2TIMMessage> messages =new ArrayList<>();
    /**
     * Mirror the visibility of the more panel, the emoji container and the hold-to-talk button, so
     * each toggle knows which way to flip.
     */
    private boolean moreVisible=false,emojiVisible=false,voiceMode=false;
    /**
     * Anchor for paging back; null asks for the newest page, otherwise the refresh handler sets it
     * to the topmost shown message.
     */
    private V2TIMMessage lastMessage=null;
    /**
     * COS object key of the latest upload, set in uploadToCos and matched against the bucket
     * listing in parseBucketResult.
     */
    private String uploadKey="";
    /**
     * Built in uploadFile from temporary credentials; uploadToCos and loadCosFileList both need
     * it, so uploadFile must succeed first.
     */
    private CosXmlService cosXmlService;
    private COSXMLUploadTask uploadTask;
    /**
     * bucketName and domain come from the temporary-key response, and remotePathPrefix is built in
     * onCreateView; together they form the upload key and the file URL.
     */
    private String bucketName,remotePathPrefix,domain;
    private ClassChatProgressDialog progressDialog;
    /**
     * This screen's new-message listener, removed with its view.
     */
    private V2TIMAdvancedMsgListener msgListener;


    /**
     * A Handler made with no Looper argument binds to the looper of the thread that builds the
     * fragment, so COS callbacks post here and the dialog and send calls run on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Upload progress from uploadToCos arrives as a [complete, target] pair; e.g. 512
                // of 1024 updates the dialog, and 1024 of 1024 shows it and then dismisses it at
                // once.
                case 0:
                    List<Integer> progress=new ArrayList<>();
                    progress.addAll((List<Integer>) msg.obj);
                    int currentSize=progress.get(0);
                    int totalSize=progress.get(1);
                    // One dialog is created lazily and reused for later uploads.
                    if (progressDialog ==null){
                        progressDialog =new ClassChatProgressDialog((ClassChatActivity) activity);
                    }
                    progressDialog.show();
                    if (currentSize >=totalSize){
                        progressDialog.dismiss();
                    }else {
                        progressDialog.updateProgress(currentSize,totalSize);
                    }
                    break;
                case 1://上传成功
                    // A finished upload triggers a listing under the chat prefix, so that the new
                    // object's size and eTag can be read back before sending.
                    loadCosFileList(remotePathPrefix);
                    break;
                case 2:
                    // Null means the listing had no entry for uploadKey, so nothing is sent.
                    CloudFile  file= (CloudFile) msg.obj;
                    if (file!=null)
                        sendCosFileMessage(file);
                    break;
                case 3://上传失败
                    // The dialog may never have been created if the failure came before any
                    // progress event.
                    if (progressDialog !=null){
                        progressDialog.dismiss();
                    }
                    RCToast.Center(activity,"上传失败");
                    break;
            }
        }
    };


    /**
     * Scans the listing for uploadKey. If nothing matches, null comes back, and no message is
     * sent. If several entries match, the last one wins. The name is the key with the prefix and
     * slashes removed, e.g. "42/chat/a.png" with prefix "42/chat/" gives "a.png". The URL is
     * domain + "/" + key.
     */
    private CloudFile parseBucketResult(CosXmlResult result){
        // The cast requires CloudListing.getAllAsync to hand back a GetBucketResult.
        GetBucketResult listing= (GetBucketResult) result;
        CloudFile file=null;

        for (int i=0;i<listing.listBucket.contentsList.size();i++){
            if (listing.listBucket.contentsList.get(i).key.equals(uploadKey)){
                file=new CloudFile();
                file.setKey(listing.listBucket.contentsList.get(i).key);
                file.setUrl(domain+"/"+listing.listBucket.contentsList.get(i).key);
                file.setVideo_name(listing.listBucket.contentsList.get(i).key.replace(remotePathPrefix,"")
                        .replace("/",""));
                file.setSize(listing.listBucket.contentsList.get(i).size);
                file.seteTag(listing.listBucket.contentsList.get(i).eTag);
            }
        }
        return file;
    }

    /**
     * Requests up to 180 group messages older than lastMsg (or the newest when it is null),
     * filters them, and either appends them or splices them in at the top.
     */
    private void loadHistoryMessages(V2TIMMessage lastMsg){
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupId, 180, lastMsg, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                List<V2TIMMessage> loadMessages=new ArrayList<>();
                // An empty page shows a toast, and nothing else changes.
                if (v2TIMMessages.size()>0){
                    for (int i=0;i<v2TIMMessages.size();i++){
                        // Group tips are dropped here and again in onRecvNewMessage. Custom
                        // elements survive only if they carry the "CosFileElem" marker. Keep the
                        // two filters identical, or history and live views will show different
                        // messages.
                        if(v2TIMMessages.get(i).getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS){
                            if (v2TIMMessages.get(i).getElemType()==V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                                if (v2TIMMessages.get(i).getCustomElem().toString().contains("CosFileElem")){
                                    loadMessages.add(v2TIMMessages.get(i));
                                }
                            }else {
                                loadMessages.add(v2TIMMessages.get(i));
                            }
                        }
                    }

                    // If the filter removed every message in the page, the list and the scroll
                    // position are left alone.
                    if (loadMessages.size() >0){
                        // On the first load the list is empty, so the reversed page becomes the
                        // whole list, ending with the newest message.
                        if (lastMsg==null){
                            //直接获取历史消息
                            Collections.reverse(loadMessages);
                            messages.addAll(loadMessages);
                        }else {
                            //本地已有数据加载历史消息
                            if (!lastMsg.getMsgID().equals(loadMessages.get(loadMessages.size()-1).getMsgID())){
                                // The page comes newest first; it goes above the list oldest first.
                                Collections.reverse(loadMessages);
                                // Inserting at index i keeps the page's order in front of the old
                                // list; e.g. [m5,m6] plus the reversed page [m3,m4] gives
                                // [m3,m4,m5,m6].
                                for (int i=0;i<loadMessages.size();i++){
                                    messages.add(i,loadMessages.get(i));
                                }
                            }
                        }
                        // Scrolls to the bottom after every non-empty load, including loads of
                        // older pages.
                        fragmentClassChatRecycler.scrollToPosition(messages.size()-1);
                        messageAdapter.notifyDataSetChanged();
                    }
                }else {
                    RCToast.Center(activity,"\u6ca1\u6709\u5386\u53f2\u6570\u636e\u4e86");
                }

            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }


    @Override
    public void onDestroyView() {
        // Unregistering before super stops the SDK from calling addMessage and scrollToPosition on
        // views that are being torn down.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initViews runs, because every listener set there uses the
        // bound views.
        View view = inflater.inflate(R.layout.fragment_class_chat_new, null);
        ButterKnife.bind(this, view);

        // The group ID is read from the arguments that newInstance stores, so it survives when the
        // fragment is recreated.
        groupId = getArguments().getString("group_id");
        // E.g. user "42" with a chat folder string of "chat" gives "42/chat/", which uploadToCos
        // uses as the key prefix and the listing uses as its filter.
        remotePathPrefix = UserInfoStore.getInstance().getUserId() + "/" +
                activity.getResources().getString(R.string.cloud_prefix_chat) + "/";


        EmojiUtils.preloadEmojis(activity, groupId);
        initViews();

        // lastMessage is null on first creation, so this fetches the newest page.
        loadHistoryMessages(lastMessage);
        return view;
    }

    /**
     * Stores the group ID in the arguments bundle rather than in a field, so the system can
     * rebuild the fragment with it.
     */
    public static ClassChatNewFragment newInstance(String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        ClassChatNewFragment fragment = new ClassChatNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wires the list, pull-to-refresh, input toggles, voice recording, the extra-action buttons,
     * taps on messages, and the live message listener.
     */
    private void initViews() {
        LinearLayoutManager manager=new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        messageAdapter=new ClassChatMessageAdapter(activity,messages);
        fragmentClassChatRecycler.setLayoutManager(manager);
        fragmentClassChatRecycler.setAdapter(messageAdapter);
        messageAdapter.notifyDataSetChanged();

        fragmentClassChatSmart.setRefreshHeader(new ClassicsHeader(activity));
        fragmentClassChatSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes after 2000 ms whether or not the history request has answered.
                refreshLayout.finishRefresh(2000);
                // With no messages shown, lastMessage keeps its old value, so an empty screen asks
                // for the newest page again.
                if (messages.size()>0){
                    lastMessage =messages.get(0);
                }
                loadHistoryMessages(lastMessage);
            }
        });

        includeChatMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text shows the more button and any text shows send, so whitespace-only
                // input still shows send; the send handler then trims it and rejects it.
                if (s.toString().equals("")) {
                    includeMoreBtn.setVisibility(View.VISIBLE);
                    includeSendBtn.setVisibility(View.GONE);
                } else {
                    includeSendBtn.setVisibility(View.VISIBLE);
                    includeMoreBtn.setVisibility(View.GONE);
                }
            }
        });

        //点击编辑框时
        includeChatMessageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                includeChatBottomMore.setVisibility(View.GONE);
            }

        });

        //点击更多按钮时
        includeMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the more panel closes the emoji container and forces text input, keeping
                // at most one bottom panel open.
                includeMoreGroups.setVisibility(View.GONE);
                includeChatMessageInput.setVisibility(View.VISIBLE);
                includeChatVoiceInput.setVisibility(View.GONE);
                voiceMode  = false;
                emojiVisible=false;

                if (moreVisible) {
                    includeChatBottomMore.setVisibility(View.GONE);
                    moreVisible=false;
                } else {
                    includeChatBottomMore.setVisibility(View.VISIBLE);
                    moreVisible=true;
                }
            }
        });

        //点击语音切换时
        includeVoiceInputSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only swaps the text field and the hold-to-talk button; any open panel stays as
                // it is.
                if (voiceMode) {
                    includeChatMessageInput.setVisibility(View.VISIBLE);
                    includeChatVoiceInput.setVisibility(View.GONE);
                    voiceMode = false;
                } else {
                    includeChatMessageInput.setVisibility(View.GONE);
                    includeChatVoiceInput.setVisibility(View.VISIBLE);
                    voiceMode = true;

                }
            }
        });

        //点击表情按钮时
        includeFaceBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The face fragment is placed in the container on every tap, even when the tap
                // closes the container.
                showFacePanel();
                includeChatMessageInput.setVisibility(View.VISIBLE);
                includeChatVoiceInput.setVisibility(View.GONE);
                voiceMode = false;
                if (emojiVisible) {
                    includeMoreGroups.setVisibility(View.GONE);
                    emojiVisible =false;
                } else {
                    includeMoreGroups.setVisibility(View.VISIBLE);
                    emojiVisible =true;
                }
                includeChatBottomMore.setVisibility(View.GONE);
                moreVisible =false;
            }
        });

        //点击发送按钮时
        includeSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is sent; the input is cleared only in sendTextMessage's success
                // callback, so a failed send keeps the draft.
                if (includeChatMessageInput.getText().toString().trim().equals("")){
                    RCToast.Center(activity,"\u4e0d\u80fd\u53d1\u9001\u7a7a\u6d88\u606f");
                }else {
                    sendTextMessage(includeChatMessageInput.getText().toString().trim());
                }

            }
        });

        //点击语音时触摸监听器
        includeChatVoiceInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without permission the touch is ignored and no recording starts.
                if (!RCPermissionUtil.isHasPermission(activity)) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Starting at true means the first move inside the threshold redraws state
                        // 1 and clears the flag.
                        willCancel = true;
                        touchStartY = event.getY();
                        showRecordingState(1);
                        includeChatVoiceInput.setText("\u677e\u5f00\u7ed3\u675f");
                        // The callback runs handleRecordResult, which reads willCancel and the
                        // recorder's duration.
                        VoiceRecorder.getInstance().startRecording(new VoiceRecorder.ResultCallback() {
                            @Override
                            public void onResult(Boolean success) {
                                handleRecordResult(success);
                            }
                        });
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Y grows downward, so a drag of more than 100 px up cancels; e.g. from
                        // 300 to 150 gives -150 and shows the cancel state, while 300 to 250 gives
                        // -50 and keeps recording.
                        if (event.getY() - touchStartY < -100) {
                            willCancel = true;
                            showRecordingState(3);
                        } else {
                            // Redraws the recording state only when coming back from the cancel
                            // state, so the animation is not restarted on every move.
                            if (willCancel) {
                                showRecordingState(1);
                            }
                            willCancel = false;
                        }
                        includeChatVoiceInput.setText("\u677e\u5f00\u7ed3\u675f");
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // willCancel is recomputed from the release point and set before
                        // stopRecording, so a result delivered after the stop sees the final
                        // choice.
                        willCancel = event.getY() - touchStartY < -100;
                        showRecordingState(2);

                        VoiceRecorder.getInstance().stopRecording();
                        includeChatVoiceInput.setText("\u6309\u4f4f\u8bf4\u8bdd");
                        break;
                }
                // Returning false lets the button's own touch handling run as well.
                return false;
            }
        });

        //点击更多...功能键
        includeChatBottomMorePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开相册
                new RCPhotoChooseUtil(activity).goChoose(1, new RCPhotoChooseUtil.ChooseAlbumListener() {
                    @Override
                    public void over(List<String> chooseList) {

                        // Only one picture is requested, so the first path is the whole choice,
                        // and it goes through the COS upload chain.
                        uploadFile(chooseList.get(0));
                    }
                });
            }
        });

        includeChatBottomMoreCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request goes through the activity, so the result reaches the activity's
                // onActivityResult and not this fragment.
                RCPhotoChooseActivity.launch(activity, true, 0x102);
            }
        });

        includeChatBottomMoreFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, LocalFileActivity.class);
                // As with the camera, the host activity receives the chosen file.
                activity.startActivityForResult(intent, 0x101);
            }
        });

        includeChatBottomMoreCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MessageSelectCloudActivity.class);
                activity.startActivityForResult(intent, 0x103);
            }
        });

        // A tapped voice message is played from a local cache; a tapped cloud-file message is
        // routed to a viewer chosen by its file name.
        messageAdapter.setListener((position, v2TIMMessage) -> {
            if (v2TIMMessage.getElemType() ==V2TIMMessage.V2TIM_ELEM_TYPE_SOUND){
                // The cache path joins the image folder, the sender ID and the sound UUID, so each
                // sound is downloaded once and replayed from disk afterward.
                String soundPath=SdcardConfig.ROOT_FOLDER_IMAGE+v2TIMMessage.getUserID()+v2TIMMessage.getSoundElem().getUUID();
                File file= new File(soundPath);
                if (!file.exists()){
                    v2TIMMessage.getSoundElem().downloadSound(SdcardConfig.ROOT_FOLDER_IMAGE+
                            v2TIMMessage.getUserID()+v2TIMMessage.getSoundElem().getUUID(), new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {

                        }

                        @Override
                        public void onSuccess() {
                            playSound(soundPath);
                        }

                        @Override
                        public void onError(int i, String s) {
                            RCLog.e("Sound---------------"+s);
                        }
                    });
                }else {
                    playSound(soundPath);
                }
            }else if (v2TIMMessage.getElemType() ==V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                V2TIMCustomElem customElem=v2TIMMessage.getCustomElem();
                FileMessage fileMessage=null;
                try {
                    // The adapter parses the custom element's text into the file name and URL used
                    // by the viewers.
                    fileMessage=messageAdapter.parseFileMessage(customElem.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Matching is by substring anywhere in the name and in order: video, then image,
                // then document. E.g. "report.docx" contains "doc" and opens in the web view, and
                // "photo.jpg" opens as an image.
                if (fileMessage.getFileName().contains("mp4")||fileMessage.getFileName().contains("wmv")||
                        fileMessage.getFileName().contains("rmvb")||fileMessage.getFileName().contains(".rm")||
                        fileMessage.getFileName().contains("avi")||fileMessage.getFileName().contains("mov")){
                    VideoPlayActivity.launch(activity,fileMessage);
                }else if(fileMessage.getFileName().contains("png")||fileMessage.getFileName().contains("jpg")||
                        fileMessage.getFileName().contains("jpng")||fileMessage.getFileName().contains("PNG")||
                        fileMessage.getFileName().contains("JPG")||fileMessage.getFileName().contains("JPNG")){
                    VideoPlayImageActivity.launch(activity,fileMessage);
                }else if (fileMessage.getFileName().contains("pdf")||fileMessage.getFileName().contains("xml")||
                        fileMessage.getFileName().contains("doc")||fileMessage.getFileName().contains("docx")||
                        fileMessage.getFileName().contains("ppt")||fileMessage.getFileName().contains("pptx")){
                    WebViewLoadFile.launch(activity,fileMessage);
                }else {
                    RCToast.Center(activity,"\u8be5\u6587\u4ef6\u683c\u5f0f\u6682\u4e0d\u652f\u6301\u67e5\u770b");
                }

            }
        });


        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {


            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // Only messages for this screen's group pass, and the tips and marker rules match
                // those in loadHistoryMessages.
                if (msg.getGroupID() != null && !groupId.equals("")&&
                        msg.getGroupID().equals(groupId)&&msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS){
                        if (msg.getElemType()==V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM){
                            if (msg.getCustomElem().toString().contains("CosFileElem")){
                                messageAdapter.addMessage(msg);
                            }
                        }else {
                            messageAdapter.addMessage(msg);
                        }

                        // Scrolls after any message that passed the group check, even a custom one
                        // the marker rule dropped.
                        fragmentClassChatRecycler.scrollToPosition(messages.size()-1);
                }

            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                super.onRecvMessageRevoked(msgID);
            }
        });

    }


    /**
     * Lists objects under prefix in bucketName and posts the match for uploadKey to the handler as
     * code 2, so sendCosFileMessage runs on the handler's thread.
     */
    private void loadCosFileList(String prefix){
        GetBucketRequest getBucketRequest=new GetBucketRequest(bucketName);
        getBucketRequest.setPrefix(prefix);
        // With "/" as the delimiter and pages of at most 100 keys, all objects directly under the
        // prefix reach parseBucketResult.
        getBucketRequest.setDelimiter("/");
        getBucketRequest.setMaxKeys(100);
        CloudListing.getAllAsync(cosXmlService, getBucketRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The listing result is logged before parsing.
                Log.e("getList----onSuccess",result.toString());
                Message msg=new Message();
                msg.what=2;
                msg.obj=parseBucketResult(result);
                handler.sendMessage(msg);

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
            }
        });
    }

    /**
     * One FaceFragment is reused; its listener is set again and it is placed into the emoji
     * container on each call.
     */
    private void showFacePanel() {
        fragmentManager = activity.getSupportFragmentManager();
        if (faceFragment == null) {
            faceFragment = new FaceFragment();
        }
        includeChatMessageInput.requestFocus();
        faceFragment.setFaceSelectListener(new FaceFragment.FaceSelectListener() {
            @Override
            public void onFaceClick(FaceInfo faceInfo) {
                // Inserts the face's text token at the cursor, then passes the whole text to
                // EmojiUtils to redraw it.
                int typeStart = includeChatMessageInput.getSelectionStart();
                Editable editable = includeChatMessageInput.getText();
                editable.insert(typeStart, faceInfo.getFilter());

                EmojiUtils.setFaceText(activity, includeChatMessageInput, editable.toString(), true);
            }

            @Override
            public void onFaceClick(int code, FaceInfo faceInfo) {

            }

            @Override
            public void onDeleteClick() {
                // The delete key in the face panel removes a whole face token when one sits before
                // the cursor.
                deleteFace();
            }
        });
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.include_more_groups, faceFragment);
        transaction.commit();
    }

    /**
     * 删除表情
     */
    private void deleteFace() {
        // Deletes backward from the cursor: a bracketed token that EmojiUtils has cached goes as a
        // unit, anything else loses one character.
        int end = includeChatMessageInput.getSelectionStart();
        boolean deleted = false;
        Editable editable = includeChatMessageInput.getText();
        // Nothing is deleted when the cursor is at the start.
        if (0 >= end) {
            return;
        } else if (editable.charAt(end - 1) == ']') {
            // Scans back only to the nearest '['; e.g. "hi[smile]" with the cursor at 9 finds '['
            // at 2 and deletes 2..9 if "[smile]" is cached, leaving "hi".
            for (int i = end - 2; i >= 0; i--) {
                if (editable.charAt(i) == '[') {
                    String s = editable.subSequence(i, end).toString();
                    if (EmojiUtils.isCached(s)) {
                        editable.delete(i, end);
                        deleted = true;
                    }
                    break;
                }
            }
        }
        // A ']' that closes no cached token, or any other character, is removed alone.
        if (!deleted) {
            editable.delete(end - 1, end);
        }
    }

    /**
     * State 1 is recording, 2 hides the overlay after 500 ms, 3 is the cancel prompt, and 4 (too
     * short) and 5 (failure) show an error that hides after 1000 ms. Each view change is posted to
     * uiHandler rather than applied directly.
     */
    private void showRecordingState(final int state) {
        switch (state) {
            case 1:
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any voice playback is stopped before recording UI appears.
                        VoiceRecorder.getInstance().cancelPlayback();
                        voiceRecordingView.setVisibility(View.VISIBLE);
                        recordingIcon.setImageResource(R.drawable.recording_voice);
                        recordingAnimation = (AnimationDrawable) recordingIcon.getDrawable();
                        recordingAnimation.start();

                        recordingTips.setTextColor(Color.WHITE);
                        recordingTips.setText("\u624b\u6307\u4e0a\u6ed1\uff0c\u53d6\u6d88\u53d1\u9001");
                    }
                });
                break;

            case 2:
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recordingAnimation.stop();
                        voiceRecordingView.setVisibility(View.GONE);
                    }
                }, 500);
                break;

            case 3:
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordingIcon.setImageResource(R.drawable.recording_cancel);
                        recordingTips.setText("\u677e\u5f00\u624b\u6307\uff0c\u53d6\u6d88\u53d1\u9001");
                    }
                });
                break;

            case 4:
            case 5:
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordingAnimation.stop();
                        recordingIcon.setImageResource(R.drawable.recording_error);
                        recordingTips.setTextColor(Color.WHITE);
                        recordingTips.setText(state == 4 ? "\u8bf4\u8bdd\u65f6\u95f4\u592a\u77ed" : "\u5f55\u97f3\u5931\u8d25");
                    }
                });

                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        voiceRecordingView.setVisibility(View.GONE);
                    }
                }, 1000);
                break;

            default:
                break;
        }

    }

    /*
     * 发送文本消息
     * @param content    消息体
     */
    private void sendTextMessage(String content) {
        // Sends plain text to the group; on success the input is cleared and the returned message
        // is appended, because the live listener is not relied on for one's own messages.
        V2TIMManager.getInstance().sendGroupTextMessage(content, groupId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        RCLog.e("\u6d88\u606f\u53d1\u9001\u6210\u529f---------");
                        includeChatMessageInput.setText("");
                        messageAdapter.addMessage(message);
                        fragmentClassChatRecycler.scrollToPosition(messages.size()-1);
                    }
                    @Override
                    public void onError(int code, String desc) {
                        RCLog.e("\u6d88\u606f\u53d1\u9001\u5931\u8d25---------" + desc);
                    }
                });
    }

    /**
     * Sends each file as its own message, in list order, without waiting for earlier sends to
     * finish.
     */
    public void sendFiles(List<CloudFile> files){
        for (int i=0;i<files.size();i++) {
            sendCosFileMessage(files.get(i));
        }
    }

    /** * 文件消息
     * @param file
     * 要发送的文件
     */
    public void sendCosFileMessage(CloudFile file) {
        // fileName comes from the listing name and uuid from the object's eTag; "CosFileElem"
        // under extension is the marker both display filters require.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("fileUrl", file.getUrl());
            jsonObject.put("key",file.getKey());
            jsonObject.put("fileName", file.getVideo_name());
            jsonObject.put("fileSize",file.getSize());
            jsonObject.put("uuid",file.geteTag());
            jsonObject.put("extension", "CosFileElem");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(jsonObject.toString().getBytes());
        // Sent to groupId with no single receiver and default priority; the adapter check covers a
        // callback that arrives before initViews has run.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupId,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        RCLog.e("\u53d1\u9001\u6210\u529f");
                        if (messageAdapter!=null){
                            messageAdapter.addMessage(v2TIMMessage);
                            fragmentClassChatRecycler.scrollToPosition(messages.size()-1);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        RCLog.e("\u53d1\u9001\u5931\u8d25---------" + s);
                    }
                });
    }

    /**
     * mediaType selects image (0), file (1) or sound (2, with time in seconds); the switch has no
     * case for other values.
     */
    public void sendMediaMessage(String path,String name,int mediaType,int time){
        V2TIMMessage v2TIMMessage=null;
        switch (mediaType){
            case 0://发送图片
                v2TIMMessage=V2TIMManager.getMessageManager().createImageMessage(path);
                break;
            case 1://发送文件
                v2TIMMessage=V2TIMManager.getMessageManager().createFileMessage(path,name);
                break;
            case 2://发送录音
                v2TIMMessage=V2TIMManager.getMessageManager().createSoundMessage(path,time);
                break;
        }
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupId,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        RCLog.e("\u53d1\u9001\u6210\u529f");
                        if (messageAdapter!=null){
                            messageAdapter.addMessage(v2TIMMessage);
                            fragmentClassChatRecycler.scrollToPosition(messages.size()-1);
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        RCLog.e("\u53d1\u9001\u5931\u8d25---------" + s);
                    }
                });
    }

    /**
     * Maps a finished recording to a state: failure or zero duration gives 5, a cancel gives 3,
     * under 1000 ms gives 4, and otherwise the file is sent. E.g. 2500 ms is sent with time 2,
     * because the division truncates.
     */
    private void handleRecordResult(boolean success) {
        int state;
        final int duration = VoiceRecorder.getInstance().getAudioDuration();
        if (!success || duration == 0) {
            state = 5;
        } else if (willCancel) {
            state = 3;
        } else if (duration < 1000) {
            state = 4;
        } else {
            // A sent recording just hides the overlay; the error states keep it up for a second.
            showRecordingState(2);

            sendMediaMessage(VoiceRecorder.getInstance().getFilePath(), "", 2,duration / 1000);
            return;
        }
        showRecordingState(state);

    }

    /**
     * Fetches temporary COS credentials, bucket and domain from the backend, builds the COS client
     * in the chosen region over HTTPS, and then starts the upload.
     */
    public void uploadFile(String uploadPath) {

        uiHandler.sendMessage(1);
        ApiRequest apiRequest=new Bean();
        apiRequest.setActionName("/cloud-disk/get-temp-keys");
        ApiClient.request(activity, apiRequest, 1, new ApiCallback() {
            @Override
            public void onFailure(String msg, int status) {
                uiHandler.sendMessage(0);

            }

            @Override
            public void onSuccess(JSONObject data) {
                uiHandler.sendMessage(0);

                JSONObject js=data.optJSONObject("data");
                String secretId = js.optJSONObject("credentials").optString("tmpSecretId");
                String secretKey= js.optJSONObject("credentials").optString("tmpSecretKey");
                String sessionToken = js.optJSONObject("credentials").optString("sessionToken");

                long expiredTime = js.optLong("expiredTime");
                long startTime = js.optLong("startTime");

                // These overwrite the fields that uploadToCos and parseBucketResult read, so each
                // upload uses the bucket and domain from its own key response.
                bucketName=js.optString("bucket");
                domain=js.optString("domain");

                String region=AppConfig.cloudRegion;

                CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                        .setRegion(region)
                        .isHttps(true)
                        .builder();


                CosCredentialProvider cosCredentialProvider=new CosCredentialProvider(secretId,secretKey,sessionToken,expiredTime,startTime);
                cosXmlService=new CosXmlService(activity,cosXmlServiceConfig,cosCredentialProvider);

                // Runs only after cosXmlService, bucketName and domain are set.
                uploadToCos(uploadPath);
            }
        });
    }

    /**
     * The object name is the part after the last '/', so uploadPath must contain one; e.g.
     * "/sdcard/DCIM/a.png" gives "a.png" and the key "42/chat/a.png".
     */
    public void uploadToCos(String uploadPath){

        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        String pathName=uploadPath.substring(uploadPath.lastIndexOf('/')).replace("/","");
        uploadTask = transferManager.upload(bucketName,remotePathPrefix+pathName,uploadPath,null);
        // Saved so that parseBucketResult can find this object in the listing that follows a
        // successful upload.
        uploadKey=remotePathPrefix+pathName;
        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {

                // Each progress event posts the pair to handler at once, so they arrive in order.
                Message message=new Message();
                List<Integer> data=new ArrayList<>();
                data.add(0,(int) complete);
                data.add(1,(int)target);
                message.what=0;
                message.obj=data;
                handler.sendMessage(message);

            }
        });

        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Codes 1 and 3 send the handler on to the listing or to the failure toast.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                handler.sendEmptyMessage(3);
            }
        });


        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });

    }

    /**
     * Cancels the task from the most recent uploadToCos, so an upload must have been started
     * first.
     */
    public void cancelUpload() {
        uploadTask.cancel();
    }

    /**
     * A fresh MediaPlayer prepares the file synchronously and starts it; an IOException is printed
     * and nothing plays.
     */
    private void playSound(String path) {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




}
