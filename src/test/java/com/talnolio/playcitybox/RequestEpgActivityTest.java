/*
 * Robolectric tests of the EPG download screen against a StubServer that is started before and
 * stopped after each test. run() starts RequestEpgActivity and waits until the activity finishes
 * itself. The tests then count rows in the epg table and the requests the stub logged, especially
 * those to /code.php.
 */
package com.talnolio.playcitybox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RequestEpgActivityTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void run() throws Exception {
        final RequestEpgActivity epg = Robolectric.setupActivity(RequestEpgActivity.class);
        TestSupport.waitFor(() -> epg.isFinishing());
    }

    private long codeRequests() {
        // Counts only the logged paths that start with /code.php, so other requests do not affect
        // the result.
        return server.requests.stream().filter(r -> r.startsWith("/code.php")).count();
    }

    @Test
    public void eachLoginStoresTheServersProgrammesAndCloses() throws Exception {
        // Each row is the login type, the code, the user and the password. Three logins run but
        // only two /code.php requests are expected, matching the two rows that carry a code.
        String[][] logins = {{"003", "C003", null, null}, {"005", "C005", null, null}, {"xtream", null, "demo", "secret"}};
        for (String[] login : logins) {
            // The table is emptied for each row, so each count of two comes from that login alone.
            TestSupport.sql("DELETE FROM epg");
            TestSupport.login(login[0], login[1], server.url(), login[2], login[3]);
            run();
            assertEquals(2, TestSupport.count("epg"));
            assertEquals(1, TestSupport.count("epg WHERE channel = 'news' AND title = 'Morning News'"));
        }
        assertEquals(2, codeRequests());
    }

    @Test
    public void aSecondRunUsesTheCachedCodePassword() throws Exception {
        TestSupport.login("003", "C003", null, null, null);
        run();
        run();
        assertEquals(1, codeRequests());
        assertEquals(2, TestSupport.count("epg"));
    }

    @Test
    public void anUnknownCodeOrAServerErrorClosesAndStoresNothing() throws Exception {
        // An unknown code and a wrong xtream password must each leave the epg table empty.
        // Together they send exactly two requests.
        TestSupport.login("003", "NOPE", null, null, null);
        run();
        TestSupport.login("xtream", null, server.url(), "demo", "wrong");
        run();
        assertEquals(0, TestSupport.count("epg"));
        assertEquals(2, server.requests.size());
    }
}
