/*
 * Downloads a URL's whole body as text on a background thread, then reports on the main thread to
 * a DownloadHelper: OnSucess gets the text, and OnFailure gets the exception's string for any
 * failure.
 */
package com.tm.travelmate.connectivity;

import android.content.Context;
import android.os.AsyncTask;

import java.net.URL;
import java.util.Scanner;

public class Async extends AsyncTask<Void, Void, Object> {

    String url;
    DownloadHelper downloadHelper;

    public Async(Context context, String url, DownloadHelper downloadHelper) {
        this.url = url;
        this.downloadHelper = downloadHelper;
    }

    @Override
    protected Object doInBackground(Void... params) {
        try (Scanner body = new Scanner(new URL(url).openStream())) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty body makes next() throw, which ends in OnFailure.
            return body.useDelimiter("\\A").next();
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof Exception) downloadHelper.OnFailure(result.toString());
        else downloadHelper.OnSucess(result);
    }
}
