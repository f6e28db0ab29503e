/*
 * Lays out the conversations screen as one list. Position 0 is the new-matches header, 1 is an
 * empty card or a row holding a horizontal list of new matches, 2 is the messages header, and 3
 * onward shows one row per oldMatchesList entry or a single empty card. getItemCount and
 * getItemViewType fix that layout, onCreateViewHolder inflates each row, and onBindViewHolder
 * fills it using an offset of 3. Taps from conversation rows and from the nested MatchesAdapter go
 * to the MessageClickListener given to setMessageOnClickInterface.
 */
package com.privolia.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appspot.gendr_dev.gendrMatches.model.MatchDTO;
import com.privolia.R;
import com.privolia.interfaces.MatchClickListener;
import com.privolia.interfaces.MessageClickListener;
import com.privolia.utils.PicassoImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context context;

    /**
     * oldMatchesList feeds the conversation rows from position 3 on, and newMatchesList feeds the
     * nested list in row 1; the constructor replaces both defaults with the caller's references.
     */
    List<MatchDTO> oldMatchesList = new ArrayList<>();
    List<MatchDTO> newMatchesList = new ArrayList<>();

    PicassoImageLoader imageLoader;

    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_MATCH = 2; //recyclerview layout item
    private static final int TYPE_MESSAGE_HEADER = 3; //messages header layout item
    private static final int TYPE_MATCH_HEADER = 4; //matches header layout item
    private static final int TYPE_MESSAGE_EMPTY = 5; //messages empty layout item
    private static final int TYPE_MATCH_EMPTY = 6; //new matches empty layout item

    MessageClickListener messageClickListener;

    public MessagesAdapter(Context context, List<MatchDTO> oldMatchesList, List<MatchDTO> newMatchesList) {
        this.context = context;
        this.oldMatchesList = oldMatchesList;
        this.newMatchesList = newMatchesList;
        imageLoader = PicassoImageLoader.getInstance(context);
    }

    /**
     * Maps each of the six view types to its layout and holder; any other type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_MESSAGE:
                view = inflater.inflate(R.layout.item_message, parent, false);
                return new MessagesViewHolder(view);
            case TYPE_MATCH:
                view = inflater.inflate(R.layout.item_new_matches, parent, false);
                return new MatchesViewHolder(view);
            case TYPE_MESSAGE_HEADER:
                view = inflater.inflate(R.layout.item_messages_header, parent, false);
                return new MessagesHeaderViewHolder(view);
            case TYPE_MATCH_HEADER:
                view = inflater.inflate(R.layout.item_new_matches_header, parent, false);
                return new MatchesHeaderViewHolder(view);
            case TYPE_MESSAGE_EMPTY:
                view = inflater.inflate(R.layout.item_messages_empty, parent, false);
                return new MessagesEmptyViewHolder(view);
            case TYPE_MATCH_EMPTY:
                view = inflater.inflate(R.layout.item_matches_empty, parent, false);
                return new MatchesEmptyViewHolder(view);
            default:
                break;
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_MESSAGE_HEADER:
                break;
            case TYPE_MATCH_HEADER:
                break;
            case TYPE_MESSAGE:
                // Conversation rows start after the two headers and the matches row, so position 3
                // maps to index 0; for example, position 5 shows oldMatchesList entry 2.
                String profilePhotoImageUrl = oldMatchesList.get(position - 3).getMatcheeUserProfileImageUrl();
                imageLoader.load(((MessagesViewHolder)holder).photo, profilePhotoImageUrl, true);
                ((MessagesViewHolder)holder).name.setText(oldMatchesList.get(position - 3).getMatcheeFirstName());
                ((MessagesViewHolder)holder).lastMessage.setText(oldMatchesList.get(position - 3).getLastMessageContent());
                // The last message time's value is subtracted from the current clock in
                // milliseconds, and getTimeSince formats the difference; two hours elapsed gives
                // "2 h".
                String time = getTimeSince(System.currentTimeMillis() - oldMatchesList.get(position - 3).getLastMessageTime().getValue());
                ((MessagesViewHolder)holder).time.setText(time);
                ((MessagesViewHolder)holder).setObject(oldMatchesList.get(position - 3));
                break;
            case TYPE_MATCH:
                // Each bind of row 1 creates a fresh layout manager and MatchesAdapter over
                // newMatchesList, so a rebind shows the list's current contents.
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                MatchesAdapter matchesAdapter = new MatchesAdapter(context, newMatchesList);
                // Bridges the nested adapter's callbacks to this adapter's listener. A card tap
                // passes the card's index in newMatchesList to onNewMessageClick, and a photo tap
                // passes the user id, first name and age to onProfileClick.
                matchesAdapter.setMatchClickListener(new MatchClickListener() {
                    @Override
                    public void onMatchClick(int position) {
                        messageClickListener.onNewMessageClick(position);
                    }

                    @Override
                    public void onMatchPhotoClicked(long matcheeUserId, String firstName, int age) {
                        messageClickListener.onProfileClick(matcheeUserId, firstName, age);
                    }
                });
                ((MatchesViewHolder)holder).matches.setLayoutManager(horizontalLayoutManager);
                ((MatchesViewHolder)holder).matches.setAdapter(matchesAdapter);
                break;
            case TYPE_MATCH_EMPTY:
                break;
            case TYPE_MESSAGE_EMPTY:
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // headers and the matches row, plus the empty messages row when there are no messages
        int item_header_count = oldMatchesList.size() == 0 ? 4 : 3;
        // For example, 0 conversations give 4 rows, with position 3 as the empty card, and 5
        // conversations give 8 rows, with positions 3 to 7 holding entries 0 to 4.
        return (oldMatchesList.size() + item_header_count);
    }

    /**
     * Every position from 3 on returns the same type, so with no conversations the single extra
     * row counted by getItemCount becomes the empty card.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_MATCH_HEADER;
            case 1:
                if(newMatchesList == null || newMatchesList.size() == 0)
                    return TYPE_MATCH_EMPTY;
                else
                    return TYPE_MATCH;
            case 2:
                return TYPE_MESSAGE_HEADER;
            default:
                if(oldMatchesList == null || oldMatchesList.size() == 0)
                    return TYPE_MESSAGE_EMPTY;
                else
                    return TYPE_MESSAGE;
        }
    }

    /**
     * One conversation row. It is an inner class so its handlers can reach messageClickListener,
     * and match holds the entry bound last so the photo handler can read its user data.
     */
    public class MessagesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.im_iv_photo)
        ImageView photo;
        @Bind(R.id.im_tv_name)
        TextView name;
        @Bind(R.id.im_tv_last_message)
        TextView lastMessage;
        @Bind(R.id.im_tv_time)
        TextView time;

        private MatchDTO match;

        public MessagesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.im_ll_message)
        public void onClickMessage() {
            // Subtracting 3 turns the adapter position back into the oldMatchesList index,
            // matching the offset used when binding.
            messageClickListener.onOldMessageClick(this.getAdapterPosition() - 3);
        }

        @OnClick(R.id.im_iv_photo)
        public void onPhotoClicked() {
            messageClickListener.onProfileClick(match.getUserID(), match.getMatcheeFirstName(), match.getUserAge());
        }

        public void setObject(MatchDTO match) {
            this.match = match;
        }
    }

    public class MatchesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.inms_rv_matches)
        RecyclerView matches;

        public MatchesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class MessagesHeaderViewHolder extends RecyclerView.ViewHolder {

        public MessagesHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class MatchesHeaderViewHolder extends RecyclerView.ViewHolder {

        public MatchesHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class MessagesEmptyViewHolder extends RecyclerView.ViewHolder {

        public MessagesEmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class MatchesEmptyViewHolder extends RecyclerView.ViewHolder {

        public MatchesEmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Formats elapsed milliseconds as one whole unit. It picks the largest of days, hours, minutes
     * or seconds that the value strictly exceeds and divides by it, so 90,000 ms gives "1 m".
     */
    public String getTimeSince(long timeInMilliSecs) {
        long ONE_DAY = 24 * 60 * 60 * 1000;
        long ONE_HOUR = 60 * 60 * 1000;
        long ONE_MINUTE = 60 * 1000;
        long ONE_SECOND = 1000;
        StringBuilder stringBuilder = new StringBuilder("");
        long quotient;
        // The comparisons are strict, so exactly one day (86,400,000 ms) falls through to "24 h",
        // and exactly one hour falls through to "60 m".
        if(timeInMilliSecs > ONE_DAY) {
            quotient = timeInMilliSecs/ONE_DAY;
            stringBuilder.append(quotient + " d");
        }
        else if(timeInMilliSecs > ONE_HOUR) {
            quotient = timeInMilliSecs/ONE_HOUR;
            stringBuilder.append(quotient + " h");
        }
        else if(timeInMilliSecs > ONE_MINUTE) {
            quotient = timeInMilliSecs/ONE_MINUTE;
            stringBuilder.append(quotient + " m");
        }
        else if(timeInMilliSecs > ONE_SECOND) {
            quotient = timeInMilliSecs/ONE_SECOND;
            stringBuilder.append(quotient + " s");
        }
        // Values of 1,000 ms or less, including zero and negative ones, match no branch and return
        // an empty string.
        return stringBuilder.toString();
    }

    /**
     * The nested MatchesAdapter's bridge reads this field at tap time, so a call made after
     * binding still takes effect; it must happen before the first tap.
     */
    public void setMessageOnClickInterface(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }
}
