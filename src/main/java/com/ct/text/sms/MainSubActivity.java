/*
 * Shows the media of one topic, picked from a list of topic ids and fetched from the server, in a
 * vertical list, and records a view for each item the user settles on. onCreate reads the starting
 * id and the id list from the intent, requests that topic through getAllData, and sets up banner
 * and interstitial ads. getAllData splits the topic's media into items with a file, shown here,
 * and items without one, which go to MainSubTextActivity when the text icon is tapped.
 * hitFromAdpter moves index to the next id and appends that topic's items to the same lists. The
 * scroll listener and putAllData share taskListImages by position, so the adapter must be notified
 * after each change.
 */
package com.ct.text.sms;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ct.text.sms.Adpter.AllSubMainAdpter;
import com.ct.text.sms.Models.AllTaskModelSelected;
import com.ct.text.sms.Models.AllWallpaper;
import com.ct.text.sms.Models.TaskItems;
import com.ct.text.sms.Models.TaskItemsQuoteAction;
import com.ct.text.sms.Repo.ApiRepository;
import com.ct.text.sms.utils.ParseJsonDataUtils;
import com.ct.text.sms.utils.RequestCallbackInterface;
import com.ct.text.sms.utils.ResponseInterfaceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainSubActivity extends AppCompatActivity implements View.OnClickListener {
    AllSubMainAdpter allSubMainAdpter;
    private ArrayList<AllWallpaper> mWallpaperList = new ArrayList<AllWallpaper>();
    private ImageView img_back, img_text;
    private int id = 0;
    /**
     * Topic ids in order, replaced in onCreate by the intent's "listId" extra; index points into
     * it.
     */
    ArrayList<Integer> idList = new ArrayList<Integer>();
    private TextView toolbarTitle;
    private AdView mAdView;
    /**
     * Last settled first-visible position that is above 5; it stays 0 until the user scrolls past
     * the sixth row and is only logged here.
     */
    private int scrolltoposition = 0;
    /**
     * Running count of media with a file across every topic loaded so far. It is never reset, so a
     * second topic adds to it, and it reaches the adapter only when the adapter is first built.
     */
    private int totalSize = 0;

    private InterstitialAd mInterstitialAd;
    /**
     * Shows the interstitial if one has finished loading, then always continues with the normal
     * back handling, so the activity finishes whether or not an ad appeared.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
        }
        super.onBackPressed();
    }

    AllTaskModelSelected selectedTopic = null;
    /**
     * Media with a file, in display order. Recycler positions index this list, and the items of
     * later topics are appended to it, not swapped in.
     */
    private ArrayList<TaskItems> taskListImages = new ArrayList<TaskItems>();
    /**
     * Media without a file, gathered for the text screen; like taskListImages it only grows.
     */
    private ArrayList<TaskItems> taskListText = new ArrayList<TaskItems>();

    RecyclerView mReportsTitleRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_sub);

        // Permits every operation on the main thread, so StrictMode does not flag disk or network
        // work done there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        toolbarTitle = findViewById(R.id.toolbarTitle);

        mReportsTitleRecycler = findViewById(R.id.reports_title_recycler);
        mReportsTitleRecycler.setLayoutManager(new LinearLayoutManager(MainSubActivity.this));
        mReportsTitleRecycler.setHasFixedSize(true);


        img_back = findViewById(R.id.img_back);
        img_text = findViewById(R.id.img_text);
        img_back.setOnClickListener(MainSubActivity.this);
        img_text.setOnClickListener(MainSubActivity.this);

        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);
            idList = intent.getIntegerArrayListExtra("listId");
            // Finds the position of the starting id in idList. With duplicates the last match
            // wins, and with no match index stays 0, so the first id is loaded instead. Example:
            // id 7 in [3, 7, 9] gives index 1.
            for (int i = 0; i < idList.size(); i++) {
                if (idList.get(i) == id) {
                    index = i;
                }
            }

            getAllData(idList.get(index));

        }
        MobileAds.initialize(MainSubActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ads_interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loads a fresh interstitial each time one is closed, so isLoaded can be true again on a
        // later back press.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mReportsTitleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Runs once per settled scroll, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // The first visible row decides the title and which item's view is counted.
                    int position = getCurrentItem();
                    Log.e("positionCheck", "--" + position);
                    Log.e("totalSize", "--" + totalSize);

                    if (position > 5) {
                        scrolltoposition = position;
                    }

                    Log.e("scrolltoposition", "--" + scrolltoposition);

                    // The title shown here is also what onClick passes to the text screen as its
                    // filter.
                    toolbarTitle.setText("" + taskListImages.get(position).getTitle());

                    // A view is posted unless the item's quote action says it was already viewed;
                    // a missing quote action counts as not viewed. Example: an unviewed item with
                    // id 42 sends "quotes/42/count/view".
                    if (taskListImages.get(position).getTaskItemsQuoteAction() != null) {

                        if (taskListImages.get(position).getTaskItemsQuoteAction().isHasViewed()) {

                        } else {
                            putAllData("quotes/" + taskListImages.get(position).getId() + "/count/view", position);
                        }

                    } else {
                        putAllData("quotes/" + taskListImages.get(position).getId() + "/count/view", position);
                    }

                }
            }
        });

    }


    /**
     * Returns the adapter position of the topmost visible row. onCreate installs a
     * LinearLayoutManager, so the cast holds.
     */
    private int getCurrentItem() {
        return ((LinearLayoutManager) mReportsTitleRecycler.getLayoutManager()).findFirstVisibleItemPosition();
    }


    @Override
    public void onClick(View v) {
        if (v == img_back) {
            onBackPressed();
        } else if (v == img_text) {
            // Hands the text screen every text item collected so far plus the current title; that
            // screen keeps only the items whose title equals it.
            Intent intent = new Intent(MainSubActivity.this, MainSubTextActivity.class);
            intent.putParcelableArrayListExtra("taskList", taskListText);
            intent.putExtra("title", toolbarTitle.getText().toString());
            startActivity(intent);
        }
    }


    /**
     * Position in idList of the topic most recently requested; set in onCreate and advanced only
     * by hitFromAdpter.
     */
    private int index = 0;

    /**
     * Moves to the next topic id and loads it, its items appending to the existing lists. Once
     * index passes the last id, a toast says there are no more cards, and index still grows on
     * each further call.
     */
    public void hitFromAdpter() {
        index = index + 1;
        if (index < idList.size()) {
            getAllData(idList.get(index));
        } else {
            Toast.makeText(MainSubActivity.this, "No More Cards....Will Update Soon More Cards", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * path is relative to the API base. pos indexes taskListImages, and its counts are
     * overwritten with the server's values.
     */
    public void putAllData(String path, int pos) {
        // The response's "data" field is read as a string holding JSON and then parsed. getInt
        // throws on any missing count and the catch below handles it; since all five counts are
        // read before anything is set, either all are applied or none.
        ApiRepository.putObjectData(MainSubActivity.this, path, new RequestCallbackInterface() {
            @Override
            public void onSuccess(ResponseInterfaceUtils response) {
                if (response != null) {
                    Log.e("data", "---" + response.getData());
                    JSONObject jsonObject = response.getData();
                    JSONObject jsonObjecttData = null;
                    try {
                        jsonObjecttData = new JSONObject(jsonObject.getString("data"));

                        int shareCount = jsonObjecttData.getInt("shareCount");
                        int downloadCount = jsonObjecttData.getInt("downloadCount");
                        int likeCount = jsonObjecttData.getInt("likeCount");
                        int viewCount = jsonObjecttData.getInt("viewCount");
                        int whatsAppCount = jsonObjecttData.getInt("whatsAppCount");
                        // The quote action is replaced only when the key is present with an object
                        // value; otherwise the item keeps its previous one.
                        if (jsonObjecttData.has("quoteAction")) {
                            if (jsonObjecttData.optJSONObject("quoteAction") != null) {
                                TaskItemsQuoteAction taskItemsQuoteAction = new TaskItemsQuoteAction(jsonObjecttData.optJSONObject("quoteAction"));
                                taskListImages.get(pos).setTaskItemsQuoteAction(taskItemsQuoteAction);
                            }
                        }

                        taskListImages.get(pos).setShareCount(shareCount);
                        taskListImages.get(pos).setDownloadCount(downloadCount);
                        taskListImages.get(pos).setLikeCount(likeCount);
                        taskListImages.get(pos).setViewCount(viewCount);
                        taskListImages.get(pos).setWhatsAppCount(whatsAppCount);

                        // Redraws the whole list so the new counts show at pos.
                        allSubMainAdpter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFail(ResponseInterfaceUtils response, int code) {
                // The raw error body is parsed as JSON and its "error" text is shown. optString
                // gives an empty string when that key is absent, so the generic message is used
                // instead. A body that is not JSON ends in the catch with no toast.
                String message = response.getRawMessage();
                try {
                    JSONObject messageObject = new JSONObject(message);
                    String msg = messageObject.optString("error");

                    if (msg.isEmpty()) {
                        msg = getString(R.string.txt_something_went_wrong);
                    }
                    Toast.makeText(MainSubActivity.this, msg, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True until the first successful topic load; decides between building the adapter and only
     * notifying it.
     */
    private boolean isFirstTime = true;

    /**
     * Fetches "share/topics/" plus id, parses the result with ParseJsonDataUtils and appends its
     * media to the two lists. Here "data" is read as a nested object, unlike in putAllData.
     */
    private void getAllData(int id) {
        Log.e("topic_id", "---" + id);
        ApiRepository.getObjectData(MainSubActivity.this, "share/topics/" + id, new RequestCallbackInterface() {
            @Override
            public void onSuccess(ResponseInterfaceUtils response) {
                if (response != null) {
                    {

                        JSONObject jsonObject = response.getData();
                        JSONObject jsonObjecttData = null;
                        Log.e("jsonObject", "---" + jsonObject.toString());

                        try {
                            jsonObjecttData = jsonObject.getJSONObject("data");

                            selectedTopic = ParseJsonDataUtils.getInstance().getAllTaskDataSelected(jsonObjecttData);


                            // The toolbar shows the topic name until the first settled scroll
                            // replaces it with the visible item's title.
                            toolbarTitle.setText("" + selectedTopic.getName());

                            if (selectedTopic.getMedia() != null) {
                                if (selectedTopic.getMedia().size() > 0) {
                                    for (int i = 0; i < selectedTopic.getMedia().size(); i++) {
                                        // Both branches copy the same fields, including the topic
                                        // name as title. Only media with a file go to the shown
                                        // list and raise totalSize. Example: file flags true,
                                        // false, true add two items here and one to taskListText,
                                        // and totalSize grows by 2.
                                        if (selectedTopic.getMedia().get(i).getHasFile()) {
                                            totalSize++;
                                            TaskItems taskItems = new TaskItems();

                                            taskItems.setId(selectedTopic.getMedia().get(i).getId());
                                            taskItems.setUrl(selectedTopic.getMedia().get(i).getUrl());
                                            taskItems.setTitle(selectedTopic.getName());
                                            taskItems.setWhatsAppCount(selectedTopic.getMedia().get(i).getWhatsAppCount());
                                            taskItems.setViewCount(selectedTopic.getMedia().get(i).getViewCount());
                                            taskItems.setLikeCount(selectedTopic.getMedia().get(i).getLikeCount());
                                            taskItems.setDownloadCount(selectedTopic.getMedia().get(i).getDownloadCount());
                                            taskItems.setShareCount(selectedTopic.getMedia().get(i).getShareCount());

                                            taskItems.setTaskItemsQuoteAction(selectedTopic.getMedia().get(i).getTaskItemsQuoteAction());

                                            taskListImages.add(taskItems);
                                        } else {
                                            TaskItems taskItems = new TaskItems();
                                            taskItems.setId(selectedTopic.getMedia().get(i).getId());
                                            taskItems.setUrl(selectedTopic.getMedia().get(i).getUrl());
                                            taskItems.setTitle(selectedTopic.getName());
                                            taskItems.setWhatsAppCount(selectedTopic.getMedia().get(i).getWhatsAppCount());
                                            taskItems.setViewCount(selectedTopic.getMedia().get(i).getViewCount());
                                            taskItems.setLikeCount(selectedTopic.getMedia().get(i).getLikeCount());
                                            taskItems.setDownloadCount(selectedTopic.getMedia().get(i).getDownloadCount());
                                            taskItems.setShareCount(selectedTopic.getMedia().get(i).getShareCount());

                                            taskItems.setTaskItemsQuoteAction(selectedTopic.getMedia().get(i).getTaskItemsQuoteAction());
                                            taskListText.add(taskItems);
                                        }
                                    }
                                }
                            }

                            // The adapter is created only on the first load, and only if at least
                            // one item has a file. It is given references to the lists, so later
                            // loads just call notifyDataSetChanged.
                            if (isFirstTime) {
                                isFirstTime = false;
                                if (taskListImages != null) {
                                    if (taskListImages.size() > 0) {
                                        Log.e("size ", "---" + taskListImages.size());
                                        allSubMainAdpter = new AllSubMainAdpter(MainSubActivity.this, taskListImages, id, taskListText, totalSize);
                                        mReportsTitleRecycler.setAdapter(allSubMainAdpter);
                                    }
                                }
                            } else {
                                allSubMainAdpter.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }
            }

            @Override
            public void onFail(ResponseInterfaceUtils response, int code) {
                // Same handling as putAllData: the "error" text or the generic message, and no
                // toast for a body that is not JSON.
                String message = response.getRawMessage();
                try {
                    JSONObject messageObject = new JSONObject(message);
                    String msg = messageObject.optString("error");

                    if (msg.isEmpty()) {
                        msg = getString(R.string.txt_something_went_wrong);
                    }
                    Toast.makeText(MainSubActivity.this, msg, Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
