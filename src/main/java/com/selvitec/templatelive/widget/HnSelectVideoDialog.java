/*
 * The two buttons start video capture or the video picker from this fragment, and onActivityResult
 * receives the chosen uri. getPath turns that uri into a file path, directly for file uris and
 * otherwise by querying the media store's DATA column. The path and uri then go to the callback
 * set with setOnVideoCallBack, after which the dialog is dismissed.
 */
package com.selvitec.templatelive.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvitec.templatelive.R;

/**
 * Bottom sheet to record a video or pick one from the album; the video's file path and uri go
 * back through OnVideoCallBack, and the dialog closes.
 */
public class HnSelectVideoDialog extends DialogFragment {

    /**
     * Both requests are handled the same way; the codes only mark the results as belonging to this
     * fragment.
     */
    private static final int REQUEST_RECORD = 1;
    private static final int REQUEST_ALBUM = 2;

    private OnVideoCallBack mCallBack;

    public static HnSelectVideoDialog newInstance() {
        return new HnSelectVideoDialog();
    }

    public void setOnVideoCallBack(OnVideoCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.widget_dialog_pick, null);
        TextView record = (TextView) view.findViewById(R.id.tv_pick_first);
        TextView album = (TextView) view.findViewById(R.id.tv_pick_second);
        record.setText(R.string.widget_pick_video_record);
        album.setText(R.string.widget_pick_video_album);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        });
        view.findViewById(R.id.tv_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without a uri, returns early without calling back, so the
        // dialog stays open.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A null callback still lets the dialog dismiss. filePath may be null even when uri is
        // not.
        if (mCallBack != null) {
            mCallBack.onVideo(getPath(uri), uri);
        }
        dismiss();
    }

    /** The file behind a file:// uri or a media content:// uri. */
    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // For a content uri the path is read from the first row of the DATA column. It stays null
        // when the cursor is null, when there are no rows, or when the column holds no value.
        Cursor cursor = getActivity().getContentResolver().query(uri,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }

    public interface OnVideoCallBack {
        void onVideo(String filePath, Uri uri);
    }
}
