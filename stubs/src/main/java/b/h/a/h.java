package b.h.a;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's Fragment, under its compiled name, on the platform's
 * android.app.Fragment: each lifecycle call is handed to the compiled-name hook that the game
 * overrides.
 */
public class h extends Fragment {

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

    @Override
    public void onPause() {
        aa();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        W();
        super.onDestroy();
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

    /** onPause */
    public void aa() {
    }

    /** onDestroy */
    public void W() {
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
        // Throws ClassCastException when the host activity is not a j, whereas AndroidX returns
        // any FragmentActivity host.
        return (j) getActivity();
    }

    /** getResources */
    public final Resources F() {
        return getResources();
    }

    /** getView */
    public final View K() {
        return getView();
    }

    /** isVisible */
    public final boolean U() {
        return isVisible();
    }
}
