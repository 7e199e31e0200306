/*
 * Fills each card from a TaskItems of the shared list, loading its image with Glide from the
 * api_url resource plus the item's url and showing its five counts as text. Like only sends a
 * count path to MainSubActivity.putAllData. Share, WhatsApp and download first copy the image
 * through saveImage, and each counts only when that copy succeeded; the two sending actions also
 * need startActivity to return. Share and WhatsApp write into the cache's shared folder and hand
 * the file out through the content URI built by imageIntent. askedAtSize links onBindViewHolder to
 * MainSubActivity.hitFromAdpter so that each new list end triggers one request.
 */
package com.ct.text.sms.Adpter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ct.text.sms.BuildConfig;
import com.ct.text.sms.MainSubActivity;
import com.ct.text.sms.Models.TaskItems;
import com.ct.text.sms.R;
import com.ct.text.sms.widget.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Image cards of the topic feed, each with its counts and like, share, download and WhatsApp
 * actions. Every action is counted on the server through MainSubActivity.putAllData. Showing the
 * last card asks MainSubActivity for the next topic.
 */
public class AllSubMainAdpter extends RecyclerView.Adapter<AllSubMainAdpter.ViewHolder> {

    MainSubActivity mContexts;
    /**
     * The activity's own list, kept without copying, so getItemCount and binding read its current
     * contents.
     */
    ArrayList<TaskItems> reportsModelList;
    /**
     * The list size at which the next topic was last asked for, so that each end asks once.
     */
    private int askedAtSize = -1;

    public AllSubMainAdpter(MainSubActivity context, ArrayList<TaskItems> reportsModel, int id, ArrayList<TaskItems> taskListText, int totalSize) {
        this.mContexts = context;
        this.reportsModelList = reportsModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot stays false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContexts).inflate(R.layout.adpter_sub_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final TaskItems item = reportsModelList.get(position);
        // Same base and relative url as saveImage fetches, so the card shows the file that gets
        // shared or saved; the placeholder shows until Glide delivers.
        Glide.with(mContexts)
                .load(mContexts.getResources().getString(R.string.api_url) + item.getUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.default_cover)
                .into(viewHolder.imageWall);

        // Prefixing with "" makes a String; setText with a bare int would look the number up as a
        // string resource id.
        viewHolder.txt_like.setText("" + item.getLikeCount());
        viewHolder.txt_view.setText("" + item.getViewCount());
        viewHolder.txt_share.setText("" + item.getShareCount());
        viewHolder.txt_download.setText("" + item.getDownloadCount());
        viewHolder.txt_whatsapp.setText("" + item.getWhatsAppCount());

        viewHolder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For an item with id 7 this sends "quotes/7/count/like", with the row position
                // passed along.
                mContexts.putAllData("quotes/" + item.getId() + "/count/like", position);
            }
        });

        viewHolder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveImage already toasts on failure, so a null file ends the click with nothing
                // started or counted.
                File file = saveImage(item, new File(mContexts.getCacheDir(), "shared"));
                if (file != null) {
                    mContexts.startActivity(imageIntent(file));
                    // Counted only after startActivity returns; a launch that throws skips this
                    // line.
                    mContexts.putAllData("quotes/" + item.getId() + "/count/share", position);
                }
            }
        });

        viewHolder.img_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = saveImage(item, new File(mContexts.getCacheDir(), "shared"));
                if (file != null) {
                    Intent waIntent = imageIntent(file);
                    // setPackage limits the send to that one app; if it is not installed,
                    // startActivity throws ActivityNotFoundException, which skips the count below
                    // and shows the toast.
                    waIntent.setPackage("com.whatsapp");
                    try {
                        mContexts.startActivity(waIntent);
                        mContexts.putAllData("quotes/" + item.getId() + "/count/whatsapp", position);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContexts, "WhatsApp have not been installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        viewHolder.img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved copies go to the Utilities.IMAGE_DIRECTORY_NAME subfolder of the app's own
                // external pictures folder.
                File dir = new File(mContexts.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Utilities.IMAGE_DIRECTORY_NAME);
                File file = saveImage(item, dir);
                if (file != null) {
                    Toast.makeText(mContexts, "Image saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
                    mContexts.putAllData("quotes/" + item.getId() + "/count/download", position);
                }
            }
        });

        // Asks only when the last row binds and the list has grown since the last ask. With 10
        // items, binding position 9 records 10 and calls hitFromAdpter; binding 9 again on
        // scroll-back asks nothing; once the list holds 20, binding 19 asks again. A next topic
        // that adds no items leaves the size at 10, so no repeat ask follows.
        if (position == reportsModelList.size() - 1 && askedAtSize != reportsModelList.size()) {
            askedAtSize = reportsModelList.size();
            mContexts.hitFromAdpter();
        }
    }

    @Override
    public int getItemCount() {
        return reportsModelList.size();
    }

    /**
     * ACTION_SEND of the image file through GenericFileProvider.
     */
    private Intent imageIntent(File file) {
        // The authority is the application id plus ".provider"; getUriForFile throws
        // IllegalArgumentException when no FileProvider with that authority covers the file's
        // folder.
        Uri uri = FileProvider.getUriForFile(mContexts, BuildConfig.APPLICATION_ID + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The receiving app can read the content URI only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Fetches the item's image into dir; MainSubActivity permits this on the main thread. Returns
     * null, after a toast, when it fails.
     */
    private File saveImage(TaskItems item, File dir) {
        // The name joins the id and the url's last segment, so id 7 with url "images/q1.png"
        // becomes "7_q1.png"; sharing the same item again overwrites that file.
        File file = new File(dir, item.getId() + "_" + Uri.parse(item.getUrl()).getLastPathSegment());
        try {
            // An existing folder is fine here; a folder that cannot be made makes FileOutputStream
            // throw FileNotFoundException, an IOException handled below.
            dir.mkdirs();
            InputStream in = new URL(mContexts.getResources().getString(R.string.api_url) + item.getUrl()).openStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of stream; writing just n bytes keeps a short final read
            // from adding leftover buffer bytes.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file;
        } catch (IOException e) {
            Toast.makeText(mContexts, mContexts.getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageWall, img_like, img_share, img_download, img_whatsapp;
        TextView txt_like, txt_view, txt_share, txt_download, txt_whatsapp;

        public ViewHolder(View itemView) {
            super(itemView);
            imageWall = itemView.findViewById(R.id.imageWall);
            img_like = itemView.findViewById(R.id.img_like);
            img_share = itemView.findViewById(R.id.img_share);
            img_download = itemView.findViewById(R.id.img_download);
            img_whatsapp = itemView.findViewById(R.id.img_whatsapp);
            txt_like = itemView.findViewById(R.id.txt_like);
            txt_view = itemView.findViewById(R.id.txt_view);
            txt_share = itemView.findViewById(R.id.txt_share);
            txt_download = itemView.findViewById(R.id.txt_download);
            txt_whatsapp = itemView.findViewById(R.id.txt_whatsapp);
        }
    }
}
