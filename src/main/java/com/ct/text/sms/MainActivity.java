/*
 * Home screen that fetches share topics from the server and lists them in a vertical recycler,
 * with a banner ad, a rate-app button and a share-app button. onCreate wires the views, starts the
 * ad load and the topic request, then asks for permissions. The request callback replaces taskList
 * and installs a fresh adapter only when the server returns a non-empty list. Back press uses a
 * counter that a delayed task clears, so leaving needs two presses within two seconds.
 */
package com.ct.text.sms;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ct.text.sms.Adpter.AllWallpaerAdpter;
import com.ct.text.sms.Models.AllTaskModel;
import com.ct.text.sms.Models.AllWallpaper;
import com.ct.text.sms.Repo.ApiRepository;
import com.ct.text.sms.utils.ParseJsonDataUtils;
import com.ct.text.sms.utils.RequestCallbackInterface;
import com.ct.text.sms.utils.ResponseInterfaceUtils;
import com.ct.text.sms.widget.Utilities;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    AllWallpaerAdpter allWallpaerAdpter;
    RecyclerView mReportsTitleRecycler;
    /**
     * Filled with twelve fixed card names in onCreate, while the adapter below is built from
     * taskList.
     */
    private ArrayList<AllWallpaper> mWallpaperList = new ArrayList<>();
    /**
     * Counts back presses in the current two-second window. It is changed only by onBackPressed
     * and the reset task that method posts.
     */
    int backBtnCount = 0;
    private ImageView rating_app;
    private ImageView share_app;
    private com.google.android.gms.ads.AdView mAdView;
    private ArrayList<AllTaskModel> taskList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WishApp.getInstanse().initActivity(this);

        // The completion listener is empty, so the banner load further down does not wait for
        // initialization to finish.
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mReportsTitleRecycler = findViewById(R.id.reports_title_recycler);
        rating_app = findViewById(R.id.rating_app);
        share_app = findViewById(R.id.share_app);

        mReportsTitleRecycler.setLayoutManager(new LinearLayoutManager(this));
        mReportsTitleRecycler.setHasFixedSize(true);
        mWallpaperList.add(new AllWallpaper("card_1"));
        mWallpaperList.add(new AllWallpaper("card_2"));
        mWallpaperList.add(new AllWallpaper("card_3"));
        mWallpaperList.add(new AllWallpaper("card_4"));
        mWallpaperList.add(new AllWallpaper("card_5"));
        mWallpaperList.add(new AllWallpaper("card_6"));
        mWallpaperList.add(new AllWallpaper("card_7"));
        mWallpaperList.add(new AllWallpaper("card_8"));
        mWallpaperList.add(new AllWallpaper("card_9"));
        mWallpaperList.add(new AllWallpaper("card_10"));
        mWallpaperList.add(new AllWallpaper("card_11"));
        mWallpaperList.add(new AllWallpaper("card_12"));


        rating_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the store app's market scheme first. If no activity handles it, the catch
                // opens the web store page for the same package id. The flags open the store as a
                // separate document that is not kept in history.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a fixed promotional text built around the app name as plain text, with no
                // chooser wrapped around the intent.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Get " + getResources().getString(R.string.app_name) + "- The App which give you beautiful wallpaper & Text Messages. Download it here - : https://play.google.com/store/apps/details?id=com.ct.text.sms.wish");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        mAdView = findViewById(R.id.adView);
        final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getAllData();

        // Asked last, after the ad request and the topic request have already been started.
        Utilities.requestDangerousPermissions(this, Utilities.REQUEST_DANGEROURS_PERMISSIONS_CAMERA_POST_CREATE);

    }

    private void getAllData() {
        // The response is read as an object whose "data" array is parsed into task models.
        ApiRepository.getObjectData(this, "share/topics", new RequestCallbackInterface() {
            @Override
            public void onSuccess(ResponseInterfaceUtils responseInterfaceUtils) {
                // A null response is ignored. If parsing yields a null or empty list, the recycler
                // keeps whatever adapter it had, which is none on the first load.
                if (responseInterfaceUtils != null) {
                    JSONObject jsonObject = responseInterfaceUtils.getData();
                    Log.e("jsonObject", "---" + jsonObject.toString());
                    try {
                        // A missing or non-array "data" key throws JSONException, which is only
                        // printed, so no adapter is set.
                        taskList = ParseJsonDataUtils.getInstance().getAllTaskData(jsonObject.getJSONArray("data"));
                        if (taskList != null && taskList.size() > 0) {
                            allWallpaerAdpter = new AllWallpaerAdpter(MainActivity.this, taskList);
                            mReportsTitleRecycler.setAdapter(allWallpaerAdpter);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(ResponseInterfaceUtils responseInterfaceUtils, int i) {
                // The raw body is read as a JSON object with an "error" string. optString returns
                // an empty string when the key is absent, and that selects the generic message. A
                // body that is not JSON throws and is printed, and no toast appears.
                String rawMessage = responseInterfaceUtils.getRawMessage();
                try {
                    JSONObject jsonObject = new JSONObject(rawMessage);
                    String error = jsonObject.optString("error");
                    if (error.isEmpty()) {
                        error = getString(R.string.txt_something_went_wrong);
                    }
                    Toast.makeText(MainActivity.this, error, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {

        // The first press shows the hint and schedules a reset after 2000 ms. A second press
        // before then makes the count 2 and finishes the activity. E.g. presses at 0 s and 1.5 s
        // exit, while presses at 0 s and 2.5 s each only show the hint.
        backBtnCount++;
        if (backBtnCount == 2) {
            finish();
        } else if (backBtnCount == 1) {
            Toast.makeText(this, getString(R.string.txt_press_back_twice_to_exit), Toast.LENGTH_SHORT).show();
            // Reset the counter if the second press doesn't come within two seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backBtnCount = 0;
                }
            }, 2000);
        }
    }
}
