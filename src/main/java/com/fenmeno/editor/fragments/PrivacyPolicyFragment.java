/*
 * Builds its view in code, with no layout file: a padded TextView holding the privacy_policy
 * string inside a white ScrollView.
 */
package com.fenmeno.editor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenmeno.editor.R;

/**
 * Shows the privacy policy text.
 */
public class PrivacyPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.privacy_policy);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setBackgroundColor(0xFFFFFFFF);
        // The text is the ScrollView's only child, which HomeScreenTest reads with getChildAt(0).
        scrollView.addView(text);
        return scrollView;
    }
}
