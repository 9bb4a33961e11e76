/*
 * Wraps one SQLite database opened by init, which must run before any other method because every
 * read and write goes through the static db field. Queries go through list, which binds each
 * argument as text, runs the SQL and turns each cursor row into an object with a Row mapper. one
 * takes the first row, or null if there is none. Most lists keep insertion order through ORDER BY
 * rowid. The flag saves update rows in place, and the EPG sync replaces the whole epg table inside
 * one transaction.
 */
package com.talnolio.playcitybox.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The local store of categories, packages, channels and the EPG. The parent ids that the screens
 * pass are data: see {@link Cat} and {@link CatIUD}; film packages have the type "1", series
 * packages hang under "101". vod_chan and vod_chan_iud rows have the kind "movie" or "series".
 */
public class DBManager {
    /**
     * Run once by onCreate when the database file is first created. The keys of cat and cat_iud
     * make a category unique per parent, so the same categoryId can sit under several parents.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE cat (categoryId INTEGER, parentId INTEGER, name TEXT, icon TEXT,"
                    + " isFavorite INTEGER DEFAULT 0, isLock INTEGER DEFAULT 0, PRIMARY KEY (categoryId, parentId))",
            "CREATE TABLE cat_iud (categoryId INTEGER, parentId INTEGER, name TEXT, PRIMARY KEY (categoryId, parentId))",
            "CREATE TABLE package (id INTEGER PRIMARY KEY, parentId INTEGER, type TEXT, name TEXT)",
            "CREATE TABLE vod_channel (channelId INTEGER, categoryId INTEGER, channelTitle TEXT, channelUrl TEXT)",
            "CREATE TABLE vod_chan (channelId INTEGER, categoryId INTEGER, channelTitle TEXT, channelUrl TEXT,"
                    + " kind TEXT, isFavorite INTEGER DEFAULT 0, isLock INTEGER DEFAULT 0)",
            "CREATE TABLE vod_chan_iud (channelId INTEGER, categoryId INTEGER, channelTitle TEXT, channelUrl TEXT,"
                    + " kind TEXT, isFavorite INTEGER DEFAULT 0, isLock INTEGER DEFAULT 0)",
            "CREATE TABLE channel (name TEXT, url TEXT)",
            "CREATE TABLE chan (channelTitle TEXT, url TEXT, catId INTEGER, tv_archive INTEGER DEFAULT 0)",
            "CREATE TABLE chan_sub (channelTitle TEXT, url TEXT, catId INTEGER, tv_archive INTEGER DEFAULT 0)",
            "CREATE TABLE epg (channel TEXT, title TEXT, start TEXT, end TEXT, description TEXT)",
    };

    /**
     * Null until init runs, so a query made before that throws a NullPointerException.
     */
    private static SQLiteDatabase db;

