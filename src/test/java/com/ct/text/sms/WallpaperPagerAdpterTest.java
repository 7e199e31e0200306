/*
 * Checks that the wallpaper pager adapter creates pages only near the current position and drops
 * them as the pager moves, and that a page shows the default cover drawable before its image has
 * loaded. The four items share one relative image URL, so the pages differ only by position.
 */
package com.ct.text.sms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ct.text.sms.Adpter.WallpaperPagerAdpter;
import com.ct.text.sms.Models.TaskItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPagerAdpterTest {

    @Test
    public void pagesComeAndGoAndShowTheCoverUntilLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<TaskItems> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            items.add(new TaskItems());
            items.get(i).setUrl("images/a1.png");
        }
        ViewPager pager = new ViewPager(activity);
        activity.setContentView(pager);
        pager.setAdapter(new WallpaperPagerAdpter(activity, items));
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager's default offscreen limit of one keeps the current page and its one neighbour,
        // so only 2 of the 4 pages exist at position 0.
        assertEquals(2, pager.getChildCount());
        ImageView image = pager.getChildAt(0).findViewById(R.id.imageWall);
        // getCreatedFromResId shows which resource the drawable came from, proving the cover is
        // set right away.
        assertEquals(R.drawable.default_cover, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Jumping to the last page without smooth scrolling drops pages 0 and 1 and creates 2 and
        // 3, again leaving two children.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getChildCount());
    }
}
