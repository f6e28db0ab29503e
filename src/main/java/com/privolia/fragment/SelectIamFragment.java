/*
 * Lets the user pick exactly one of four gender checkboxes, then either returns that choice to the
 * calling activity or saves it on the server and in local preferences before restarting the app at
 * the tabs screen. Which path runs depends on the arguments. newReqInstance supplies an own_gender
 * string, which pre-checks a box and sets isRequest. newInstance supplies the list of genders the
 * user is interested in, and nextClick sends that list along with the chosen gender. The server
 * call is an Rx subscription held in compositeSubscription, and a progress dialog covers it until
 * error, success or onDestroy.
 */
package com.privolia.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.IntentCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.privolia.R;
import com.privolia.SelectIamActivity;
import com.privolia.TabsActivity;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.DateTimeUtils;
import com.privolia.utils.DialogUtils;
import com.privolia.utils.PreferenceUtils;
import com.privolia.utils.PrivoLiaSubscriber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SelectIamFragment extends BaseFragment {

	/**
	 * Tag for the log lines written from the update callbacks.
	 */
	public static String TAG = "SelectIamFragment";

	/**
	 * Stores the interested-in list under "gender". There is no own_gender, so isRequest ends up
	 * false and Done saves to the server.
	 */
	public static SelectIamFragment newInstance(ArrayList<String> value) {
		SelectIamFragment fr = new SelectIamFragment();
		Bundle b = new Bundle();
		b.putStringArrayList("gender", value);
		fr.setArguments(b);
		return fr;
	}

	/**
	 * Stores only own_gender, so after onViewCreated interestedIn is null; the request path in
	 * nextClick never reads it.
	 */
	public static SelectIamFragment newReqInstance(String value) {
		SelectIamFragment fr = new SelectIamFragment();
		Bundle b = new Bundle();
		b.putString("own_gender", value);
		fr.setArguments(b);
		return fr;
	}

	@Bind(R.id.fsi_cb_cismen)
	CheckBox cisman;

	@Bind(R.id.fsi_cb_tgmen)
	CheckBox tgman;

	@Bind(R.id.fsi_cb_ciswomen)
	CheckBox ciswoman;

	@Bind(R.id.fsi_cb_tgwomen)
	CheckBox tgwoman;

	/**
	 * Replaced in onViewCreated by the "gender" argument list, so this initial empty list is not
	 * what gets sent.
	 */
	List<String> interestedIn = new ArrayList<>();
	/**
	 * Holds at most one value, rebuilt on each Done and passed to the server as a list.
	 */
	List<String> ownGender = new ArrayList<>();
	/**
	 * The checkbox that is currently selected; it stays null until one is checked, and nextClick
	 * refuses to continue while it is null.
	 */
	private View checkedView;

	DateTimeUtils dateTimeUtils;
	PrivoLiaService privoLiaService;
	CompositeSubscription compositeSubscription = new CompositeSubscription();
	private ProgressDialog dialog;
	PreferenceUtils preferenceUtils;

	private boolean isRequest = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		privoLiaService = PrivoLiaService.getInstance(getActivity());
		dateTimeUtils = DateTimeUtils.getInstance(getActivity());
		preferenceUtils = PreferenceUtils.getInstance(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_select_iam, container, false);
	}

	/**
	 * A pending update no longer reaches this screen, so its spinner goes with it.
	 */
	@Override
	public void onDestroy() {
		updateUi(false);
		compositeSubscription.clear();
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		// Both factories set arguments, so getArguments is expected to be non-null here.
		interestedIn = getArguments().getStringArrayList("gender");

		String ownGen = getArguments().getString("own_gender");
		// A value outside the four names below still sets isRequest but checks no box, so
		// checkedView stays null and Done shows the error dialog.
		isRequest = ownGen != null;
		if(ownGen != null){
			switch (ownGen){
				case "CISGENDER_MALE":
					cisman.setChecked(true);
					checkedView = cisman;
					break;
				case "CISGENDER_FEMALE":
					ciswoman.setChecked(true);
					checkedView = ciswoman;
					break;
				case "TRANSGENDER_MALE":
					tgman.setChecked(true);
					checkedView = tgman;
					break;
				case "TRANSGENDER_FEMALE":
					tgwoman.setChecked(true);
					checkedView = tgwoman;
					break;
			}
		}
	}

	@OnClick({R.id.fsi_cb_cismen, R.id.fsi_cb_ciswomen, R.id.fsi_cb_tgmen,
			R.id.fsi_cb_tgwomen})
	void onGenderClick(View view){
		if(!(view instanceof  CheckBox)){
			return;
		}
		// Clearing all four and then checking the clicked one makes them act like radio buttons.
		// For example, with cisman checked, tapping tgwoman leaves only tgwoman checked. Tapping
		// the already checked box keeps it checked, because setChecked(true) comes last.
		cisman.setChecked(false);
		tgman.setChecked(false);
		ciswoman.setChecked(false);
		tgwoman.setChecked(false);
		((CheckBox) view).setChecked(true);
		checkedView = view;
	}

	@OnClick(R.id.fsi_btn_done)
	public void nextClick(){
		if(checkedView == null){
			DialogUtils.showErrorDialog("Please select your gender and try again", getActivity());
			return;
		}

		String gender;
		// Maps the checkbox id to the same gender names that onViewCreated recognises.
		switch (checkedView.getId()){
			case R.id.fsi_cb_cismen:
				gender = "CISGENDER_MALE";
				break;
			case R.id.fsi_cb_ciswomen:
				gender = "CISGENDER_FEMALE";
				break;
			case R.id.fsi_cb_tgmen:
				gender = "TRANSGENDER_MALE";
				break;
			case R.id.fsi_cb_tgwomen:
				gender = "TRANSGENDER_FEMALE";
				break;
			default:
				gender = null;
				break;
		}

		// Only this choice is sent, also when an earlier Done failed.
		ownGender.clear();
		ownGender.add(gender);
		// The request path makes no network call; it hands the gender back under
		// SelectIamActivity.OWN_GENDER and closes the activity.
		if(isRequest){
			Intent i = new Intent();
			i.putExtra(SelectIamActivity.OWN_GENDER, gender);
			getActivity().setResult(Activity.RESULT_OK, i);
			getActivity().finish();
		} else {
			// The error path cancels this spinner, and success does before restarting the task.
			updateUi(true);
			// The age range 18 to 100 and distance 0 are fixed here, not taken from the user.
			updatePrefs(interestedIn, 18, 100, ownGender, 0);
		}
	}

	@OnClick(R.id.fsi_iv_back)
	void onBackPressed(){
		getActivity().onBackPressed();
	}

	/**
	 * Sends the preferences to the server and, only after the server answers, mirrors them into
	 * PreferenceUtils and moves on to the tabs screen.
	 */
	private void updatePrefs(final List<String> interestedIn, final int fromAge,
			final int toAge, final List<String> ownGenders, final int distance) {

		// The service takes ownGenders before toAge, unlike this method's parameter order. Work
		// runs on a new thread, and callbacks run on the main thread so they can touch the dialog.
		Subscription subscription = privoLiaService
				.updatePreferences(interestedIn, fromAge, ownGenders, toAge, distance)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PrivoLiaSubscriber<BaseResponse>() {

					// Only logs. Cancelling the dialog happens in onNext via continueNormalFlow,
					// or in onErrorResponse.
					@Override
					public void onCompleted() {
						Log.e(TAG, "Operation completed");
					}

					@Override
					public void onErrorResponse(Throwable throwable) {
						Log.e(TAG, "Failed to update prefs", throwable);
						updateUi(false);
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						// Sets are built from the same lists that were sent, so duplicate names
						// collapse before they are stored.
						Set<String> interestedInSet = new HashSet<>(interestedIn);
						Set<String> ownGenderSet = new HashSet<>(ownGenders);

						preferenceUtils.setInterestedIn(interestedInSet);
						preferenceUtils.setAgePreferences(fromAge, toAge);
						preferenceUtils.setOwnGender(ownGenderSet);

						continueNormalFlow();
					}
				});
		compositeSubscription.add(subscription);
	}

	/**
	 * The callback can arrive after the fragment has left its activity; in that case it returns
	 * and does nothing.
	 */
	private void continueNormalFlow() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		// The spinner goes before the restart destroys this screen.
		updateUi(false);
		// makeRestartActivityTask clears the current task and starts TabsActivity as its new root,
		// so back does not return to this screen.
		Intent intent = IntentCompat
				.makeRestartActivityTask(new Intent(activity, TabsActivity.class).getComponent());
		startActivity(intent);
	}

	/**
	 * Does nothing while detached. true shows a new blocking spinner, and false cancels the one
	 * last created if it is still showing.
	 */
	public void updateUi(boolean start) {
		if(getActivity() == null)
			return;
		if (start) {
			// Each start builds a fresh dialog and keeps only that one in dialog, which the stop
			// branch cancels.
			dialog = new ProgressDialog(getActivity());
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading. Please wait...");
			dialog.setIndeterminate(true);
			// Touches outside the dialog do not dismiss it, so the spinner stays until
			// updateUi(false).
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

		} else {
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
			}
		}
	}
}
