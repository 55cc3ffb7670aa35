/*
 * Manages interstitial ads from AdMob, Facebook Audience Network and Unity Ads, driven by settings
 * kept in the "badmintonmunich" shared preferences. `unexpected` fills those settings from a
 * hex-encoded raw resource. `whilst` then resets per-launch state, compares a locally stored count
 * with one read from Firebase Realtime Database, and when allowed reaches `decideAndShow`, which
 * picks a placement through `sushrut`. `sushrut` and `corba` try up to three placements in order
 * against today's show and click counts, then pass the first one that qualifies to `loadAd` or
 * `showAd`. Static fields carry the state between these calls and the SDK callbacks, so
 * `unexpected` has to run before `whilst`, because the numeric parses in `initPrefs` need its
 * settings.
 */
package com.hd.snake.wallpaper.beautifulsnakewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Every member is static, so one set of ad state is shared by all callers. Callbacks from the ad
 * SDKs and from Firebase read and write these same fields.
 */
public class carving {
    /**
     * Holds the AdMob ad from its load callback until it is shown. `loadAd` clears it before each
     * new load, and the show callback clears it once the ad is on screen.
     */
    public static InterstitialAd admobInterstitial = null;
    /**
     * Set by the AdMob load callback. `isAdReady` returns it for a non-null AdMob ad.
     */
    private static boolean admobLoaded = false;
    /**
     * The Facebook ad being loaded or waiting to show. It is cleared on error, on dismissal and on
     * click.
     */
    private static com.facebook.ads.InterstitialAd fbInterstitial = null;
    private static boolean interstitialReady = false;
    /**
     * Set when Unity reports the placement loaded. `isAdReady` reads it.
     */
    private static boolean unityLoaded = false;
    /**
     * Both Unity ids are split out of the candidate's unit id in `loadAd`. The initialization
     * callback and `showAd` use them later.
     */
    private static String unityPlacementId = "";
    private static String unityGameId = "";

    /**
     * Non-null only after a unit id with exactly two '#'-separated parts. `isAdReady` treats null
     * as not ready.
     */
    private static IUnityAdsShowListener unityShowListener = null;
    /**
     * The three network names are read from settings in `initPrefs` and compared with
     * `AdCandidate.network` to pick the SDK branch.
     */
    private static String typeAdMob = null;
    private static String typeFacebook = null;
    private static String typeUnity = null;

    private static Activity adActivity = null;

    /**
     * Network and unit of the most recent load. `isAdReady` only reports an ad ready when a
     * candidate matches both. `sushrut` nulls them when no placement qualifies.
     */
    private static String adNetwork = null;
    private static String adUnitId = null;
    /**
     * Together with `key1`..`key3` and `data1`/`data2`, keeps the arguments of the last `sushrut`
     * call so load-failure callbacks can repeat the selection with the same placements.
     */
    private static String data3 = null;
    /**
     * Set in `whilst` and used by the Firebase callbacks, which run after `whilst` has returned.
     */
    private static Activity mainActivity =null;
    private static String logSuffix = null;
    /**
     * When true, errors also appear as toasts. `decideAndShow` sets it from the stored state on
     * each run.
     */
    private static boolean showErrors= false;
    private static long initialValue=0;
    /**
     * Gate checked by `sushrut` and `corba`. `initPrefs` sets it true, and `decideAndShow` then
     * rolls it per launch.
     */
    private static boolean randomAllowed=false;
    private static String key1 = null;
    private static String key2 = null;
    private static String key3 = null;
    private static FirebaseDatabase database = null;
    private static Long serverCount = null;
    /**
     * Parsed from the "canned" setting. It is the default local and remote count and the threshold
     * `whilst` compares against.
     */
    private static long maxShows = 0;
    private static AdRequest adRequest = null;
    private static Context fallbackContext = null;
    private static String selectedKey = null;
    private static String data1 = null;
    /**
     * True while a load is in flight. `loadAd` returns early while it is set.
     */
    private static boolean loading = false;

    private static SharedPreferences prefs = null;
    private static Activity currentActivity = null;
    private static boolean showNow = false;
    /**
     * True from the moment `showAd` starts a show until a display, dismissal, click or failure
     * callback clears it. While set, further show attempts return early.
     */
    private static boolean adBusy = false;
    private static String chosenKey = null;
    private static AdCandidate selectedCandidate = null;
    private static String governorValue = null;
    private static String empty = null;
    private static String data2 = null;
    private static boolean showOnLoad = false;
    private static Context appContext = null;
    /**
     * Placement key of the last show attempt. Click callbacks count against it, and `damp` returns
     * it.
     */
    private static String placement = null;
    /**
     * Placement key of the most recent load. Load callbacks and `showAd` count shows against it.
     */
    private static String loadedKey = null;
    private static Long shownCount = null;
    /**
     * Counts `loadAd` calls since the last `initPrefs`. `isAdReady` reports nothing ready while it
     * is 0.
     */
    private static int launchCount = 0;
    private static int retryLimit = 0;
    private static AdCandidate chosen = null;
    private static String separator = null;

    /**
     * The candidate most recently picked by `sushrut` or `corba`. `corba` uses it to check
     * readiness and to show.
     */
    private static AdCandidate lastSelected=null;
    private static Activity fallbackActivity = null;


    /**
     * Decides whether a loaded ad should be held back for this placement; true means skip. Every
     * call counts in "migrate" + currStr, whether it skips or not. The first skipFirst calls are
     * always skipped. After that only every showEvery-th call passes, and only while the value
     * under "sunday" + currStr is below capLimit. For example, with skipFirst = 2 and showEvery =
     * 3, calls 1, 2, 4 and 5 are skipped and calls 3 and 6 may show. A null argument fails on
     * unboxing, and a showEvery of 0 throws ArithmeticException.
     */
    private static Boolean shouldSkip(Activity activity, String currStr, Long skipFirst, Long showEvery, Long capLimit){

        Boolean skip = false;

        // All counters and settings in this class live in this one preferences file.
        SharedPreferences prefs = activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);
        SharedPreferences.Editor iEditor = prefs.edit();


