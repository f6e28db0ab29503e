/*
 * Confirmation screen shown after sign-up. It binds its one text view and colors the resend
 * prompt, from the word "Resend" to the end of the text, with a fixed yellow.
 */
package com.privolia;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class CreateAccountConfirmActivity extends BaseActivity {

    @Bind(R.id.fcc_tv_resend)
    TextView resend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account_confirm);
        ButterKnife.bind(this);
        Spannable spanTxt = new SpannableString(getString(R.string.resend));
        // The span starts at the first "Resend" and runs to the end of the text, so the string
        // resource must contain that word; for text "X Resend" the span covers indices 2 to 8.
        spanTxt.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEA2F")), spanTxt.toString().indexOf("Resend"), spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.resend.setText(spanTxt);
    }


    @Override
    String getScreenTitle() {
        return getString(R.string.activity_name_confirmation);
    }
}
