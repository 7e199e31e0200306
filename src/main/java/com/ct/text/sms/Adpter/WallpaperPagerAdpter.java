/*
 * Pages through TaskItems images in a ViewPager, inflating one page per position and loading its
 * picture with Glide from the api_url resource plus the item's getUrl(), with a placeholder shown
 * until it arrives. Each page's root view is itself the key object returned to the pager, which is
 * why isViewFromObject compares by identity and destroyItem removes that same object.
 */
package com.ct.text.sms.Adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ct.text.sms.Models.TaskItems;
import com.ct.text.sms.R;

import java.util.ArrayList;

public class WallpaperPagerAdpter extends PagerAdapter {

  private ArrayList<TaskItems> personalizedFeedArrayList;
  private Activity context;

  public WallpaperPagerAdpter(Activity activity, ArrayList<TaskItems> personalizedFeedArrayList) {
    this.personalizedFeedArrayList = personalizedFeedArrayList;
    context = activity;
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages instead of throwing.
    if (personalizedFeedArrayList==null)
    return 0;
      return personalizedFeedArrayList.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, final int position) {

    LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
    View view = layoutInflater.inflate(R.layout.adpter_wall_pager, container, false);
    ImageView imageWall = view.findViewById(R.id.imageWall);

    Glide.with(context)
        .load(context.getResources().getString(R.string.api_url) + personalizedFeedArrayList.get(position).getUrl())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .placeholder(R.drawable.default_cover)
        .skipMemoryCache(true)
        .into(imageWall);


    // The adapter must add the view to the container itself before returning it, since the pager
    // does not attach it.
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((LinearLayout) object);
  }


}
