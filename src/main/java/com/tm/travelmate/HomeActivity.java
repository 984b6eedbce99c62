/*
 * Shows a home screen whose language options depend on the device's country, looked up by IP when
 * the screen is created and a network is up. onCreate builds the callback first and then passes it
 * to Async with the lookup URL; on success the callback parses the reply and switches the three
 * layout blocks. The button handlers open the English or Arabic page in WebActivity, or social
 * pages through a system view intent. isNetworkAvailable shows a toast whenever it returns false.
 */
package com.tm.travelmate;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tm.travelmate.connectivity.Async;
import com.tm.travelmate.connectivity.DownloadHelper;

import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    /**
     * Only the success callback changes these blocks' visibility, so if the lookup fails they keep
     * the settings from the layout.
     */
    LinearLayout arabicLinear,englishLinear,englishKenyaLinear;
    Context context;
    String country_code;

    DownloadHelper downloadHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_home);
        arabicLinear = findViewById(R.id.arabicLinear);
       englishLinear = findViewById(R.id.englishLinear);
        englishKenyaLinear = findViewById(R.id.englishKenyaLinear);
    try{
        if(isNetworkAvailable()){
            // Look up the device's country to decide which language options to show
            downloadHelper();
            new Async(context,"http://api.ipstack.com/check?access_key=YOUR_IPSTACK_ACCESS_KEY&fields=country_code",downloadHelper).execute();
        }
    }
catch (Exception e){
        e.printStackTrace();
    }

    }


    public void downloadHelper(){
        downloadHelper = new DownloadHelper() {
            @Override
            public void OnSucess(Object list) {
                try {
                    JSONObject response = new JSONObject(list.toString());
                     // getString throws if the key is absent, and the catch below then leaves
                     // every block as it was.
                     country_code = response.getString("country_code");
                    // The match ignores case, so "ke" or "KE" shows only the Kenya block, while
                    // any other code, such as "AE", shows Arabic and English and hides Kenya.
                    if(country_code.equalsIgnoreCase("KE")){
                        englishKenyaLinear.setVisibility(View.VISIBLE);
                        arabicLinear.setVisibility(View.GONE);
                        englishLinear.setVisibility(View.GONE);
                    }
                    else{
                        arabicLinear.setVisibility(View.VISIBLE);
                        englishLinear.setVisibility(View.VISIBLE);
                        englishKenyaLinear.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(String response) {

            }


        };
    }

public void openEnglishURL(View v){
        navigate("https://www.agency-site.example/natand/index.aspx");
}

    public void openArabicURL(View v){

      navigate("https://www.agency-site.example/natand/index_ar.aspx");
    }

    public void openFB(View v){
        navigateSocial("https://www.facebook.com/sampleagency");
    }

    public void openInstagram(View v){
        navigateSocial("https://www.instagram.com/sampleagency");
    }
    public void openTwitter(View v){
        navigateSocial("https://twitter.com/sampleagency");
    }
    public void navigate(String url){
        // When offline, nothing opens and the user sees only the toast from isNetworkAvailable.
        if(isNetworkAvailable()) {

            Intent i = new Intent(HomeActivity.this, WebActivity.class);
            i.putExtra("url", url);
            startActivity(i);
        }
    }

    public void navigateSocial(String url){
        // There is no network check here, and the system picks the app that handles the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public boolean isNetworkAvailable() {
        boolean isAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so it is checked before
        // isConnected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            isAvailable = true;
        } else {
         Toast.makeText(HomeActivity.this,"Please check your network connection",Toast.LENGTH_SHORT).show();
        }
        return isAvailable;
    }
}
