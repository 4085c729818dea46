/*
 * Shows a single large, padded, centred TextView whose text comes from the "title" argument, or
 * "DefaultValue" when the fragment has no arguments.
 */
package com.zalmelia.legaltown.mvp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

//显示TextView的Fragment
public class TextFragment extends Fragment {
    private String title="DefaultValue";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null){
            // With a bundle but no "title" key, getString returns null and the view shows empty
            // text rather than the default.
            title= bundle.getString("title");
        }

        TextView tv = new TextView(getActivity());
        tv.setText(title);
        // setTextSize with one argument uses scaled sp units.
        tv.setTextSize(30);
        tv.setPadding(50, 50, 50, 50);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return tv;
    }
}
