/*
 * Holds one key/value string pair that can travel through an Android Parcel, with the key written
 * and read before the value. isKeyMatched and isKeyMatchedAlt do the same check in two spellings:
 * each compares the key against a string from StringDecoder.decode. Each calls equals on the
 * decoded string, so a null key gives false rather than an exception.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    String key;
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match readFromParcel and the Parcel constructor, or the key
        // and value come back swapped.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public void readFromParcel(Parcel source) {
        this.key = source.readString();
        this.value = source.readString();
    }

    public NotificationExtraBean() {
    }

    /**
     * CREATOR calls this constructor when a bean is rebuilt from a Parcel; it reads fields in the
     * same order as readFromParcel.
     */
    protected NotificationExtraBean(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    public boolean isKeyMatched() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key);
    }
    public boolean isKeyMatchedAlt() {
        byte[] bytes = new byte[]{};
        byte[] bytes1 = new byte[]{};
        String s = StringDecoder.decode(bytes, bytes1);
        return s.equals(key);
    }
}
