/*
 * Shows one question paper from its Drive link in a WebView, under a title built from the intent
 * extras, with a download button, a bottom banner and an interstitial ad. onCreate reads six
 * extras sent by QuestionPaperActivity, loads the page, hides the progress bar when the page
 * finishes and starts loading an interstitial. Pressing back either shows that ad, whose close
 * handler finishes this screen and reopens QuestionPaperActivity with the three list extras, or
 * does the same thing directly when no ad is loaded.
 */
package com.dranodor.qset;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;

public class ShowQuestionPaperActivity extends AppCompatActivity {

    private String syllabus_name, faculty_name, year_value;

    private String paper_link, subject_name, session_name;

    WebView webview;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_question_paper);

        //intent
        Intent intent = getIntent();
        syllabus_name = intent.getStringExtra("syllabus_value");
        faculty_name = intent.getStringExtra("faculty_value");
        subject_name = intent.getStringExtra("subject_value");
        session_name = intent.getStringExtra("session_value");
        year_value = intent.getStringExtra("year_name");
        paper_link = intent.getStringExtra("paper_link");

        //Set Paper Text
        paper_name = (TextView) findViewById(R.id.txtPaperName);
        // For example, syllabus A, faculty B, subject C and session D give "A-B-C-D"; a missing
        // extra appears as "null" in its place, because Java string concatenation turns null into
        // that text.
        paper_name.setText(syllabus_name + "-" + faculty_name + "-" + subject_name + "-" + session_name);

        webview = (WebView) findViewById(R.id.q_paper_webview);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(true);
        // paper_link is added unchanged after the "?", so it must already be in key=value form;
        // the same value is reused in the download URL.
        webview.loadUrl("https://drive.google.com/open?" + paper_link);

        // Setting a WebViewClient also keeps followed links inside this WebView; onPageFinished
        // hides the spinner once a page has loaded.
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
            }
        });
        /*Create an empty pdf file on external storage*/
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File folder = new File(extStorageDirectory, "pdf");
        folder.mkdir();
        File file = new File(folder, "Read.pdf");
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        btnDownolad = (ImageView) findViewById(R.id.img_download);
        btnDownolad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a paper_link p, the URL becomes .../uc?authuser=0&p&export=download, and it
                // is opened by whichever app handles ACTION_VIEW for it.
                String url = "https://drive.google.com/uc?authuser=0&" +paper_link + "&export=download";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ADMOB_INTERSTITIAL_UNIT_ID_PLACEHOLDER");
        // Closing the ad starts loading the next one, then goes back to the paper list, rebuilt
        // from the three saved list extras.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                finish();
                Intent QueestionPaperIntent = new Intent(getApplicationContext(), QuestionPaperActivity.class);
                QueestionPaperIntent.putExtra("faculty_year_name", year_value);
                QueestionPaperIntent.putExtra("faculty_syllabus_value", syllabus_name);
                QueestionPaperIntent.putExtra("faculty_name", faculty_name);
                startActivity(QueestionPaperIntent);
            }
        });


        //Show ad at bottom
        MobileAds.initialize(getApplicationContext(), "ADMOB_APP_ID_PLACEHOLDER");
        AdView mAdView = (AdView) findViewById(R.id.adViewShowPaper);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        requestNewInterstitial();
    }

    /**
     * Opens pdf/Read.pdf from external storage through a file Uri with the type application/pdf.
     */
    public void showPdf() {
        File file = new File(Environment.getExternalStorageDirectory() + "/pdf/Read.pdf");
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "application/pdf");
        startActivity(intent);
    }

    /**
     * Called from onCreate and after each ad is closed, so a loaded interstitial can be ready for
     * the next back press.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ad is shown only if it has fully loaded; otherwise this branch returns to the list
        // with the same extras the ad-close handler sends.
        if (mInterstitialAd.isLoaded())
            mInterstitialAd.show();
        else {
            finish();
            Intent QueestionPaperIntent = new Intent(getApplicationContext(), QuestionPaperActivity.class);
            QueestionPaperIntent.putExtra("faculty_year_name", year_value);
            QueestionPaperIntent.putExtra("faculty_syllabus_value", syllabus_name);
            QueestionPaperIntent.putExtra("faculty_name", faculty_name);
            startActivity(QueestionPaperIntent);
        }

    }

    /**
     * Set in onCreate; progressbar is also read later from the WebViewClient callback.
     */
    private TextView paper_name;

    private ImageView btnDownolad;
    ProgressBar progressbar;

}
