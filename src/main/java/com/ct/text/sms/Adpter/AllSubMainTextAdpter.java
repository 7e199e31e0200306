/*
 * Backs a RecyclerView list of text items, where each row shows an item's getUrl() text, a name
 * field and three actions: share through a plain ACTION_SEND intent, send to a specific messaging
 * package, or copy to the clipboard. Each action appends a "From:" line with the trimmed name. The
 * adapter keeps the caller's Context and list, and getItemCount and every bind read that list by
 * position, so the caller must notify the adapter after changing it. Rows also get one of six
 * gradient backgrounds by position and an ad card on every tenth row after the first. Each
 * ViewHolder requests its ad once, when it is created.
 */
package com.ct.text.sms.Adpter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ct.text.sms.Models.TaskItems;
import com.ct.text.sms.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class AllSubMainTextAdpter extends RecyclerView.Adapter<AllSubMainTextAdpter.ViewHolder> {

    /**
     * Used to inflate rows, show toasts, start activities and reach the clipboard and package
     * manager; startActivity is called on it with no FLAG_ACTIVITY_NEW_TASK, so it should be an
     * Activity context.
     */
    Context mContexts;
    /**
     * Held by reference, not copied; the position given to onBindViewHolder and captured by the
     * click listeners indexes straight into it.
     */
    List<TaskItems> reportsModelList;

    public AllSubMainTextAdpter(Context context, List<TaskItems> reportsModel) {
        mContexts = context;
        reportsModelList = reportsModel;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's XML layout params apply.
        View view = LayoutInflater.from(mContexts).inflate(R.layout.adpter_text_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AllSubMainTextAdpter.ViewHolder viewHolder, final int position) {
        // The displayed text is the same getUrl() value that forms the body of every outgoing
        // message below.
        viewHolder.imageWall.setText(reportsModelList.get(position).getUrl());


        // Listeners are set again on every bind, replacing those left from whatever position this
        // recycled holder showed before, so each click acts on the position captured here.
        viewHolder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three actions share this guard: a blank or whitespace-only name shows a
                // toast and nothing is sent or copied.
                if (viewHolder.edt_name.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContexts, "Please enter from name", Toast.LENGTH_SHORT).show();
                } else {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The message is the item text, a blank line, then "From: " and the trimmed
                    // name, so text "Hi" with name "  me " becomes "Hi\n\nFrom: me".
                    sendIntent.putExtra(Intent.EXTRA_TEXT, reportsModelList.get(position).getUrl() + "\n\nFrom: " + viewHolder.edt_name.getText().toString().trim());
                    sendIntent.setType("text/plain");
                    mContexts.startActivity(sendIntent);
                }


            }
        });

        viewHolder.img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.edt_name.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContexts, "Please enter from name", Toast.LENGTH_SHORT).show();
                } else {
                    // The standard package is checked first; when it is installed the intent is
                    // pinned to it and a failed launch is ignored without any message.
                    if (appInstalledOrNot("com.whatsapp")) {
                        Intent waIntent = new Intent(Intent.ACTION_SEND);
                        waIntent.setType("text/plain");
                        waIntent.setPackage("com.whatsapp");
                        waIntent.putExtra(Intent.EXTRA_TEXT, reportsModelList.get(position).getUrl() + "\n\nFrom: " + viewHolder.edt_name.getText().toString().trim());
                        try {
                            mContexts.startActivity(waIntent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    } else {

                        // Otherwise the intent is pinned to the com.whatsapp.w4b package, and here
                        // a missing handler is reported with a toast instead of being ignored.
                        Intent waIntent = new Intent(Intent.ACTION_SEND);
                        waIntent.setType("text/plain");
                        waIntent.setPackage("com.whatsapp.w4b");
                        waIntent.putExtra(Intent.EXTRA_TEXT, reportsModelList.get(position).getUrl() + "\n\nFrom: " + viewHolder.edt_name.getText().toString().trim());
                        try {
                            mContexts.startActivity(waIntent);
                        } catch (ActivityNotFoundException ignored) {
                            Toast.makeText(mContexts, "WhatsApp Business have not been installed.", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });

        viewHolder.img_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewHolder.edt_name.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mContexts, "Please enter from name", Toast.LENGTH_SHORT).show();
                } else {
                    // The confirmation toast is shown before the clip is set, and setPrimaryClip
                    // replaces whatever the clipboard held.
                    Toast.makeText(mContexts, "Copied Successfully", Toast.LENGTH_SHORT).show();
                    ClipboardManager clipboard = (ClipboardManager) mContexts.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("", reportsModelList.get(position).getUrl() + "\n\nFrom: " + viewHolder.edt_name.getText().toString().trim());
                    clipboard.setPrimaryClip(clip);
                }

            }
        });

        // Backgrounds repeat every six rows. Positions 0, 6 and 12 use color11, and 5 and 11 use
        // color66.
        switch (position % 6) {
            case 0:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color11));
                break;
            case 1:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color22));
                break;
            case 2:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color33));
                break;
            case 3:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color44));
                break;
            case 4:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color55));
                break;
            case 5:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color66));
                break;
            case 6:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color11));
                break;
            case 7:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color22));
                break;
            case 8:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color33));
                break;
            case 9:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color44));
                break;
            case 10:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color55));
                break;
            case 11:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color66));
                break;
            case 12:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color11));
                break;
            case 13:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color22));
                break;
            case 14:
                viewHolder.liner_shape.setBackground(mContexts.getResources().getDrawable(R.drawable.app_gradient_color33));
                break;
        }


        // The ad card is shown at positions 10, 20, 30 and so on, and hidden at position 0 and at
        // positions not divisible by 10.
        if (position % 10 == 0) {
            if (position != 0) {
                viewHolder.card_ads.setVisibility(View.VISIBLE);
            } else {
                viewHolder.card_ads.setVisibility(View.GONE);
            }
        } else {
            viewHolder.card_ads.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the list passed to the constructor must not be null.
        return reportsModelList.size();
    }


    /**
     * Looks up each row view once per holder so that binds reuse the references; liner_shape is
     * bound from the id liner_card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView imageWall;
        ImageView img_share, img_copy, img_whatsapp;
        EditText edt_name;
        RelativeLayout liner_shape;
        CardView card_ads;
        AdView mAdView;
        public ViewHolder(View itemView) {
            super(itemView);

            imageWall = itemView.findViewById(R.id.imageWall);
            img_share = itemView.findViewById(R.id.img_share);
            edt_name = itemView.findViewById(R.id.edt_name);
            img_copy = itemView.findViewById(R.id.img_copy);
            img_whatsapp = itemView.findViewById(R.id.img_whatsapp);
            liner_shape = itemView.findViewById(R.id.liner_card);
            card_ads = itemView.findViewById(R.id.ad_card_view);
            mAdView = itemView.findViewById(R.id.adView);
            // An ad is requested once per holder at creation, whether or not the ad card ends up
            // visible, and rebinding the holder to another position does not request a new one.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        }
    }


    /**
     * Returns true when the given package name is installed.
     */
    private boolean appInstalledOrNot(String packageName) {

        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // next line means it is installed; the GET_ACTIVITIES details it returns are discarded.
        PackageManager packageManager = mContexts.getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}
