/*
 * Hosts the game in a WebView and links it to Google Play Billing. onCreate starts the
 * BillingClient, seeds the first-run date that AppRating reads, counts the launch, then loads
 * either a bundled offline page or the online game with the Firebase token and a JavaScript bridge
 * named "Android". The page calls sendData1 or sendData2 with "table:uid:sku" strings, which set
 * TBL, ACTION and UID on the activity and start a purchase; onPurchasesUpdated consumes each
 * purchase, posts it with those fields through CallAPI and calls back into the page. Because these
 * fields are shared, each report carries the values of the latest bridge call.
 */
package net.quanono.birtbl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    private BillingClient mBillingClient;
    private WebView mWebView;

    /**
     * TBL, ACTION and UID are written by the bridge methods and read in onPurchasesUpdated and its
     * cancel branches.
     */
    String TBL = "";
    String ACTION = "";
    String UID = "";
    final String PREFS_NAME = "MyPrefsFile";
    final String SHAREDPREF_DATE = "SharedPrefDate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // The activity is its own purchase listener, so every purchase outcome arrives in
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(MainActivity.this).setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                // Product lookups run only after a successful setup; they only log the items
                // found.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    querySkuList();
                    querySkuListSub();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        // Keeps the screen on, locks portrait and resizes the layout when the keyboard opens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences shared = getSharedPreferences(SHAREDPREF_DATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editorDT = shared.edit();

        SimpleDateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calender = Calendar.getInstance();

        // The default true marks a first run; stamping today's date there gives AppRating a day
        // difference of 0 on that launch.
        if(settings.getBoolean("my_first_time", true)){
            //the app is being launched for first time, do something
            editorDT.putString("dateVal", dtFormat.format(calender.getTime()));
            editorDT.commit();

            // record the fact that the app has been started at least once
            settings.edit().putBoolean("my_first_time", false).commit();
        }

        // Called after the date is seeded, so app_launched finds "dateVal" already set on first
        // run.
        AppRating.app_launched(this);

        // If no token exists yet this is null, and string concatenation then puts "null" into the
        // game URL.
        String token = FirebaseInstanceId.getInstance().getToken();

        // When control.connection returns false, the bundled page is loaded without the "Android"
        // bridge, so no purchase can start from it.
        if (!control.connection(this)) {

            Toast.makeText(this, "\"İnternet Bağlantınız Kapalı veya yok \n" +
                    "Lütfen kontrol ediniz.", Toast.LENGTH_LONG).show();

            mWebView = findViewById(R.id.activity_main_webview);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            mWebView.loadUrl("file:///android_asset/www/index.html");
            // Keeps the user from opening google's chrome and keeps the user on the page
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient());
        }
        else
        {
            mWebView = findViewById(R.id.activity_main_webview);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setNetworkAvailable(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);

            // Remote WebView debugging is turned on only for debuggable builds on API 19 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // Third-party cookies need an explicit opt-in from API 21 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                 CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            }

            // Page scripts reach this object as window.Android and can call only its
            // @JavascriptInterface methods.
            mWebView.addJavascriptInterface(new webViewAppInterface(this), "Android");


            mWebView.loadUrl("https://game.example/?token=" + token);

            // Keeps the user from opening google's chrome and keeps the user on the page
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * The WebView calls these methods on its own background thread, not the UI thread, so they
     * must not touch the WebView directly.
     */
    public class webViewAppInterface {
        String data;
        Context mContext;
        // Instantiate the interface and set the context
            webViewAppInterface(Context c) {
            mContext = c;
        }
        // method to send data from JavaScript
        @JavascriptInterface
        public void sendData1(String data) {
            Log.d("acodetest","girdi");
            // Expects at least three colon-separated parts: "t1:42:bonus.1" gives TBL "t1", UID
            // "42" and product "bonus.1"; fewer parts throw ArrayIndexOutOfBoundsException and
            // extra parts are ignored.
            String[] code_array = data.split(":");
            TBL = code_array[0];
            // ACTION "tekcekim" marks a one-time item; onPurchasesUpdated checks it to choose the
            // cancel handler.
            ACTION = "tekcekim";
            UID = code_array[1];
            String DATA = code_array[2];
            buyProduct(DATA);
        }

        @JavascriptInterface
        public void sendData2(String data) {
            String[] code_array = data.split(":");
            TBL = code_array[0];
            // Same "table:uid:sku" format, with ACTION "abone" marking a subscription.
            ACTION = "abone";
            UID = code_array[1];
            String DATA = code_array[2];
            buySubscription(DATA);
        }

        @JavascriptInterface
        public void checkData1() {
            queryOwned();
        }

        @JavascriptInterface
        public void checkData2() {
            queryOwnedSub();
        }
    }

    /**
     * Opens the Play purchase screen for a one-time item; the outcome comes back in
     * onPurchasesUpdated.
     */
    private void buyProduct(String inappsku) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(inappsku)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
    }
    private void buySubscription(String inappsku) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(inappsku)
                .setType(BillingClient.SkuType.SUBS)
                .build();
        mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
    }

    //Satin alma kontrol
    private void queryOwned() {
        // queryPurchases reads the one-time purchases that Play has cached on the device.
        Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        StringBuffer purchases = new StringBuffer("");
        if (queryPurchase.getResponseCode() == BillingClient.BillingResponse.OK) {
            purchases.append("Query Success" + "\n");
            List<Purchase> purchasesList = queryPurchase.getPurchasesList();
            if (purchasesList.isEmpty()) {
                purchases.append("Owned Nothing");
            } else {
                for (Purchase purchase : purchasesList) {
                    purchases.append(purchase.getSku().toString() + "\n");
                }
            }
        }
    }

    private void queryOwnedSub() {
        // Builds "sku,orderId|" for each owned subscription, e.g. two give "a,o1|b,o2|", or
        // "false" when none are owned.
        Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);

        final StringBuffer purchases = new StringBuffer("");

        if (queryPurchase.getResponseCode() == BillingClient.BillingResponse.OK) {
            final List<Purchase> purchasesList = queryPurchase.getPurchasesList();
            if (purchasesList.isEmpty()) {
                purchases.append("false");
            } else {
                for (final Purchase purchase : purchasesList) {
                    purchases.append(purchase.getSku().toString() + "," + purchase.getOrderId() + "|");
                }
            }
            // Posted because this runs on the bridge thread; nothing reaches the page when the
            // query response is not OK.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // The list goes to the page function checkData2List as one double-quoted
                    // string argument.
                    mWebView.loadUrl("javascript:checkData2List(\"" + String.valueOf(purchases)  + "\")");
                }
            });
        }
    }

    // Ürün listesi al
    private void querySkuList() {
        // Looks up five one-time product IDs; prices are only logged, not passed to the page.
        List<String> skuList = new ArrayList<> ();
        skuList.add("bonus.1");
        skuList.add("bonus.2");
        skuList.add("bonus.3");
        skuList.add("bonus.4");
        skuList.add("bonus.5");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails>
                                                             skuDetailsList) {
                        StringBuffer productList = new StringBuffer("");

                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                productList.append("sku=" + skuDetails.getSku() + " price=" + skuDetails.getPrice() + "\n");
                            }
                            Log.d("acodetest", "" + productList);
                        }


                    }
                });
    }

    /**
     * Same lookup for the single subscription ID.
     */
    private void querySkuListSub() {
        List<String> skuList = new ArrayList<> ();
        skuList.add("abone.1");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails>
                                                             skuDetailsList) {
                        StringBuffer productList = new StringBuffer("");

                        if (responseCode == BillingClient.BillingResponse.OK && skuDetailsList != null) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                productList.append("sku=" + skuDetails.getSku() + " price=" + skuDetails.getPrice() + "\n");
                            }
                            Log.d("acodetest", "" + productList);
                        }


                    }
                });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable final List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {

            // Each returned purchase is consumed, so a one-time item can be bought again.
            for (final Purchase purchase : purchases) {
                mBillingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String outToken) {
                        // Item, order ID and token come from the purchase held by this closure,
                        // not from the outToken parameter.
                        final String dataname = purchase.getSku();
                        final String dataorderid = purchase.getOrderId();
                        final String dataordertoken = purchase.getPurchaseToken();
                        // 5 = developer error, reported to the server as well
                        if (responseCode == BillingClient.BillingResponse.OK || responseCode == 5) {
                            String urlString = "https://billing.example/android.asp"; // URL to call
                            // OK is 0, so a one-time item gives e.g.
                            // "tbl=t1&action=tekcekim&uid=42&payname=bonus.1&orderid=...&ordertoken=...&responsecode=0";
                            // TBL, ACTION and UID come from the latest bridge call, not from the
                            // purchase.
                            final String data = "tbl=" + TBL + "&action=" + ACTION + "&uid=" + UID + "&payname=" + dataname + "&orderid=" + dataorderid + "&ordertoken=" + dataordertoken + "&responsecode=" + responseCode;

                            // CallAPI sends the request in the background and its result is not
                            // awaited, so the page call below runs regardless.
                            new CallAPI().execute(urlString, data);

                            // Posted to the WebView's thread, because consume callbacks are not
                            // tied to it.
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    mWebView.loadUrl("javascript:googleplaycheck()");
                                }
                            });
                        }
                    }
                });

            }

        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            // A cancel and any other error take the same path, chosen by the ACTION set by the
            // latest bridge call.
            if (ACTION=="tekcekim")
            {
                billingCanceled();
            }
            else
            {
                billingCanceled2();
            }
        } else {
            if (ACTION=="tekcekim")
            {
                billingCanceled();
            }
            else
            {
                billingCanceled2();
            }

            // Handle any other error codes.
        }
    }

    private void billingCanceled() {
    }

    /**
     * Tells the page, through its sadikuyenedir function run on the WebView's thread, that the
     * purchase did not go through.
     */
    private void billingCanceled2() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:sadikuyenedir()");
            }
        });
    }
}
