/*
 * Opens MainSubTextActivity with two messages and checks that only the one whose title equals the
 * title extra becomes a row. Its share, WhatsApp and copy buttons all produce the message text, a
 * blank line and the trimmed from name; without a name, share only toasts. The WhatsApp button
 * targets the business package when the regular one is absent, toasts when that cannot start, and
 * targets the regular package once it is installed.
 */
package com.ct.text.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ct.text.sms.Models.TaskItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AllSubMainTextAdpterTest {

    /**
     * Text messages keep their text in url; hasFile stays false.
     */
    private static TaskItems message(String title, String text) {
        TaskItems item = new TaskItems();
        item.setTitle(title);
        item.setUrl(text);
        return item;
    }

    @Test
    public void messageActionsSendTheTextFromTheGivenName() {
        ArrayList<TaskItems> items = new ArrayList<>();
        items.add(message("Other", "Not this one"));
        items.add(message("Topic", "Hi"));
        Intent intent = new Intent().putParcelableArrayListExtra("taskList", items).putExtra("title", "Topic");
        MainSubTextActivity activity = Robolectric.buildActivity(MainSubTextActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.reports_title_recycler);
        // Only the "Topic" item is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);

        row.findViewById(R.id.img_share).performClick();
        assertEquals("Please enter from name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) row.findViewById(R.id.edt_name)).setText("  team ");
        // The name "  team " is trimmed before it is appended.
        row.findViewById(R.id.img_share).performClick();
        assertEquals("Hi\n\nFrom: team", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.img_whatsapp).performClick();
        // With activity checking off, Robolectric records the start without resolving it, so the
        // chosen package is visible even though nothing is installed.
        assertEquals("com.whatsapp.w4b", shadowOf(activity).getNextStartedActivity().getPackage());
        // Checking on makes the unresolvable start throw, which the activity turns into the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        row.findViewById(R.id.img_whatsapp).performClick();
        assertEquals("WhatsApp Business have not been installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).checkActivities(false);
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // With the regular package installed, the button switches to it.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        row.findViewById(R.id.img_whatsapp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Hi\n\nFrom: team", sent.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.img_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hi\n\nFrom: team", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Successfully", ShadowToast.getTextOfLatestToast());
    }
}