    public static void init(Context context) {
        // The version is 1 and onUpgrade is empty, so raising the version would leave the old
        // tables unchanged. getWritableDatabase opens or creates the file at once, on the calling
        // thread.
        db = new SQLiteOpenHelper(context, "playcitybox.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    private interface Row<T> {
        T read(Cursor c);
    }

    /**
     * Each argument goes in as its String.valueOf text, so a long 201 binds as "201". SQLite
     * applies the column's INTEGER affinity to that text when comparing, so numeric parents still
     * match. The try-with-resources closes the cursor even when a mapper throws.
     */
    private static <T> List<T> list(Row<T> row, String sql, Object... args) {
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = String.valueOf(args[i]);
        }
        List<T> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, params)) {
            while (c.moveToNext()) {
                rows.add(row.read(c));
            }
        }
        return rows;
    }

    /**
     * Appends LIMIT 1 to the caller's SQL, so that SQL must not carry its own LIMIT. A null result
     * means no row matched.
     */
    private static <T> T one(Row<T> row, String sql, Object... args) {
        List<T> rows = list(row, sql + " LIMIT 1", args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the SELECT lacks the column, so
     * every query feeding these mappers uses SELECT *.
     */
    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static long number(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }

    /**
     * Wraps the search text for LIKE, so "news" matches any title that contains it. A % or _ in
     * the text acts as a wildcard, and SQLite's LIKE ignores case for ASCII letters.
     */
    private static String like(String content) {
        return "%" + content + "%";
    }

    private static final Row<Cat> CAT = new Row<Cat>() {
        @Override
        public Cat read(Cursor c) {
            // A stored flag counts as true only when it is exactly 1.
            return new Cat(text(c, "name"), text(c, "icon"), number(c, "categoryId"), number(c, "parentId"),
                    number(c, "isFavorite") == 1, number(c, "isLock") == 1);
        }
    };

    private static final Row<CatIUD> CAT_IUD = new Row<CatIUD>() {
        @Override
        public CatIUD read(Cursor c) {
            CatIUD cat = new CatIUD();
            cat.categoryId = number(c, "categoryId");
            cat.parentId = number(c, "parentId");
            cat.name = text(c, "name");
            return cat;
        }
    };

    private static final Row<PackageFilm> PACKAGE_FILM = new Row<PackageFilm>() {
        @Override
        public PackageFilm read(Cursor c) {
            return new PackageFilm(number(c, "id"), text(c, "name"));
        }
    };

    private static final Row<PackageSeries> PACKAGE_SERIES = new Row<PackageSeries>() {
        @Override
        public PackageSeries read(Cursor c) {
            return new PackageSeries(number(c, "id"), text(c, "name"));
        }
    };

    /**
     * Fills the columns shared by vod_channel, vod_chan and vod_chan_iud. channelId is narrowed
     * from long to int to fit the field.
     */
    private static <T extends VodChan> T vod(T vod, Cursor c) {
        vod.channelId = (int) number(c, "channelId");
        vod.categoryId = number(c, "categoryId");
        vod.channelTitle = text(c, "channelTitle");
        vod.channelUrl = text(c, "channelUrl");
        return vod;
    }

    /**
     * Only vod_chan and vod_chan_iud have the flag columns. VOD_CHANNEL skips this step, so its
     * items keep both flags false.
     */
    private static <T extends VodChan> T flags(T vod, Cursor c) {
        vod.isFavorite = number(c, "isFavorite") == 1;
        vod.isLock = number(c, "isLock") == 1;
        return vod;
    }

    private static final Row<VodChannel> VOD_CHANNEL = new Row<VodChannel>() {
        @Override
        public VodChannel read(Cursor c) {
            return vod(new VodChannel(), c);
        }
    };

    private static final Row<VodChan> VOD_CHAN = new Row<VodChan>() {
        @Override
        public VodChan read(Cursor c) {
            return flags(vod(new VodChan(), c), c);
        }
    };

    private static final Row<VodChanIUD> VOD_CHAN_IUD = new Row<VodChanIUD>() {
        @Override
        public VodChanIUD read(Cursor c) {
            return flags(vod(new VodChanIUD(), c), c);
        }
    };

    private static final Row<Channel> CHANNEL = new Row<Channel>() {
        @Override
        public Channel read(Cursor c) {
            Channel channel = new Channel();
            channel.name = text(c, "name");
            channel.url = text(c, "url");
            return channel;
        }
    };

    /**
     * Shared by chan and chan_sub, which have the same columns. The caller supplies the subclass,
     * so the list type tells which table a row came from.
     */
    private static <T extends Chan> T chan(T chan, Cursor c) {
        chan.channelTitle = text(c, "channelTitle");
        chan.url = text(c, "url");
        chan.catId = number(c, "catId");
        chan.tv_archive = (int) number(c, "tv_archive");
        return chan;
    }

    private static final Row<Chan> CHAN = new Row<Chan>() {
        @Override
        public Chan read(Cursor c) {
            return chan(new Chan(), c);
        }
    };

    private static final Row<ChanSUB> CHAN_SUB = new Row<ChanSUB>() {
        @Override
        public ChanSUB read(Cursor c) {
            return chan(new ChanSUB(), c);
        }
    };

    public static List<CatIUD> getCatIUDs(long parentId) {
        return list(CAT_IUD, "SELECT * FROM cat_iud WHERE parentId = ? ORDER BY rowid", parentId);
    }

    public static List<Cat> getCats(long parentId) {
        return list(CAT, "SELECT * FROM cat WHERE parentId = ? ORDER BY rowid", parentId);
    }

    /**
     * parentId is a String here but binds as text like every other argument, so "201" matches the
     * same rows as 201 does elsewhere.
     */
    public static Cat getCat(long categoryId, String parentId) {
        return one(CAT, "SELECT * FROM cat WHERE categoryId = ? AND parentId = ?", categoryId, parentId);
    }

    public static Cat loadCatByCatId(long categoryId, int parentId) {
        return getCat(categoryId, String.valueOf(parentId));
    }

    public static List<Cat> getSearchCats(long parentId, String content) {
        return list(CAT, "SELECT * FROM cat WHERE parentId = ? AND name LIKE ? ORDER BY rowid", parentId, like(content));
    }

    /**
     * Saves the favourite and lock flags of the category.
     */
    public static void saveCat(Cat cat) {
        // Changes only the two flags of the row with the same key pair. If no row matches, nothing
        // is written and no error is raised.
        db.execSQL("UPDATE cat SET isFavorite = ?, isLock = ? WHERE categoryId = ? AND parentId = ?",
                new Object[]{cat.isFavorite ? 1 : 0, cat.isLock ? 1 : 0, cat.categoryId, cat.parentId});
    }

    public static List<PackageFilm> getPackagesFilmByType(String type) {
        return list(PACKAGE_FILM, "SELECT * FROM package WHERE type = ? ORDER BY rowid", type);
    }

    /**
     * The series packages under any of the given parents.
     */
    public static List<PackageSeries> getPackageSeriesByParentId(String... parentIds) {
        // Builds one placeholder per parent, so two parents give IN (?,?). With no parents the SQL
        // reads IN (), which SQLite accepts and which matches nothing.
        String marks = String.join(",", Collections.nCopies(parentIds.length, "?"));
        // The cast makes the array spread into the varargs instead of being passed as a single
        // argument.
        return list(PACKAGE_SERIES, "SELECT * FROM package WHERE parentId IN (" + marks + ") ORDER BY rowid",
                (Object[]) parentIds);
    }

    public static List<PackageSeries> getPackagesSeries(long parentId) {
        return list(PACKAGE_SERIES, "SELECT * FROM package WHERE parentId = ? ORDER BY rowid", parentId);
    }

    public static List<PackageSeries> getPackageSeriesLike(long parentId, String content) {
        return list(PACKAGE_SERIES, "SELECT * FROM package WHERE parentId = ? AND name LIKE ? ORDER BY rowid",
                parentId, like(content));
    }

    public static List<VodChannel> getVodChannels(long packageId) {
        return list(VOD_CHANNEL, "SELECT * FROM vod_channel WHERE categoryId = ? ORDER BY rowid", packageId);
    }

    public static List<VodChannel> getVodChannelsLikes(long packageId, String content) {
        return list(VOD_CHANNEL, "SELECT * FROM vod_channel WHERE categoryId = ? AND channelTitle LIKE ? ORDER BY rowid",
                packageId, like(content));
    }

    public static List<VodChan> getVodChan(long categoryId) {
        return list(VOD_CHAN, "SELECT * FROM vod_chan WHERE categoryId = ? ORDER BY rowid", categoryId);
    }

    public static VodChan getVodChan(String channelTitle) {
        return one(VOD_CHAN, "SELECT * FROM vod_chan WHERE channelTitle = ?", channelTitle);
    }

    public static List<VodChan> getVodChanSeries(long categoryId) {
        // Same rows as getVodChan(long) but only those of kind series, so films in the category
        // are left out.
        return list(VOD_CHAN, "SELECT * FROM vod_chan WHERE categoryId = ? AND kind = 'series' ORDER BY rowid", categoryId);
    }

    /**
     * The SUB and Datoo items of the kind ("movie" or "series") whose title holds the text.
     */
    public static List<VodChan> getSUBSearchContent(String kind, String content) {
        return list(VOD_CHAN, "SELECT * FROM vod_chan WHERE kind = ? AND channelTitle LIKE ? ORDER BY rowid", kind, like(content));
    }

    /**
     * Saves the favourite and lock flags of the item.
     */
    public static void saveVodChan(VodChan chan) {
        saveFlags("vod_chan", chan);
    }

    private static void saveFlags(String table, VodChan chan) {
        // Rows are matched by title alone, so every row in the table with that title takes the
        // flags.
        db.execSQL("UPDATE " + table + " SET isFavorite = ?, isLock = ? WHERE channelTitle = ?",
                new Object[]{chan.isFavorite ? 1 : 0, chan.isLock ? 1 : 0, chan.channelTitle});
    }

    public static List<VodChanIUD> getVodChanIUD(long categoryId) {
        return list(VOD_CHAN_IUD, "SELECT * FROM vod_chan_iud WHERE categoryId = ? ORDER BY rowid", categoryId);
    }

    public static VodChanIUD getVodChanIUD(String channelTitle) {
        return one(VOD_CHAN_IUD, "SELECT * FROM vod_chan_iud WHERE channelTitle = ?", channelTitle);
    }

    public static List<VodChanIUD> getVodChanIUDLike(String kind, String content) {
        return list(VOD_CHAN_IUD, "SELECT * FROM vod_chan_iud WHERE kind = ? AND channelTitle LIKE ? ORDER BY rowid",
                kind, like(content));
    }

    public static void saveVodChanIUD(VodChanIUD chan) {
        saveFlags("vod_chan_iud", chan);
    }

    public static List<Channel> loadRegularChannels() {
        return list(CHANNEL, "SELECT * FROM channel ORDER BY rowid");
    }

    public static List<Chan> loadRegularChan() {
        return list(CHAN, "SELECT * FROM chan ORDER BY rowid");
    }

    /**
     * The channels with catch-up, from offset on; a negative limit takes them all.
     */
    public static List<Chan> loadCacheUpData(int offset, long limit) {
        // In the SQL, LIMIT comes before OFFSET, so the arguments go as limit then offset. In
        // SQLite a negative limit sets no upper bound, which is how CacheUpActivity's -1 loads all
        // rows.
        return list(CHAN, "SELECT * FROM chan WHERE tv_archive = 1 ORDER BY rowid LIMIT ? OFFSET ?", limit, offset);
    }

    public static List<ChanSUB> loadCacheUpDataSUB(int offset, long limit) {
        return list(CHAN_SUB, "SELECT * FROM chan_sub WHERE tv_archive = 1 ORDER BY rowid LIMIT ? OFFSET ?", limit, offset);
    }

    /**
     * Stores the programmes of the result in place of the old ones.
     */
    public static void syncSUBEpg(EpgResult result) {
        // The delete and all the inserts commit together. If an insert throws, endTransaction
        // without setTransactionSuccessful rolls everything back and the old programmes stay.
        db.beginTransaction();
        try {
            db.delete("epg", null, null);
            // A result without listings still clears the table and leaves no programmes.
            if (result.epg_listings != null) {
                for (EpgResult.Programme p : result.epg_listings) {
                    db.execSQL("INSERT INTO epg (channel, title, start, end, description) VALUES (?, ?, ?, ?, ?)",
                            new Object[]{p.channel_id, p.title, p.start, p.end, p.description});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
