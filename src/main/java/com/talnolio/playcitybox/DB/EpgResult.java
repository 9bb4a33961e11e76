package com.talnolio.playcitybox.DB;

import java.util.List;

/**
 * The EPG as the servers send it.
 */
public class EpgResult {
    public List<Programme> epg_listings;

    public static class Programme {
        public String channel_id;
        public String title;
        public String start;
        public String end;
        public String description;
    }
}
