/*
 * Main screen: a three-page pager with tabs for the feed, messages and discovery. A page-change
 * listener tracks the previous page. Leaving the discovery page triggers a save of its changed
 * settings through two chained backend calls, and only after both succeed are the settings stored
 * locally and an update event posted. The pager adapter keeps a reference to the live discovery
 * fragment, which is used for saving, for rebuilding its view, and for forwarding activity and
 * permission results. Extras from a match push open the match dialog, whose buttons switch to the
 * feed or open the conversation.
 */
package com.privolia;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.google.api.client.util.DateTime;
import com.privolia.event.EventBusSingleton;
import com.privolia.event.OnPreferencesUpdatedEvent;
import com.privolia.fragment.DiscoveryFragment;
import com.privolia.fragment.FeedFragment;
import com.privolia.fragment.MatchDialogFragment;
import com.privolia.fragment.MessagesFragment;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.DialogUtils;
import com.privolia.utils.PreferenceUtils;
import com.privolia.utils.PrivoLiaSubscriber;

import java.util.HashSet;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Main screen: the feed, messages and discovery pages as tabs. Changed discovery settings are saved
 * when the user leaves that page. Started with a match's values as extras, it shows the match
 * dialog.
 */
public class TabsActivity extends BaseActivity implements MatchDialogFragment.MatchDialogListener {

    private static final String TAG = TabsActivity.class.getSimpleName();

    public static final String EXTRA_MATCHEE_ID = "matcheeId";
    public static final String EXTRA_MATCH_ID = "matchId";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_MATCH_TIME = "matchTime";

    /**
     * Page indexes, which must match the order used by the adapter's getItem and getPageTitle.
     */
    private static final int PAGE_FEED = 0;
    private static final int PAGE_MESSAGES = 1;
    private static final int PAGE_DISCOVERY = 2;

    private ViewPager pager;
    private DiscoveryFragment discoveryFragment;
    /**
     * The page shown before the current selection. It is updated only after the checks in
     * onPageSelected, so those checks still see the page being left.
     */
    private int currentPage = PAGE_FEED;

    PrivoLiaService privoLiaService;
    PreferenceUtils preferenceUtils;
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        privoLiaService = PrivoLiaService.getInstance(this);
        preferenceUtils = PreferenceUtils.getInstance(this);

        pager = (ViewPager) findViewById(R.id.at_vp_pager);
        // All three pages stay alive; the discovery page's view is made anew each time it is shown.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.at_tl_tabs)).setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moving from page 2 to 0 or 1 saves the settings; moving from 0 or 1 to page 2
                // rebuilds the discovery view instead. Reselecting the same page does neither.
                if (currentPage == PAGE_DISCOVERY && position != PAGE_DISCOVERY) {
                    saveDiscoverySettings();
                } else if (position == PAGE_DISCOVERY && discoveryFragment != null) {
                    // A new view reads the stored settings again, also those saved or changed since.
                    getSupportFragmentManager().beginTransaction()
                            .detach(discoveryFragment).attach(discoveryFragment).commitNow();
                }
                currentPage = position;
            }
        });

        findViewById(R.id.at_btn_profile).setOnClickListener(view ->
                startActivity(new Intent(TabsActivity.this, ProfileActivity.class)));

        // Only on a fresh start with a match id, so recreating the screen does not show the dialog
        // again. A missing matchee id defaults to -1.
        if (savedInstanceState == null && getIntent().hasExtra(EXTRA_MATCH_ID)) {
            MatchDialogFragment.newInstance(getIntent().getLongExtra(EXTRA_MATCHEE_ID, -1),
                    getIntent().getStringExtra(EXTRA_MATCH_ID), getIntent().getStringExtra(EXTRA_NAME),
                    getIntent().getStringExtra(EXTRA_MATCH_TIME))
                    .show(getSupportFragmentManager(), "match_dialog");
        }
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_tabs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeSubscription.clear();
    }

    /**
     * Sends the discovery page's settings when they differ from what it loaded; once the backend
     * has them they are stored and the feed reloads.
     */
    private void saveDiscoverySettings() {
        // Nothing is sent if the discovery page was never created or reports no change.
        if (discoveryFragment == null || !discoveryFragment.getSettingsChanged()) {
            return;
        }
        // Values are read now on the main thread and captured, so the local copies written later
        // match exactly what was sent, even if the page changes in the meantime.
        final List<String> interestedIn = discoveryFragment.getInterestedIn();
        final int fromAge = discoveryFragment.getFromAge();
        final int toAge = discoveryFragment.getToAge();
        final int range = discoveryFragment.getLocationRangeInMeters();
        final boolean canBeDiscovered = discoveryFragment.getCanBeDiscovered();

        // Preferences go first and the discoverable flag second: flatMap starts the second call
        // only after the first emits. A failure in either call skips onNext, so nothing is stored
        // locally. The user's own gender comes from the stored preferences, not from the page.
        compositeSubscription.add(privoLiaService
                .updatePreferences(interestedIn, fromAge, preferenceUtils.getOwnGender(), toAge, range)
                .flatMap(response -> privoLiaService.updateCanBeDiscovered(canBeDiscovered))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to save discovery settings", e);
                        DialogUtils.showErrorDialog("Failed to save your discovery settings.", TabsActivity.this);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Runs once, after both calls succeeded, so local settings never run ahead
                        // of the backend.
                        preferenceUtils.setInterestedIn(new HashSet<>(interestedIn));
                        preferenceUtils.setAgePreferences(fromAge, toAge);
                        preferenceUtils.setRange(range);
                        preferenceUtils.setDiscoveryEnabled(canBeDiscovered);
                        EventBusSingleton.getInstance().post(new OnPreferencesUpdatedEvent());
                    }
                }));
    }

    /**
     * The discovery page asks for the location permission and the location settings through this
     * activity, so their answers are handed on to that page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (discoveryFragment != null) {
            discoveryFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (discoveryFragment != null) {
            discoveryFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onContinueSearchingClick() {
        // Switching away from the discovery page this way also triggers the save in
        // onPageSelected.
        pager.setCurrentItem(PAGE_FEED);
    }

    @Override
    public void onStartConversationClick(String matchId, String matchTime) {
        Intent intent = new Intent(this, DetailedMessagesActivity.class);
        intent.putExtra("matchId", matchId);
        // The match time string is parsed as RFC 3339 into the DateTime that
        // DetailedMessagesActivity reads as "timeSince"; a null time is passed on as null.
        intent.putExtra("timeSince", matchTime == null ? null : DateTime.parseRfc3339(matchTime));
        startActivity(intent);
    }

    private class TabsPagerAdapter extends FragmentPagerAdapter {

        TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case PAGE_FEED:
                    return FeedFragment.newInstance();
                case PAGE_MESSAGES:
                    return MessagesFragment.newInstance();
                default:
                    // Position 2, and any other index, falls through to the discovery page.
                    return DiscoveryFragment.newInstance();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Also called for a page the fragment manager restored, so the reference stays current.
            Object fragment = super.instantiateItem(container, position);
            // Only the discovery page is tracked, because it is the only page this activity calls
            // into.
            if (fragment instanceof DiscoveryFragment) {
                discoveryFragment = (DiscoveryFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of page constants, or a page would be unreachable or point
            // past them.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case PAGE_FEED:
                    return getString(R.string.tab_feed);
                case PAGE_MESSAGES:
                    return getString(R.string.tab_messages);
                default:
                    return getString(R.string.tab_discovery);
            }
        }
    }
}
