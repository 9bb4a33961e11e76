package com.talnolio.playcitybox.DB;

/**
 * A series package as stored.
 */
public class PackageSeries extends Package {
    public PackageSeries(long id, String name) {
        super(id, name);
    }
}
