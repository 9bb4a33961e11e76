package com.talnolio.playcitybox.DB;

/**
 * A package as the tabs, grids and search lists show it.
 */
public class Package implements ChannelCallback {
    public static final Creator<Package> CREATOR = ChannelCallback.creator(Package.class);

    public long id;
    public String name;

    public Package(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
