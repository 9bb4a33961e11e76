package com.talnolio.playcitybox.DB;

/**
 * A film package as stored.
 */
public class PackageFilm extends Package {
    public PackageFilm(long id, String name) {
        super(id, name);
    }
}
