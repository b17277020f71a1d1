/*
 * The two buttons launch camera capture or the image picker with startActivityForResult on this
 * fragment, so the result comes back to its onActivityResult. There the request code decides how
 * the bitmap is obtained: the camera's extras hold a bitmap under "data", while album picks are
 * decoded from the uri with downsampling. The bitmap and uri, either of which may be null, go to
 * the callback set with setOnImageCallBack, and then the dialog is dismissed.
 */
package com.selvitec.templatelive.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvitec.templatelive.R;

import java.io.InputStream;

/**
 * Bottom sheet to take a photo or pick one from the album; the picture goes back through
 * OnImageCallBack as a bitmap with its uri (the camera gives its preview bitmap). The dialog
 * closes once a picture arrives.
 */
public class HnSelectPicDialog extends DialogFragment {

    /**
     * The request codes let onActivityResult tell the two sources apart.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /** Album pictures are scaled down to at most this many pixels on a side. */
    private static final int MAX_SIDE = 1280;

    /**
     * Set by the caller. When it is null the picture is dropped, but the dialog still closes.
     */
    private OnImageCallBack mCallBack;

    /**
     * type is "up" (avatar, ID photos) or "add" (live cover); both offer the same two sources.
     */
    public static HnSelectPicDialog newInstance(String type) {
        HnSelectPicDialog dialog = new HnSelectPicDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnImageCallBack(OnImageCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.widget_dialog_pick, null);
        TextView camera = (TextView) view.findViewById(R.id.tv_pick_first);
        TextView album = (TextView) view.findViewById(R.id.tv_pick_second);
        camera.setText(R.string.widget_pick_camera);
        album.setText(R.string.widget_pick_album);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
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
        // The window settings come after setContentView; they place the sheet at the bottom and
        // make it span the full width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent returns without calling back, which leaves the
        // dialog open.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        Bitmap bitmap = null;
        // For the camera the bitmap comes from the extras, and uri is whatever getData returned,
        // possibly null. For the album, a null uri leaves the bitmap null.
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && uri != null) {
            bitmap = decode(uri);
        }
        if (mCallBack != null) {
            mCallBack.onImage(bitmap, uri);
        }
        dismiss();
    }

    /**
     * Opens the uri twice: first to read only the bounds, then to decode the pixels at a
     * power-of-two sample size. Any exception yields null.
     */
    private Bitmap decode(Uri uri) {
        ContentResolver resolver = getActivity().getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // The sample doubles until the longer side fits MAX_SIDE. A 4000×3000 picture goes
            // 4000, 2000, 1000, so sample ends at 4 and the picture decodes at about 1000×750.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // A fresh Options drops inJustDecodeBounds, so the second pass returns an actual
            // bitmap.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = resolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public interface OnImageCallBack {
        void onImage(Bitmap bitmap, Uri uri);
    }
}
