/*
 * Lists the text items of one topic, received from the calling screen, or shows an empty-state
 * image when none match. onCreate reads the parcelable item list and the title from the intent,
 * copies each item whose title equals that title into taskListSelect, and hands that list to the
 * adapter. A banner ad is loaded, and the back icon performs the normal back action.
 */
package com.ct.text.sms;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ct.text.sms.Adpter.AllSubMainTextAdpter;
import com.ct.text.sms.Models.AllWallpaper;
import com.ct.text.sms.Models.TaskItems;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class MainSubTextActivity extends AppCompatActivity implements View.OnClickListener {
    private String title;
    AllSubMainTextAdpter allSubMainTextAdpter;
    private ArrayList<AllWallpaper> mWallpaperList = new ArrayList<AllWallpaper>();
    private ArrayList<TaskItems> taskList = new ArrayList<TaskItems>();
    private ArrayList<TaskItems> taskListSelect = new ArrayList<TaskItems>();
    private ImageView img_back, img_no_message;
    private TextView toolbarTitle;
    private AdView mAdView;

    RecyclerView mReportsTitleRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_text);

        Intent intent = getIntent();
        if (intent != null) {
            // Either extra can be absent, leaving taskList or title null; the checks below cover a
            // null taskList.
            taskList = intent.getParcelableArrayListExtra("taskList");
            title = intent.getStringExtra("title");
        }

        toolbarTitle = findViewById(R.id.toolbarTitle);
        mReportsTitleRecycler = findViewById(R.id.reports_title_recycler);
        mReportsTitleRecycler.setLayoutManager(new LinearLayoutManager(MainSubTextActivity.this));
        mReportsTitleRecycler.setHasFixedSize(true);


        img_back = findViewById(R.id.img_back);
        img_no_message = findViewById(R.id.img_no_message);
        img_back.setOnClickListener(MainSubTextActivity.this);
        MobileAds.initialize(MainSubTextActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Log.e("title", "--" + title);
        Log.e("taskList", "--" + (taskList != null ? taskList.size() : 0));
        if (taskList != null) {
            if (taskList.size() > 0) {
                for (int i = 0; i < taskList.size(); i++) {
                    Log.e("taskListNext", "--" + taskList.get(i).getTitle());
                    // Matching is by exact title, which the calling screen sets to the topic name,
                    // so text items collected there for other topics are dropped.
                    if (taskList.get(i).getTitle().equals(title)) {
                        Log.e("yes", "--" + taskList.get(i).getTitle());
                        // The copy carries only the id, url and five counts; title and quote
                        // action are left unset on it.
                        TaskItems taskItems = new TaskItems();
                        taskItems.setId(taskList.get(i).getId());
                        taskItems.setUrl(taskList.get(i).getUrl());
                        taskItems.setWhatsAppCount(taskList.get(i).getWhatsAppCount());
                        taskItems.setViewCount(taskList.get(i).getViewCount());
                        taskItems.setLikeCount(taskList.get(i).getLikeCount());
                        taskItems.setDownloadCount(taskList.get(i).getDownloadCount());
                        taskItems.setShareCount(taskList.get(i).getShareCount());
                        taskListSelect.add(taskItems);
                    }
                }
            }
        }


        // Shows the list when at least one item matched and the empty-state image otherwise; the
        // two views are toggled together so only one is visible.
        if (taskListSelect != null) {
            if (taskListSelect.size() > 0) {
                img_no_message.setVisibility(View.GONE);
                mReportsTitleRecycler.setVisibility(View.VISIBLE);


                allSubMainTextAdpter = new AllSubMainTextAdpter(MainSubTextActivity.this, taskListSelect);
                mReportsTitleRecycler.setAdapter(allSubMainTextAdpter);

            } else {
                img_no_message.setVisibility(View.VISIBLE);
                mReportsTitleRecycler.setVisibility(View.GONE);
            }
        } else {
            img_no_message.setVisibility(View.VISIBLE);
            mReportsTitleRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == img_back) {
            onBackPressed();
        }

    }

}
