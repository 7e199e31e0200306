/*
 * Adds an ImageView and a TextView to DragDropView, checks that only the image becomes a child,
 * then drags the image and checks the margins it ends with.
 */
package com.ct.text.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragDropViewTest {

    @Test
    public void imageViewFollowsTheFingerAndOtherViewsAreIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragDropView view = new DragDropView(activity);
        activity.setContentView(view);
        ImageView image = new ImageView(activity);
        view.AddDraggableView(image, 10, 20, 100, 80);
        view.AddDraggableView(new TextView(activity), 0, 0, 10, 10);
        assertEquals(1, view.getChildCount());
        // Runs work pending on the main looper before the touch events are sent.
        shadowOf(Looper.getMainLooper()).idle();

        // A press at (50, 60) followed by a move to (300, 500) must leave the left margin at 250
        // and the top margin at 420.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 60, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 500, 0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
        assertEquals(250, params.leftMargin);
        assertEquals(420, params.topMargin);
    }
}
