/*
 * Robolectric tests of the screens that show the promoted-app catalog, run against a local
 * CatalogServer whose address is injected through the catalog.base.url property that CallAPI
 * reads. They seed and read the cached catalog and its fetch time through PreferencesUtils, and
 * they wait for the background fetch by idling the main looper. They check the rows, taps,
 * cache-age rules, exit dialogs and CallAPI's callbacks. A test that points the property elsewhere
 * restores it in a finally block, so later tests still reach the server.
 */
package com.fendarex.allsimussd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendarex.allsimussd.Activity.Back_Activity;
import com.fendarex.allsimussd.Activity.Start_Activity;
import com.fendarex.allsimussd.Subfile.Glob;
import com.fendarex.allsimussd.Subfile.HorizontalListView;
import com.fendarex.allsimussd.TokanData.CallAPI;
import com.fendarex.allsimussd.TokanData.PreferencesUtils;
import com.sun.net.httpserver.HttpServer;

import catalogserver.CatalogServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** The promoted-app catalog, fetched from the stand-in server of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    private static HttpServer server;

    @BeforeClass
    public static void startCatalog() throws Exception {
        // Port 0 lets the system pick a free port.
        server = CatalogServer.start(0);
        System.setProperty("catalog.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopCatalog() {
        server.stop(0);
        // Clearing the property sends later code back to the default base.
        System.clearProperty("catalog.base.url");
    }

    private static PreferencesUtils prefs() {
        return PreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String hoursAgo(int hours) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.HOUR_OF_DAY, -hours);
        // Calendar handles a change of day, e.g. 5 hours before 03:00 gives 22:00 on the previous
        // day.
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(time.getTime());
    }

    /** Runs the main looper until condition holds, as the screen's fetch thread calls back. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Runs up to 500 rounds of 20 ms, about 10 seconds. Each round idles the main looper so
        // that callbacks posted by the fetch thread run.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check gives a plain timeout failure.
        assertTrue("timed out", condition.call());
    }

    private static List<String> names(HorizontalListView row) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        return names;
    }

    private static HorizontalListView row(Activity activity, int n) {
        // Row views are found by their names, app_list1 to app_list5.
        return activity.findViewById(activity.getResources().getIdentifier("app_list" + n, "id", activity.getPackageName()));
    }

    private static Back_Activity openFetched() throws Exception {
        final Back_Activity back = Robolectric.setupActivity(Back_Activity.class);
        // A filled fifth row serves as the sign that the fetched catalog is on screen.
        await(() -> row(back, 5).getChildCount() > 0);
        return back;
    }

    /** A tap on the item, as a finger gives it. */
    private static void tap(View view, View item) {
        long now = SystemClock.uptimeMillis();
        // Taps the centre of the item. With no scroll, its layout box matches view coordinates.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifting 50 ms later keeps the gesture a tap rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs action, which ends the app, and gives the exit status that it asked for. */
    private static int exitStatusOf(Runnable action) {
        // Stays -1 if checkExit is never called.
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops System.exit from ending the test JVM.
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, which the SecurityException catch does not swallow.
            fail("the app did not end");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }

    @Test
    public void emptyCacheFetchesTheCatalogAndFillsTheFiveRows() throws Exception {
        Back_Activity back = openFetched();
        JSONArray apps = new JSONObject(prefs().getPrefString("exit_json")).getJSONArray("data");
        assertTrue(apps.length() > 32);
        assertFalse(prefs().getPrefString("time_of_get_app_EXIT").isEmpty());
        // Each row is {a, b, c, d}: items a to b-1, then c to d-1. For example, row 1 shows apps 0
        // to 3 and then 16 to 19. Row 5 shows 32 to the end with an empty second range, hence the
        // length check above.
        int[][] ranges = {{0, 4, 16, 20}, {4, 8, 20, 24}, {8, 12, 24, 28}, {12, 16, 28, 32}, {32, apps.length(), 0, 0}};
        for (int n = 1; n <= 5; n++) {
            List<String> expected = new ArrayList<>();
            int[] r = ranges[n - 1];
            for (int i = r[0]; i < r[1]; i++) expected.add(apps.getJSONObject(i).getString("application_name"));
            for (int i = r[2]; i < r[3]; i++) expected.add(apps.getJSONObject(i).getString("application_name"));
            assertEquals("row " + n, expected, names(row(back, n)));
        }

        // A successful answer with an empty body is stored and not asked for again.
        final AtomicInteger requests = new AtomicInteger();
        // A second server on the loopback address answers every path with an empty 200.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            requests.incrementAndGet();
            // Length -1 sends the headers with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        System.setProperty("catalog.base.url", "http://127.0.0.1:" + empty.getAddress().getPort() + "/");
        try {
            prefs().setPrefString("exit_json", "");
            prefs().setPrefString("time_of_get_app_EXIT", "");
            Robolectric.setupActivity(Back_Activity.class);
            await(() -> !prefs().getPrefString("time_of_get_app_EXIT").isEmpty());
            // Gives a second request time to arrive before the count is checked.
            Thread.sleep(300);
            assertEquals(1, requests.get());
        } finally {
            empty.stop(0);
            System.setProperty("catalog.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    @Test
    public void youngCacheIsShownWithoutAFetchAndAnOldOneIsFetchedOnlyWhenOnline() throws Exception {
        openFetched();
        // Marking the cached copy shows whether later screens read the cache or the server.
        String cached = prefs().getPrefString("exit_json").replace("Compass", "Cached Compass");
        prefs().setPrefString("exit_json", cached);
        // Five hours counts as young, so the screen must show the cache and not fetch again.
        prefs().setPrefString("time_of_get_app_EXIT", hoursAgo(5));
        Back_Activity young = Robolectric.setupActivity(Back_Activity.class);
        assertEquals("Cached Compass", names(row(young, 1)).get(0));
        Thread.sleep(300);
        // The cache is unchanged after the pause, so no fetch replaced it.
        assertEquals(cached, prefs().getPrefString("exit_json"));

        // Seven hours counts as old, but with no active network the cache is still shown.
        prefs().setPrefString("time_of_get_app_EXIT", hoursAgo(7));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Back_Activity offline = Robolectric.setupActivity(Back_Activity.class);
        assertEquals("Cached Compass", names(row(offline, 1)).get(0));

        shadowOf(cm).setActiveNetworkInfo(online);
        final Back_Activity old = Robolectric.setupActivity(Back_Activity.class);
        // Back online, the old cache is fetched again and the server's name replaces the marked
        // one.
        await(() -> names(row(old, 1)).contains("Compass"));
    }

    @Test
    public void aTapInAnyRowOpensThatAppsLink() throws Exception {
        Back_Activity back = openFetched();
        JSONArray apps = new JSONObject(prefs().getPrefString("exit_json")).getJSONArray("data");
        // The first index of each row's first range, as checked above.
        int[] firstOfRow = {0, 4, 8, 12, 32};
        for (int n = 1; n <= 5; n++) {
            HorizontalListView row = row(back, n);
            tap(row, row.getChildAt(0));
            // getNextStartedActivity removes the intent it returns, so each row checks only its
            // own tap.
            assertEquals("row " + n, apps.getJSONObject(firstOfRow[n - 1]).getString("application_link"),
                    shadowOf(back).getNextStartedActivity().getData().toString());
        }
    }

    @Test
    public void moreLabelsOpenTheMakersAppsOrSayThatNoStoreIsThere() throws Exception {
        Back_Activity back = openFetched();
        for (int n = 1; n <= 5; n++) {
            back.findViewById(back.getResources().getIdentifier("more_" + n, "id", back.getPackageName())).performClick();
            assertEquals(Glob.acc_link, shadowOf(back).getNextStartedActivity().getData().toString());
        }
        // Robolectric now fails any intent that no activity resolves, as on a device without the
        // store. The screen is expected to answer with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        back.findViewById(R.id.more_3).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeEndingTheApp() throws Exception {
        final Back_Activity back = openFetched();
        back.onBackPressed();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // No only closes the dialog and keeps the screen.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(back.isFinishing());

        back.onBackPressed();
        final Dialog again = ShadowDialog.getLatestDialog();
        // Yes is expected to exit with status 0 and finish the screen.
        assertEquals(0, exitStatusOf(() -> again.findViewById(R.id.btn_yes).performClick()));
        assertTrue(back.isFinishing());
    }

    @Test
    public void homeRefreshesTheSplashCatalogOnlyWhenSixHoursOld() throws Exception {
        prefs().setPrefString("time_of_get_app_splash", hoursAgo(5));
        Robolectric.setupActivity(Start_Activity.class);
        Thread.sleep(300);
        // At 5 hours no fetch happens, and the splash cache stays empty.
        assertEquals("", prefs().getPrefString("splash1_json"));

        // Six hours is already old enough for a refresh.
        String stale = hoursAgo(6);
        prefs().setPrefString("time_of_get_app_splash", stale);
        Robolectric.setupActivity(Start_Activity.class);
        await(() -> !prefs().getPrefString("splash1_json").isEmpty());
        assertTrue(new JSONObject(prefs().getPrefString("splash1_json")).getJSONArray("data").length() > 32);
        // The fetch time is rewritten after a successful refresh.
        await(() -> !prefs().getPrefString("time_of_get_app_splash").equals(stale));
    }

    @Test
    public void exitScreenTilesOpenTheirStorePagesAndCloseOrBackEndTheApp() {
        final ExitActivity exit = Robolectric.setupActivity(ExitActivity.class);
        int[] tiles = {R.id.allvillage, R.id.area, R.id.navratriframe, R.id.tv, R.id.voter};
        // Package names in the same order as the tiles.
        String[] packages = {"com.watch.allvillagemap", "com.watch.areacal", "com.watch.navratriphoto", "com.watch.universaltv", "com.watch.voterid"};
        for (int i = 0; i < tiles.length; i++) {
            exit.findViewById(tiles[i]).performClick();
            assertEquals("https://play.google.com/store/apps/details?id=" + packages[i],
                    shadowOf(exit).getNextStartedActivity().getData().toString());
        }
        assertEquals(0, exitStatusOf(() -> exit.findViewById(R.id.close).performClick()));
        assertTrue(exit.isFinishing());
        // A fresh screen is needed because the first one is finishing.
        final ExitActivity again = Robolectric.setupActivity(ExitActivity.class);
        assertEquals(0, exitStatusOf(again::onBackPressed));
    }

    @Test
    public void callApiReportsErrorStatusesAndUnreachableServersAsFailures() throws Exception {
        final List<String> results = new ArrayList<>();
        CallAPI.ResultCallBack record = new CallAPI.ResultCallBack() {
            @Override
            public void onSuccess(int code, String body) {
                results.add("success " + code);
            }

            @Override
            public void onFailure(int code, String body) {
                results.add("failure " + code);
            }

            @Override
            public void onCancelled() {
                results.add("cancelled");
            }
        };
        // The exit_15 path is answered with 200 and an unknown path with 404.
        CallAPI.callGet("", "exit_15/" + Glob.appID, false, record);
        CallAPI.callGet("", "unknown_15/" + Glob.appID, false, record);
        int closedPort;
        // The port is free once the socket closes, so a request there finds no server.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("catalog.base.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            CallAPI.callGet("", "exit_15/" + Glob.appID, false, record);
        } finally {
            System.setProperty("catalog.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        // The order shows that each call returns only after its callback has run.
        assertEquals(List.of("success 200", "failure 404", "failure 0"), results);
    }
}
