/*
 * Robolectric tests of HomeActivity and WebActivity. Each test gets its own activity in field a
 * and either feeds its DownloadHelper a reply or clicks its views. It then checks which option
 * rows are shown, or which intent a click started. launch() finishes pending background and
 * main-looper work, so a lookup's result is applied before shown() reads the rows.
 */
package com.tm.travelmate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    static final String SITE = "https://www.agency-site.example/natand/";
    /**
     * JUnit makes a new instance for each test method, so every test starts from a freshly set up
     * activity.
     */
    HomeActivity a = Robolectric.setupActivity(HomeActivity.class);

    /** The start (see README): prints the options shown. */
    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void start() throws Exception {
            System.out.println(shown(launch()));
        }
    }

    static HomeActivity launch() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // SERIAL_EXECUTOR runs tasks one at a time, so waiting on this empty task means any task
        // queued before it has finished; idling the main looper then delivers their onPostExecute
        // callbacks.
        CompletableFuture.runAsync(() -> {}, AsyncTask.SERIAL_EXECUTOR).get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static String shown(HomeActivity a) {
        // Each name is added only while its row is shown: all three give "Arabic English Kenya",
        // and only the first two give "Arabic English " with its trailing space.
        return (a.arabicLinear.isShown() ? "Arabic " : "") + (a.englishLinear.isShown() ? "English " : "") + (a.englishKenyaLinear.isShown() ? "Kenya" : "");
    }

    Intent click(View view) {
        view.performClick();
        // This is null when the click started nothing, which the offline test relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void startScreenShowsAllOptionsUntilACountryCodeChooses() {
        // "{}" has no country_code and leaves all three rows shown, while "ke" then leaves only
        // Kenya.
        a.downloadHelper.OnSucess("{}");
        assertEquals("Arabic English Kenya", shown(a));
        a.downloadHelper.OnSucess("{\"country_code\":\"ke\"}");
        assertEquals("Kenya", shown(a));
    }

    @Test
    public void lookupReplyChoosesOptions() throws Exception {
        Process stub = new ProcessBuilder("java", "stubs/IpLookup.java", "127.0.0.1=AE").start();
        // read() blocks until the server prints its first byte, which comes after server.start(),
        // so the lookup is not sent before the port is open.
        stub.getInputStream().read();
        a = launch();
        stub.destroy();
        assertEquals("Arabic English ", shown(a));
    }

    @Test
    public void offlineShowsToastAndOpensNothing() {
        // The network state is cleared before the activity is rebuilt, so the new activity's
        // onCreate sees no connection.
        shadowOf(a.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        a = Robolectric.setupActivity(HomeActivity.class);
        assertEquals("Please check your network connection", ShadowToast.getTextOfLatestToast());
        assertNull(click(a.arabicLinear));
    }

    @Test
    public void optionsOpenAgencySite() {
        assertEquals(SITE + "index_ar.aspx", click(a.arabicLinear).getStringExtra("url"));
        assertEquals(SITE + "index.aspx", click(a.englishKenyaLinear).getStringExtra("url"));
    }

    @Test
    public void webActivityLoadsUrl() {
        // Starting WebActivity from the intent of the English click checks the "url" extra end to
        // end.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, click(a.englishLinear)).setup().get();
        assertEquals(SITE + "index.aspx", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void socialLinkOpensItsAddress() {
        // A bare ACTION_VIEW adds no #Intent part.
        assertEquals("https://www.facebook.com/sampleagency", click(((ViewGroup) a.arabicLinear.getParent()).getChildAt(3)).toUri(0));
    }
}
