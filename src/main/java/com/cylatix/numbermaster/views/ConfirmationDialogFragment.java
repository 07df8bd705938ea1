/*
 * A modal yes/no dialog whose dialogType, read from the arguments under
 * key_confirmation_dialog_type, picks both its title and what yes does. Type 2 asks the activity
 * to reset, and any other type finishes the activity. c() reads the arguments and keeps the
 * activity, a() builds the view and ca() widens the window. ba() calls notifyShowAds and onDismiss
 * calls notifyHideAds on the activity.
 */
package com.cylatix.numbermaster.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cylatix.numbermaster.GameCallback;
import com.cylatix.numbermaster.NumberMasterActivity;
import com.cylatix.numbermaster.R;
import com.cylatix.numbermaster.SoundManager;
import com.cylatix.numbermaster.utils.AppResources;

/**
 * A modal dialog asking user for confirmation of operation he just requested.
 */
public class ConfirmationDialogFragment extends b.h.a.d_2 implements View.OnClickListener {
    public static final String TAG = "b";

    private Activity activity;

    /**
     * 2 selects the sign-out/reset variant; 0 and every other value select the exit variant.
     */
    private int dialogType;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.confirmation_dialog_layout, container, false);

        TextView title = v.findViewById(R.id.dialog_title);
        title.setTypeface(AppResources.typeface);
        title.setText(2 == dialogType ? activity.getString(R.string.signout_dialog_title) : activity.getString(R.string.exit_dialog_title));

        Button btnNo = v.findViewById(R.id.btn_no);
        btnNo.setTypeface(AppResources.typeface);
        btnNo.setOnClickListener(this);

        Button btnYes = v.findViewById(R.id.btn_yes);
        btnYes.setTypeface(AppResources.typeface);
        btnYes.setOnClickListener(this);

        return v;
    }

    @Override
    public void ba() {
        super.ba();
        ((NumberMasterActivity)activity).notifyShowAds();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        activity = j();

        // do not need to show title
        b(STYLE_NO_TITLE, 0);

        Bundle args = t();
        if (args != null) {
            // Stays 0 when the key is absent, which gives the exit variant.
            dialogType = args.getInt("key_confirmation_dialog_type", 0);
        }
    }

    @Override
    public void ca() {
        super.ca();

        // change the width of fragment to 95% of screen width
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        Dialog dialog = qa();
        // If qa() yields null, the width is left as it was.
        if (dialog != null) {
            // Multiplying before dividing keeps precision: a 1080-pixel screen gives 1080 * 95 /
            // 100 = 1026, whereas 1080 / 100 * 95 would give 950.
            int dialogWidth = screenWidth * 95 / 100;
            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance(activity).playSound(4);

        int id = v.getId();
        // The exit branch returns right after activity.finish() without calling pa(); yes on type
        // 2 and no both end with pa().
        if(R.id.btn_yes == id) {
            // confirmed
            if (2 == dialogType) {
                ((GameCallback)activity).onResetRequested();
            } else {
                // always exit
                activity.finish();
                return;
            }
            pa();
        } else if(R.id.btn_no == id) {
            // do nothing, let the system dismiss this dialog
            pa();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((NumberMasterActivity)activity).notifyHideAds();
        super.onDismiss(dialog);
    }
}
