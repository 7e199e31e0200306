/*
 * Carries one medium between screens: ParseJsonDataUtils fills it through the empty constructor
 * and setters, and Android rebuilds it from a Parcel through CREATOR and the protected
 * constructor. The Parcel constructor reads the fields in the exact order that writeToParcel
 * writes them. taskItemsQuoteAction is on neither side, so a copy that went through an intent has
 * it null.
 */
package com.ct.text.sms.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One medium of a topic: an image when hasFile is set, else a text message whose text is the url.
 * It travels in intents with its title and counts; the quote action stays behind.
 */
public class TaskItems implements Parcelable {
    private int id;
    private String url;
    private String title;
    private boolean hasFile;
    private int likeCount;
    private int viewCount;
    private int shareCount;
    private int downloadCount;
    private int whatsAppCount;
    private TaskItemsQuoteAction taskItemsQuoteAction;

    /**
     * Used by the parser and the tests, which then fill the fields through setters.
     */
    public TaskItems() {
    }

    /**
     * The read order must match writeToParcel field for field; a field added on one side only
     * shifts every later read.
     */
    protected TaskItems(Parcel in) {
        id = in.readInt();
        url = in.readString();
        title = in.readString();
        // Stored as a byte, 1 or 0; any nonzero byte reads back as true.
        hasFile = in.readByte() != 0;
        likeCount = in.readInt();
        viewCount = in.readInt();
        shareCount = in.readInt();
        downloadCount = in.readInt();
        whatsAppCount = in.readInt();
    }

    /**
     * Nine values are written, and the quote action is not among them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeByte((byte) (hasFile ? 1 : 0));
        dest.writeInt(likeCount);
        dest.writeInt(viewCount);
        dest.writeInt(shareCount);
        dest.writeInt(downloadCount);
        dest.writeInt(whatsAppCount);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcel looks up this public static CREATOR field to rebuild items, for example when a list
     * is read back with getParcelableArrayListExtra.
     */
    public static final Creator<TaskItems> CREATOR = new Creator<TaskItems>() {
        @Override
        public TaskItems createFromParcel(Parcel in) {
            return new TaskItems(in);
        }

        @Override
        public TaskItems[] newArray(int size) {
            return new TaskItems[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getHasFile() {
        return hasFile;
    }

    public void setHasFile(boolean hasFile) {
        this.hasFile = hasFile;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getWhatsAppCount() {
        return whatsAppCount;
    }

    public void setWhatsAppCount(int whatsAppCount) {
        this.whatsAppCount = whatsAppCount;
    }

    public TaskItemsQuoteAction getTaskItemsQuoteAction() {
        return taskItemsQuoteAction;
    }

    public void setTaskItemsQuoteAction(TaskItemsQuoteAction taskItemsQuoteAction) {
        this.taskItemsQuoteAction = taskItemsQuoteAction;
    }
}
