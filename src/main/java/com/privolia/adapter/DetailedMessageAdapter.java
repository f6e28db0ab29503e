/*
 * Binds a conversation's message list to recycler rows. Each bind compares the sender id with the
 * user id read from stored preferences at construction. That comparison picks the row's alignment,
 * bubble colour and photo visibility, and whether the photo becomes a button that reports the
 * sender's id and first name to the listener. The list is the caller's, so its changes show only
 * after the caller notifies the adapter.
 */
package com.privolia.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appspot.gendr_dev.gendrMatches.model.MessageDTO;
import com.privolia.R;
import com.privolia.interfaces.OnProfileClickListener;
import com.privolia.utils.PicassoImageLoader;
import com.privolia.utils.PreferenceUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * One row per message. The user's own messages sit on the right in their own colour; the other's
 * sit on the left with the sender's photo, which opens the sender's profile.
 */
public class DetailedMessageAdapter extends RecyclerView.Adapter<DetailedMessageAdapter.MessageViewHolder> {

    private final Context context;
    private final List<MessageDTO> messages;
    private final OnProfileClickListener onProfileClickListener;
    /**
     * Read once, so a change of stored user id after construction does not affect this adapter.
     */
    private final long userId;

    public DetailedMessageAdapter(Context context, List<MessageDTO> messages, OnProfileClickListener onProfileClickListener) {
        this.context = context;
        this.messages = messages;
        this.onProfileClickListener = onProfileClickListener;
        this.userId = PreferenceUtils.getInstance(context).getUserId();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_detailed_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        final MessageDTO message = messages.get(position);
        // The null check comes first, because unboxing a null sender id would throw. A message
        // without a sender id is therefore drawn as the other person's.
        boolean mine = message.getSenderID() != null && message.getSenderID() == userId;

        holder.text.setText(message.getContent());
        // The creation time's value is in milliseconds since the epoch and is shown in the device
        // locale's short date and time format; a missing time shows as empty text.
        holder.time.setText(message.getCreationTime() == null ? "" : DateFormat.getDateTimeInstance(
                DateFormat.SHORT, DateFormat.SHORT).format(new Date(message.getCreationTime().getValue())));
        holder.row.setGravity(mine ? Gravity.END : Gravity.START);
        holder.bubble.setBackgroundColor(ContextCompat.getColor(context, mine ? R.color.message_mine : R.color.message_other));
        holder.photo.setVisibility(mine ? View.GONE : View.VISIBLE);
        // Holders are recycled, so a listener left from an earlier row of the other person must be
        // removed here. Otherwise tapping the hidden photo of one's own message could still fire.
        if (mine) {
            holder.photo.setOnClickListener(null);
        } else {
            PicassoImageLoader.getInstance(context).load(holder.photo, message.getSenderUserProfileImageUrl(), true,
                    R.drawable.ic_user_placeholder);
            // The final message captured here is the one bound now, so the click reports this
            // row's sender even after scrolling.
            holder.photo.setOnClickListener(view ->
                    onProfileClickListener.onProfileClick(message.getSenderID(), message.getSenderFirstName()));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final LinearLayout bubble;
        final ImageView photo;
        final TextView text;
        final TextView time;

        MessageViewHolder(View itemView) {
            super(itemView);
            row = (LinearLayout) itemView.findViewById(R.id.idm_ll_row);
            bubble = (LinearLayout) itemView.findViewById(R.id.idm_ll_bubble);
            photo = (ImageView) itemView.findViewById(R.id.idm_iv_photo);
            text = (TextView) itemView.findViewById(R.id.idm_tv_text);
            time = (TextView) itemView.findViewById(R.id.idm_tv_time);
        }
    }
}
