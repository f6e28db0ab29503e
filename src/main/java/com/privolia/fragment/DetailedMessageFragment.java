/*
 * Shows the conversation for one match. Messages are fetched when the view is created, when a
 * com.privolia.NEW_MESSAGE broadcast arrives while the fragment is resumed, and after a send
 * succeeds. Each fetch refills messagesList, sorts it oldest first and installs a fresh
 * DetailedMessageAdapter. Network calls run on a new thread and report back on the main thread;
 * they are tracked in compositeSubscription so onDestroy can clear them.
 */
package com.privolia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appspot.gendr_dev.gendrMatches.model.BaseResponse;
import com.appspot.gendr_dev.gendrMatches.model.FetchMessagesResponse;
import com.appspot.gendr_dev.gendrMatches.model.MessageDTO;
import com.google.api.client.util.DateTime;
import com.privolia.ProfileActivity;
import com.privolia.R;
import com.privolia.adapter.DetailedMessageAdapter;
import com.privolia.interfaces.OnProfileClickListener;
import com.privolia.network.IPrivoLiaService;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.PreferenceUtils;
import com.privolia.utils.PrivoLiaSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DetailedMessageFragment extends BaseFragment{

    private static String TAG = "DetailedMessageFragment";
    @Bind(R.id.fdm_rv_messages)
    RecyclerView messages;

    @Bind(R.id.fdm_et_message)
    EditText editTextMessage;

    String matchId;

    /**
     * Holds every fetch and send subscription so they can be cleared together.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();


    DateTime timeSince;

    IPrivoLiaService privoLiaService;

    /**
     * Reused across fetches: each response clears and refills this list before it is handed to a
     * new adapter.
     */
    List<MessageDTO> messagesList = new ArrayList<>();

    private BroadcastReceiver newMessageBroadcastReceiver;
    IntentFilter filter = new IntentFilter("com.privolia.NEW_MESSAGE");



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_detailed_messages,container,false);
    }

    /**
     * onCreate reads back only matchId. The timeSince argument is stored here, but onCreate sets
     * timeSince to the epoch instead.
     */
    public static DetailedMessageFragment newInstance(String matchId, DateTime timeSince){
        Bundle args = new Bundle();

        args.putString("matchId",matchId);
        args.putSerializable("timeSince",timeSince);

        DetailedMessageFragment fragment = new DetailedMessageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        privoLiaService = PrivoLiaService.getInstance(getActivity());

        matchId = getArguments().getString("matchId");
        // timeSince is not advanced anywhere in this class, so every fetch passes this same epoch
        // value.
        timeSince = new DateTime(new Date(0));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);

        // Created here so it exists before onResume registers it.
        newMessageBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any matching broadcast refetches the whole conversation rather than adding a
                // single message.
                getMessages();
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        // Anchors items to the bottom, so with the oldest-first sort the newest message sits at
        // the bottom of the list.
        layoutManager.setStackFromEnd(true);
        messages.setLayoutManager(layoutManager);


       //Fetches a list of messages
        getMessages();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while the fragment is resumed. onPause unregisters the same receiver, so
        // broadcasts arriving while paused trigger no fetch.
        getActivity().registerReceiver(newMessageBroadcastReceiver,filter);
    }

    @Override
    public void onPause() {
        getActivity().unregisterReceiver(newMessageBroadcastReceiver);
        super.onPause();

    }

    /**
     * Pending fetches and sends no longer call back into the closed conversation.
     */
    @Override
    public void onDestroy() {
        compositeSubscription.clear();
        super.onDestroy();
    }

    @OnClick(R.id.fdm_iv_send)
    public void onSendClick(){
        // Empty input sends nothing. The field is cleared right after the request is dispatched,
        // without waiting for the server's reply.
        if (!editTextMessage.getText().toString().isEmpty()){
            sendMessage(matchId,editTextMessage.getText().toString());
            editTextMessage.setText("");
        }
    }

    public void getMessages(){
        // subscribeOn moves the request off the UI thread, and observeOn delivers results on the
        // main thread, where messagesList and the RecyclerView are touched.
        compositeSubscription.add(privoLiaService.getMessages(matchId, timeSince)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new PrivoLiaSubscriber<FetchMessagesResponse>() {
                                        @Override
                                        public void onCompleted() {
                                            Log.e(TAG,"Operation completed");
                                        }

                                        @Override
                                        public void onErrorResponse(Throwable e) {
                                            Log.e(TAG,"Failed to get messages",e);
                                        }

                                        @Override
                                        public void onNext(FetchMessagesResponse fetchMessagesResponse) {

                                            messagesList.clear();
                                            messagesList.addAll(fetchMessagesResponse.getMessages());

                                            Collections.sort(messagesList, new Comparator<MessageDTO>() {
                                                @Override
                                                public int compare(MessageDTO lhs, MessageDTO rhs) {
                                                    // Compares creation times in whole seconds. For
                                                    // example, 5000 ms and 2500 ms become 5 and 2,
                                                    // giving 3, so lhs sorts after rhs. Messages within
                                                    // the same second compare equal and, because
                                                    // Collections.sort is stable, keep the server's
                                                    // order.
                                                    return (int) ((lhs.getCreationTime().getValue()/1000)-(rhs.getCreationTime().getValue()/ 1000));
                                                }
                                            });

                                            refreshAdapter(messagesList);

                                        }
                                    }));
    }

    public void sendMessage(String matchId, String message) {

        compositeSubscription.add(privoLiaService.sendMessage(matchId, message)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                        Log.e(TAG,"Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG,"Failed to get messages",e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Records the reply locally, then refetches, so the sent message appears
                        // from the server's list rather than being appended here.
                        setReplied(matchId);
                        getMessages();
                    }
                }));
    }


    /**
     * Without an activity there is no Context for PreferenceUtils, so nothing is recorded.
     */
    private void setReplied(String matchId) {
        if (getActivity() == null) {
            return;
        }

        PreferenceUtils.getInstance(getActivity()).setReplied(matchId);
    }

    public void refreshAdapter(List<MessageDTO> messages){
        // A profile tap opens ProfileActivity with the user's id and name as extras.
        DetailedMessageAdapter detailedMessageAdapter = new DetailedMessageAdapter(getActivity(), messages, new OnProfileClickListener() {
            @Override
            public void onProfileClick(long userId, String name) {
                Intent intent = new Intent(getActivity(), ProfileActivity.class);
                intent.putExtra(ProfileActivity.EXTRA_USER_ID, userId);
                intent.putExtra(ProfileActivity.EXTRA_NAME_AGE, name);
                startActivity(intent);
            }
        });

        this.messages.setAdapter(detailedMessageAdapter);
    }



}
