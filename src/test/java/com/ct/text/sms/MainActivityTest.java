/*
 * Runs MainActivity under Robolectric with ApiServer answering through WithApiServer, which also
 * supplies server and waitFor. The tests cover the topic list and its images, which rows get an ad
 * card, and how a server error becomes a toast. They also cover the rate and share intents, the
 * double back press, the order of permission requests and the application singleton. The error
 * test swaps the shared server for its own, so it stops the shared one first and frees the port
 * between rounds.
 */
package com.ct.text.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ct.text.sms.Adpter.AllWallpaerAdpter;
import com.ct.text.sms.Models.AllTaskModel;
import com.ct.text.sms.widget.Utilities;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithApiServer {

    /**
     * setup runs the activity through create, start and resume before returning it.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeListShowsServerTopicsWithTheirImages() throws Exception {
        RecyclerView list = start().findViewById(R.id.reports_title_recycler);
        // Waits until three rows exist and the last one's image is drawn, so all three rows have
        // bound and loaded.
        waitFor(() -> list.getChildCount() == 3
                && ((ImageView) list.getChildAt(2).findViewById(R.id.imageWall)).getDrawable() != null);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void adCardShowsOnEveryFifthRowButTheFirst() throws Exception {
        // Eleven topics reach position 10; the ad card must show only at 5 and 10, so 0, 1 and 9
        // are checked to stay hidden.
        ArrayList<AllTaskModel> topics = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            topics.add(new AllTaskModel(i, "images/t1.png"));
        }
        MainActivity activity = start();
        // Built and bound by hand, outside the list, so this test needs no server answer.
        AllWallpaerAdpter adapter = new AllWallpaerAdpter(activity, topics);
        RecyclerView parent = activity.findViewById(R.id.reports_title_recycler);
        for (int position : new int[]{0, 1, 5, 9, 10}) {
            AllWallpaerAdpter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, position);
            boolean shown = holder.itemView.findViewById(R.id.ad_card_view).getVisibility() == View.VISIBLE;
            assertEquals("row " + position, position == 5 || position == 10, shown);
        }
    }

    @Test
    public void serverErrorShowsItsTextOrTheGenericMessage() throws Exception {
        // The shared server holds ApiServer.PORT; it is stopped so that a server answering 500 to
        // every path can bind that port.
        server.stop();
        for (String body : new String[]{"{\"error\":\"Topics are down\"}", "{}"}) {
            HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", ApiServer.PORT), 0);
            failing.createContext("/", exchange -> {
                // body.length() equals the byte count only because these bodies are ASCII.
                exchange.sendResponseHeaders(500, body.length());
                exchange.getResponseBody().write(body.getBytes());
                exchange.close();
            });
            failing.start();
            try {
                MainActivity activity = start();
                // An error field is shown as it is; a body without one falls back to the generic
                // text.
                String expected = body.equals("{}") ? activity.getString(R.string.txt_something_went_wrong) : "Topics are down";
                waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            } finally {
                // Freed in finally so the second round can bind the port even if the first failed.
                failing.stop(0);
            }
        }
        // Cleared because it was stopped above.
        server = null;
    }

    @Test
    public void rateAppOpensStoreOrElseTheWebPage() {
        MainActivity activity = start();
        // With checking on, only intents with a registered handler can start. Only the web handler
        // exists at first, so the web page opens; once the store handler is added, the store URI
        // is the one started.
        shadowOf(activity.getApplication()).checkActivities(true);
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.ct.text.sms");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), handler("browser"));
        activity.findViewById(R.id.rating_app).performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

        Uri market = Uri.parse("market://details?id=com.ct.text.sms");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), handler("store"));
        activity.findViewById(R.id.rating_app).performClick();
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * A ResolveInfo naming an activity package and class, registered so the package manager
     * resolves the intent to it.
     */
    private static ResolveInfo handler(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example." + name;
        info.activityInfo.name = "com.example." + name + ".Main";
        return info;
    }

    @Test
    public void shareAppSendsTheStoreLinkAsText() {
        MainActivity activity = start();
        activity.findViewById(R.id.share_app).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The store link must appear somewhere in the text, not make up all of it.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.ct.text.sms.wish"));
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity activity = start();
        // The first back press toasts. After 2000 ms the window has passed, so the second press
        // toasts again instead of closing, and the third, right after it, closes.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.txt_press_back_twice_to_exit), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startUpAsksForStorageThenCameraThenNothing() {
        MainActivity activity = start();
        // Start-up asks for storage first. Once storage is granted, the camera step asks for
        // camera and returns true; with camera granted, it returns false because nothing is left
        // to ask.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(Utilities.requestDangerousPermissions(activity, Utilities.REQUEST_DANGEROURS_PERMISSIONS_CAMERA_POST_CREATE));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(Utilities.requestDangerousPermissions(activity, Utilities.REQUEST_DANGEROURS_PERMISSIONS_CAMERA_POST_CREATE));

        // The account request code asks for GET_ACCOUNTS.
        assertTrue(Utilities.requestDangerousPermissions(activity, Utilities.REQUEST_DANGEROURS_PERMISSIONS_GOOGLE_ACCOUNT));
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void wishAppIsTheApplicationAndHoldsTheCurrentMainActivity() {
        MainActivity activity = start();
        // The application object is the WishApp singleton, and it holds the MainActivity just
        // started.
        assertSame(RuntimeEnvironment.getApplication(), WishApp.getInstanse());
        assertSame(activity, WishApp.getInstanse().getActivityIsntance());
        assertNotNull(WishApp.getContext());
    }
}
