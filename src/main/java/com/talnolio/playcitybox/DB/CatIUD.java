package com.talnolio.playcitybox.DB;

/**
 * A category of the Xtream (parent 602 films, 601 series) or "002" (302, 301) login.
 */
public class CatIUD implements ChannelCallback {
    public long categoryId;
    public long parentId;
    public String name;

    @Override
    public String getName() {
        return name;
    }
}
