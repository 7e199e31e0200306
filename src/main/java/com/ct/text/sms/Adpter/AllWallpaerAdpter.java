/*
 * Shows RecyclerView rows of images for AllTaskModel items, each loaded with Glide from the
 * api_url string resource followed by the item's getTitleUrl(). Tapping a row opens
 * MainSubActivity with the tapped item's id and the ids of all items in list order, so that screen
 * can locate the item among the others. An ad card appears on every fifth row after the first, and
 * each ViewHolder requests its ad once when created.
 */
package com.ct.text.sms.Adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ct.text.sms.MainSubActivity;
import com.ct.text.sms.Models.AllTaskModel;
import com.ct.text.sms.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AllWallpaerAdpter extends RecyclerView.Adapter<AllWallpaerAdpter.ViewHolder> {

    Context mContexts;
    /**
     * The empty list created here is replaced by the constructor's argument, so the adapter reads
     * the caller's list by reference.
     */
    ArrayList<AllTaskModel> reportsModelList = new ArrayList<>();
    public AllWallpaerAdpter(Context context, ArrayList<AllTaskModel> reportsModel) {
        this.mContexts = context;
        this.reportsModelList = reportsModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContexts).inflate(R.layout.adpter_wall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // skipMemoryCache(true) keeps decoded images out of Glide's memory cache, so each bind
        // reloads from the disk cache or network; AUTOMATIC lets Glide choose what to store on
        // disk.
        Glide.with(mContexts)
                .load(mContexts.getResources().getString(R.string.api_url) + reportsModelList.get(position).getTitleUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .into(viewHolder.imageWall);

        // The ad card is shown at positions 5, 10, 15 and so on, and hidden at position 0 and at
        // positions not divisible by 5.
        if (position % 5 == 0) {
            if (position != 0) {
                viewHolder.ad_card_view.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ad_card_view.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ad_card_view.setVisibility(View.GONE);
        }

        viewHolder.liner_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are gathered at click time, so they reflect the list as it is then; for
                // items with ids 4, 9, 2 and a tap at position 1, the intent carries id 9 and
                // listId [4, 9, 2].
                ArrayList<Integer> ids = new ArrayList<>();
                for (int i = 0;i<reportsModelList.size();i++){
                    ids.add(reportsModelList.get(i).getId());
                }
                Intent intent = new Intent(mContexts, MainSubActivity.class);
                intent.putExtra("id", reportsModelList.get(position).getId());
                intent.putIntegerArrayListExtra("listId",ids);
                mContexts.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return reportsModelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageWall;
        LinearLayout liner_card;
        CardView ad_card_view;
        AdView mAdView;


        public ViewHolder(View itemView) {
            super(itemView);
            imageWall = itemView.findViewById(R.id.imageWall);
            liner_card = itemView.findViewById(R.id.liner_card);
            ad_card_view = itemView.findViewById(R.id.ad_card_view);
            mAdView = itemView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        }
    }


}
