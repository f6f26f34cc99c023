/*
 * Shows the user's group conversations in an expandable list, with each group's upcoming lessons
 * as its children, and opens the group chat on a tap. onCreateView binds the view, fetches up to
 * two pages of conversations, and starts a 30-second timer whose handler reloads the lessons.
 * handleConversations merges conversations from the SDK into the shared conversations list.
 * loadLessons rebuilds the parallel lessons list so that entry i holds the lessons of conversation
 * i, and the adapter reads both lists. The first accepted conversation triggers the first lesson
 * load, and later change events merge and re-sort while keeping that pairing.
 */
package com.jaldezo.zsxuebang.app.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrarix.lib.base.network.ApiCallback;
import com.galrarix.lib.base.network.ApiClient;
import com.galrarix.lib.base.network.ApiRequest;
import com.galrarix.lib.base.unit.RCLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.jaldezo.zsxuebang.R;
import com.jaldezo.zsxuebang.support.CommonUtils;
import com.jaldezo.zsxuebang.app.bean.Bean;
import com.jaldezo.zsxuebang.app.home.MainActivity;
import com.jaldezo.zsxuebang.app.message.ClassChatActivity;
import com.jaldezo.zsxuebang.app.message.adapter.MessageMainAdapter;
import com.jaldezo.zsxuebang.app.message.model.ConversationItem;
import com.jaldezo.zsxuebang.app.message.model.FileTransfer;
import com.jaldezo.zsxuebang.manger.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageMainFragment extends BaseFragment {

    /**
     * Stays true until the first conversation is accepted, added or updated; that moment starts
     * the first lesson load, so it happens once per fragment instance.
     */
    private boolean initialLoad = true;
    private MessageMainAdapter adapter;
    @BindView(R.id.fragment_message_expandableList)
    ExpandableListView fragmentMessageExpandableList;
    /**
     * conversations and lessons are parallel lists, handed as the same objects to the adapter, so
     * every change must keep both the same length and order.
     */
    private List<ConversationItem> conversations = new ArrayList<>();
    private List<List<FileTransfer>> lessons = new ArrayList<>();

    /**
     * Bound to the looper of the thread that constructs the fragment; each message it receives
     * reloads the lessons.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshCourses();
        }
    };
    /**
     * Sends one refresh message every 30 seconds (1000 * 30 ms) on the main thread, until the view
     * goes and onDestroyView removes it.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
            mainHandler.postDelayed(this, 1000 * 30);
        }
    };

    /**
     * Marks the group's messages as read and opens ClassChatActivity only when the SDK reports
     * success; on error nothing opens. The callback reads position again, so it gets whatever
     * conversation sits at that index when the callback runs.
     */
    private void openGroupChat(final int position, String groupId) {
        V2TIMManager.getMessageManager().markGroupMessageAsRead(groupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ClassChatActivity.start(activity, conversations.get(position).getGroupId(),
                        conversations.get(position).getShowName());
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * 加载课程信息
     */
    private void loadLessons(final List<ConversationItem> data) {
        // For each conversation in data, reads data.<groupId>.lesson_list from the response and
        // turns each entry into a FileTransfer. For example, with groups A and B and a response of
        // {A:{lesson_list:[x,y]}, B:{lesson_list:[]}}, lessons becomes [[x,y],[]]. An empty
        // lesson_list still adds an empty list, so there is one entry per conversation. Failures
        // are ignored and leave the old lessons in place.
        ApiRequest apiRequest = new Bean();
        apiRequest.setActionName("/course/upcoming-lesson");
        ApiClient.request(activity, apiRequest, 1, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject byGroup = response.optJSONObject("data");
                lessons.clear();
                for (int i = 0; i < data.size(); i++) {
                    List<FileTransfer> fileTransfers = new ArrayList<>();
                    JSONObject group = byGroup.optJSONObject(data.get(i).getGroupId());
                    JSONArray lessonArray = group.optJSONArray("lesson_list");
                    if (lessonArray.length() > 0) {
                        for (int j = 0; j < lessonArray.length(); j++) {
                            JSONObject json = lessonArray.optJSONObject(j);
                            FileTransfer fileTransfer = new FileTransfer();
                            fileTransfer.setName(json.optString("name"));
                            fileTransfer.setGroupId(json.optString("group_id"));
                            fileTransfer.setTeacherName(json.optString("teacher_name"));
                            fileTransfer.setStatus(json.optInt("status"));
                            fileTransfer.setStatusLabel(json.optString("status_label"));
                            fileTransfer.setCanEnter(json.optInt("can_enter"));
                            fileTransfer.setStartTime(json.optLong("start_time"));
                            fileTransfer.setTotalMember(json.optInt("total_member"));
                            fileTransfer.setOnlineMember(json.optInt("online_member"));
                            fileTransfers.add(fileTransfer);
                        }
                    }
                    // The list was cleared above, so index i holds conversation i's lessons.
                    lessons.add(i, fileTransfers);
                }
                // Every group is expanded so its lessons show without a tap; the group click
                // listener consumes taps, so the user cannot collapse them either.
                adapter.updateData(data, lessons);
                for (int i = 0; i < data.size(); i++) {
                    fragmentMessageExpandableList.expandGroup(i);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message, int code) {

            }
        });

    }

    /**
     * Only conversations whose group id starts with "200" are kept. A conversation whose id
     * matches an existing entry replaces that entry in place; any other is appended. An empty
     * input list changes nothing and also skips the re-sort. The pages from loadConversations pass
     * resort as false and keep SDK order, while change events pass true.
     */
    private void handleConversations(List<V2TIMConversation> tim, boolean resort) {
        if (tim.size() > 0) {
            for (int i = 0; i < tim.size(); i++) {
                V2TIMConversation conversation = tim.get(i);
                // For a custom element, the text between "{" and "}" of the custom element is parsed
                // as JSON. A course_change extension reloads lessons for all conversations, and
                // parse errors are only logged.
                if (conversation.getLastMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    try {
                        JSONObject obj = new JSONObject(CommonUtils.substringBetween(conversation.getLastMessage().getCustomElem().toString(), "{", "}"));
                        String extension = obj.optString("extension");
                        if (extension.contains("course_change")) {
                            loadLessons(conversations);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Records whether an existing entry was replaced, so the check below does not
                // append a second entry for the same conversation.
                boolean update = false;
                for (int j = 0; j < conversations.size(); j++) {
                    ConversationItem item = conversations.get(j);
                    if (conversations.get(j).getConversationId().equals(conversation.getConversationID())
                            && conversation.getGroupID().startsWith("200")) {
                        update = true;
                        conversations.set(j, item.fromConversation(conversation));
                        // loadLessons receives the shared list itself. When its response arrives,
                        // the response is matched against the list's contents at that time,
                        // including conversations appended later in this batch.
                        if (initialLoad) {
                            initialLoad = false;
                            loadLessons(conversations);
                        }
                        break;
                    }
                }

                if (conversation.getGroupID() != null && !update && conversation.getGroupID().startsWith("200")) {
                    conversations.add(new ConversationItem().fromConversation(conversation));
                    if (initialLoad) {
                        initialLoad = false;
                        loadLessons(conversations);
                    }
                }
            }

            // IdentityHashMap compares keys by reference, not equals, so two items that compare
            // equal still keep separate lesson lists. Pairs are built by index up to
            // lessons.size(), so conversations appended since the last load get an empty list. For
            // example, with conversations [A,B,C], lessons [[a],[b]] and C newest, the result is
            // [C,A,B] with lessons [[],[a],[b]].
            if (resort) {
                // Each conversation keeps its own lessons through the sort; a new one has none yet.
                Map<ConversationItem, List<FileTransfer>> own = new IdentityHashMap<>();
                for (int j = 0; j < lessons.size(); j++) {
                    own.put(conversations.get(j), lessons.get(j));
                }
                // Newest first by getTimestamp. Collections.sort is stable, so equal timestamps
                // keep their order.
                Collections.sort(conversations, new Comparator<ConversationItem>() {
                    @Override
                    public int compare(ConversationItem t0, ConversationItem t1) {
                        if (t0.getTimestamp() > t1.getTimestamp())
                            return -1;
                        if (t0.getTimestamp() < t1.getTimestamp())
                            return 1;
                        return 0;
                    }
                });
                lessons.clear();
                for (ConversationItem item : conversations) {
                    lessons.add(own.containsKey(item) ? own.get(item) : new ArrayList<FileTransfer>());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the first page, starting at seq 0 with 100 entries. If the SDK reports more, it
     * fetches exactly one further page of 150 from getNextSeq; there is no third request. The
     * adapter is set up before the first page is handled, because the lesson load that handling
     * can start writes into it. Errors on either page are ignored.
     */
    private void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                setupAdapter();

                handleConversations(v2TIMConversationResult.getConversationList(), false);

                if (!v2TIMConversationResult.isFinished()) {
                    V2TIMManager.getConversationManager().getConversationList(v2TIMConversationResult.getNextSeq(),
                            150, new V2TIMValueCallback<V2TIMConversationResult>() {
                                @Override
                                public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                                    handleConversations(v2TIMConversationResult.getConversationList(), false);
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * The adapter wraps the fragment's own list objects, so later edits show after
     * notifyDataSetChanged. The registered conversation listener sends new and changed
     * conversations through handleConversations with resort set to true.
     */
    private void setupAdapter() {
        //初始化适配器
        adapter = new MessageMainAdapter((MainActivity) activity, conversations, lessons);
        //绑定适配器
        fragmentMessageExpandableList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //去除ExpandableListView左边的箭头
        fragmentMessageExpandableList.setGroupIndicator(null);
        fragmentMessageExpandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                openGroupChat(groupPosition,conversations.get(groupPosition).getGroupId());
                // Returning true consumes the click, so the group neither collapses nor expands
                // and only the chat opens.
                return true;
            }
        });
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                RCLog.e("来新消息啦");
                handleConversations(conversationList, true);
            }

            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                RCLog.e("来新消息啦");
                handleConversations(conversationList, true);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending refreshTask, which stops the 30-second cycle because the task
        // re-posts itself only when it runs.
        mainHandler.removeCallbacks(refreshTask);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_message_main, null);
        ButterKnife.bind(this, contentView);
        loadConversations();
        // The first refresh comes 30 seconds after the view is created; refreshTask then schedules
        // each following one.
        mainHandler.postDelayed(refreshTask, 1000 * 30);
        return contentView;
    }

    /**
     * Reloads the lessons for the current conversation list; the handler calls it on each timer
     * tick.
     */
    public void refreshCourses() {
        loadLessons(conversations);
    }


}
