/*
 * Copies film and series packages into new plain Package objects with the same id and name, one
 * per input and in input order.
 */
package com.talnolio.playcitybox.DB;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {
    public static Package FilmsToPackage(PackageFilm film) {
        return new Package(film.id, film.name);
    }

    public static List<Package> ListToPackage(List<PackageSeries> series) {
        List<Package> packages = new ArrayList<>();
        for (PackageSeries ps : series) {
            packages.add(new Package(ps.id, ps.name));
        }
        return packages;
    }
}
