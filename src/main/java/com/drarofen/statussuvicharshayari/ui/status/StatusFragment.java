/*
 * Renders one status as a page: newInstance stores the whole list and an index in the arguments,
 * onCreate reads the list back, and onCreateView shows the name at that index on a coloured
 * background. The background takes a random palette colour when the page is drawn and a new one on
 * each tap.
 */
package com.drarofen.statussuvicharshayari.ui.status;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.model.DataModel;

import java.util.ArrayList;
import java.util.Random;

public class StatusFragment extends Fragment {
    public static final String ARG_DATA = "data";
    public static final String ARG_POS = "position";
    ArrayList<DataModel> mStatuses;
    Random randomGenerator;
    private Context mContext;
    private View view;

    public static StatusFragment newInstance(ArrayList<DataModel> mArrayList, int position) {
        StatusFragment fragmentPage = new StatusFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, mArrayList);
        args.putInt(ARG_POS, position);
        fragmentPage.setArguments(args);
        return fragmentPage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so onCreate does not run again then
        // and mStatuses keeps the list it already read.
        setRetainInstance(true);
        mStatuses = (ArrayList<DataModel>) getArguments().getSerializable(ARG_DATA);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_status, container, false);

        bindView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set here, before onCreateView, so bindView can read resources from it.
        mContext = context;
    }


    public void bindView() {
        randomGenerator = new Random();

        final View linearView = view.findViewById(R.id.linear_status2);

        // nextInt(9) picks indices 0 to 8, so array_color needs at least nine colours.
        final int[] rainbow = mContext.getResources().getIntArray(R.array.array_color);


        linearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // set a random palette colour as background

                linearView.setBackgroundColor(rainbow[randomGenerator.nextInt(9)]);

            }
        });


        TextView textView = view.findViewById(R.id.textViewName_status);

        // ARG_POS selects this page's item from the full list passed in.
        textView.setText(mStatuses.get(getArguments().getInt(ARG_POS)).getName());

        linearView.setBackgroundColor(rainbow[randomGenerator.nextInt(9)]);
    }
}
