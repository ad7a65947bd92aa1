/*
 * Carries a notification's title, content, timestamp, id, flag bits, URL and a nested
 * NotificationExtraBean through a Parcel. writeToParcel, readFromParcel and the Parcel constructor
 * each handle the seven fields in one fixed order: extra, title, content, timestamp, notifyId,
 * flags, url. A field added, removed or moved in one of them must change in the other two, or
 * every later field is read from the wrong place. toString joins the fields with decoded label
 * strings.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    private NotificationExtraBean extra;
    private String title;
    private String content;
    private long timestamp;
    private int notifyId;
    private int flags;
    private String url;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parameter flags hides the field of the same name. Here the Parcel write flags are
        // passed on to the nested bean, while the next lines write this.flags, the stored
        // notification flags. writeParcelable also accepts a null extra, which reads back as null.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.notifyId);
        dest.writeInt(this.flags);
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel source) {
        // The class loader of NotificationExtraBean is passed so readParcelable can find that
        // class and its CREATOR when the Parcel is unmarshalled.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.notifyId = source.readInt();
        this.flags = source.readInt();
        this.url = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    protected NotificationHmsExtraBean(Parcel in) {
        // This mirrors readFromParcel exactly and must stay in step with it and with
        // writeToParcel.
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.notifyId = in.readInt();
        this.flags = in.readInt();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        // Each label before a field is a decoded string. Title, content and url are followed by a
        // closing quote, and the result ends with a closing brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + notifyId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + flags +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url + '\'' +
                '}';
    }
}
