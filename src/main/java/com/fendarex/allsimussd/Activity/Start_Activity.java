/*
 * Runs the home screen: it sets up banner, native and interstitial ads, refreshes a cached app
 * list from a remote endpoint when the stored fetch time is old enough, and routes taps on six
 * buttons to the next screen, sharing, rating or store pages. Each onResume requests a Facebook
 * native ad for the exit dialog. If that errors, an AdMob native ad is requested, and if that
 * fails too, a StartApp one. Each loader sets its own static flag, and the back button opens a
 * dialog that shows the first loaded ad in that order before offering to leave for
 * ThankyouActivity.
 */
package com.fendarex.allsimussd.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fendarex.allsimussd.AdClass.ANAMInterstitial;
import com.fendarex.allsimussd.AdClass.CommonBanner;
import com.fendarex.allsimussd.AdClass.CommonNative;
import com.fendarex.allsimussd.AdClass.CommonUtilities;
import com.fendarex.allsimussd.ConnectionDetector;
import com.fendarex.allsimussd.R;
import com.fendarex.allsimussd.Subfile.Glob;
import com.fendarex.allsimussd.TokanData.CallAPI;
import com.fendarex.allsimussd.TokanData.PreferencesUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Start_Activity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView app_list;
    public static ArrayList<String>  listIcon = new ArrayList<>();
    public static ArrayList<String>  listName = new ArrayList<>();
    public static ArrayList<String>  listUrl = new ArrayList<>();

    private LinearLayout adsContainerLayout;
    /**
     * Static, so it outlives this screen; onCreate clears it each time the screen is created.
     */
    public static ArrayList<String> mResults = new ArrayList<String>();
    LinearLayout start,share,rateus,kycmobile,viedostatus,villagemap;

    private PreferencesUtils pref;
    private LinearLayout banner_layout;
    private boolean dataAvailable = false;
    /**
     * Age of the last app-list fetch, set by setAppInList; totalHours below is its whole-hour
     * part.
     */
    private long diffMills = 0;
    /**
     * Set to true once a fetch succeeds.
     */
    private boolean isAlreadyCall = false;
    private int totalHours;
    /**
     * Static slots for the fallback ads, filled by the static loaders below and read by
     * exitDialog.
     */
    public static UnifiedNativeAd unifideDialogNativeAdd;
    public static NativeAdDetails startBigNAtiveAd = null;

    /**
     * One flag per ad network, each set when that network's exit-dialog ad loads; exitDialog
     * checks them in the order Facebook, AdMob, StartApp.
     */
    public static boolean startLoadFlag = false;
    public static boolean amLoadFlag = false;
    public static boolean fbLoadFlag = false;


    /**
     * Facebook ad for the exit dialog, replaced by exitDialogInitialize on each onResume.
     */
    public  NativeAd dialogLargeNativeAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The StartApp SDK is initialized first, ahead of the layout and the ad helpers below.
        StartAppSDK.init(this, CommonUtilities.startAppKey, true);
        setContentView(R.layout.activity_start_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mResults.clear();
        // pref must be set before setAppInList, which reads the stored fetch time through it.
        pref = PreferencesUtils.getInstance(Start_Activity.this);
        bindview();
        setAppInList();
        LinearLayout banner = findViewById(R.id.banner);
        new CommonBanner(this, banner);
        FrameLayout nativeContainer = findViewById(R.id.BannerContainer);
        new CommonNative(this, nativeContainer);
        try {
            ConnectionDetector cd = new ConnectionDetector(Start_Activity.this);
            // The interstitial is preloaded only when a connection is reported; any exception from
            // the check or the load is printed and the screen still opens.
            if (cd.isConnectingToInternet()) {
                ANAMInterstitial.loadANAMInterstitialAdLoaded(this, Start_Activity.this, Start_Activity.class, "Fail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up the six buttons and sends each tap to onClick.
     */
    private void bindview() {
        start = findViewById(R.id.start);
        share = findViewById(R.id.share);
        rateus = findViewById(R.id.rateus);
        kycmobile = findViewById(R.id.kycmobile);
        viedostatus = findViewById(R.id.viedostatus);
        villagemap = findViewById(R.id.villagemap);
        start.setOnClickListener(this);
        share.setOnClickListener(this);
        rateus.setOnClickListener(this);
        kycmobile.setOnClickListener(this);
        viedostatus.setOnClickListener(this);
        villagemap.setOnClickListener(this);

    }

    /**
     * Both timestamps use the same pattern that setTimeForApp writes, so the stored string parses
     * back with this format.
     */
    private void setAppInList() {
        Calendar calander = Calendar.getInstance();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String strCurrDate = simpledateformat.format(calander.getTime());
        String strLastDate = pref.getPrefString("time_of_get_app_splash");
        try {
            // Example: a stored time 7 h 30 min before now gives 27,000,000 ms, and integer
            // division by 3,600,000 yields 7 hours, so a fetch runs; an age of 5 h 59 min gives 5
            // and skips it.
            diffMills = simpledateformat.parse(strCurrDate).getTime() - simpledateformat.parse(strLastDate).getTime();
            totalHours = (int) (diffMills / (1000 * 60 * 60));
        } catch (Exception e) {
            // An unparsable or absent stored time lands here and counts as 0 hours, so this path
            // makes no fetch.
            e.printStackTrace();
            totalHours = 0;
        }

        // Refresh the app list when the last fetch is at least 6 hours old
        if ((totalHours < 0 || totalHours >= 6) && isOnline()) {
            callApiForApplist();
        }

    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which is read as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * The request runs on a new background thread, so the network call stays off the main thread.
     */
    private void callApiForApplist() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fetches the list for this app's id. Cancellation and failure do nothing, so the
                // stored time stays old and the next onCreate tries again.
                CallAPI.callGet("", "splash_15/" + Glob.appID, false, new CallAPI.ResultCallBack() {
                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onSuccess(int responseCode, String strResponse) {
                        isAlreadyCall = true;
                        System.out.println("Response-" + strResponse);
                        System.out.println("Code-" + responseCode);
                        // The raw response body is stored unparsed under splash1_json.
                        pref.setPrefString("splash1_json", strResponse);
                        // The time is stamped before setAppInList reruns, so the rerun sees an age
                        // of 0 hours and does not fetch again.
                        setTimeForApp();
                        setAppInList();
                    }

                    @Override
                    public void onFailure(int responseCode, String strResponse) {
                    }
                });
            }
        }).start();
    }

    /**
     * Writes the current time in the same pattern that setAppInList parses.
     */
    void setTimeForApp() {
        pref.setPrefString("time_of_get_app_splash", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().getTime()));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                // When RequestFlag is false, opening Custom_list is handed to ANAMInterstitial
                // together with the interstitial; otherwise the list opens directly.
                if (!ANAMInterstitial.RequestFlag) {
                    ANAMInterstitial.loadANAMInterstitialAd(this, Start_Activity.this, Custom_list.class, "True");
                } else {
                    Intent localIntent = new Intent(this, Custom_list.class);
                    this.startActivity(localIntent);
                    // This screen is finished, so going back from Custom_list does not return
                    // here.
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
                break;
            case R.id.rateus:
                rateus();
                break;
            case R.id.share:
                share();
                break;
            case R.id.kycmobile:
                // Each promo button opens the store web page for a fixed package name.
                getApp("com.watch.kyc");
                break;
            case R.id.viedostatus:
                getApp("com.fendarex.fullscreenvideo");
                break;
            case R.id.villagemap:
                getApp("com.fendarex.allvillagemapindia");
                break;
        }
    }

    /**
     * Sends a plain-text recommendation through the system chooser; any exception is swallowed, so
     * a failure shows nothing.
     */
    private void share() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String sAux = "\nLet me recommend you this application\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.fendarex.allsimussd\n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
        }
    }

    public void rateus() {
        final String appPackageName = this.getPackageName();
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        // NEW_TASK together with CLEAR_TASK starts the store page in a fresh task.
        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            this.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles market: links.
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void getApp(String packagename) {
        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename));
        startActivity(intent1);

    }

    /**
     * Called from each onResume so the exit dialog has a fresh Facebook ad; an error starts the
     * AdMob fallback, and any exception during setup is swallowed.
     */
    private void exitDialogInitialize() {
        try {
            // The flag stands for the ad in dialogLargeNativeAd, which is replaced here, and the
            // ad it replaces is released.
            fbLoadFlag = false;
            if (dialogLargeNativeAd != null) {
                // The previous ad is destroyed before a new one takes its place.
                dialogLargeNativeAd.destroy();
            }
            dialogLargeNativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
            dialogLargeNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("FbError", adError.getErrorMessage());
                    // On a Facebook error the chain moves on to AdMob.
                    smallAdmobAdd(Start_Activity.this);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The rendered view is discarded here; exitDialog renders the ad again into
                    // its own container.
                    NativeAdView.render(Start_Activity.this, dialogLargeNativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    // Cleared again when the next request replaces this ad.
                    fbLoadFlag = true;
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            dialogLargeNativeAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Static, so it works only through the activity passed in and static fields; the loaded ad is
     * kept in unifideDialogNativeAdd for exitDialog.
     */
    private static void smallAdmobAdd(final Activity context) {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, CommonUtilities.AM_NATIVE_BIG_HOME);
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                amLoadFlag = true;
                unifideDialogNativeAdd = unifiedNativeAd;
            }
        });
        AdLoader adLoader = adLoaderBuilder
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // On an AdMob failure the chain moves on to StartApp; the error code is
                        // only logged.
                        CustomSmallNativeStartAppAdd(context);
                        Log.e("AmError", errorCode + "");
                    }
                })
                .build();
        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }
    /**
     * Requests StartApp native ads with the preferences shown; only the first ad returned is kept
     * for the dialog.
     */
    private static void CustomSmallNativeStartAppAdd(final Context context) {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(2)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(2), new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startLoadFlag = true;
                ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
                // An empty list stores no ad.
                if (nativeAdsList.size() > 0) {
                    startBigNAtiveAd = nativeAdsList.get(0);
                }
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        });
    }

    /**
     * Builds the exit dialog from custom_exit_dialog and fills its ad slot from the first network
     * whose flag is set. Yes leads to ThankyouActivity and No dismisses the dialog.
     */
    private void exitDialog() {
        LayoutInflater factory = LayoutInflater.from(Start_Activity.this);
        final View alertDialogView = factory.inflate(R.layout.custom_exit_dialog, null);
        Button btnYes = alertDialogView.findViewById(R.id.btnYes);
        Button btnNo = alertDialogView.findViewById(R.id.btnNo);
        final FrameLayout nativeAddContainer = alertDialogView.findViewById(R.id.nativeAddContainer);
        final ImageView view = alertDialogView.findViewById(R.id.imgFree);
        // Any exception while filling the ad slot, such as an empty AdMob image list, is caught
        // and printed, and the dialog is still shown.
        try {
            if (fbLoadFlag) {
                // Renders the stored Facebook ad in the 300-height template.
                View largeNativeAdView = NativeAdView.render(Start_Activity.this, dialogLargeNativeAd, NativeAdView.Type.HEIGHT_300);
                nativeAddContainer.addView(largeNativeAdView);
            } else if (amLoadFlag) {
                UnifiedNativeAdView unifideAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.admob_lasge_native_ads, null);
                MediaView adMobAddMediaView = unifideAdView.findViewById(R.id.ad_media);
                ImageView adMobAddMainImageView = unifideAdView.findViewById(R.id.ad_image);
                unifideAdView.setImageView(adMobAddMainImageView);
                // The media view is hidden and the first image is shown in a plain ImageView
                // instead.
                adMobAddMediaView.setVisibility(View.GONE);
                adMobAddMainImageView.setVisibility(View.VISIBLE);
                List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifideDialogNativeAdd.getImages();
                adMobAddMainImageView.setImageDrawable(images.get(0).getDrawable());
                // Each asset view is registered with the ad view, and its text is filled in
                // afterwards.
                unifideAdView.setHeadlineView(unifideAdView.findViewById(R.id.ad_headline));
                unifideAdView.setBodyView(unifideAdView.findViewById(R.id.ad_body));
                unifideAdView.setCallToActionView(unifideAdView.findViewById(R.id.ad_call_to_action));
                unifideAdView.setIconView(unifideAdView.findViewById(R.id.ad_app_icon));
                unifideAdView.setPriceView(unifideAdView.findViewById(R.id.ad_price));
                unifideAdView.setStarRatingView(unifideAdView.findViewById(R.id.ad_stars));
                unifideAdView.setStoreView(unifideAdView.findViewById(R.id.ad_store));
                unifideAdView.setAdvertiserView(unifideAdView.findViewById(R.id.ad_advertiser));
                ((TextView) unifideAdView.getHeadlineView()).setText(unifideDialogNativeAdd.getHeadline());
                ((TextView) unifideAdView.getBodyView()).setText(unifideDialogNativeAdd.getBody());
                ((Button) unifideAdView.getCallToActionView()).setText(unifideDialogNativeAdd.getCallToAction());
                // A missing icon is collapsed with GONE, while the other optional fields use
                // INVISIBLE and keep their space.
                if (unifideDialogNativeAdd.getIcon() == null) {
                    unifideAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) unifideAdView.getIconView()).setImageDrawable(unifideDialogNativeAdd.getIcon().getDrawable());
                    unifideAdView.getIconView().setVisibility(View.VISIBLE);
                }
                if (unifideDialogNativeAdd.getPrice() == null) {
                    unifideAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    unifideAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) unifideAdView.getPriceView()).setText(unifideDialogNativeAdd.getPrice());
                }
                if (unifideDialogNativeAdd.getStore() == null) {
                    unifideAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    unifideAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) unifideAdView.getStoreView()).setText(unifideDialogNativeAdd.getStore());
                }
                if (unifideDialogNativeAdd.getStarRating() == null) {
                    unifideAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) unifideAdView.getStarRatingView()).setRating(unifideDialogNativeAdd.getStarRating().floatValue());
                    unifideAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (unifideDialogNativeAdd.getAdvertiser() == null) {
                    unifideAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) unifideAdView.getAdvertiserView()).setText(unifideDialogNativeAdd.getAdvertiser());
                    unifideAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // setNativeAd comes after every asset view is registered and filled, so the ad is
                // bound to the complete layout.
                unifideAdView.setNativeAd(unifideDialogNativeAdd);
                // Clearing the container first leaves exactly one ad view in it.
                nativeAddContainer.removeAllViews();
                nativeAddContainer.addView(unifideAdView);
            } else if (startLoadFlag) {
                LayoutInflater inflater = LayoutInflater.from(this);
                LinearLayout startAppAdView = (LinearLayout) inflater.inflate(R.layout.startapp_large_native_ads, nativeAddContainer, false);
                nativeAddContainer.addView(startAppAdView);
                // The impression is reported as soon as the StartApp view is added.
                startBigNAtiveAd.sendImpression(this);
                ImageView startAppNativeAdIcon = startAppAdView.findViewById(R.id.imgFreeApp);
                TextView startAddNativeAdTitle = startAppAdView.findViewById(R.id.txtFreeApp);
                TextView startAddNativeAdSocialContext = startAppAdView.findViewById(R.id.txtDesc);
                Button nativeAdCallToAction = startAppAdView.findViewById(R.id.native_ad_call_to_action);
                startAppNativeAdIcon.setEnabled(true);
                startAddNativeAdTitle.setEnabled(true);
                startAppNativeAdIcon.setImageBitmap(startBigNAtiveAd.getImageBitmap());
                startAddNativeAdTitle.setText(startBigNAtiveAd.getTitle());
                startAddNativeAdSocialContext.setText(startBigNAtiveAd.getDescription());
                // A final copy is captured so that the click opens the ad that was shown, even if
                // the static field is replaced later.
                final NativeAdDetails finalStartBigNAtiveAd = startBigNAtiveAd;
                nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the store page for the package of the ad that was shown.
                        Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + finalStartBigNAtiveAd.getPackacgeName()));
                        startActivity(i3);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is created only after the ad slot has been filled, or after the attempt to
        // fill it has failed.
        final AlertDialog exitDialog = new AlertDialog.Builder(Start_Activity.this).create();
        exitDialog.setView(alertDialogView);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes opens ThankyouActivity and finishes this screen.
                Intent intent = new Intent(Start_Activity.this, ThankyouActivity.class);
                startActivity(intent);
                finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen by itself; it opens the exit dialog
        // instead.
        exitDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new ad load for the next exit dialog, replacing the previous
        // Facebook ad.
        exitDialogInitialize();
    }
}
