/*
 * Tests usage tracking and FileCache. A goods view opened through a splash link is recorded, kept
 * as a file in the app's tracker folder and uploaded to the report host when the main looper is
 * idled 30 minutes ahead; pendingFiles counts that folder. The FileCache test saves entries to the
 * .um folder and drains them through a CacheVisitor, checking the begin, handle and end calls and
 * which files remain.
 */
package com.dorratro.wanwumarket.background;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.start.OpenScreens;
import com.dorratro.wanwumarket.ui.activity.LoaddingActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dralafen.store.CacheVisitor;
import com.dralafen.store.FileCache;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Usage tracking (events kept in the tracker's database, uploaded to the report host) and the file cache. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @Rule
    public final OpenScreens openScreens = new OpenScreens();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns 0 when the listing is null, so a missing folder counts as no pending upload.
     */
    private int pendingFiles() {
        File[] files = app.getDir("tracker", Context.MODE_PRIVATE).listFiles();
        return files == null ? 0 : files.length;
    }

    @Test
    public void goodsViewIsUploadedHalfAnHourLaterAndARefusedUploadIsKeptForTheNextRound() {
        StubServer server = Screens.server();
        Intent link = new Intent(app, LoaddingActivity.class).putExtra("url", "wanwu://page/goods?id=3001");
        assertTrue(Screens.follow(Screens.launch(LoaddingActivity.class, link), 1500) instanceof GoodsInfoActivity);

        // Routing the report host to a 503 makes the first upload fail; the wait needs one file
        // still pending and a request to that host in the log, and no report is stored.
        server.routeHost("up.report.example", r -> new StubServer.Raw(503, "text/plain", "busy".getBytes()));
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        Screens.await(() -> pendingFiles() == 1 && server.requestLog.toString().contains("up.report.example"));
        assertTrue(server.store().trackerReports.isEmpty());

        // Calling Screens.server() again is expected to give the report host its normal answer, so
        // the next 30-minute round delivers the kept file and empties the folder.
        Screens.server();
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        Screens.await(() -> server.store().trackerReports.size() == 1 && pendingFiles() == 0);
        JsonObject report = server.store().trackerReports.get(0);
        assertEquals("1.8.0", report.get("version").getAsString());
        assertEquals("", report.get("deviceid").getAsString()); // Robolectric's phone has no IMEI
        // The data field is a JSON array sent as a string, so it is parsed a second time to read
        // the first event.
        JsonArray events = JsonParser.parseString(report.get("data").getAsString()).getAsJsonArray();
        JsonObject event = events.get(0).getAsJsonObject();
        assertEquals("goods_detail", event.get("category").getAsString());
        assertEquals("click", event.get("action").getAsString());
        assertEquals("3001", event.get("id").getAsString());
    }

    @Test
    public void fileCacheKeepsTheTenNewestAndDropsWhatItsVisitorHandled() throws InterruptedException {
        FileCache cache = new FileCache(app);
        File dir = new File(app.getFilesDir(), ".um");
        // Saving an empty array writes no file, so the folder stays empty.
        cache.saveCache(new byte[0]);
        assertEquals(0, dir.list().length);
        // Twelve saves against a limit of ten: entries 0 and 1 are the oldest and are dropped,
        // leaving entries 2 to 11.
        for (int i = 0; i < 12; i++) {
            cache.saveCache(("entry " + i).getBytes());
            Thread.sleep(2); // the files are named by the time
        }
        assertEquals(10, dir.list().length);

        List<String> seen = new ArrayList<>();
        cache.consumeFiles(new CacheVisitor() {
            @Override
            public void begin(File cacheDir) {
                seen.add("begin");
            }

            @Override
            public boolean handle(File file) {
                String text = new String(readAll(file));
                seen.add(text);
                // Entry 5 throws and entry 7 returns false; every other file returns true, and the
                // final check expects only entry 7 to remain.
                if (text.equals("entry 5")) {
                    throw new IllegalStateException("unreadable");
                }
                return !text.equals("entry 7");
            }

            @Override
            public void end(File cacheDir) {
                seen.add("end");
            }
        });
        // seen holds begin, ten entries and end, so end lands at index 11.
        assertEquals("begin", seen.get(0));
        assertEquals("end", seen.get(11));
        assertTrue(seen.containsAll(List.of("entry 2", "entry 11")) && !seen.contains("entry 1"));
        // handled and failed files are gone; the one its visitor kept stays
        assertEquals(List.of("entry 7"), contents(dir));
    }

    /**
     * Wraps IOException so the helper can be called from handle, which declares no checked
     * exceptions.
     */
    private static byte[] readAll(File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads each remaining file into a string in listFiles order, so only a one-element result can
     * be compared reliably.
     */
    private static List<String> contents(File dir) {
        List<String> out = new ArrayList<>();
        for (File f : dir.listFiles()) {
            out.add(new String(readAll(f)));
        }
        return out;
    }
}
