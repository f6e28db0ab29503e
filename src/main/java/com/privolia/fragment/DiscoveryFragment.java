/*
 * Lets the user edit discovery settings (whether they can be discovered, an age range, four
 * interest switches and a search radius) and keeps a location fix up to date. onViewCreated loads
 * each value from PreferenceUtils, copies it into a default* snapshot and presets the widgets.
 * Listeners then write user changes into the working fields, which the getters expose and
 * getSettingsChanged compares with the snapshot. Location flows from refreshLocation (a permission
 * check, then a settings check) into a FusedLocationProviderClient stream, whose fixes go to
 * persistNewLocation for geocoding, storage and upload. refreshLocationTerminate ends the stream
 * and the spinner when settings fail, when location becomes unavailable, when a geocode or upload
 * finishes or fails, and in onDestroy.
 */
package com.privolia.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.appyvet.rangebar.RangeBar;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.privolia.R;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.PreferenceUtils;
import com.privolia.utils.PrivoLiaSubscriber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DiscoveryFragment extends BaseFragment {

    private static String TAG = "DiscoveryFragment";

    /**
     * Collects every Rx subscription the fragment starts, so onDestroy can unsubscribe all of them
     * with one clear().
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Request codes for the permission prompt and the settings resolution; they differ so
     * onRequestPermissionsResult and onActivityResult can each pick out their own result.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 1337;
    private static final int REQUEST_CHECK_SETTINGS = 1338;
    @Bind(R.id.fd_sw_discovery)
    SwitchCompat discoverySwitch;
    @Bind(R.id.fd_rb_agerange)
    RangeBar ageRange;

    @Bind(R.id.fd_sw_cismswitch)
    SwitchCompat cismSwitch;
    @Bind(R.id.fd_sw_ciswswitch)
    SwitchCompat ciswSwitch;
    @Bind(R.id.fd_sw_tgmswitch)
    SwitchCompat tgmSwitch;
    @Bind(R.id.fd_sw_tgwswitch)
    SwitchCompat tgwSwitch;
    @Bind(R.id.fd_tv_agesheader)
    TextView ageHeader;
    @Bind(R.id.fd_ll_location_range)
    LinearLayout locationRange;
    @Bind(R.id.fd_sb_location_range)
    AppCompatSeekBar locationRangeBar;
    @Bind(R.id.fd_tv_location_max_range)
    TextView maxRange;
    @Bind(R.id.fd_tv_location)
    TextView location;
    @Bind(R.id.fd_iv_location_refresh)
    ImageView locationRefresh;

    /**
     * The genders getInterestedIn last handed out: refilled from interestedIn on every call.
     */
    List<String> returnInterestedIn = new ArrayList<>();
    /**
     * Working set of interest values. The four switch listeners each add or remove one string, and
     * because it is a set, a repeated add keeps a single entry.
     */
    Set<String> interestedIn = new HashSet<>();
    Set<String> ownGender = new HashSet<>();

    /**
     * Working values edited by the widgets; they are read back through the getters and compared
     * against their default* snapshot.
     */
    int fromAge;
    int toAge;
    boolean canBeDiscovered;
    /**
     * Radius in meters taken from the bar, with 0 standing for the bar's Unlimited position.
     */
    int locationRangeInMeters;


    PrivoLiaService privoLiaService;
    PreferenceUtils preferenceUtils;

    Set<String> defaultOwnGender = new HashSet<>();
    /**
     * Snapshot values loaded in onViewCreated and updateRangeFromPref, kept so getSettingsChanged
     * can tell whether the user altered anything.
     */
    int defaultFromAge;
    int defaultToAge;
    Set<String> defaultInterestedIn = new HashSet<>();
    boolean defaultCanBeDiscovered;
    int defaultLocationRangeInMeters;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Callback of the active location stream, or null when none is running; refreshLocation and
     * refreshLocationTerminate check it so an old stream is removed before a new one is
     * registered.
     */
    private LocationCallback locationCallback = null;
    /**
     * Miles shown at the full bar. The label reads MAX_RANGE * p / 100 mi., and the stored meters
     * use the same scale times 1609.34 meters per mile.
     */
    private static final int MAX_RANGE = 500;



    public DiscoveryFragment() {
    }


    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Service, preferences and location client are fetched once here, before any view exists,
        // because onViewCreated and refreshLocation use them right away.
        privoLiaService = PrivoLiaService.getInstance(getContext());
        preferenceUtils = PreferenceUtils.getInstance(getContext());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, since every widget access below relies on the fields it fills.
        ButterKnife.bind(this, view);
        fromAge = preferenceUtils.getFromAge();
        toAge = preferenceUtils.getToAge();
        canBeDiscovered = preferenceUtils.getDiscoveryEnabled();

        // Snapshot taken right after loading and before any listener exists, so it matches what is
        // stored.
        defaultCanBeDiscovered = canBeDiscovered;
        defaultFromAge = fromAge;
        defaultToAge = toAge;

        // Clearing first keeps the sets from holding values of an earlier view when the view is
        // created again for the same fragment instance.
        interestedIn.clear();
        defaultInterestedIn.clear();
        interestedIn.addAll(preferenceUtils.getInterestedIn());
        defaultInterestedIn.addAll(preferenceUtils.getInterestedIn());

        // Widgets are preset before setCheckListeners and before the bar listeners are attached,
        // so these initial calls do not reach the listeners.
        discoverySwitch.setChecked(preferenceUtils.getDiscoveryEnabled());
        ageRange.setRangePinsByValue(preferenceUtils.getFromAge(), preferenceUtils.getToAge());
        ageHeader.setText(fromAge + " - " + toAge);

        // Each interest value found in the stored set checks its switch; stored strings other than
        // these four check none.
        if (interestedIn.contains("CISGENDER_FEMALE")) {
            ciswSwitch.setChecked(true);
        }

        if (interestedIn.contains("CISGENDER_MALE")) {
            cismSwitch.setChecked(true);
        }

        if (interestedIn.contains("TRANSGENDER_FEMALE")) {
            tgwSwitch.setChecked(true);
        }

        if (interestedIn.contains("TRANSGENDER_MALE")) {
            tgmSwitch.setChecked(true);
        }

        setCheckListeners();

        ageRange.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Pin labels are parsed as integers, so the bar's pin values must be whole
                // numbers. For example, pins "25" and "40" give fromAge 25, toAge 40 and the
                // header "25 - 40".
                fromAge = Integer.parseInt(leftPinValue);
                toAge = Integer.parseInt(rightPinValue);
                // Locale.US keeps the digits ASCII whatever the device locale.
                ageHeader.setText(String.format(Locale.US, "%d - %d", fromAge, toAge));
            }
        });

        locationRangeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps bar progress to a 1–100 percentage where the step after 99 wraps to 0 for
                // Unlimited. Progress 11 gives 12 and 500 * 12 / 100 = 60 mi.; progress 99 gives
                // 100 and 500 mi.; progress 100 gives 0.
                int progress100 = (progress + 1) % 101;
                String mileage;
                if (progress100 == 0) {
                    mileage = "Unlimited.";
                } else {
                    int distanceInMiles = (MAX_RANGE * progress100) / 100;
                    mileage = String.format(Locale.US, "%s mi.", distanceInMiles);
                }
                maxRange.setText(mileage);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // required for seekbar widget but not needed

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same mapping as onProgressChanged, then miles to meters. Progress 11 gives 12 *
                // 1609.34 * 500 / 100 = 96560.4, cast to 96560; the Unlimited position gives 0.
                int progress = seekBar.getProgress();
                int progress100 = (progress + 1) % 101;

                double selectedPercent = progress100;
                locationRangeInMeters = (int) ((selectedPercent * 1609.34 * MAX_RANGE) / 100);

            }
        });

        // The location refresh runs asynchronously, so the stored city name set just after is what
        // shows until a new geocode result replaces it.
        refreshLocation();
        updateLocationFromPref();
        // Runs after the bar listener is attached, so setProgress there can refresh the mileage
        // label through onProgressChanged.
        updateRangeFromPref();
    }

    private void updateRangeFromPref() {
        int range = preferenceUtils.getRange();
        preferenceUtils.setRange(range);
        // Inverse of the bar mapping. For example, 100000 m gives 100000 * 100 / 804670 ≈ 12.43,
        // rounded to 12, so the progress is 11; rounding undoes the truncation to whole meters.
        double percentRange = range * 100 / (MAX_RANGE * 1609.34);
        int progress100 = 0;
        // A stored 0 is Unlimited and maps to progress 100, the position that onStopTrackingTouch
        // turns back into 0 meters.
        if (range == 0) {
            progress100 = 100;
        } else {
            progress100 = (int) Math.round(percentRange) - 1;
        }
        locationRangeBar.setProgress(progress100);
        // The value and its snapshot both start from the stored range. locationRangeInMeters then
        // changes only when the user releases the bar.
        locationRangeInMeters = range;
        defaultLocationRangeInMeters = range;
    }

    private void updateLocationFromPref() {
        // Shows the city name kept in preferences, the same value persistNewLocation writes.
        location.setText(preferenceUtils.getLocation());
    }

    public void setCheckListeners() {
        // Each listener mirrors one switch into interestedIn; it reads buttonView.isChecked(),
        // which matches isChecked at this point.
        ciswSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    interestedIn.add("CISGENDER_FEMALE");
                } else {
                    interestedIn.remove("CISGENDER_FEMALE");

                }
            }
        });

        cismSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    interestedIn.add("CISGENDER_MALE");
                } else {
                    interestedIn.remove("CISGENDER_MALE");

                }
            }
        });

        tgwSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    interestedIn.add("TRANSGENDER_FEMALE");
                } else {
                    interestedIn.remove("TRANSGENDER_FEMALE");

                }
            }
        });

        tgmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    interestedIn.add("TRANSGENDER_MALE");
                } else {
                    interestedIn.remove("TRANSGENDER_MALE");

                }
            }
        });

        discoverySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the working flag changes here; the snapshot keeps the loaded value for
                // getSettingsChanged.
                canBeDiscovered = isChecked;
            }
        });
    }

    /**
     * Returns a new list on each call, so callers cannot alter the fragment's own collections;
     * element order follows the HashSet and is not fixed.
     */
    public ArrayList<String> getInterestedIn() {
        returnInterestedIn.clear();
        returnInterestedIn.addAll(interestedIn);
        return new ArrayList<>(returnInterestedIn);
    }


    public int getFromAge() {
        return fromAge;
    }

    public int getToAge() {
        return toAge;
    }


    public int getLocationRangeInMeters() {
        return locationRangeInMeters;
    }

    public boolean getCanBeDiscovered() {
        return canBeDiscovered;
    }


    /**
     * True when any of the five working values differs from its snapshot. Interest sets compare by
     * content, so turning a switch off and on again counts as unchanged.
     */
    public boolean getSettingsChanged() {


        return !(defaultToAge == toAge && defaultFromAge == fromAge && defaultInterestedIn.equals(interestedIn)
                && defaultCanBeDiscovered == canBeDiscovered && defaultLocationRangeInMeters == locationRangeInMeters);

    }

    @OnClick(R.id.fd_iv_location_refresh)
    void onRefreshLocation() {
        refreshLocation();
    }

    private void refreshLocation() {
        // The permission and settings calls need an Activity, so nothing happens while the
        // fragment is detached.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // High-accuracy updates every second. The stream runs until refreshLocationTerminate,
            // and each fix before that starts its own geocode in persistNewLocation.
            final LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(1000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            SettingsClient client = LocationServices.getSettingsClient(getContext());

            // The settings check decides between starting the stream and asking the user to change
            // device settings; its listener runs once the check completes, whatever the outcome.
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
            task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
                @Override
                @SuppressLint("MissingPermission")
                public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                    try {
                        // The spinner starts for both outcomes; a failure to load the animation is
                        // logged and does not stop the location work.
                        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.clockwise_rotation);
                        animation.setRepeatCount(Animation.INFINITE);
                        locationRefresh.startAnimation(animation);
                    } catch (Exception e) {
                        Log.w(TAG, "Location spinner animation could not be loaded because [" + e + "]");
                    }
                    try {
                        // getResult rethrows a failed settings check as ApiException, sending
                        // control to the catch block; on success it only returns.
                        task.getResult(ApiException.class);
                        // A stream from an earlier refresh stops before its callback is replaced.
                        if (locationCallback != null) {
                            fusedLocationClient.removeLocationUpdates(locationCallback);
                        }
                        locationCallback = new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                // Only the newest fix of each batch is used.
                                Location lastLocation = locationResult.getLastLocation();
                                persistNewLocation(lastLocation);
                            }

                            @Override
                            public void onLocationAvailability(LocationAvailability locationAvailability) {
                                // Losing availability ends the stream and the spinner, and a new
                                // refresh is needed to try again.
                                if (!locationAvailability.isLocationAvailable()) {
                                    refreshLocationTerminate();
                                }
                            }
                        };
                        // With a null Looper, callbacks arrive on the Looper of the calling
                        // thread.
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    } catch (ApiException exception) {
                        // RESOLUTION_REQUIRED means the user can fix the settings from a system
                        // dialog. Its outcome carries REQUEST_CHECK_SETTINGS, which
                        // onActivityResult handles by retrying on RESULT_OK.
                        if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            try {
                                // Cast and intent errors are caught together, leaving only the
                                // spinner stop below.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                resolvable.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                            } catch (IntentSender.SendIntentException | ClassCastException e) {
                                // Ignore.
                            }
                        } else {
                            // Any other failure status cannot be resolved from here, so only a
                            // notice is shown.
                            AlertDialog dialog = new AlertDialog.Builder(activity)
                                    .setMessage("Privolia cannot determine your location because the Android location service is currently unavailable.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .create();
                            dialog.show();

                        }
                        // Reached for both kinds of failure, so the spinner stops even while the
                        // resolution dialog is open.
                        refreshLocationTerminate();

                    }

                }
            });
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The rationale dialog shows when the system reports an earlier denial; its OK button
            // leads to the same permission request as the plain branch below.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage("Please grant Privolia access to your location to meet people nearest to you.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestLocationPermission();
                        }
                    })
                    .create();
            dialog.show();
        } else {
            requestLocationPermission();
        }
    }

    private void refreshLocationTerminate() {
        // The null check lets this run more than once: after the first call the callback is gone,
        // and only the animation is cleared.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        locationRefresh.clearAnimation();
    }


    private void requestLocationPermission() {

        // Without an Activity there is nothing to request from, so the call is skipped.
        if (getActivity() != null) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_LOCATION);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PERMISSION_REQUEST_LOCATION == requestCode) {
            // Only the first entry is checked, since requestLocationPermission asks for exactly
            // one permission; empty arrays, as from an interrupted request, do nothing.
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted, so the flow starts over and now takes the permission branch of
                    // refreshLocation.
                    refreshLocation();

                } else {
                    // Denied, so the user is told how to grant access in system settings, and no
                    // further request is made.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        AlertDialog dialog = new AlertDialog.Builder(activity)
                                .setMessage("Privolia will show you people from all over the world.  To meet people nearest you, please go to your phone's Settings App, go to Apps, find Privolia, tap Permissions, and grant us access to your location.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();
                        dialog.show();
                    }
                }
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the settings resolution are handled. RESULT_OK means the settings now
        // satisfy the request, so the whole check runs again.
        if (REQUEST_CHECK_SETTINGS == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                refreshLocation();
            } else {
                if (getActivity() != null) {

                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setMessage("Privolia cannot determine your location.  Please go to your phone's Settings App, turn on Location, and set the mode to High Accuracy.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create();
                    dialog.show();
                }
            }
        }
    }

    /**
     * The parameter shadows the location TextView field, which is why onNext reaches the view
     * through DiscoveryFragment.this.
     */
    private void persistNewLocation(final Location location) {
        Activity activity = getActivity();
        if (activity != null) {
            // Geocoding runs on a new thread and results come back on the main thread, where
            // preferences and the TextView are updated.
            compositeSubscription.add(privoLiaService.geocodeLocation(getContext(), location).
                    subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PrivoLiaSubscriber<String>() {
                        @Override
                        public void onCompleted() {
                            Log.i(TAG, "persistNewLocation Operation completed");
                            // Completion or error of the geocode ends the location stream, so the
                            // stream stops once a geocode finishes.
                            refreshLocationTerminate();
                        }

                        @Override
                        public void onErrorResponse(Throwable e) {
                            Log.e(TAG, "persistNewLocation Failed to update location", e);
                            refreshLocationTerminate();
                        }

                        @Override
                        public void onNext(String cityName) {
                            Log.i(TAG, "Location updated to SharedPreferences");
                            // For each city name: store it, upload the raw fix, then show it. The
                            // upload in saveLocation runs as its own subscription.
                            preferenceUtils.setLocation(cityName);
                            saveLocation(location);
                            DiscoveryFragment.this.location.setText(cityName);
                        }
                    }));
            privoLiaService.geocodeLocation(activity.getApplicationContext(), location);
        }
    }

    private void saveLocation(Location location) {
        // Its completion or error also calls refreshLocationTerminate, which only clears the
        // animation again if the geocode already ended the stream.
        compositeSubscription.add(privoLiaService.saveLocation(location)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "saveLocation Operation completed");
                        refreshLocationTerminate();
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "saveLocation Failed to update location to server", e);
                        refreshLocationTerminate();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        Log.i(TAG, "Location updated to server");
                    }
                }));
    }

    private void updateRangePreference(final int range) {
        // The range is written to preferences only after the server answers in onNext; on error
        // the stored value stays as it was.
        compositeSubscription.add(privoLiaService.saveRange(range).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");

                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to update range to server " + range, e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        Log.i(TAG, "Range updated to server");
                        preferenceUtils.setRange(range);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Updates stop first, so no location callback can start new subscriptions after clear()
        // has unsubscribed the current ones.
        refreshLocationTerminate();
        compositeSubscription.clear();
        super.onDestroy();
    }
}
