package com.talnolio.playcitybox.DB;

/**
 * A SUB, Datoo or live category. Its parent id says what it holds: 201 series and 202 films of the
 * SUB and Datoo logins, 200 and 600 live categories.
 */
public class Cat implements ChannelCallback {
    public static final Creator<Cat> CREATOR = ChannelCallback.creator(Cat.class);

    public String name;
    public String icon;
    public long categoryId;
    public long parentId;
    public boolean isFavorite;
    public boolean isLock;

    public Cat(String name, String icon, long categoryId, long parentId, boolean isFavorite, boolean isLock) {
        this.name = name;
        this.icon = icon;
        this.categoryId = categoryId;
        this.parentId = parentId;
        this.isFavorite = isFavorite;
        this.isLock = isLock;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * One category whatever its flags, so a list keeps each category once.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Cat && ((Cat) o).categoryId == categoryId && ((Cat) o).parentId == parentId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(categoryId * 31 + parentId);
    }
}
