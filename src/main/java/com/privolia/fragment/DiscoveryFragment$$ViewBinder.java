/*
 * Connects DiscoveryFragment's annotated view fields to the views of a layout, and later releases
 * them. bind looks up every view by its id in source, casts it to the field's type and stores it
 * on target. The refresh icon also gets a click listener that calls onRefreshLocation. unbind sets
 * the same twelve fields back to null, so the fragment no longer holds those views.
 */
package com.privolia.fragment;

import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.appyvet.rangebar.RangeBar;
import com.privolia.R;

public class DiscoveryFragment$$ViewBinder<T extends com.privolia.fragment.DiscoveryFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when source lacks the id, so a layout
        // missing any of these views stops binding at that view instead of leaving a field null.
        view = finder.findRequiredView(source, R.id.fd_sw_discovery, "field 'discoverySwitch'");
        // castView converts the found view to the field's declared type; the id and description
        // are passed again only for its error message.
        target.discoverySwitch = finder.castView(view, R.id.fd_sw_discovery, "field 'discoverySwitch'");
        view = finder.findRequiredView(source, R.id.fd_rb_agerange, "field 'ageRange'");
        target.ageRange = finder.castView(view, R.id.fd_rb_agerange, "field 'ageRange'");
        view = finder.findRequiredView(source, R.id.fd_sw_cismswitch, "field 'cismSwitch'");
        target.cismSwitch = finder.castView(view, R.id.fd_sw_cismswitch, "field 'cismSwitch'");
        view = finder.findRequiredView(source, R.id.fd_sw_ciswswitch, "field 'ciswSwitch'");
        target.ciswSwitch = finder.castView(view, R.id.fd_sw_ciswswitch, "field 'ciswSwitch'");
        view = finder.findRequiredView(source, R.id.fd_sw_tgmswitch, "field 'tgmSwitch'");
        target.tgmSwitch = finder.castView(view, R.id.fd_sw_tgmswitch, "field 'tgmSwitch'");
        view = finder.findRequiredView(source, R.id.fd_sw_tgwswitch, "field 'tgwSwitch'");
        target.tgwSwitch = finder.castView(view, R.id.fd_sw_tgwswitch, "field 'tgwSwitch'");
        view = finder.findRequiredView(source, R.id.fd_tv_agesheader, "field 'ageHeader'");
        target.ageHeader = finder.castView(view, R.id.fd_tv_agesheader, "field 'ageHeader'");
        view = finder.findRequiredView(source, R.id.fd_ll_location_range, "field 'locationRange'");
        target.locationRange = finder.castView(view, R.id.fd_ll_location_range, "field 'locationRange'");
        view = finder.findRequiredView(source, R.id.fd_sb_location_range, "field 'locationRangeBar'");
        target.locationRangeBar = finder.castView(view, R.id.fd_sb_location_range, "field 'locationRangeBar'");
        view = finder.findRequiredView(source, R.id.fd_tv_location_max_range, "field 'maxRange'");
        target.maxRange = finder.castView(view, R.id.fd_tv_location_max_range, "field 'maxRange'");
        view = finder.findRequiredView(source, R.id.fd_tv_location, "field 'location'");
        target.location = finder.castView(view, R.id.fd_tv_location, "field 'location'");
        // This description names both the field and the click method, since the same view serves
        // both bindings.
        view = finder.findRequiredView(source, R.id.fd_iv_location_refresh, "field 'locationRefresh' and method 'onRefreshLocation'");
        target.locationRefresh = finder.castView(view, R.id.fd_iv_location_refresh, "field 'locationRefresh'");
        // The listener goes on the looked-up view itself. DebouncingOnClickListener drops repeated
        // clicks that come in quick succession, so a fast double tap starts one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRefreshLocation();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, in the same order, so the fragment keeps no reference to
        // views of a discarded layout; the click listener stays on the view itself.
        target.discoverySwitch = null;
        target.ageRange = null;
        target.cismSwitch = null;
        target.ciswSwitch = null;
        target.tgmSwitch = null;
        target.tgwSwitch = null;
        target.ageHeader = null;
        target.locationRange = null;
        target.locationRangeBar = null;
        target.maxRange = null;
        target.location = null;
        target.locationRefresh = null;
    }
}
