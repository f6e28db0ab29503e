/*
 * Array adapter that renders each feed user as a card. It inflates the layout given at
 * construction, or reuses a recycled view, then loads the user's photo with a placeholder and sets
 * the label built by UserUtil.
 */
package com.privolia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.appspot.gendr_dev.gendr.model.UserDTO;
import com.privolia.R;
import com.privolia.utils.PicassoImageLoader;
import com.privolia.utils.UserUtil;

import java.util.List;

/**
 * One card per feed candidate: the photo and "Name, age". The list is the caller's, not a copy.
 */
public class FeedCardAdapter extends ArrayAdapter<UserDTO> {

    /**
     * Kept because ArrayAdapter's own copy of the resource is not used here; getView inflates this
     * one itself.
     */
    private final int layout;

    public FeedCardAdapter(Context context, int layout, List<UserDTO> users) {
        super(context, layout, users);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; all of its fields are overwritten below, so nothing
        // from the previous user remains.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        UserDTO user = getItem(position);
        PicassoImageLoader.getInstance(getContext()).load((ImageView) view.findViewById(R.id.is_iv_photo),
                user.getProfileImageUrl(), true, R.drawable.ic_user_placeholder);
        ((TextView) view.findViewById(R.id.is_tv_name)).setText(UserUtil.createPresentationLabel(user));
        return view;
    }
}
