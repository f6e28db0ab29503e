/*
 * Screen that shows one match's conversation. It puts a message fragment, built from the launching
 * intent's match id and start time, into its content frame.
 */
package com.privolia;

import android.os.Bundle;

import com.google.api.client.util.DateTime;
import com.privolia.fragment.DetailedMessageFragment;

/**
 * Hosts the conversation of the match given by the "matchId" and "timeSince" extras.
 */
public class DetailedMessagesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_messages);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and a second replace would build a new one needlessly.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.adm_fl_content, DetailedMessageFragment.newInstance(
                            getIntent().getStringExtra("matchId"),
                            (DateTime) getIntent().getSerializableExtra("timeSince")))
                    .commit();
        }
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_messages);
    }
}
