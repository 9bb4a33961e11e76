package com.talnolio.playcitybox.DB;

import java.util.List;
import java.util.Map;

/**
 * A series as the servers send it for get_series_info: its details and its episodes by season.
 */
public class SeriesEpisodes {
    public Info info;
    public Map<String, List<Episode>> episodes;

    public static class Info {
        public String name;
        public String director;
        public String cast;
        public String releaseDate;
        public String plot;
    }

    public static class Episode {
        public String id;
        public String title;
        public String container_extension;
    }
}
