package com.selvitec.templatelive.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.selvitec.templatelive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FrescoImageViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Drawables loaded from one resource id share their constant state. */
    private Drawable.ConstantState stateOf(int id) {
        return context.getDrawable(id).getConstantState();
    }

    @Test
    public void resUriShowsThePackagedDrawable() {
        FrescoImageView view = new FrescoImageView(context);
        // A new view shows nothing, so the later non-null check proves that the URI loaded a
        // picture.
        assertNull(view.getDrawable());

        view.setImageURI(Uri.parse("res:///" + R.drawable.periscope_heart_red));

        assertNotNull(view.getDrawable());
        // Each load builds a new Drawable object, so assertSame on the drawables would fail; the
        // shared constant state is what identifies the resource.
        assertSame(stateOf(R.drawable.periscope_heart_red), view.getDrawable().getConstantState());
    }

    @Test
    public void resUriGivenAsStringReplacesThePicture() {
        FrescoImageView view = new FrescoImageView(context);
        view.setImageURI("res:///" + R.drawable.periscope_heart_red);

        view.setImageURI("res:///" + R.drawable.periscope_heart_blue);

        assertSame(stateOf(R.drawable.periscope_heart_blue), view.getDrawable().getConstantState());
    }
}
