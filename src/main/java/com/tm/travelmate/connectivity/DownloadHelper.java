/*
 * Callback pair that receives a request's result or failure message.
 */
package com.tm.travelmate.connectivity;

public interface DownloadHelper {
    void OnSucess(Object list);
    void OnFailure(String response);
}
