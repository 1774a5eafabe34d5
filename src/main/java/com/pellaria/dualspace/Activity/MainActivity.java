/*
 * Shows a home screen of 44 app tiles, built from drawable icons and per-tile flags stored as
 * strings in Preferenc, with a side navigation drawer and an exit dialog. onCreate calls findView.
 * findView builds imageList from images and the flags, copies the entries whose flag is false into
 * imgAppList, and binds one of the two lists to the adapter depending on the stored isAdd flag.
 * Add mode and normal mode are switched by writing isAdd and restarting this activity, and every
 * Back press, onStop and onDestroy writes isAdd back to false. A tile tap is mapped to its index
 * in images, stored in caseID, and the matching activity class is passed to
 * AdsClassNew.ShowIntertialads; trancferFragment starts the same classes straight from caseID.
 * When connected, onCreate also fetches a JSON array once and stores its adspriority value in
 * ConstantFlag.Priority.
 */
package com.pellaria.dualspace.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pellaria.dualspace.Adapter.AppListAdapter;
import com.pellaria.dualspace.Constant.ConstantFlag;
import com.pellaria.dualspace.Fragment.HomeNavigationDrawerFragment;
import com.pellaria.dualspace.InterFacec.AppListClickListner;
import com.pellaria.dualspace.Model.ApplistData;
import com.pellaria.dualspace.R;
import com.pellaria.dualspace.Utils.AdsClass;
import com.pellaria.dualspace.Utils.AdsClassNew;
import com.pellaria.dualspace.Utils.ConnectivityReceiver;
import com.pellaria.dualspace.Utils.Preferenc;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The View.OnClickListener part of this class handles only imgAddApps and imgBack; imgMenu, the
 * tiles and the dialog buttons use their own listeners.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener{


    /**
     * Log tag for the config request's callbacks and the values parsed from its response.
     */
    private static final String TAG = "MainActivity";
    AppListAdapter appListAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Public and static, so it can be reached without an instance; findView overwrites it on every
     * creation, so it holds the drawer of the most recently created instance.
     */
    public static DrawerLayout drawer;
    public static int clickPosition = 100;
    public static AdsClass adsClass;
    ImageView btnCancel,imgAddApps,imgBack;
    TextView btnExit;
    Preferenc preferenc;
    Button btnRate;
    /**
     * Index in images of the last tapped tile, 0 to 43; onCreate seeds it with 45, which matches
     * no case in trancferFragment.
     */
    int caseID;

    ImageView imgMenu;
    /**
     * Add-mode flag read from the "isAdd" preference string; Boolean.valueOf gives true only for
     * "true", ignoring case, and false for null, so a missing key means normal mode.
     */
    Boolean isAdd;

    LinearLayout mainLinear,dialogadsLayout;
    /**
     * The position of each drawable here is the tile index used everywhere else: the flag switch
     * in findView, the click switch and trancferFragment all assume this order. Inserting or
     * reordering an icon therefore means updating all three. It holds 44 entries, indices 0 to 43.
     */
    Integer[] images = {R.drawable.web_browser,R.drawable.note,R.drawable.file_explore,R.drawable.files_transfer,R.drawable.photos,R.drawable.vidoe,R.drawable.facebook,R.drawable.whatsapp,R.drawable.instagram,
            R.drawable.twitter,R.drawable.weibo,R.drawable.vkontakte,R.drawable.messenger,R.drawable.skype,R.drawable.telegram,
            R.drawable.wechat,R.drawable.qq,R.drawable.snapchat,R.drawable.viber,R.drawable.kakaotalk,R.drawable.baidu,R.drawable.baddo,R.drawable.googleplus,
            R.drawable.linkedin,R.drawable.pinterest,R.drawable.reddit,R.drawable.renren,R.drawable.taringa,R.drawable.zalo,R.drawable.gmail,R.drawable.foursquare,
            R.drawable.chatwork,R.drawable.uber,R.drawable.uberpartner,R.drawable.map,R.drawable.agoda,R.drawable.booking,R.drawable.tripadvisor,R.drawable.bigolive,
            R.drawable.liveme,R.drawable.sharechat,R.drawable.tinder,R.drawable.meetup,R.drawable.match};

    /**
     * One ApplistData per entry of images, in the same order; add mode shows this whole list.
     */
    ArrayList<ApplistData> imageList = new ArrayList<>();
    /**
     * The entries of imageList whose flag is false, holding the same objects, so imageList.indexOf
     * on one of them gives its index in images.
     */
    ArrayList<ApplistData> imgAppList = new ArrayList<>();

    RecyclerView rvAppList;

    /**
     * One flag per tile, each read from a preference key of the same name; like isAdd, each is
     * true only when "true" is stored.
     */
    Boolean isBrowser,isNotes,isFileExploere,isFileTransfer,isPhotos,isVideos,isFaceBook,isWhatsapp,isInstagram,isTwitter
            ,isWeibo,isVkTate,isMessenger,isSkype,isTelegram,isWeChat,isQQ,isSanpChat,isViber,isKakaoTalk,isBaidy,isBadoo,isGogglePlus
            ,isLinkedin,isPinTrest,isReddit,isRenren,isTaringa,isZalo,isGmail,isFourSquae,isChatwork,isUber,isUberPartner,isMap,isAgoda,
            isBooking,isTripdvisor,isBigoLive,isLiveMe,isShareChat,isTinder,isMeetup,isMAtch;



    private InterstitialAd facebookFullscreenAds;
    /**
     * The config request address, built in onCreate only when connected; getAppPriority is called
     * only right after it is set.
     */
    private String SERVER_URI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made fullscreen before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // findView reads every flag through preferenc, so preferenc must exist before findView
        // runs.
        preferenc = new Preferenc(this);
        // No tile has been tapped yet, so 45 keeps trancferFragment on its default branch, where
        // it starts nothing.
        caseID = 45;
        findView();
        // If the splash screen left a static reference to itself, that activity is closed now that
        // the home screen is up.
        if(SplashScreenActivity.splashActivity != null){
            SplashScreenActivity.splashActivity.finish();
        }
        // The config request runs only with a connection; without one, ConstantFlag.Priority keeps
        // whatever value it already had.
        if (ConnectivityReceiver.isConnected()){
            SERVER_URI = ConstantFlag.ads_config_url + "?appid="+getPackageName();
            getAppPriority();
        }

    }

    /**
     * Sends one asynchronous GET for the ad config. Of its callbacks, only onSuccess changes
     * state; start, failure and retry are logged.
     */
    private void getAppPriority() {

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(SERVER_URI, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                Log.e(TAG, "onStart: " );
                // called before request is started
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try{
                    // Decodes the body with the platform default charset; a body that is not a
                    // JSON array throws into the outer catch and leaves Priority unchanged.
                    String jsonStr = new String(responseBody);
                    JSONArray json = new JSONArray(jsonStr);
                    Log.e("Response", jsonStr);
                    // Every element overwrites ConstantFlag.Priority, so with several elements the
                    // last one wins. For example,
                    // [{adspriority:1,showrate:0},{adspriority:2,showrate:1}] leaves 2.
                    for(int i = 0; i<json.length(); i++){
                        JSONObject jb = json.getJSONObject(i);
                        // getInt throws if a key is missing or cannot be read as an int. That ends
                        // the loop in the outer catch and keeps any earlier writes.
                        int priority = jb.getInt("adspriority");
                        // showrate is read before Priority is assigned, so an element without it
                        // stops the loop before its own adspriority is stored, even though
                        // rateFlag is only logged.
                        int rateFlag = jb.getInt("showrate");
                        try{
                            ConstantFlag.Priority = priority;
                            Log.e(TAG, "Priority: "+priority);
                            Log.e(TAG, "RateFlag: "+rateFlag);

                        }catch (Exception e){
                            Log.e(TAG, "onSuccess:" );
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request only logs; ConstantFlag.Priority is left as it was.
                Log.e(TAG, "onFailure: " );
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                Log.e(TAG, "onRetry: " );
            }
        });
    }


    /**
     * Wires the views and listeners and builds both tile lists; onCreate calls it once, after
     * preferenc is created.
     */
    public void findView(){

        mainLinear = findViewById(R.id.mainLinear);

        drawer = findViewById(R.id.drawerLayout);
        imgBack = findViewById(R.id.imgBack);
        imgMenu = findViewById(R.id.imgMenu);

        // The menu button toggles the start-side drawer through openCloseDrawer.
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCloseDrawer();
            }
        });


        // The toggle gets no toolbar. Registering it as the drawer listener and then calling
        // syncState keeps its state in step with the drawer's current position.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.drawer_open,
                R.string.drawer_close);

        drawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // replaceNavigationFragment calls drawer.closeDrawer, so drawer must already be assigned
        // above.
        replaceNavigationFragment();

        // Each flag is read from its own key; nothing in this class writes these tile keys, only
        // isAdd.
        isAdd = Boolean.valueOf(preferenc.getString("isAdd"));
        isBrowser = Boolean.valueOf(preferenc.getString("isBrowser"));
        isNotes = Boolean.valueOf(preferenc.getString("isNotes"));
        isFileExploere = Boolean.valueOf(preferenc.getString("isFileExploere"));
        isFileTransfer = Boolean.valueOf(preferenc.getString("isFileTransfer"));
        isPhotos = Boolean.valueOf(preferenc.getString("isPhotos"));
        isVideos = Boolean.valueOf(preferenc.getString("isVideos"));
        isFaceBook = Boolean.valueOf(preferenc.getString("isFaceBook"));
        isWhatsapp = Boolean.valueOf(preferenc.getString("isWhatsapp"));
        isInstagram = Boolean.valueOf(preferenc.getString("isInstagram"));
        isTwitter = Boolean.valueOf(preferenc.getString("isTwitter"));
        isWeibo = Boolean.valueOf(preferenc.getString("isWeibo"));
        isVkTate = Boolean.valueOf(preferenc.getString("isVkTate"));
        isMessenger = Boolean.valueOf(preferenc.getString("isMessenger"));
        isSkype = Boolean.valueOf(preferenc.getString("isSkype"));
        isTelegram = Boolean.valueOf(preferenc.getString("isTelegram"));
        isWeChat = Boolean.valueOf(preferenc.getString("isWeChat"));
        isQQ = Boolean.valueOf(preferenc.getString("isQQ"));
        isSanpChat = Boolean.valueOf(preferenc.getString("isSanpChat"));
        isViber = Boolean.valueOf(preferenc.getString("isViber"));
        isKakaoTalk = Boolean.valueOf(preferenc.getString("isKakaoTalk"));
        isBaidy = Boolean.valueOf(preferenc.getString("isBaidy"));
        isBadoo = Boolean.valueOf(preferenc.getString("isBadoo"));
        isGogglePlus = Boolean.valueOf(preferenc.getString("isGogglePlus"));
        isLinkedin = Boolean.valueOf(preferenc.getString("isLinkedin"));
        isPinTrest = Boolean.valueOf(preferenc.getString("isPinTrest"));
        isReddit = Boolean.valueOf(preferenc.getString("isReddit"));
        isRenren = Boolean.valueOf(preferenc.getString("isRenren"));
        isTaringa = Boolean.valueOf(preferenc.getString("isTaringa"));
        isZalo = Boolean.valueOf(preferenc.getString("isZalo"));
        isGmail = Boolean.valueOf(preferenc.getString("isGmail"));
        isFourSquae = Boolean.valueOf(preferenc.getString("isFourSquae"));
        isChatwork = Boolean.valueOf(preferenc.getString("isChatwork"));
        isUber = Boolean.valueOf(preferenc.getString("isUber"));
        isUberPartner = Boolean.valueOf(preferenc.getString("isUberPartner"));
        isMap = Boolean.valueOf(preferenc.getString("isMap"));
        isAgoda = Boolean.valueOf(preferenc.getString("isAgoda"));
        isBooking = Boolean.valueOf(preferenc.getString("isBooking"));
        isTripdvisor = Boolean.valueOf(preferenc.getString("isTripdvisor"));
        isBigoLive = Boolean.valueOf(preferenc.getString("isBigoLive"));
        isLiveMe = Boolean.valueOf(preferenc.getString("isLiveMe"));
        isShareChat = Boolean.valueOf(preferenc.getString("isShareChat"));
        isTinder = Boolean.valueOf(preferenc.getString("isTinder"));
        isMeetup = Boolean.valueOf(preferenc.getString("isMeetup"));
        isMAtch = Boolean.valueOf(preferenc.getString("isMAtch"));

        // Builds one ApplistData per icon. Case i sets the flag for images[i], so i = 7 pairs the
        // whatsapp drawable with isWhatsapp. The default branch is reached only if images grows
        // past 44 entries, and then no flag setter is called for that entry.
        for (int i = 0; i<images.length; i++ ){
            ApplistData applistData = new ApplistData();
            applistData.setImage(images[i]);
            switch (i){
                case 0 : applistData.setSlected(isBrowser);  break;
                case 1 : applistData.setSlected(isNotes);break;
                case 2: applistData.setSlected(isFileExploere);break;
                case 3 :applistData.setSlected(isFileTransfer);break;
                case 4 :applistData.setSlected(isPhotos);break;
                case 5 :applistData.setSlected(isVideos);break;
                case 6 :applistData.setSlected(isFaceBook);break;
                case 7 :applistData.setSlected(isWhatsapp);break;
                case 8 :applistData.setSlected(isInstagram);break;
                case 9 :applistData.setSlected(isTwitter);break;
                case 10 : applistData.setSlected(isWeibo);break;
                case 11 :applistData.setSlected(isVkTate);break;
                case 12 : applistData.setSlected(isMessenger);break;
                case 13 :applistData.setSlected(isSkype);break;
                case 14 :  applistData.setSlected(isTelegram);break;
                case 15 :   applistData.setSlected(isWeChat);break;
                case 16 :   applistData.setSlected(isQQ);break;
                case 17 : applistData.setSlected(isSanpChat);break;
                case 18 :   applistData.setSlected(isViber);break;
                case 19 :   applistData.setSlected(isKakaoTalk);break;
                case 20 : applistData.setSlected(isBaidy);break;
                case 21 :  applistData.setSlected(isBadoo);break;
                case 22 :  applistData.setSlected(isGogglePlus);break;
                case 23 :   applistData.setSlected(isLinkedin);break;
                case 24 :  applistData.setSlected(isPinTrest);break;
                case 25 :  applistData.setSlected(isReddit);break;
                case 26 :  applistData.setSlected(isRenren);break;
                case 27 : applistData.setSlected(isTaringa);break;
                case 28 :  applistData.setSlected(isZalo);break;
                case 29 :  applistData.setSlected(isGmail);break;
                case 30 :  applistData.setSlected(isFourSquae);break;
                case 31 :   applistData.setSlected(isChatwork);break;
                case 32 : applistData.setSlected(isUber);break;
                case 33 :  applistData.setSlected(isUberPartner);break;
                case 34 : applistData.setSlected(isMap);break;
                case 35 :  applistData.setSlected(isAgoda);break;
                case 36 : applistData.setSlected(isBooking);break;
                case 37 :  applistData.setSlected(isTripdvisor);break;
                case 38 : applistData.setSlected(isBigoLive);break;
                case 39 : applistData.setSlected(isLiveMe);break;
                case 40 :  applistData.setSlected(isShareChat);break;
                case 41 :  applistData.setSlected(isTinder);break;
                case 42 :  applistData.setSlected(isMeetup);break;
                case 43 :   applistData.setSlected(isMAtch);break;
                default: break;
            }

            imageList.add(applistData);

        }

        // Keeps only the entries whose flag is false. Both lists share the same objects, and this
        // sharing is what lets the click listener map a position back to an index in images.
        for (int i = 0; i<imageList.size(); i++){
            if (imageList.get(i).getSlected()==false){
                imgAppList.add(imageList.get(i));
            }
        }


        imgAddApps = findViewById(R.id.imgAddApps);
        imgAddApps.setOnClickListener(this);

        imgBack.setOnClickListener(this);


        rvAppList = findViewById(R.id.rvAppList);
        // A GridLayoutManager with span count 3 and horizontal orientation lays the tiles out in
        // three rows that scroll sideways. It fits the LinearLayoutManager field because
        // GridLayoutManager extends it.
        linearLayoutManager = new GridLayoutManager(this,3);
        linearLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvAppList.setLayoutManager(linearLayoutManager);

        // Normal mode shows only imgAppList and the menu button. Add mode shows every tile, turns
        // the add icon 45 degrees and swaps the menu button for a back button.
        if (isAdd== false){
            appListAdapter = new AppListAdapter(this,imgAppList);
            imgAddApps.setRotation(0);
            rvAppList.setAdapter(appListAdapter);
            imgBack.setVisibility(View.GONE);
            imgMenu.setVisibility(View.VISIBLE);
        }else {
            appListAdapter = new AppListAdapter(this,imageList);
            imgAddApps.setRotation(45);
            rvAppList.setAdapter(appListAdapter);
            imgBack.setVisibility(View.VISIBLE);
            imgMenu.setVisibility(View.GONE);
        }

        // Tile taps arrive here only in normal mode, with the position in imgAppList. The switch
        // runs on the tile's index in images, found through the shared entry in imageList.
        appListAdapter.setAppListClickListner(new AppListClickListner<ArrayList<Integer>>() {
            @Override
            public void onClickAppList(Integer click) {

                // When the tapped entry is not in imageList, indexOf returns -1 and the default
                // branch does nothing.
                switch (imageList.indexOf(imgAppList.get(click))){
                    case 0:
                        // Each case stores its index in caseID and then passes the matching
                        // activity class to AdsClassNew.ShowIntertialads. The index-to-class pairs
                        // match those in trancferFragment.
                        caseID  = 0;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppBrowserActivity.class);
                        break;
                    case 1:
                        caseID = 1;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppNotesActivity.class);
                        break;
                    case 2:
                        caseID = 2;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppFileExplorerActivity.class);
                        break;
                    case 3:
                        caseID = 3;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppFileTansferActivity.class);
                        break;
                    case 4:
                        caseID = 4;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppPhotosActivity.class);
                        break;
                    case 5:
                        caseID = 5;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppVideoActivity.class);
                        break;
                    case 6:
                        caseID = 6;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppFaceBookActivity.class);
                        break;
                    case 7:
                        caseID = 7;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppWhatsappActivity.class);
                        break;
                    case 8:
                        caseID = 8;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppInstagramActivity.class);
                        break;
                    case 9:
                        caseID = 9;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppTwitterActivity.class);
                        break;
                    case 10:
                        caseID  = 10;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppWeiboActivity.class);
                        break;
                    case 11:
                        caseID = 11;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppVKontakteActivity.class);
                        break;
                    case 12:
                        caseID = 12;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppMessengerActivity.class);
                        break;
                    case 13:
                        caseID = 13;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppSkypeActivity.class);
                        break;
                    case 14:
                        caseID = 14;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppTelegramActivity.class);
                        break;
                    case 15:
                        caseID = 15;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppWechatActivity.class);
                        break;
                    case 16:
                        caseID = 16;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppQQActivity.class);
                        break;
                    case 17:
                        caseID = 17;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppSnapchatActivity.class);
                        break;
                    case 18:
                        caseID = 18;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppViberActivity.class);
                        break;
                    case 19:
                        caseID = 19;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppKakaoTalkActivity.class);
                        break;
                    case 20:
                        caseID = 20;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppBaiduActivity.class);
                        break;
                    case 21:
                        caseID = 21;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppBadooActivity.class);
                        break;
                    case 22:
                        caseID = 22;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppGooglePlusActivity.class);
                        break;
                    case 23:
                        caseID = 23;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppLinkedinActivity.class);
                        break;
                    case 24:
                        caseID = 24;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppPintressActivity.class);
                        break;
                    case 25:
                        caseID = 25;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppRedditActivity.class);
                        break;
                    case 26:
                        caseID = 26;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppRenrenActivity.class);
                        break;
                    case 27:
                        caseID = 27;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppTaringaActivity.class);
                        break;
                    case 28:
                        caseID = 28;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppZaloActivity.class);
                        break;
                    case 29:
                        caseID = 29;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppGmailActivity.class);
                        break;
                    case 30:
                        caseID = 30;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppFoursquareActivity.class);
                        break;
                    case 31:
                        caseID = 31;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppChatworkActivity.class);
                        break;
                    case 32:
                        caseID = 32;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppUberActivity.class);
                        break;
                    case 33:
                        caseID = 33;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppUberPartnerActivity.class);
                        break;
                    case 34:
                        caseID = 34;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppMapsActivity.class);
                        break;
                    case 35:
                        caseID = 35;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppAgodaActivity.class);
                        break;
                    case 36:
                        caseID = 36;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppBookingActivity.class);
                        break;
                    case 37:
                        caseID = 37;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppTripVisitorActivity.class);
                        break;
                    case 38:
                        caseID = 38;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppBigoLiveActivity.class);
                        break;
                    case 39:
                        caseID = 39;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppLivemeActivity.class);
                        break;
                    case 40:
                        caseID = 40;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppShareChatActivity.class);
                        break;
                    case 41:
                        caseID = 41;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppTinderActivity.class);
                        break;
                    case 42:
                        caseID = 42;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppMeetupActivity.class);
                        break;
                    case 43:
                        caseID = 43;
                        AdsClassNew.ShowIntertialads(MainActivity.this,AppMatchActivity.class);
                        break;
                    // Reached for -1 or any index above 43, so an unmatched tap starts nothing.
                    default:
                        break;
                }

            }

            // Selection callbacks are ignored on this screen.
            @Override
            public void onSelectAppList(Integer click, Boolean flag) {

            }
        });



        // Reads the same stored value again; nothing between the two reads writes "isAdd".
        isAdd = Boolean.valueOf(preferenc.getString("isAdd"));


    }


    /**
     * Opens the start-side drawer when it is closed and closes it when it is open.
     */
    void openCloseDrawer(){
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Places a new navigation fragment in the HomeFragment container under the tag "Navigation",
     * replacing any fragment already there. commit only schedules the transaction, so the fragment
     * is not yet attached when this method returns.
     */
    public void replaceNavigationFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction()
                .replace(R.id.HomeFragment,HomeNavigationDrawerFragment.newInstance(), "Navigation")
                .commit();

        drawer.closeDrawer(GravityCompat.START);

    }


    /**
     * Closes the drawer only if it is open; unlike openCloseDrawer, it never opens it.
     */
    public void closeNavigationDrawer(){
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * The first Back closes the start-side drawer if it is open. Otherwise, add mode restarts this
     * screen in normal mode, and normal mode asks before exiting.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (isAdd) {
                // Restarting lets findView rebuild the screen from the stored flag, which the
                // write at the end of this method sets to false before the new instance is
                // created.
                startActivity(new Intent(this, MainActivity.class));
                imgAddApps.setRotation(0);

                finish();

            } else {

                ExitAppDialog();
            }

        }
        // Runs on every Back press, including one that only closes the drawer. In that case the
        // in-memory isAdd stays true and the screen stays in add mode until it is restarted.
        preferenc.putString("isAdd", String.valueOf(false));

    }


    /**
     * Builds a new dialog on each call. setCancelable(false) keeps Back and outside taps from
     * closing it; Cancel and Rate dismiss it, and Exit finishes the activity.
     */
    private void ExitAppDialog() {
        final Dialog exitDialog = new Dialog(this);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.exit_app_dialog);
        exitDialog.setCancelable(false);

        // These fields are reassigned each time the dialog is built, so they always point at the
        // latest dialog's views.
        btnRate = exitDialog.findViewById(R.id.btnRate);
        btnExit = exitDialog.findViewById(R.id.btnExit);
        btnCancel = exitDialog.findViewById(R.id.btnCancel);
        dialogadsLayout = exitDialog.findViewById(R.id.dialogadsLayout);



        // The native ad is loaded into the dialog only when connected; otherwise its area is
        // hidden, so no empty space is left.
        if (ConnectivityReceiver.isConnected()) {
            dialogadsLayout.setVisibility(View.VISIBLE);
            AdsClassNew.loadFacebookNativeAdWithMediaRound(dialogadsLayout,MainActivity.this);

        } else {
            dialogadsLayout.setVisibility(View.GONE);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });



        // rateApp starts the store page first, and then this dialog is dismissed.
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
                exitDialog.dismiss();
            }
        });

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        exitDialog.show();

    }


    /**
     * Opens this package's store page through the market scheme, using getPackageName for the id.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id="
                + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // On API 21 and later, the flags open the store page as a separate document and task, kept
        // out of this app's history.
        if (Build.VERSION.SDK_INT >= 21) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    @Override
    public void onClick(View v) {

        // Only the add button and the back button are routed here; any other view id matches no
        // case.
        switch (v.getId()){
            case R.id.imgAddApps:
                if (isAdd == false){
                    // The new instance's onCreate runs before this one reaches onStop, so it reads
                    // true. This instance's onStop and onDestroy then write false, so a later
                    // relaunch opens in normal mode.
                    isAdd = true;
                    preferenc.putString("isAdd", String.valueOf(isAdd));
                    imgAddApps.setRotation(45);
                    startActivity(new Intent(this,MainActivity.class));
                    finish();
                }else {
                    // Already in add mode, the add button behaves like Back and restarts the
                    // screen in normal mode.
                    onBackPressed();
                }

                break;
            case R.id.imgBack:
                // The back button, visible only in add mode, uses the same Back handling.
                onBackPressed();

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes normal mode on destruction; it leaves the in-memory isAdd alone.
        preferenc.putString("isAdd", String.valueOf(false));


    }


    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen resets the stored mode, so the next creation starts in normal mode
        // even if this instance was in add mode.
        preferenc.putString("isAdd", String.valueOf(false));

    }

    /**
     * Returns 0 to max - 1 from a new Random each call; for example, max 3 gives 0, 1 or 2. max
     * must be positive, or nextInt throws IllegalArgumentException.
     */
    private int getRandomNumber(int max) {
        Random rand = new Random();
        return rand.nextInt(max);
    }

    /**
     * Starts the activity for caseID directly, with no ad call, using the same index-to-class
     * pairs as the tile listener.
     */
    public void trancferFragment(){

        switch (caseID){
            case 0:
                startActivity(new Intent(this, AppBrowserActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, AppNotesActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, AppFileExplorerActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, AppFileTansferActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, AppPhotosActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, AppVideoActivity.class));
                break;
            case 6:
                startActivity(new Intent(this, AppFaceBookActivity.class));
                break;
            case 7:
                startActivity(new Intent(this, AppWhatsappActivity.class));
                break;
            case 8:
                startActivity(new Intent(this, AppInstagramActivity.class));
                break;
            case 9:
                startActivity(new Intent(this, AppTwitterActivity.class));
                break;
            case 10:
                startActivity(new Intent(this, AppWeiboActivity.class));
                break;
            case 11:
                startActivity(new Intent(this, AppVKontakteActivity.class));
                break;
            case 12:
                startActivity(new Intent(this, AppMessengerActivity.class));
                break;
            case 13:
                startActivity(new Intent(this, AppSkypeActivity.class));
                break;
            case 14:
                startActivity(new Intent(this, AppTelegramActivity.class));
                break;
            case 15:
                startActivity(new Intent(this, AppWechatActivity.class));
                break;
            case 16:
                startActivity(new Intent(this, AppQQActivity.class));
                break;
            case 17:
                startActivity(new Intent(this, AppSnapchatActivity.class));
                break;
            case 18:
                startActivity(new Intent(this, AppViberActivity.class));
                break;
            case 19:
                startActivity(new Intent(this, AppKakaoTalkActivity.class));
                break;
            case 20:
                startActivity(new Intent(this, AppBaiduActivity.class));
                break;
            case 21:
                startActivity(new Intent(this, AppBadooActivity.class));
                break;
            case 22:
                startActivity(new Intent(this, AppGooglePlusActivity.class));
                break;
            case 23:
                startActivity(new Intent(this, AppLinkedinActivity.class));
                break;
            case 24:
                startActivity(new Intent(this, AppPintressActivity.class));
                break;
            case 25:
                startActivity(new Intent(this, AppRedditActivity.class));
                break;
            case 26:
                startActivity(new Intent(this, AppRenrenActivity.class));
                break;
            case 27:
                startActivity(new Intent(this, AppTaringaActivity.class));
                break;
            case 28:
                startActivity(new Intent(this, AppZaloActivity.class));
                break;
            case 29:
                startActivity(new Intent(this, AppGmailActivity.class));
                break;
            case 30:
                startActivity(new Intent(this, AppFoursquareActivity.class));
                break;
            case 31:
                startActivity(new Intent(this, AppChatworkActivity.class));
                break;
            case 32:
                startActivity(new Intent(this, AppUberActivity.class));
                break;
            case 33:
                startActivity(new Intent(this, AppUberPartnerActivity.class));
                break;
            case 34:
                startActivity(new Intent(this, AppMapsActivity.class));
                break;
            case 35:
                startActivity(new Intent(this, AppAgodaActivity.class));
                break;
            case 36:
                startActivity(new Intent(this, AppBookingActivity.class));
                break;
            case 37:
                startActivity(new Intent(this, AppTripVisitorActivity.class));
                break;
            case 38:
                startActivity(new Intent(this, AppBigoLiveActivity.class));
                break;
            case 39:
                startActivity(new Intent(this, AppLivemeActivity.class));
                break;
            case 40:
                startActivity(new Intent(this, AppShareChatActivity.class));
                break;
            case 41:
                startActivity(new Intent(this, AppTinderActivity.class));
                break;
            case 42:
                startActivity(new Intent(this, AppMeetupActivity.class));
                break;
            case 43:
                startActivity(new Intent(this, AppMatchActivity.class));
                break;
            // Covers the initial 45 from onCreate and any value outside 0 to 43, so nothing is
            // started.
            default:
                break;
        }
    }


}