        Long migrate = 0L;

        // The counter is persisted before the decision, so held-back calls advance the sequence
        // too.
        migrate = prefs.getLong("migrate" + currStr , 0 );
        migrate++;

        iEditor.putLong("migrate" + currStr , migrate );
        iEditor.apply();

        if(migrate > skipFirst){
            Long cap = 0L;
            Boolean mayShow = true;
            Long pastFirst=0l;

            // Taking off one more makes the first call past the threshold land on pastFirst = 0,
            // which always passes the modulo test.
            pastFirst = migrate - skipFirst   ;

            pastFirst--;

            if( pastFirst % showEvery != 0 ) mayShow = false;

            prefs = activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

            // `initPrefs` writes a random value from 1 to the "canned" setting here on each
            // launch, so this test passes on a random share of launches. For example, with canned
            // = 10 and capLimit = 4, stored values 1 to 3 pass, which is 30% of launches.
            cap = prefs.getLong("sunday" + currStr,0);

            // A missing value reads as 0, so it passes whenever capLimit is positive.
            if(cap >= capLimit) mayShow = false;

            if(mayShow==false) skip = true;

            else skip = false;

        }else { skip = true;}

        return  skip;
    }



    /**
     * Reads the hex encoded raw resource, decodes it and stores its key/value pairs in the shared preferences
     * @param context
     */
    public static void  unexpected(Activity context) {

        SharedPreferences prefs =context.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

        InputStream is = null;

        BufferedReader br = null;
        try {
            is = context.getResources().openRawResource(R.raw.copying);
            br = new BufferedReader(new InputStreamReader(is));
            char [] buffer = new char[is.available()];
            br.read(buffer);
            br.close();
            // The key is itself produced by `xorToHex` from two fixed strings, so `hexToXor`
            // receives a hex text as its key and repeats it as needed.
            String decodedStr = hexToXor(new String(buffer),xorToHex("com.android.myapplicationgoogle","noitacilppaym.diordna.moc"));


            SharedPreferences.Editor pEditor = prefs.edit();


            // Each line is split on double quotes. A line `"a":"b"` yields "", "a", ":", "b", so
            // piece 1 becomes the key and piece 3 the value. Lines with fewer than four pieces are
            // skipped.
            String [] splitLine = decodedStr.split("\n");
            String [] subLine = null;
            for(int a=0;a<splitLine.length;a++){
                subLine = splitLine[a].split("\"");
                if(subLine.length>3) {
                    pEditor.putString(subLine[1], subLine[3]);
                }
            }
            // Pairs are written in one batch. If reading fails earlier, nothing is stored.
            pEditor.apply();


        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        }finally{
            if(br!=null){
                try {
                    br.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }


    /**
     * XORs each character of `key` with the character at the same index of `data` and writes each
     * result as at least two lowercase hex digits. The output is twice the length of `key` for
     * results below 256. For example, 'A' (0x41) XOR 'B' (0x42) gives "03".
     */
    private static String xorToHex(String key, String data) {

        // `data` is doubled until it covers `key`. It must be non-empty, because doubling an empty
        // string never lengthens it.
        while (data.length() < key.length()) {
            data = data + data;
        }

        int r_num = 0;
        String hex = "";
        String result = "";

        for (int i = 0; i < key.length(); i++) {
            r_num = key.charAt(i);
            int data_num = data.charAt(i);
            r_num = r_num ^ data_num;
            hex = Integer.toHexString(r_num);
            if(hex.length()<2){
                hex = "0" + hex;
            }
            if(i == 0){
                result = hex;
            }else{
                result = result + hex;
            }
        }

        return result;

    }

    /**
     * Reverses `xorToHex`: reads two hex digits at a time and XORs each byte with the key
     * character at half that index. For example, "03" with key 'A' gives 0x03 XOR 0x41 = 'B'. An
     * odd-length or non-hex input throws.
     */
    private static String hexToXor(String hexStr,String key){

        StringBuilder sb = new StringBuilder();
        int c = 0;
        int k=0;

        // The key is doubled until it has at least one character per byte pair.
        while (key.length() < (hexStr.length()/2)) {
            key = key + key;
        }

        for (int i = 0; i < hexStr.length(); i=i+2) {
            c = Integer.parseInt(hexStr.substring(i , i+2 ) , 16);
            k=c ^ key.charAt(i/2);
            sb.append((char) k);
        }

        return sb.toString();
    }

    /**
     * Loads settings into the static fields and resets per-launch flags and counters. It also
     * writes a fresh random cap for each listed placement, which `shouldSkip` compares against its
     * `capLimit`.
     */
    private static void initPrefs(Activity activity){

        empty = "";


        SharedPreferences prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

        int rand;

        governorValue = prefs.getString("governor",empty);
        // "canned" falls back to the "governor" setting. If both are missing or non-numeric,
        // `parseInt` throws and `whilst` stops here.
        int limit = Integer.parseInt(prefs.getString("canned",governorValue));
        maxShows = Long.parseLong(prefs.getString("canned",governorValue));

        // placements that get a random cap under "sunday" + name
        String[] names = {
                prefs.getString("acres",empty),
                prefs.getString("east",empty),
                prefs.getString("sukumaran",empty),
                prefs.getString("avadhesh",empty),
                prefs.getString("chic",empty),
                prefs.getString("alkaline",empty),
                prefs.getString("language",empty),
                prefs.getString("miquelon",empty),
                prefs.getString("ontology",empty),
                prefs.getString("scenery",empty),
                prefs.getString("eval",empty),
                prefs.getString("rally",empty),
                prefs.getString("page",empty),
                prefs.getString("protocol",empty),
                prefs.getString("draper",empty),
                prefs.getString("wrought",empty),
                prefs.getString("dated",empty),
                prefs.getString("obligated",empty)
        };


        showErrors = false;
        randomAllowed = true;
        adBusy = false;
        loading = false;

        SharedPreferences.Editor pEditor = prefs.edit();
        // These three counters are zeroed on every launch.
        pEditor.putLong("jasbeer", 0);
        pEditor.putLong("plausible", 0);
        pEditor.putLong("defensive", 0);

        for (String name : names) {
            // `nextInt(limit)` returns 0 to limit-1, so caps run from 1 to limit, for example 1 to
            // 10 for limit 10. A limit of 0 or less throws.
            rand= (new Random().nextInt(limit))+1;
            pEditor.putLong("sunday"+name, rand);
        }


        launchCount = 0;
        empty = "";


        logSuffix = prefs.getString("guild", "");


        governorValue = prefs.getString("governor",empty);
        typeFacebook = prefs.getString("hoods",empty);
        typeAdMob = prefs.getString("news",empty);
        typeUnity = prefs.getString("scrub",empty);

        retryLimit = Integer.parseInt(prefs.getString("previously",governorValue));

        separator = "-";

    }


    /**
     * to evaluate the whether ad can be shown or not
     * @param activity
     * @param showNow
     */
    public static void whilst(Activity activity,boolean showNow) {

        // `initPrefs` runs first so that `maxShows`, the network names and the flags exist before
        // the comparisons below.
        initPrefs(activity);

        SharedPreferences prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

        mainActivity = activity;
        carving.showNow = showNow;

        shownCount= 0l;

        // The local count is read only once a state JSON is stored under "pulakesh". Otherwise it
        // stays 0.
        if(!prefs.getString("pulakesh",empty).equals(empty)){ shownCount = prefs.getLong("popcorn",0l);}

        // First run: writes the default state and treats the local count as `maxShows`.
        if(shownCount==0l){
            saveLocalState(activity);
            shownCount = maxShows;
        }

        // Offline, ads go ahead only when the local count has reached `maxShows`.
        if(isOnline(activity)) {
            try {
                serverCount=null;
                FirebaseApp.initializeApp( activity);
                database =FirebaseDatabase.getInstance();
                // The path comes from two settings joined together. Only its "emphasis" child, the
                // remote count, is read here.
                DatabaseReference myRef = database.getReference(prefs.getString("breeders",empty)+prefs.getString("burt",empty)).child("emphasis");


                ValueEventListener eventListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        serverCount = dataSnapshot.getValue(Long.class);
                        // When there is no remote count yet, a fresh record is written and the
                        // count is taken as `maxShows`.
                        if(serverCount==null) { pushStateToFirebase(mainActivity); serverCount = maxShows;}
                        // A remote count no higher than the local one keeps the local state.
                        // Otherwise the remote record is fetched, replaces the local state, and
                        // selection runs from its callback. For example, with maxShows = 5, a
                        // local count of 5 and a remote count of 7, the code goes to
                        // `syncFromFirebase`. A remote 999 with a local count of at least
                        // `maxShows` also keeps the local state.
                        if(serverCount<=shownCount) decideAndShow(mainActivity);
                        else if(serverCount==999l && shownCount>=maxShows)  decideAndShow(mainActivity);
                        else syncFromFirebase(mainActivity);
                    }
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                        if(showErrors)Toast.makeText(mainActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();

                        // A failed read falls back to the same rule as being offline.
                        if(shownCount>=maxShows) decideAndShow(mainActivity);
                    }
                };
                myRef.addListenerForSingleValueEvent(eventListener);
            }catch(Exception ex){
                if(showErrors)Toast.makeText(mainActivity, ex.getMessage(), Toast.LENGTH_LONG).show();

                if(shownCount>=maxShows) decideAndShow(mainActivity);
            }
        }else {

            if(shownCount>=maxShows) decideAndShow(mainActivity);
        }
    }

    /**
     * to check whether network connection available or not
     * @return
     */
    private static boolean isOnline(Activity activity) {
        ConnectivityManager cm =
                (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing active network counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
    /**
     * Builds the default campaign state from settings and stores it as JSON under "pulakesh", with
     * `maxShows` under "popcorn", which `whilst` reads on later launches. Missing numeric settings
     * make `parseLong` throw.
     */
    private static void saveLocalState(Activity activity) {
        SharedPreferences prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);
        AdState objEnt = new AdState();

        objEnt.thirugnanam = Long.parseLong(prefs.getString("resets",empty));
        objEnt.curse = 0l;
        objEnt.liver = Long.parseLong(prefs.getString("giles",empty));
        objEnt.aspen = Long.parseLong(prefs.getString("raspberry",empty));
        objEnt.laurence = Long.parseLong(prefs.getString("telstra",empty));
        objEnt.insect = prefs.getString("mahendra",empty);
        objEnt.services = prefs.getString("wyatt",empty);
        objEnt.hatred = prefs.getString("chandrakanta",empty);
        objEnt.pieces = prefs.getString("holidays",empty);


        // Placement data fields stay empty, so `decideAndShow` passes empty data to `sushrut`
        // until a remote record replaces this state.
        objEnt.proactive11 = empty;
        objEnt.proactive12 = empty;
        objEnt.proactive13 = empty;
        objEnt.proactive14 = empty;
        objEnt.proactive15 = empty;
        objEnt.proactive16 = empty;
        objEnt.proactive21 = empty;
        objEnt.proactive22 = empty;
        objEnt.proactive23 = empty;
        objEnt.proactive24 = empty;
        objEnt.proactive25 = empty;
        objEnt.proactive26 = empty;
        objEnt.proactive31 = empty;
        objEnt.proactive32 = empty;
        objEnt.proactive33 = empty;
        objEnt.proactive34 = empty;
        objEnt.proactive35 = empty;
        objEnt.proactive36 = empty;

        String strJSON  = new Gson().toJson(objEnt);

        SharedPreferences.Editor pEditor = prefs.edit();
        pEditor.putLong("popcorn", maxShows);
        pEditor.putString("pulakesh",strJSON);
        pEditor.apply();
    }

    /**
     * push the values to firebase
     * @param activity
     */
    private static void pushStateToFirebase(Activity activity) {

        RemoteState objEnt;
        SharedPreferences pref =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

        AdState state = new AdState();
        state.thirugnanam = Long.parseLong(pref.getString("resets",empty));
        state.curse = 0l;
        state.liver = Long.parseLong(pref.getString("giles",empty));
        state.aspen = Long.parseLong(pref.getString("raspberry",empty));
        state.laurence = Long.parseLong(pref.getString("telstra",empty));
        state.insect = pref.getString("mahendra",empty);
        state.services = pref.getString("wyatt",empty);
        state.hatred = pref.getString("chandrakanta",empty);
        state.pieces = pref.getString("holidays",empty);


        state.proactive11 = empty;
        state.proactive12 = empty;
        state.proactive13 = empty;
        state.proactive14 = empty;
        state.proactive15 = empty;
        state.proactive16 = empty;
        state.proactive21 = empty;
        state.proactive22 = empty;
        state.proactive23 = empty;
        state.proactive24 = empty;
        state.proactive25 = empty;
        state.proactive26 = empty;
        state.proactive31 = empty;
        state.proactive32 = empty;
        state.proactive33 = empty;
        state.proactive34 = empty;
        state.proactive35 = empty;
        state.proactive36 = empty;

        // The record puts `maxShows` at "emphasis", the child `whilst` reads, and the state under
        // "mandir", the part `syncFromFirebase` copies back.
        objEnt = new RemoteState();
        objEnt.emphasis  = maxShows;
        objEnt.mandir =state;

        DatabaseReference myRef = database.getReference(pref.getString("breeders",empty)+pref.getString("burt",empty));
        // The write goes to the parent path, so it replaces the whole record at that location.
        myRef.setValue(objEnt);
    }



    /**
     * Reads the whole remote record once and makes it the local state, then runs selection. When
     * the record is absent, nothing is stored and no ad is requested.
     */
    private static void syncFromFirebase(Activity context) {

        SharedPreferences prefs =context.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

        DatabaseReference myRef = database.getReference(prefs.getString("breeders",empty)+prefs.getString("burt",empty));
        ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                RemoteState objEnt = dataSnapshot.getValue(RemoteState.class);

                if(objEnt!=null) {

                    SharedPreferences prefs = mainActivity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);
                    Gson gson = new Gson();

                    SharedPreferences.Editor pEditor = prefs.edit();
                    // The stored count and state come from the server, so the next launch compares
                    // against these values.
                    pEditor.putString("pulakesh",gson.toJson( objEnt.mandir));
                    pEditor.putLong("popcorn",objEnt.emphasis );
                    pEditor.apply();
                    decideAndShow(mainActivity);
                }
            }


            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // This failure toast is not gated by `showErrors`.
                Toast.makeText(mainActivity, "nilay. "+  databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        myRef.addListenerForSingleValueEvent(eventListener);
    }

    /**
     * reads the stored campaign state, decides whether ads are allowed and requests an ad for the first placements
     * @param activity
     */
    private static void decideAndShow(Activity activity) {

        SharedPreferences prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);
        Gson gson = new Gson();

        // Reads the state written by `saveLocalState` or `syncFromFirebase`.
        AdState objEnt = gson.fromJson(prefs.getString("pulakesh",empty), AdState.class);

        // Rolls 1 to 100 against `thirugnanam`. For example, with thirugnanam = 30, ads are
        // allowed on a roll of 30 or less, about 30% of launches.
        int chance = (new Random().nextInt(100))+1;

        if(chance > objEnt.thirugnanam) randomAllowed = false;
        else randomAllowed = true;

        String cmpStr = prefs.getString("precise",empty);

        // Error toasts are switched on when the stored `pieces` value equals the "precise"
        // setting.
        if(objEnt.pieces.equals(cmpStr)) showErrors=true;
        else showErrors=false;

        String firstKey = prefs.getString("acres" , empty);
        String secondKey = prefs.getString("east" , empty);
        String thirdKey = prefs.getString("sukumaran", empty);

        // The first three placement names go with `proactive11`..`proactive13` as their data, and
        // `showNow` decides whether a loaded ad is shown at once.
        sushrut(activity, firstKey, objEnt.proactive11, secondKey, objEnt.proactive12, thirdKey, objEnt.proactive13, showNow);
    }

    /**
     * to get the placement name of the last shown ad
     * @return the placement key of the last shown ad
     */
    public static String damp(){
        // `showAd` sets this before it shows anything, so it is null until the first show attempt.
        return placement;
    }

    /**
     * to get the ad show show details based on the placement
     * @param activity
     * @return
     */
    public static long buddha(Activity activity, String key){

        long count=0;

        SharedPreferences prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);
        // `java.sql.Date.toString` yields yyyy-mm-dd in the default time zone, so removing the
        // dashes gives an eight-digit day stamp, and counts start again from 0 each calendar day.
        Date today = new Date(System.currentTimeMillis());
        String todayDate = today.toString();

        if(todayDate==null)  todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

        String adAccount = "freshmen" + (todayDate.replace("-","")) +  key;

        // `showAd` increments this count. Load callbacks set it to 9999 after certain failures,
        // which blocks the placement for the rest of the day.
        count = prefs.getLong(adAccount,0);
        return count;
    }

    /**
     * to get the ad clicks on today
     * @param activity
     * @return
     */
    private static long getClicksToday(Activity activity, String key){
        long count=0;

        SharedPreferences prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);
        Date today = new Date(System.currentTimeMillis());
        String todayDate = today.toString();

        if(todayDate==null)  todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

        String adAccount = "zebra" + (todayDate.replace("-","")) +  key;

        count = prefs.getLong(adAccount,0);
        return count;

    }


    /**
     * to prepare the request to show the ads based on the campaign details
     * @param activity
     * @param key1
     * @param data1
     * @param key2
     * @param data2
     * @param key3
     * @param data3
     * @param showOnLoad
     * @return
     */
    public static boolean sushrut(Activity activity, String key1, String data1, String key2, String data2, String key3, String data3, boolean showOnLoad) {
        SharedPreferences prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

        // The arguments are stored before selection so that failure callbacks can call this method
        // again with them after marking the failed placement.
        carving.key1 = key1;
        carving.key2 = key2;
        carving.key3 = key3;

        carving.data1 = data1;
        carving.data2 = data2;
        carving.data3 = data3;

        if(data1 == null) carving.data1 = "";

        AdCandidate c_ent1 = new AdCandidate(carving.data1);

        if(carving.data2 == null) carving.data2 = "";

        AdCandidate c_ent2 = new AdCandidate(carving.data2);

        if(carving.data3 == null) carving.data3 = "";

        AdCandidate c_ent3 = new AdCandidate(carving.data3);


        // A stored "barber" value of 1 or more turns ad selection off.
        long premium = prefs.getLong("barber",0);


        if( premium<1 && randomAllowed) {

            long count1,count2;

            count1 = buddha(activity, key1);
            count2 = getClicksToday(activity, key1);

            // Reset so that a run where no placement qualifies leaves `selectedCandidate` null.
            selectedCandidate = null;
            chosenKey = " ";

            // Placements are tried in order. One qualifies when its unitId is non-empty, today's
            // shows are below showsPerDay and today's clicks are below clicksPerDay. For example,
            // with showsPerDay = 5 and 5 shows today, key2 is tried next.
            if (!c_ent1.unitId.equals("") && count1 < c_ent1.showsPerDay && count2 < c_ent1.clicksPerDay) {
                selectedCandidate = c_ent1;
                chosenKey = key1;
            } else {


                count1 = buddha(activity, key2);
                count2 = getClicksToday(activity, key2);

                if (!c_ent2.unitId.equals("") && count1 < c_ent2.showsPerDay && count2 < c_ent2.clicksPerDay) {
                    selectedCandidate = c_ent2;
                    chosenKey = key2;
                } else {

                    count1 = buddha(activity, key3);
                    count2 = getClicksToday(activity, key3);



                    if (!c_ent3.unitId.equals("") && count1 < c_ent3.showsPerDay && count2 < c_ent3.clicksPerDay) {
                        selectedCandidate = c_ent3;
                        chosenKey = key3;

                    }
                }
            }

            if (selectedCandidate != null) {



                // `corba` reads `lastSelected`, so it follows the pick made here.
                lastSelected=selectedCandidate;

                // Returns true once a load is requested, even though `loadAd` may return early
                // when another load is in flight.
                loadAd(selectedCandidate, activity, chosenKey, showOnLoad);

                return true;

            } else {
                // Clearing these makes `isAdReady` report not ready for any candidate.
                adNetwork = null;
                adUnitId = null;
            }
        }
        return false;
    }

    /**
     * loads an ad for the candidate and shows it on load when requested
     * @param candidate
     * @param activity
     * @param key
     * @param showOnLoad
     */
    private static void loadAd(AdCandidate candidate, Activity activity, String key, boolean showOnLoad) {



        // Only one load runs at a time. The load callbacks of each network and the error paths
        // below clear the flag.
        if(loading==true) return;

        loading = true;


        chosen = candidate;

        prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

        carving.showOnLoad = showOnLoad;

        // The callbacks read these fields rather than the parameters, because they run after this
        // method returns.
        carving.currentActivity =activity;
        adActivity=activity;
        appContext = activity.getApplicationContext();

        adNetwork = candidate.network;
        adUnitId = candidate.unitId;
        initialValue = candidate.initialValue;
        loadedKey = key;
        // `isAdReady` reports nothing ready until this has been incremented once after
        // `initPrefs`.
        launchCount++;


        try {

            // Handles from every network are dropped, so `isAdReady` cannot report an ad from an
            // earlier load.
            admobInterstitial=null;
            admobLoaded=false;
            fbInterstitial=null;
            interstitialReady=false;
            unityLoaded=false;
            unityShowListener=null;


            // The branch is chosen by comparing the candidate's network with the names from
            // settings. A null network throws and is handled in the catch below.
            if(adNetwork.equals(typeAdMob)){

                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("your device id should go here"))
                        .build();

                MobileAds.setRequestConfiguration(configuration);

                adRequest = new AdRequest.Builder().build();

                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal and show failure clear both guards, so the next load and show
                        // can proceed.
                        loading=false;
                        adBusy = false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {

                        loading=false;
                        adBusy = false;

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        // Dropping the reference once the ad is on screen makes `isAdReady` report
                        // not ready.
                        admobInterstitial=null;

                    }

                    @Override
                    public void onAdClicked(){

                        // A click is counted twice for today: once under the placement that was
                        // shown, and once under the name in the "latvia" setting. `getClicksToday`
                        // compares these counts with `clicksPerDay`.
                        SharedPreferences prefs =currentActivity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

                        SharedPreferences.Editor pEditor = prefs.edit();

                        Date today = new Date(System.currentTimeMillis());
                        String todayDate = today.toString();

                        long count = 0;
                        String key = null;
                        if(todayDate==null)  todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                        key = "zebra" + (todayDate.replace("-","")) + placement;
                        count = prefs.getLong(key,0);
                        count++;

                        pEditor.putLong(key, count);

                        key = "zebra" + (todayDate.replace("-","")) + prefs.getString("latvia",empty);
                        count = prefs.getLong(key,0);
                        count++;
                        pEditor.putLong(key, count);

                        pEditor.apply();

                        adBusy = false;
                    }
                };

                InterstitialAdLoadCallback iLoader = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        admobInterstitial = interstitialAd;
                        admobLoaded=true;
                        loading=false;

                        admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);

                        // The ad is shown at once only when requested. If `shouldSkip` holds it
                        // back, it stays loaded, and `corba` can show it later.
                        if (carving.showOnLoad) {

                            Boolean skipExtra = shouldSkip(currentActivity, loadedKey, chosen.skipFirst ,chosen.showEvery, chosen.capLimit);

                            if(skipExtra) return;

                            showAd(currentActivity,chosen.network,loadedKey);

                        }


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("hourly",loadAdError.getMessage());
                        admobInterstitial = null;
                        loading=false;

                        // After a no-fill or invalid-request error, today's show count for the
                        // placement is set to 9999, so it fails any smaller `showsPerDay` limit,
                        // and reselection moves on to the next placement. For example, with
                        // showsPerDay = 5, 9999 is not below 5. Other errors end without a retry.
                        if(loadAdError.getCode()== AdRequest.ERROR_CODE_NO_FILL || loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST){

                            SharedPreferences prefs =currentActivity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);
                            SharedPreferences.Editor pEditor = prefs.edit();

                            Date today = new Date(System.currentTimeMillis());
                            String todayDate = today.toString();

                            String key = null;
                            if(todayDate==null)  todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                            key = "freshmen" + (todayDate.replace("-","")) + loadedKey;
                            pEditor.putLong(key, 9999);

                            pEditor.apply();


                            // `loading` was cleared above, so this repeated selection can start a
                            // new load.
                            sushrut(currentActivity, key1, data1, key2, data2, key3, data3, carving.showOnLoad);

                        }

                    }

                };

                InterstitialAd.load(adActivity, adUnitId, adRequest, iLoader);

            }else if(adNetwork.equals(typeFacebook)){

                fbInterstitial = new com.facebook.ads.InterstitialAd(adActivity, adUnitId);
                InterstitialAdListener fbLoader = new InterstitialAdListener(){
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        adBusy = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        adBusy = false;
                        fbInterstitial = null;

                    }

                    @Override
                    public void onError(Ad ad, com.facebook.ads.AdError adError) {
                        fbInterstitial = null;
                        adBusy = false;
                        loading=false;
                        System.out.println(adError.getErrorMessage());

                        if(showErrors) Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        // For the listed error codes, the failed placement is marked for the day
                        // as in the AdMob branch, and selection runs again with the stored
                        // arguments.
                        if(adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 ||adError.getErrorCode() == 1012 ||adError.getErrorCode() == 1203 ) {

                            SharedPreferences prefs = currentActivity.getSharedPreferences("badmintonmunich", Context.MODE_PRIVATE);
                            SharedPreferences.Editor pEditor = prefs.edit();

                            Date today = new Date(System.currentTimeMillis());
                            String todayDate = today.toString();

                            String key = null;
                            if (todayDate == null)
                                todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                            key = "freshmen" + (todayDate.replace("-", "")) + loadedKey;
                            pEditor.putLong(key, 9999);

                            pEditor.apply();

                            sushrut(currentActivity, key1, data1, key2, data2, key3, data3, carving.showOnLoad);

                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Unlike AdMob, readiness here comes from `fbInterstitial.isAdLoaded()` in
                        // `isAdReady`, not from a separate flag.
                        loading=false;
                        if (carving.showOnLoad) {

                            Boolean skipExtra = shouldSkip(currentActivity, loadedKey, chosen.skipFirst ,chosen.showEvery, chosen.capLimit);

                            if(skipExtra) return;
                            showAd(currentActivity,chosen.network,loadedKey);
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Clicks are counted under the shown placement and under the "latvia"
                        // name, as in the AdMob click callback.
                        SharedPreferences prefs =currentActivity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

                        SharedPreferences.Editor pEditor = prefs.edit();

                        Date today = new Date(System.currentTimeMillis());
                        String todayDate = today.toString();

                        long count = 0;
                        String key = null;
                        if(todayDate==null)  todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                        key = "zebra" + (todayDate.replace("-","")) + placement;
                        count = prefs.getLong(key,0);
                        count++;

                        pEditor.putLong(key, count);

                        key = "zebra" + (todayDate.replace("-","")) + prefs.getString("latvia",empty);
                        count = prefs.getLong(key,0);
                        count++;
                        pEditor.putLong(key, count);

                        pEditor.apply();

                        fbInterstitial = null;
                        adBusy = false;

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        adBusy = false;
                    }

                };

                    AdSettings.setTestMode(true);

                    // The listener is attached through the load config, so all callbacks above
                    // apply to this load.
                    fbInterstitial.loadAd( fbInterstitial.buildLoadAdConfig().withAdListener(fbLoader).build());
            }
            else if(adNetwork.equals(typeUnity)){
                // unit id holds "gameId#placementId"
                String tokens[]= adUnitId.split("#");
                unityGameId = "";
                unityPlacementId = "";
                // A unit id without exactly two parts clears `loading` and loads nothing, and
                // `isAdReady` then sees a null show listener.
                if(tokens.length==2) {
                    unityGameId = tokens[0];
                    unityPlacementId = tokens[1];

                    unityShowListener = new IUnityAdsShowListener() {

                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {

                            adBusy = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            adBusy = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            // Clicks are counted under the shown placement and under the "latvia"
                            // name, as in the other networks.
                            adBusy = false;

                            SharedPreferences prefs =currentActivity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

                            SharedPreferences.Editor pEditor = prefs.edit();

                            Date today = new Date(System.currentTimeMillis());
                            String todayDate = today.toString();

                            long count = 0;
                            String key = null;
                            if(todayDate==null)  todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                            key = "zebra" + (todayDate.replace("-","")) + placement;
                            count = prefs.getLong(key,0);
                            count++;

                            pEditor.putLong(key, count);

                            key = "zebra" + (todayDate.replace("-","")) + prefs.getString("latvia",empty);
                            count = prefs.getLong(key,0);
                            count++;
                            pEditor.putLong(key, count);

                            pEditor.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {

                            adBusy = false;

                        }
                    };



                    // Unity's load can only start after initialization, so this listener is passed
                    // to `UnityAds.load` from the initialization callback below.
                    IUnityAdsLoadListener unityLoader = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            unityLoaded = true;
                            loading=false;
                            if (carving.showOnLoad) {
                                Boolean skipExtra = shouldSkip(currentActivity, loadedKey, chosen.skipFirst ,chosen.showEvery, chosen.capLimit);

                                if(skipExtra) return;

                                showAd(currentActivity,chosen.network,loadedKey);
                            }


                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // Unlike the other networks, a Unity load failure does not mark the
                            // placement or retry selection.
                            loading=false;

                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                        }
                    };

                    IUnityAdsInitializationListener unityInit = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            UnityAds.load(unityPlacementId, unityLoader);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            loading=false;
                        }
                    };
                    // Initialization comes first. Its success callback starts the load, and a
                    // failure only clears `loading`.
                    UnityAds.initialize(adActivity, unityGameId, false, unityInit);




                }else{
                    loading=false;
                }

            }else{
                // An unknown network name loads nothing. When errors are on, the toast shows the
                // text of the "darfur" setting.
                loading=false;
                if(showErrors) Toast.makeText(appContext, appContext.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE).getString("darfur", empty), Toast.LENGTH_LONG).show();
            }

        }catch(Exception ex){
            // Any exception during setup clears `loading`, so a later call can try again.
            loading=false;
            System.out.println(ex.getMessage());



            Log.e("spill", ex.getMessage()+""+logSuffix);


            if(showErrors) Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    // Shows an already loaded ad for the first eligible placement, or starts loading one.
    public static boolean corba(Activity activity, String key1, String data1, String key2, String data2, String key3, String data3) {
        // Uses the same selection rule as `sushrut`, but keeps its pick in `lastSelected` and
        // `selectedKey`, and does not store the arguments for retries.
        SharedPreferences prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);


        carving.currentActivity =activity;

        if(data1 == null) data1 = "";

        AdCandidate c_ent1 = new AdCandidate(data1);

        if(data2 == null) data2 = "";

        AdCandidate c_ent2 = new AdCandidate(data2);

        if(data3 == null) data3 = "";

        AdCandidate c_ent3 = new AdCandidate(data3);


        long premium = prefs.getLong("barber",0);


        if( premium<1 && randomAllowed) {

            long count1,count2;

            count1 = buddha(activity, key1);
            count2 = getClicksToday(activity, key1);

            lastSelected = null;
            selectedKey = " ";

            if (!c_ent1.unitId.equals("") && count1 < c_ent1.showsPerDay && count2 < c_ent1.clicksPerDay) {
                lastSelected = c_ent1;
                selectedKey = key1;
            } else {


                count1 = buddha(activity, key2);
                count2 = getClicksToday(activity, key2);

                if (!c_ent2.unitId.equals("") && count1 < c_ent2.showsPerDay && count2 < c_ent2.clicksPerDay) {
                    lastSelected = c_ent2;
                    selectedKey = key2;
                } else {

                    count1 = buddha(activity, key3);
                    count2 = getClicksToday(activity, key3);



                    if (!c_ent3.unitId.equals("") && count1 < c_ent3.showsPerDay && count2 < c_ent3.clicksPerDay) {
                        lastSelected = c_ent3;
                        selectedKey = key3;
                    }
                }
            }

            if (lastSelected != null) {

                // When no matching ad is loaded, a load starts with show-on-load on. The method
                // then returns true, although nothing is on screen yet.
                if(!isAdReady(activity, lastSelected.network, lastSelected.unitId ))
                {
                    loadAd(lastSelected, activity, selectedKey, true);
                    return true;
                }
                else
                {
                    Boolean skipExtra = false;

                    // An ad that is already loaded still has to pass the same frequency rule as
                    // one shown on load.
                    skipExtra = shouldSkip(activity, selectedKey , lastSelected.skipFirst,  lastSelected.showEvery, lastSelected.capLimit);

                    if(skipExtra) {

                       return false;
                    }

                    try
                    {
                        // These fields give the catch block and `showAd` a context for error
                        // toasts.
                        fallbackActivity = activity;
                        fallbackContext = activity.getApplicationContext();
                        showAd(activity,lastSelected.network,selectedKey);
                        return true;

                    }catch(Exception ex){

                        Log.e("spill", ex.getMessage()+""+logSuffix);



                        if(showErrors) Toast.makeText(fallbackContext, ex.getMessage(), Toast.LENGTH_LONG).show();

                        return false;
                    }

                }

            }

            return false;
        }
        else return false;
    }

    /**
     * to displays the advertisement and maintains the database values
     * @param activity
     * @param network
     * @param key
     */
    private static void showAd(Activity activity, String network, String key) {
        SharedPreferences prefs =activity.getSharedPreferences("badmintonmunich",Context.MODE_PRIVATE);

        // Set before any check, so `damp` and the click counters see this key even when the show
        // returns early.
        placement = key;

        try {
            if(network.equals(typeAdMob)){
                if(!(admobInterstitial==null)){

                    // Each attempt copies the "univ" setting to "vamadeva", including attempts
                    // stopped by the busy check that follows.
                    prefs.edit().putString( "vamadeva",prefs.getString("univ",empty)).apply();

                    // Only one show at a time. The network callbacks clear `adBusy` once the show
                    // ends or fails.
                    if(adBusy==true) return;

                    adBusy = true;


                    SharedPreferences.Editor editor = prefs.edit();

                    Date today = new Date(System.currentTimeMillis());
                    String todayDate = today.toString();

                    long count = 0;
                    if(todayDate==null)  todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                    // The show is counted against `loadedKey`, the placement of the most recent
                    // load, and then against the "latvia" name. `buddha` compares these counts
                    // with `showsPerDay`.
                    String adAccount = "freshmen" + (todayDate.replace("-","")) + loadedKey;

                    count = prefs.getLong(adAccount,0);
                    count++;

                    editor.putLong(adAccount, count);

                    adAccount = "freshmen" + (todayDate.replace("-","")) + prefs.getString("latvia",empty);

                    editor.putLong(adAccount, prefs.getLong(adAccount,0)+ 1);

                    editor.apply();

                    admobInterstitial.show(activity);
                }
            }
            else if(network.equals(typeFacebook)){
                if(!(fbInterstitial==null)){


                    prefs.edit().putString( "vamadeva",prefs.getString("univ",empty)).apply();

                    if(adBusy==true) return;

                    adBusy = true;

                    SharedPreferences.Editor editor = prefs.edit();

                    Date today = new Date(System.currentTimeMillis());
                    String todayDate = today.toString();

                    long count = 0;
                    if(todayDate==null)  todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                    String adAccount = "freshmen" + (todayDate.replace("-","")) + loadedKey;

                    count = prefs.getLong(adAccount,0);
                    count++;

                    editor.putLong(adAccount, count);

                    adAccount = "freshmen" + (todayDate.replace("-","")) + prefs.getString("latvia",empty);

                    editor.putLong(adAccount, prefs.getLong(adAccount,0)+ 1);

                    editor.apply();
                    fbInterstitial.show();
                }
            }
            else if(network.equals(typeUnity)){

                // Unlike the other two branches, the Unity branch has no null check on a loaded ad
                // and relies on `UnityAds.show` with the listener set in `loadAd`.
                prefs.edit().putString( "vamadeva",prefs.getString("univ",empty)).apply();

                if(adBusy==true) return;

                adBusy = true;

                SharedPreferences.Editor editor = prefs.edit();

                Date today = new Date(System.currentTimeMillis());
                String todayDate = today.toString();

                long count = 0;
                if(todayDate==null)  todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());

                String adAccount = "freshmen" + (todayDate.replace("-","")) + loadedKey;

                count = prefs.getLong(adAccount,0);
                count++;

                editor.putLong(adAccount, count);

                adAccount = "freshmen" + (todayDate.replace("-","")) + prefs.getString("latvia",empty);

                editor.putLong(adAccount, prefs.getLong(adAccount,0)+ 1);

                editor.apply();

                UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);

            }else if(showErrors){

                // An unknown network only produces a toast of the "darfur" setting, and only when
                // errors are on.
                Toast.makeText(fallbackContext, prefs.getString("darfur", empty), Toast.LENGTH_LONG).show();
            }

        }catch(Exception ex){
            Log.e("spill", ex.getMessage());


            if(showErrors) Toast.makeText(fallbackContext, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks whether an ad for the given network and unit is loaded and ready to show
     * @param activity
     * @param network
     * @param unit
     * @return
     */
    private static boolean isAdReady(Activity activity, String network, String unit) {



        // Reports ready only when the candidate matches the network and unit of the most recent
        // load, a load has happened since `initPrefs`, and that network's loaded flag is set. For
        // example, a Facebook candidate after an AdMob load returns false.
        carving.currentActivity = activity;

        boolean iAdAvail = false;

        if (adNetwork==null) iAdAvail = false;

        else if (!adNetwork.equals(network) ) iAdAvail = false;

        else if( !adUnitId.equals(unit))  iAdAvail = false;

        else if( adActivity==null)  iAdAvail = false;

        else if( activity ==null)  iAdAvail = false;

        else
        {
            try {

                if(launchCount==0) iAdAvail = false;

                else if(network.equals(typeAdMob)){

                    if(admobInterstitial==null) iAdAvail = false;
                    else iAdAvail = admobLoaded;
                }
                else if(network.equals(typeFacebook)){
                    if(fbInterstitial==null) iAdAvail = false;
                    else iAdAvail = fbInterstitial.isAdLoaded();
                }
                else if(network.equals(typeUnity)){



                    if(unityShowListener==null) iAdAvail = false;
                    else iAdAvail = unityLoaded;
                }
                else iAdAvail = false;

            }catch(Exception ex){

                Log.e("spill", ex.getMessage()+""+logSuffix);


                if(showErrors) Toast.makeText(fallbackContext , ex.getMessage(), Toast.LENGTH_LONG).show();

                iAdAvail = false;

            }
        }

        return iAdAvail;
    }

}
