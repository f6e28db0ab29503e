/*
 * Screen for changing the user's bio. It prefills a text box from the intent, and the save button
 * sends the text to the backend. On success the screen returns RESULT_OK and closes; on failure it
 * stays open with an error dialog. The pending request lives in a composite subscription, which
 * onDestroy clears.
 */
package com.privolia;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.appspot.gendr_dev.gendr.model.BaseResponse;
import com.privolia.network.PrivoLiaService;
import com.privolia.utils.DialogUtils;
import com.privolia.utils.PrivoLiaSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Edits the bio given in "extra_bio". Once the backend has saved it, the screen closes with
 * RESULT_OK.
 */
public class EditProfileActivity extends BaseActivity {

    private static final String TAG = EditProfileActivity.class.getSimpleName();

    EditText bio;
    /**
     * Holds the pending save so that onDestroy can unsubscribe it; after clear() no callback runs
     * against the destroyed screen.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        bio = (EditText) findViewById(R.id.aep_et_bio);
        bio.setText(getIntent().getStringExtra("extra_bio"));
        findViewById(R.id.aep_btn_save).setOnClickListener(view -> save());
    }

    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_edit_profile);
    }

    private void save() {
        showLoading();
        // The request runs on a new thread and its callbacks run on the main thread, because they
        // touch the loading view, dialogs and the activity result. Occupation and school are
        // passed as null.
        compositeSubscription.add(PrivoLiaService.getInstance(this).updateBio(bio.getText().toString(), null, null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrivoLiaSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Operation completed");
                    }

                    @Override
                    public void onErrorResponse(Throwable e) {
                        Log.e(TAG, "Failed to update bio", e);
                        dismissLoading();
                        DialogUtils.showErrorDialog("Failed to save your bio.", EditProfileActivity.this);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // RESULT_OK lets the starting screen tell that the new bio was stored, as
                        // opposed to the user backing out.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeSubscription.clear();
    }
}
