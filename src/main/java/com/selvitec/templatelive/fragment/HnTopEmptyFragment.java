package com.selvitec.templatelive.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvitec.templatelive.R;

/**
 * The empty page beside the room's top layer: swiping to it leaves only the video in view.
 */
public class HnTopEmptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No state and no listeners. The layout only fills the page, so the pager has something
        // beside the top layer.
        return inflater.inflate(R.layout.fragment_top_empty, container, false);
    }
}
