/*
 * The name list is built when the view is created. The grid adapter reads that same list for each
 * cell, and the click handler reads it by position, so list order, cell order and event text stay
 * in step. Cell pictures are decoded from assets every time a cell is bound, with no cache.
 */
package com.selvitec.templatelive.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.bean.Emoji;
import com.selvitec.templatelive.eventbus.EmojiClickEvent;
import com.selvitec.templatelive.eventbus.EmojiDeleteEvent;
import com.selvitec.templatelive.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The private chat's emoji panel: one cell per picture in the assets folder emoji/ (name.png).
 * A tap posts EmojiClickEvent with the text "[name]", the delete key posts EmojiDeleteEvent;
 * the chat screen edits its input on these.
 */
public class FaceFragment extends Fragment {

    /**
     * Folder inside the app assets; both the listing and each picture path are built from it.
     */
    private static final String EMOJI_DIR = "emoji";

    /**
     * Names without the .png suffix, in the order the asset listing returns them; shared by the
     * adapter and the click handler.
     */
    private final List<String> mNames = new ArrayList<>();

    /**
     * Plain factory that passes no arguments.
     */
    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face, container, false);
        // Filled before the adapter is set so getCount is right on the first layout.
        loadNames();
        GridView grid = (GridView) view.findViewById(R.id.face_grid);
        grid.setAdapter(new FaceAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Emoji emoji = new Emoji();
                // Wraps the name in brackets: a file smile.png gives the text [smile].
                emoji.setContent("[" + mNames.get(position) + "]");
                EventBus.getDefault().post(new EmojiClickEvent(emoji));
            }
        });
        view.findViewById(R.id.face_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EmojiDeleteEvent());
            }
        });
        return view;
    }

    private void loadNames() {
        // Cleared first because onCreateView runs again when the view is recreated; without this
        // the names would be appended twice.
        mNames.clear();
        try {
            // A listing error is printed and leaves the list empty, so the grid is empty rather
            // than the screen crashing.
            String[] files = getActivity().getAssets().list(EMOJI_DIR);
            if (files != null) {
                for (String file : files) {
                    // Only .png files count; any other file in the folder is skipped.
                    if (file.endsWith(".png")) {
                        // Drops the four-character ".png" suffix, so "smile.png" becomes "smile".
                        mNames.add(file.substring(0, file.length() - 4));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reads mNames and getActivity() from the fragment directly.
     */
    private class FaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mNames.size();
        }

        @Override
        public Object getItem(int position) {
            return mNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one; only new cells get their size and
            // scale type set.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(getActivity());
                // Cells are 40 dp tall, converted to pixels for this screen, and fill the column
                // width.
                int size = DisplayUtils.dip2px(getActivity(), 40);
                image.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            // Decoded on each bind, so scrolling back re-reads the asset; a file that cannot be
            // read leaves the cell blank.
            image.setImageBitmap(load(mNames.get(position)));
            return image;
        }

        private Bitmap load(String name) {
            try {
                InputStream in = getActivity().getAssets().open(EMOJI_DIR + "/" + name + ".png");
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    // Closed in finally so the stream is released even if decoding throws.
                    in.close();
                }
            } catch (IOException e) {
                // A failure to open gives null, which setImageBitmap shows as no picture.
                return null;
            }
        }
    }
}
