/*
 * Unlike AndroidX, where DialogFragment is a Fragment, this extends the platform DialogFragment
 * rather than h. As a result n.a(tag) gives null for it, A cannot add it, and it lacks h's pause,
 * destroy and view hooks.
 */
package b.h.a;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's DialogFragment, under its compiled name, on the platform's
 * android.app.DialogFragment, with the same compiled-name hooks as the fragment stand-in h.
 */
public class d_2 extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        ca();
    }

    @Override
    public void onResume() {
        super.onResume();
        ba();
    }

    /** onCreate */
    public void c(Bundle savedInstanceState) {
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onStart */
    public void ca() {
    }

    /** onResume */
    public void ba() {
    }

    /** setArguments */
    public void m(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public final Bundle t() {
        return getArguments();
    }

    /** getActivity */
    public final j j() {
        return (j) getActivity();
    }

    /** setStyle */
    public void b(int style, int theme) {
        setStyle(style, theme);
    }

    /** setCancelable */
    public void g(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** getDialog */
    public final Dialog qa() {
        return getDialog();
    }

    /** dismiss */
    public void pa() {
        dismiss();
    }

    /** show */
    public void a(n manager, String tag) {
        show(manager.manager, tag);
    }
}
