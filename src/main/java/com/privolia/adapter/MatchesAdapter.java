/*
 * Renders a list of MatchDTO entries as cards, each with a photo and a "name, age" label, or shows
 * a single empty-state card when the list is null or empty. getItemViewType picks one type for the
 * whole list, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * match cards. Card and photo taps go from MatchesViewHolder to the MatchClickListener given to
 * setMatchClickListener, which must be set before the first tap.
 */
package com.privolia.adapter;

import android.content.Context;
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
import com.privolia.utils.PicassoImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_MATCH = 1;
    private static final int TYPE_EMPTY = 2;

    Context context;

    /**
     * The constructor replaces this default with the caller's list reference rather than a copy.
     */
    List<MatchDTO> matchesList = new ArrayList<>();

    PicassoImageLoader imageLoader;

    MatchClickListener matchClickListener;

    public MatchesAdapter(Context applicationContext, List<MatchDTO> matchDTOs){
        this.context = applicationContext;
        this.matchesList = matchDTOs;
        imageLoader = PicassoImageLoader.getInstance(applicationContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than TYPE_MATCH gets the empty-state card.
        if(viewType == TYPE_MATCH) {
            view = inflater.inflate(R.layout.item_new_match, parent, false);
            return new MatchesViewHolder(view);
        }
        else {
            view = inflater.inflate(R.layout.item_empty_matches, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_MATCH:
                // The holder also keeps the DTO, because onPhotoClick later reads its id, name and
                // age.
                String profilePhotoImageUrl = matchesList.get(position).getMatcheeUserProfileImageUrl();
                imageLoader.load(((MatchesViewHolder)holder).photo, profilePhotoImageUrl, true);
                // For a match named Sam aged 27 this yields "Sam, 27".
                String nameAndAge = matchesList.get(position).getMatcheeFirstName() + ", " + matchesList.get(position).getUserAge();
                ((MatchesViewHolder)holder).name.setText(nameAndAge);
                ((MatchesViewHolder) holder).setObject(matchesList.get(position));
                break;
            case TYPE_EMPTY:
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as one item, the empty-state card.
        return (matchesList == null || matchesList.isEmpty()) ? 1 : matchesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Either every position is a match card or the single position is the empty card; the two
        // types never mix.
        if(matchesList == null || matchesList.isEmpty())
            return TYPE_EMPTY;
        else
            return TYPE_MATCH;
    }

    /**
     * It is an inner class so its click handlers can reach matchClickListener; match is set during
     * bind and read on a photo tap.
     */
    public class MatchesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.inm_iv_photo)
        ImageView photo;
        @Bind(R.id.inm_tv_name)
        TextView name;

        private MatchDTO match;

        public MatchesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.inm_ll_new_match_card)
        public void onMatchClick() {
            // Reports the card's current adapter position, which is its index in matchesList.
            matchClickListener.onMatchClick(this.getAdapterPosition());
        }

        @OnClick(R.id.inm_iv_photo)
        public void onPhotoClick() {
            matchClickListener.onMatchPhotoClicked(match.getUserID(), match.getMatcheeFirstName(), match.getUserAge());
        }

        public void setObject(MatchDTO match) {
            this.match = match;
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setMatchClickListener(MatchClickListener matchClickListener) {
        this.matchClickListener = matchClickListener;
    }
}
