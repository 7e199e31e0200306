/*
 * Tests the topic feed activity against the local API server that the base class starts for each
 * test. Each test builds the activity with Robolectric from an intent carrying a topic id and a
 * list of topic ids, waits until the feed has laid out a card, then reads or clicks views in the
 * first visible card. The fields activity and feed are set only by open, so open must run before
 * title, count, click, showLastCard or settle. The checks cover opening from the home list,
 * appending later topics at the last card, counted card actions, back, and the text list.
 */
package com.ct.text.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ct.text.sms.widget.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainSubActivityTest extends WithApiServer {

    private MainSubActivity activity;
    private RecyclerView feed;

    private void open(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(MainSubActivity.class, intent).setup().get();
        feed = activity.findViewById(R.id.reports_title_recycler);
        // waitFor idles the main looper so that server answers delivered there get bound; without
        // it the feed may still be empty and getChildAt(0) in the helpers would return null.
        waitFor(() -> feed.getChildCount() > 0);
    }

    private void open(int id, Integer... listId) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        // getIntegerArrayListExtra reads an ArrayList, so the varargs are copied into one; open(1,
        // 1, 2, 3) sends id 1 and listId [1, 2, 3].
        intent.putIntegerArrayListExtra("listId", new ArrayList<>(Arrays.asList(listId)));
        open(intent);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString();
    }

    private String count(int id) {
        // Reads from the first child, which is the card at the top of the visible area and not
        // necessarily adapter position 0 after a scroll.
        return ((TextView) feed.getChildAt(0).findViewById(id)).getText().toString();
    }

    private void click(int id) {
        feed.getChildAt(0).findViewById(id).performClick();
    }

    private void showLastCard() {
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        // Runs 100 ms of simulated main-looper time so the scroll and layout complete and the
        // activity sees the last card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls a little and lets the scroll settle. */
    private void settle() {
        feed.smoothScrollBy(0, 1);
        // The second is simulated looper time, not wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tappingAHomeRowOpensThatTopic() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.reports_title_recycler);
        // One row per topic the server lists; index 1 is the second topic.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(1).findViewById(R.id.liner_card).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The started intent carries every topic id in order.
        assertEquals(Arrays.asList(1, 2, 3), intent.getIntegerArrayListExtra("listId"));

        open(intent);
        assertEquals("Happy Birthday", title());
        assertEquals(2, feed.getAdapter().getItemCount());
    }

    @Test
    public void lastCardAppendsTheNextTopicsThenSaysNoMore() throws Exception {
        open(1, 1, 2, 3);
        assertEquals(2, feed.getAdapter().getItemCount());
        showLastCard();
        // Showing the last card appends the next topic: two cards grow to four, then to five for a
        // topic with one card, and the title names the topic just appended.
        waitFor(() -> feed.getAdapter().getItemCount() == 4);
        assertEquals("Happy Birthday", title());
        showLastCard();
        waitFor(() -> feed.getAdapter().getItemCount() == 5);
        assertEquals("Good Night", title());
        showLastCard();
        // With every listed topic loaded, reaching the last card again shows this message instead
        // of loading.
        assertEquals("No More Cards....Will Update Soon More Cards", ShadowToast.getTextOfLatestToast());

        feed.getAdapter().notifyDataSetChanged();
        showLastCard();
        // Rebinding and reaching the last card again adds no toast, so the message is shown once.
        assertEquals(1, ShadowToast.shownToastCount());
        activity.hitFromAdpter();
        // Calling the activity's load method directly after the end leaves the feed at five cards.
        assertEquals(5, feed.getAdapter().getItemCount());
    }

    @Test
    public void settledScrollCountsOneViewPerCard() throws Exception {
        open(1, 1);
        settle();
        // The first settled scroll makes the card's view counter read 1 as returned by the server.
        waitFor(() -> count(R.id.txt_view).equals("1"));
        assertEquals("Good Morning", title());
        settle();
        // The sleep and the always-true wait give any second view request time to reach the server
        // and its answer one looper pass, so a double count would fail the next assertion.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals("1", count(R.id.txt_view));
    }

    @Test
    public void cardActionsAreCountedAndSendOrSaveTheImage() throws Exception {
        open(1, 1);
        click(R.id.img_like);
        // Each counter is updated from the server's answer, which arrives asynchronously, hence
        // the wait.
        waitFor(() -> count(R.id.txt_like).equals("1"));

        click(R.id.img_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.ct.text.sms.wish.provider/shared_images/11_a1.png", image.toString());
        // Reading one byte through the content resolver proves the shared URI resolves to a
        // non-empty file.
        assertTrue(activity.getContentResolver().openInputStream(image).read() != -1);
        waitFor(() -> count(R.id.txt_share).equals("1"));

        click(R.id.img_whatsapp);
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The WhatsApp intent targets that package and reuses the URI of the plain share.
        assertEquals(image, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        waitFor(() -> count(R.id.txt_whatsapp).equals("1"));

        click(R.id.img_download);
        // The saved copy is expected in the IMAGE_DIRECTORY_NAME folder of the app's external
        // Pictures directory, under the same file name as the shared image.
        File saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Utilities.IMAGE_DIRECTORY_NAME + "/11_a1.png");
        assertTrue(saved.length() > 0);
        assertEquals("Image saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        waitFor(() -> count(R.id.txt_download).equals("1"));
        // The like counter is still 1 after the other actions, so each action raises only its own
        // counter.
        assertEquals("1", count(R.id.txt_like));
    }

    @Test
    public void backClosesTheFeedWithoutAnAd() throws Exception {
        open(1, 1);
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textButtonListsTheTopicMessagesOrNone() throws Exception {
        open(1, 1);
        activity.findViewById(R.id.img_text).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Good Morning", intent.getStringExtra("title"));
        // Building the text activity from the started intent passes its extras as a real launch
        // would.
        MainSubTextActivity text = Robolectric.buildActivity(MainSubTextActivity.class, intent).setup().get();
        RecyclerView messages = text.findViewById(R.id.reports_title_recycler);
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals(View.GONE, text.findViewById(R.id.img_no_message).getVisibility());

        open(3, 3);
        activity.findViewById(R.id.img_text).performClick();
        text = Robolectric.buildActivity(MainSubTextActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Topic 3 has no messages, so the placeholder shows; an intent without extras gives the
        // same result.
        assertEquals(View.VISIBLE, text.findViewById(R.id.img_no_message).getVisibility());
        text = Robolectric.buildActivity(MainSubTextActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, text.findViewById(R.id.img_no_message).getVisibility());
    }
}
