package com.elvemex.luckydraw;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity_compute extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init_AdView, or findViewById finds no adView and loadAd throws.
        setContentView(R.layout.activity_main_compute);

        /* ===== admob 설정 ====== */
        init_AdView();
    }

    /* ===== admob 설정 ====== */
    public void init_AdView() {
        // The AdMob app id is read from string resources rather than written in code.
        String appId = getResources().getString(R.string.app_id);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, appId);

        // Gets the AdView from the layout.
        AdView mAdView = findViewById(R.id.adView);

        // Build and load an ad into the AdView
        mAdView.loadAd(new AdRequest.Builder().build());
    }
}
