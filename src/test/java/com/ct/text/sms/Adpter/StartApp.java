/*
 * Resolves the launcher activity through the package manager instead of naming it, and runs it. It
 * then lets the main looper run 3.1 seconds of posted work and builds MainActivity from the intent
 * that the launcher activity started. It waits until every topic has a row and each row's image is
 * drawn, then prints each row's topic id and image URL, asserting nothing.
 */
package com.ct.text.sms.Adpter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ct.text.sms.MainActivity;
import com.ct.text.sms.R;
import com.ct.text.sms.WithApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app in Robolectric against the API stand-in, as a user launches it, and prints the home
 * screen's rows. It sits beside AllWallpaerAdpter to read the rows' topics. Not part of the default
 * test run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends WithApiServer {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ct.text.sms");
        // The class name comes from the launch intent's component and is loaded by reflection.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launcher intent started " + splash.getLocalClassName());
        // Tasks due within 3100 ms run here; the next line reads the activity started during that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println("After the splash (finished: " + splash.isFinishing() + "): " + main.getLocalClassName());
        RecyclerView list = main.findViewById(R.id.reports_title_recycler);
        // Every item must have a laid-out child, because the loop below reads getChildAt(i) for
        // each index.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        AllWallpaerAdpter adapter = (AllWallpaerAdpter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.imageWall);
            // Glide loads off the main thread, so each row's drawable is awaited in turn.
            waitFor(() -> image.getDrawable() != null);
            System.out.println("Row " + i + ": topic " + adapter.reportsModelList.get(i).getId() + ", image "
                    + main.getString(R.string.api_url) + adapter.reportsModelList.get(i).getTitleUrl() + " (shown)");
        }
    }
}
