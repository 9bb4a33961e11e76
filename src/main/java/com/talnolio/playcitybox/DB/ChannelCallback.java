package com.talnolio.playcitybox.DB;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Whatever a tab, grid cell or list row shows. The widgets only need its display name. Items that
 * travel in an intent are parcelled as their JSON, so each of those classes only declares its
 * CREATOR with {@link #creator(Class)}.
 */
public interface ChannelCallback extends Parcelable {
    String getName();

    @Override
    default int describeContents() {
        return 0;
    }

    @Override
    default void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    static <T extends ChannelCallback> Creator<T> creator(final Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return new Gson().fromJson(source.readString(), type);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }

    /**
     * The display names of the items, in their order.
     */
    static List<String> names(List<? extends ChannelCallback> items) {
        List<String> names = new ArrayList<>();
        for (ChannelCallback item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
