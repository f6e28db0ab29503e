/*
 * Dialog shown for a match: it displays the user's image and the matchee's image side by side and
 * reports the user's choice to the host activity. newInstance packs the match data into arguments,
 * and onAttach takes the host as the listener. onCreateDialog reads the arguments back and builds
 * the view, and each button calls the listener and then cancels the dialog.
 */
package com.privolia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privolia.R;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.PicassoImageLoader;
import com.privolia.utils.PreferenceUtils;

public class MatchDialogFragment extends DialogFragment {

    @Bind(R.id.dm_iv_match1) ImageView match1;
    @Bind(R.id.dm_iv_match2) ImageView match2;
    @Bind(R.id.dm_btn_continue) Button continueSearch;
    @Bind(R.id.dm_btn_startconv) Button startConversation;
    @Bind(R.id.dm_tv_subtitle) TextView subtitle;
    PicassoImageLoader imageLoader;
    MatchDialogListener listener;
    String matchId;
    String matchTime;
    String name;
    Long matcheeId;

    /**
     * putLong unboxes matcheeId, so a null value throws NullPointerException here.
     */
    public static MatchDialogFragment newInstance(Long matcheeId, String matchId, String name, String matchTime) {
        MatchDialogFragment fragment = new MatchDialogFragment();

        Bundle args = new Bundle();
        args.putString("matchId", matchId);
        args.putString("name", name);
        args.putString("matchTime", matchTime);
        args.putLong("matcheeId", matcheeId);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Implemented by the host activity; the start-conversation callback gets the match id and time
     * from the arguments.
     */
    public interface MatchDialogListener {
        void onContinueSearchingClick();
        void onStartConversationClick(String matchId, String matchTime);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // If the host does not implement the listener, the cast fails and is rethrown with the
            // host's name in the message.
            listener = (MatchDialogListener) activity;
            imageLoader = PicassoImageLoader.getAuthInstance(getActivity());
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MatchDialogListener");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        name = getArguments().getString("name");
        matchId = getArguments().getString("matchId");
        matcheeId = getArguments().getLong("matcheeId");
        matchTime = getArguments().getString("matchTime");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_match, null);

        ButterKnife.bind(this, view);

        String imageRoot = PrivoLiaService.getInstance(getActivity()).getImageUrl();
        // Each image URL is the service's image root, a slash and an id: root R with matchee 42
        // gives R/42. The user's own id comes from stored preferences.
        String matcheeImageUrl = imageRoot + "/" + matcheeId;
        String userImageUrl = imageRoot + "/" + PreferenceUtils.getInstance(getActivity()).getUserId();

        // The user's image goes in the first slot and the matchee's in the second.
        imageLoader.load(match1, userImageUrl, true);
        imageLoader.load(match2, matcheeImageUrl, true);

        builder.setView(view);

        return builder.create();
    }

    @OnClick(R.id.dm_btn_continue)
    public void onContinueClick() {
        listener.onContinueSearchingClick();
        // The listener is told before the dialog is cancelled; getDialog returns the dialog built
        // in onCreateDialog.
        this.getDialog().cancel();
    }

    @OnClick(R.id.dm_btn_startconv)
    public void onStartConversation() {
        listener.onStartConversationClick(matchId, matchTime);
        this.getDialog().cancel();
    }
}
