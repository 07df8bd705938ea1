/*
 * Builds the rating prompt in onCreateDialog from state set beforehand through the setters. The
 * dialog type picks the layout, the heading string and the positive label, and the title is
 * formatted into that heading. The three buttons report to the listener, with later and no both
 * arriving as onNegative.
 */
package rating.lib.core.prompt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config.DialogType;
import rating.RatingLayouts;
import rating.RatingStrings;
import rating.RatingViewIds;

/**
 * The rating prompt: a basic or an image dialog with the title, asking to rate now, later or
 * never.
 */
public class RatingDialogFragment extends b.h.a.d_2 {

    /** Hears "rate now" as onPositive, and "later" or "no" as onNegative. */
    public interface Listener {
        void onPositive();

        void onNegative();
    }

    private String title;
    /**
     * The basic layout is used when setDialogType is never called.
     */
    private DialogType dialogType = DialogType.BASIC_DIALOG;
    private Listener listener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * Must be set before any button is pressed, because each click calls the listener without a
     * null check.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean image = dialogType == DialogType.IMAGE_DIALOG;
        View v = getActivity().getLayoutInflater().inflate(
                image ? RatingLayouts.image_dialog_fragment : RatingLayouts.basic_dialog_fragment, null);
        ((TextView) v.findViewById(RatingViewIds.title)).setText(getString(
                image ? RatingStrings.rating_ask_image_title : RatingStrings.rating_ask_basic_title, title));
        // The setters must run before the dialog is created, because the heading and buttons are
        // fixed here and later changes to the fields don't reach a dialog already built.
        return new AlertDialog.Builder(getActivity())
                .setView(v)
                .setPositiveButton(image ? RatingStrings.rating_image_ok : RatingStrings.rating_basic_ok,
                        (dialog, which) -> listener.onPositive())
                .setNeutralButton(RatingStrings.rating_later, (dialog, which) -> listener.onNegative())
                .setNegativeButton(RatingStrings.rating_no, (dialog, which) -> listener.onNegative())
                .create();
    }
}
