/*
 * Runs a random-draw screen: each main-menu button loads a pool of items into
 * current_random_string as text separated by ";", either from AllConstants tables or built here (1
 * to 100, 1 to 49, a 52-card deck, dice combinations, a typed list or a number range).
 * btn_beginner then draws one item per tap into the sorted list that lv_result shows.
 * ShowHideMainMenu switches which panels are visible, while which_screen_level and btn_no record
 * where the user is so the back key can step out. The chosen language lives in
 * AllConstants.detected_lang and is saved as player 1's level through AppDataSource.
 */
package com.elvemex.luckydraw;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv_lang_title, tv_upper_bound, tv_lower_bound, tv_number_interval, tv_top_title, tv_top_time,
            tv_number_range_title, tv_sample, tv_sample2, tv_question, tv_answer, tv_no_dice;

    private ImageButton ib_home, ib_back;
    private ImageView iv_logo_text, iv_stars;
    /**
     * The single stored player, row 1. Its user_level string holds the language index ("0", "1" or
     * "2"), and its user_rate becomes "1" once the rating dialog's positive button runs with a
     * network.
     */
    private Player oldplayer;
    /**
     * Opened in initSQLiteDB and closed in onDestroy; every write in this class targets player id
     * 1.
     */
    private AppDataSource datasource;

    private RelativeLayout rl_arithmetic, rl_loading, rl_wv, rl_logo, rl_lang, rl_names;

    private LinearLayout ll_levels, ll_mm, ll_settings, ll_dice;

    private ScrollView sv_mm;

    private RelativeLayout rl_number_range;

    private String sDefSystemLanguage, current_interstitialad_id;
    private WebView wv;
    private Locale current;

    private Button mm_btn1, mm_btn2, mm_btn3, mm_btn4, mm_btn5, mm_btn6, mm_btn7, mm_btn8, mm_btn9, mm_btn10, mm_btn11, mm_btn12, mm_btn13, mm_btn14, mm_btn15, mm_btn16, mm_btn17, btn_edit_number_range;
    private Button btn_ok_range, btn_cancel_range, btn_cancel_names, btn_ok_names;
    private Button btn_beginner, btn_easy;
    private Button btn_en, btn_tc, btn_sc;
    /**
     * The draw pool: items separated by ";". Menu cases, the names editor, the range dialog and
     * the dice spinner each replace it, and btn_beginner splits it again on every draw, so a
     * change takes effect on the next tap. A trailing ";" adds no empty item because String.split
     * drops trailing empty strings.
     */
    private String current_random_string = "";
    private Integer which_level = 0;
    private CheckBox cb_allow_repeat, cb_descending;
    private Button btn_share_result;

    private EditText et_number1, et_number2, et_number_interval, editTextTextMultiLine;

    private Spinner sp_no_dice;

    /**
     * Which menu button (1 to 17) opened the draw screen. btn_edit_number_range reads 7 to reopen
     * the range dialog instead of the names editor, and the back key reads 17 to return to the
     * dice layout. Field initializers run in order, so this starts as which_level's 0.
     */
    private Integer btn_no = which_level;
    /**
     * tap_count starts at 1 and onClick pre-increments it, so the rating check fires on the 30th
     * click, then the 61st, and so on. which_screen_level is 0 on the main menu, 1 on a draw or
     * language screen and 2 after a draw or clear; onKeyDown steps it down.
     */
    private int tap_count = 1, which_screen_level = 0;
    private String[] btn_freq = "0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;".split(";");

    /**
     * Set to 1, 100 and 1 when mm_btn7 opens the range dialog; the range actually built into the
     * pool is parsed from et_number1, et_number2 and et_number_interval when OK is pressed.
     */
    private double start_no, end_no, interval_no;

    /**
     * Backing adapter for lv_result, reused for every pool; each menu case rebinds it and calls
     * notifyDataSetChanged after changing arrayList.
     */
    private ArrayAdapter<String> adapter;
    /**
     * arrayList holds the labels shown, such as "[03] K"; arrayList_backend holds the same items
     * without the number, and the no-repeat draw checks membership there. Both are sorted
     * separately after each draw, so only their contents, not their positions, correspond.
     */
    private ArrayList<String> arrayList, arrayList_backend;


    private ListView lv_result;

    /**
     * Preview text that validate_all_edittext rebuilds from scratch on each call.
     */
    private String t_sample = "";


    //admob ad

    private InterstitialAd mInterstitialAd;

    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // init_objects binds the layout's views and must come first; initSQLiteDB must run before
        // the oldplayer reads below, and UpdateLanguage needs both the views and datasource.
        init_objects();
        init_AdView();
        init_webview();
        initSQLiteDB();

        Log.d("Robin check:","oldplayer.get_user_level()="+oldplayer.get_user_level());
        Log.d("Robin check:","\"012\".contain(oldplayer.get_user_level())="+String.valueOf("012".contains(oldplayer.get_user_level())));

        // English (2) is the default until the stored level or the device locale chooses
        // otherwise.
        AllConstants.detected_lang = 2;

        int logo_res = 0;
        // A stored level found inside "012" (normally "0", "1" or "2") picks the saved language
        // and UpdateLanguage relabels the widgets; otherwise DetectLocale chooses from the device
        // settings without relabeling or saving anything.
        if ("012".contains(oldplayer.get_user_level())) {
            AllConstants.detected_lang = Integer.parseInt(oldplayer.get_user_level());
            if (oldplayer.get_user_level().equalsIgnoreCase("0")) {
                UpdateLanguage(0);
                logo_res = R.drawable.box3qmarks_sc;

            } else if (oldplayer.get_user_level().equalsIgnoreCase("1")) {
                UpdateLanguage(1);
                logo_res = R.drawable.box3qmarks_tc;

            } else {
                UpdateLanguage(2);
                // English hides mm_btn10 to mm_btn13, as btn_en does; the other two languages
                // leave them as the layout set them.
                mm_btn10.setVisibility(View.GONE);
                mm_btn11.setVisibility(View.GONE);
                mm_btn12.setVisibility(View.GONE);
                mm_btn13.setVisibility(View.GONE);
                logo_res = R.drawable.box3qmarks_en;
            }
        } else {
            DetectLocale();
        }

        // DetectLocale sets the logo itself and leaves logo_res at 0.
        if (logo_res != 0)
            iv_logo_text.setImageDrawable(getResources().getDrawable(logo_res));

        // ShowLoading multiplies its argument by 5, so the logo stays for 5000 ms before the main
        // menu appears.
        ShowLoading(1000);

        // The lists and adapter are created here, after init_objects; menu cases bind the adapter
        // to lv_result and the draw cases add to these lists.
        arrayList = new ArrayList<>();
        arrayList_backend = new ArrayList<>();

        adapter = new ArrayAdapter<String>(this, R.layout.custom_layout, arrayList);

    }

    /**
     * Click handler for the buttons registered in init_objects, dispatched by view id. Menu cases
     * set btn_no, load a pool and open a screen; btn_beginner and btn_easy draw or clear; the OK
     * and Cancel buttons close the range and names editors; btn_en, btn_tc and btn_sc switch
     * language.
     */
    @Override
    public void onClick(View v) {
        Log.d("Robin check", "tap_count=" + tap_count);

        // Counts every click, including ones with no case below; a multiple of 31 offers the
        // rating dialog unless the player has already rated.
        if ((++tap_count) % 31 == 0) {
            if (!oldplayer.get_user_rate().equalsIgnoreCase("1"))
                show_rating_alert2();
        }

        switch (v.getId()) {
            case R.id.ib_home:
                ShowHideMainMenu("", 0);
                which_screen_level = 0;
                break;

            case R.id.ib_back:
                ShowHideMainMenu("", 1);
                which_screen_level = 1;
                break;

            // Pattern shared by the pool cases: show an interstitial if one is loaded, record
            // btn_no, replace the pool, rebind the adapter, clear both lists so numbering restarts
            // at [01], and title the screen with btn_mm entry btn_no - 1 before opening the draw
            // screen.
            case R.id.mm_btn1:
                showInterstitial();

                btn_no = 1;
                which_screen_level = 1;
                // AllConstants.AZ is used without a language index, so this pool is the same in
                // every language.
                current_random_string = AllConstants.AZ;

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][0]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn2:
                showInterstitial();

                btn_no = 2;
                which_screen_level = 1;
                // Column 0 of the language's row holds the whole pool as one ";"-separated string;
                // day, constellation, Zodiac, Tiangan, Daizi and wuhang are read the same way.
                current_random_string = AllConstants.month[AllConstants.detected_lang][0];

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][1]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn3:
                showInterstitial();

                btn_no = 3;
                which_screen_level = 1;
                current_random_string = AllConstants.day[AllConstants.detected_lang][0];

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][2]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn4:
                showInterstitial();

                btn_no = 4;
                which_screen_level = 1;
                current_random_string = AllConstants.constellation[AllConstants.detected_lang][0];

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][3]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn5:
                showInterstitial();

                btn_no = 5;
                which_screen_level = 1;
                current_random_string = "";

                // Builds "1;2;...;100;", 100 items.
                for (int i = 1; i <= 100; i++) {
                    current_random_string += String.valueOf(i) + ";";
                }

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][4]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn6:
                showInterstitial();

                // The editor opens pre-filled with the language's sample list; the pool itself
                // changes only when btn_ok_names copies the editor text.
                btn_edit_number_range.setText(AllConstants.sample_names[AllConstants.detected_lang][2]);
                btn_no = 6;
                which_screen_level = 1;
                editTextTextMultiLine.setText(AllConstants.sample_names[AllConstants.detected_lang][0]);

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][5]);
                ShowHideMainMenu("",5);
                break;

            case R.id.mm_btn7:
                showInterstitial();

                btn_edit_number_range.setText(AllConstants.number_range[AllConstants.detected_lang][8]);
                btn_no = 7;
                which_screen_level = 1;

                start_no = 1;
                end_no = 100;
                interval_no = 1;

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][6]);
                ShowHideMainMenu("",4);

                // The preview is cleared first, then setting et_number1 fires its TextWatcher, so
                // validate_all_edittext refills the preview and sets the OK button from the three
                // fields' current text.
                tv_sample.setText("");
                et_number1.setText("1");
                break;

            // Opens the language picker (mode 3) with no interstitial and without touching the
            // pool or lists.
            case R.id.mm_btn8:

                btn_no = 8;
                which_screen_level = 1;

                ShowHideMainMenu("", 3);
                break;

            // Empties the drawn lists but keeps the pool and btn_no, so the next draw restarts at
            // [01].
            case R.id.btn_easy:
                which_screen_level = 2;
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                break;

            case R.id.btn_beginner:
                // Level 2 makes the back key return to the draw layout instead of jumping to the
                // menu.
                which_screen_level = 2;

                // Re-split on each tap, so the pool is read as it is now.
                String[] t_text_array = current_random_string.split(";");
                String t_text = "";

                // With repeats allowed, any index from 0 to length - 1 can come up, and the same
                // item may appear many times.
                if (cb_allow_repeat.isChecked()) {
                    t_text = t_text_array[getRandomIntegerBetweenRange(
                            0,
                            t_text_array.length - 1
                    )].trim();
                    // Labels are numbered by list size plus one, padded to two digits below 10:
                    // the first draw becomes "[01] x", the twelfth "[12] x".
                    arrayList.add("[" + (((arrayList.size() + 1) < 10) ? "0" + String.valueOf(arrayList.size() + 1) : String.valueOf(arrayList.size() + 1)) + "] " + t_text);
                    arrayList_backend.add(t_text);
                } else {
                    t_text = t_text_array[getRandomIntegerBetweenRange(
                            0,
                            t_text_array.length - 1
                    )].trim();

                    Log.d("Robin check t_text: ", t_text);

                    // The first item can't be a duplicate, so it skips the set check.
                    if (arrayList.size() == 0) {
                        arrayList.add("[" + (((arrayList.size() + 1) < 10) ? "0" + String.valueOf(arrayList.size() + 1) : String.valueOf(arrayList.size() + 1)) + "] " + t_text);
                        arrayList_backend.add(t_text);
                    } else if (arrayList.size() > 0) {
                        // A name typed twice is one item, since the duplicate test compares
                        // trimmed text.
                        HashSet<String> t_text_set = new HashSet<>();
                        for (String t_item : t_text_array) {
                            t_text_set.add(t_item.trim());
                        }
                        if (arrayList.size() < t_text_set.size()) {
                            // Without repeats, redraw until the item is not already in
                            // arrayList_backend. The size check above guarantees at least one
                            // unused distinct item remains, so this loop ends. Items come from
                            // split(";"), which drops the trailing empty entry; "A;...;Z;" gives
                            // 26 items.
                            while (arrayList_backend.indexOf(t_text) > -1) {
                                t_text = t_text_array[getRandomIntegerBetweenRange(
                                        0,
                                        t_text_array.length - 1
                                )].trim();
                                Log.d("Robin check [loop]: ", t_text);
                            }
                            arrayList.add("[" + (((arrayList.size() + 1) < 10) ? "0" + String.valueOf(arrayList.size() + 1) : String.valueOf(arrayList.size() + 1)) + "] " + t_text);
                            arrayList_backend.add(t_text);
                        } else {
                            // Reached when the number drawn equals the number of distinct trimmed
                            // items, for example after 12 draws from a 12-item pool; the lists are
                            // left unchanged apart from the sort below.
                            all_items_drawn_alert2();
                        }
                    }
                }

                if (cb_descending.isChecked()) {
                    // Both lists are sorted as strings. Display labels begin with their number, so
                    // with cb_descending checked (its default) three draws show [03], [02], [01]
                    // from the top, and unchecked shows [01] first; this numeric order holds while
                    // labels stay below [100].
                    Comparator comparator = Collections.reverseOrder();
                    Collections.sort(arrayList, comparator);
                    Collections.sort(arrayList_backend, comparator);
                } else {
                    Collections.sort(arrayList);
                    Collections.sort(arrayList_backend);
                }

                // Refreshes lv_result after both the add and the sort.
                adapter.notifyDataSetChanged();
                break;

            // Rebuilds the pool from the three range fields. validate_all_edittext enables this
            // button only after all three parse, the lower bound is below the upper bound and the
            // interval is above 0.
            case R.id.btn_ok_range:
                current_random_string = "";

                // total_range counts steps: lower 1, upper 10, interval 2 gives (10 - 1) / 2 =
                // 4.5.
                double total_range = (Double.parseDouble(et_number2.getText().toString())
                        - Double.parseDouble(et_number1.getText().toString()))
                        / Double.parseDouble(et_number_interval.getText().toString());

                // Math.round(total_range + 0.5) equals floor(total_range) + 1 for a positive
                // range: 4.5 gives 5 values 1, 3, 5, 7, 9, and 9 (interval 1) gives 10 values 1 to
                // 10.
                for (int i = 0; i < Math.round(total_range + 0.5); i++) {
                    double t = Double.parseDouble(et_number1.getText().toString()) + (i) * Double.parseDouble(et_number_interval.getText().toString());

                    Log.d("Robin check i", String.valueOf(i) + ". " + String.valueOf(t));

                    // Keeps out a last value whose floating-point sum lands just past the upper
                    // bound.
                    if (t <= Double.parseDouble(et_number2.getText().toString())) {
                        // a value with a fractional part switches the output to decimals
                        if ((Double.parseDouble(et_number1.getText().toString()) - (int) Double.parseDouble(et_number1.getText().toString()) != 0)
                                || (Double.parseDouble(et_number2.getText().toString()) - (int) Double.parseDouble(et_number2.getText().toString()) != 0)
                                || (Double.parseDouble(et_number_interval.getText().toString()) - (int) Double.parseDouble(et_number_interval.getText().toString()) != 0)) {
                            // Reached when the lower bound, upper bound or interval has a
                            // fractional part. In that case values keep their decimals, e.g.
                            // "1.5;2.0;2.5;".
                            current_random_string += String.valueOf(t) + ";";
                        } else {
                            // When all three are whole numbers every value is whole; the int cast
                            // stores 2.0 as "2".
                            current_random_string += String.valueOf((int) t) + ";";
                        }
                    }
                }

                rl_number_range.setVisibility(View.INVISIBLE);

                which_screen_level = 1;

                // Returns to the plain draw screen (mode 1) at level 1; the drawn lists are not
                // cleared here, so earlier results stay listed alongside the new pool.
                ShowHideMainMenu("", 1);

                // Any of the three fields may own the keyboard, so each one's window token is
                // passed to hideSoftInputFromWindow.
                imm = (InputMethodManager) MainActivity.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_number_interval.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(et_number1.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(et_number2.getWindowToken(), 0);
                break;

            case R.id.btn_ok_names:
                rl_names.setVisibility(View.INVISIBLE);
                which_screen_level = 1;
                ShowHideMainMenu("", 1);
                imm = (InputMethodManager) MainActivity.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextTextMultiLine.getWindowToken(), 0);

                // The whole editor text becomes the pool, split later on ";" only. Items are
                // trimmed at draw time, so "A;\nB" yields "A" and "B", while a list separated only
                // by line breaks is a single item.
                current_random_string = editTextTextMultiLine.getText().toString();

                break;

            // Cancel returns to the main menu at level 0; the typed text stays in the editor and
            // the pool is not changed.
            case R.id.btn_cancel_names:
                rl_names.setVisibility(View.INVISIBLE);
                tv_sample.setText("");
                which_screen_level = 0;
                ShowHideMainMenu("", 0);

                imm = (InputMethodManager) MainActivity.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextTextMultiLine.getWindowToken(), 0);
                break;

            // Cancel leaves the pool as it was and returns to the menu at level 0, hiding the
            // keyboard for whichever range field had it.
            case R.id.btn_cancel_range:
                rl_number_range.setVisibility(View.INVISIBLE);
                tv_sample.setText("");
                which_screen_level = 0;
                ShowHideMainMenu("", 0);

                imm = (InputMethodManager) MainActivity.this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_number_interval.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(et_number1.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(et_number2.getWindowToken(), 0);
                break;

            // btn_sc and btn_tc show mm_btn10 to mm_btn13 and btn_en hides them; each then saves
            // its index through UpdateLanguage and returns to the menu.
            case R.id.btn_sc:
                mm_btn10.setVisibility(View.VISIBLE);
                mm_btn11.setVisibility(View.VISIBLE);
                mm_btn12.setVisibility(View.VISIBLE);
                mm_btn13.setVisibility(View.VISIBLE);

                which_screen_level = 0;
                UpdateLanguage(0);
                ShowHideMainMenu("", 0);

                break;

            case R.id.btn_tc:
                mm_btn10.setVisibility(View.VISIBLE);
                mm_btn11.setVisibility(View.VISIBLE);
                mm_btn12.setVisibility(View.VISIBLE);
                mm_btn13.setVisibility(View.VISIBLE);

                which_screen_level = 0;
                UpdateLanguage(1);
                ShowHideMainMenu("", 0);

                break;

            case R.id.btn_en:
                mm_btn10.setVisibility(View.GONE);
                mm_btn11.setVisibility(View.GONE);
                mm_btn12.setVisibility(View.GONE);
                mm_btn13.setVisibility(View.GONE);

                which_screen_level = 0;
                UpdateLanguage(2);
                ShowHideMainMenu("", 0);

                break;

            case R.id.mm_btn9:
                showInterstitial();

                btn_no = 9;
                which_screen_level = 1;
                current_random_string = AllConstants.Zodiac[AllConstants.detected_lang][0];

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][8]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn10:
                showInterstitial();

                btn_no = 10;
                which_screen_level = 1;
                current_random_string = AllConstants.Tiangan[AllConstants.detected_lang][0];

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][9]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn11:
                showInterstitial();

                btn_no = 11;
                which_screen_level = 1;
                current_random_string = AllConstants.Daizi[AllConstants.detected_lang][0];

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][10]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn12:
                showInterstitial();

                btn_no = 12;
                which_screen_level = 1;
                current_random_string = "";
                // Both arrays come from the current language. p and q advance together and wrap
                // back to 0 independently, so entry i pairs Tiangan item i mod its length with
                // Daizi item i mod its length; 60 entries are built whatever those lengths are,
                // and any pair repeated within them counts once in the no-repeat draw's HashSet.
                String[] Tiangan_array = AllConstants.Tiangan[AllConstants.detected_lang][0].split(";");
                String[] Daizi_array = AllConstants.Daizi[AllConstants.detected_lang][0].split(";");

                int p = 0, q = 0;

                for (int i = 0; i < 60; i++) {
                    current_random_string += Tiangan_array[p] + Daizi_array[q] + ";";
                    p++;
                    q++;

                    if (p == Tiangan_array.length)
                        p = 0;
                    if (q == Daizi_array.length)
                        q = 0;
                }

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][11]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn13:
                showInterstitial();

                btn_no = 13;
                which_screen_level = 1;
                current_random_string = AllConstants.wuhang[AllConstants.detected_lang][0];

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][12]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn14:
                showInterstitial();

                btn_no = 14;
                which_screen_level = 1;
                current_random_string = "";

                // i < 50 gives 1 to 49, 49 items, unlike mm_btn5's 1 to 100.
                for (int i = 1; i < 50; i++) {
                    current_random_string += String.valueOf(i) + ";";
                }

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][13]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn16:
                showInterstitial();

                btn_no = 16;
                which_screen_level = 1;
                current_random_string = "";
                // Split drops the trailing empty entries, leaving 4 suits and 13 ranks; the nested
                // loop builds 52 items such as "clubs (♣) A".
                String[] suits = "clubs (♣);diamonds (♦);hearts (♥);spades (♠);".split(";");
                String[] ranks = "A;2;3;4;5;6;7;8;9;10;J;Q;K;".split(";");

                for (int m = 0; m < suits.length; m++) {
                    for (int n = 0; n < ranks.length; n++) {
                        current_random_string += suits[m] + " " + ranks[n] + ";";
                    }
                }

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][15]);
                ShowHideMainMenu("",1);
                break;

            case R.id.mm_btn17:
                showInterstitial();

                // The pool is also set directly below, to the pool the listener uses for one die,
                // so it does not depend on the selection listener, which Spinner calls only when
                // the position changes.
                sp_no_dice.setSelection(0);

                btn_no = 17;
                which_screen_level = 1;
                current_random_string = AllConstants.dice_no;

                lv_result.setAdapter(adapter);
                arrayList.clear();
                arrayList_backend.clear();

                adapter.notifyDataSetChanged();

                tv_top_title.setText(AllConstants.btn_mm[AllConstants.detected_lang][16]);
                ShowHideMainMenu("",6);

                // Mode 6 hides cb_allow_repeat, so checking it here keeps repeats allowed for dice
                // draws.
                cb_allow_repeat.setChecked(true);
                break;

            case R.id.btn_share_result:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                // The shared text is the screen title followed by each displayed label on its own
                // line, in the current sort order.
                String res = "" + tv_top_title.getText() + "\n";
                for (int i = 0; i < arrayList.size(); i++)
                    res += "" + arrayList.get(i) + "\n";

                sendIntent.putExtra(Intent.EXTRA_TEXT, res);
                sendIntent.setType("text/plain");
                // ACTION_SEND with text/plain lets the system offer an app that accepts plain
                // text.
                startActivity(sendIntent);
                break;

            case R.id.btn_edit_number_range:

                // The range dialog reopens for the number-range pool (7); any other pool reopens
                // the names editor, which replaces the pool on OK.
                if (btn_no == 7) {
                    ShowHideMainMenu("",4);
                }else{
                    ShowHideMainMenu("",5);
                }
                break;

        }
    }

    /**
     * Math.random() lies in [0, 1), so scaling by max - min + 1 and truncating gives each integer
     * from min to max inclusive with equal chance: min 0, max 25 gives 0 to 25. It expects max >=
     * min.
     */
    public static Integer getRandomIntegerBetweenRange(Integer min, Integer max) {
        return (int) (Math.random() * (max - min + 1)) + min;
    }

    /**
     * lang_no indexes the rows of the AllConstants text tables, matching DetectLocale: 0 for a
     * zh_CN locale, 1 for other zh locales, 2 otherwise. It sets the global index, saves it as
     * player 1's level and relabels the widgets; it also resets the title to the app name and the
     * names editor to the sample list, discarding any typed list.
     */
    public void UpdateLanguage(int lang_no) {
        AllConstants.detected_lang = lang_no;
        oldplayer.set_user_level(String.valueOf(lang_no));
        datasource.updatePlayerLevel(1, oldplayer.get_user_level());

        btn_beginner.setText(AllConstants.tv_diff[lang_no][0]);
        btn_easy.setText(AllConstants.tv_diff[lang_no][1]);
        cb_allow_repeat.setText(AllConstants.btn_options[lang_no][0]);
        cb_descending.setText(AllConstants.btn_options[lang_no][1]);
        btn_share_result.setText(AllConstants.btn_options[lang_no][2]);

        mm_btn1.setText(AllConstants.btn_mm[lang_no][0]);
        mm_btn2.setText(AllConstants.btn_mm[lang_no][1]);
        mm_btn3.setText(AllConstants.btn_mm[lang_no][2]);
        mm_btn4.setText(AllConstants.btn_mm[lang_no][3]);
        mm_btn5.setText(AllConstants.btn_mm[lang_no][4]);
        mm_btn6.setText(AllConstants.btn_mm[lang_no][5]);
        mm_btn7.setText(AllConstants.btn_mm[lang_no][6]);
        mm_btn8.setText(AllConstants.btn_mm[lang_no][7]);
        mm_btn9.setText(AllConstants.btn_mm[lang_no][8]);
        mm_btn10.setText(AllConstants.btn_mm[lang_no][9]);
        mm_btn11.setText(AllConstants.btn_mm[lang_no][10]);
        mm_btn12.setText(AllConstants.btn_mm[lang_no][11]);
        mm_btn13.setText(AllConstants.btn_mm[lang_no][12]);
        mm_btn14.setText(AllConstants.btn_mm[lang_no][13]);
        mm_btn15.setText(AllConstants.btn_mm[lang_no][14]);
        mm_btn16.setText(AllConstants.btn_mm[lang_no][15]);
        mm_btn17.setText(AllConstants.btn_mm[lang_no][16]);
        btn_en.setText(AllConstants.btn_lang[lang_no][0]);
        btn_tc.setText(AllConstants.btn_lang[lang_no][1]);
        btn_sc.setText(AllConstants.btn_lang[lang_no][2]);
        tv_lower_bound.setText(AllConstants.number_range[lang_no][1]);
        tv_number_interval.setText(AllConstants.number_range[lang_no][2]);
        tv_upper_bound.setText(AllConstants.number_range[lang_no][3]);
        btn_ok_range.setText(AllConstants.number_range[lang_no][4]);
        btn_cancel_range.setText(AllConstants.number_range[lang_no][5]);
        btn_edit_number_range.setText(AllConstants.number_range[lang_no][8]);
        tv_no_dice.setText(AllConstants.dice_word[lang_no][4]);

        tv_lang_title.setText(AllConstants.btn_no[lang_no][0]);
        tv_top_title.setText(AllConstants.app_name[lang_no]);
        tv_sample2.setText(AllConstants.sample_names[lang_no][1]);
        editTextTextMultiLine.setText(AllConstants.sample_names[lang_no][0]);
        btn_ok_names.setText(AllConstants.number_range[lang_no][4]);
        btn_cancel_names.setText(AllConstants.number_range[lang_no][5]);
        oldplayer.set_user_level(String.valueOf(lang_no));
        datasource.updatePlayerLevel(1, oldplayer.get_user_level());
    }

    /**
     * Switches panels by mode: 0 main menu, 1 draw screen, 2 web view, 3 language picker, 4 range
     * dialog over the draw panel, 5 names editor over the draw panel, 6 dice draw screen; other
     * values change nothing. Modes 1 to 6 disable the menu buttons. Each mode sets only the views
     * it lists, so the others keep the state an earlier mode gave them.
     */
    public void ShowHideMainMenu(String texturl, Integer which) {

        boolean isbtnenable = false;
        if (which == 0) {
            EnableDisableMainButton(true);
            tv_top_time.setVisibility(View.INVISIBLE);
            iv_stars.setVisibility(View.INVISIBLE);
            ib_home.setVisibility(View.INVISIBLE);
            ib_back.setVisibility(View.INVISIBLE);

            sv_mm.setVisibility(View.VISIBLE);
            ll_mm.setVisibility(View.VISIBLE);
            ll_settings.setVisibility(View.VISIBLE);
            rl_arithmetic.setVisibility(View.INVISIBLE);
            rl_names.setVisibility(View.INVISIBLE);
            rl_number_range.setVisibility(View.INVISIBLE);
            rl_wv.setVisibility(View.INVISIBLE);
            rl_lang.setVisibility(View.INVISIBLE);

        } else if (which == 1) {
            cb_allow_repeat.setVisibility(View.VISIBLE);
            // ll_dice and the edit button are hidden so a pool opened after the dice screen shows
            // the plain layout.
            ll_dice.setVisibility(View.GONE);
            btn_edit_number_range.setVisibility(View.GONE);
            EnableDisableMainButton(isbtnenable);
            tv_top_time.setVisibility(View.INVISIBLE);
            iv_stars.setVisibility(View.INVISIBLE);
            rl_arithmetic.setVisibility(View.VISIBLE);
            rl_number_range.setVisibility(View.INVISIBLE);
            rl_names.setVisibility(View.INVISIBLE);
            ll_levels.setVisibility(View.VISIBLE);
            sv_mm.setVisibility(View.INVISIBLE);
            ll_settings.setVisibility(View.INVISIBLE);
            rl_wv.setVisibility(View.INVISIBLE);
            rl_lang.setVisibility(View.INVISIBLE);
            ib_home.setVisibility(View.VISIBLE);
            ib_back.setVisibility(View.INVISIBLE);
        } else if (which == 2) {
            EnableDisableMainButton(isbtnenable);

            // The web panel is shown only with an active or connecting network, while the page
            // load below is requested either way.
            rl_wv.setVisibility(isNetworkAvailable() ? View.VISIBLE : View.INVISIBLE);

            if (!texturl.equalsIgnoreCase(""))
                load_webpage(texturl);
            rl_arithmetic.setVisibility(View.INVISIBLE);
            rl_number_range.setVisibility(View.INVISIBLE);
            sv_mm.setVisibility(View.INVISIBLE);
            ll_settings.setVisibility(View.INVISIBLE);

            rl_lang.setVisibility(View.INVISIBLE);
        } else if (which == 3) {
            EnableDisableMainButton(isbtnenable);
            rl_arithmetic.setVisibility(View.INVISIBLE);
            rl_number_range.setVisibility(View.INVISIBLE);
            rl_names.setVisibility(View.INVISIBLE);
            sv_mm.setVisibility(View.INVISIBLE);
            ll_settings.setVisibility(View.INVISIBLE);
            rl_wv.setVisibility(View.INVISIBLE);

            rl_lang.setVisibility(View.VISIBLE);
        } else if (which == 4) {
            cb_allow_repeat.setVisibility(View.VISIBLE);
            btn_edit_number_range.setVisibility(View.VISIBLE);
            EnableDisableMainButton(isbtnenable);
            rl_arithmetic.setVisibility(View.VISIBLE);
            rl_names.setVisibility(View.INVISIBLE);
            rl_number_range.setVisibility(View.VISIBLE);
            ll_levels.setVisibility(View.INVISIBLE);
        } else if (which == 5) {

            cb_allow_repeat.setVisibility(View.VISIBLE);
            btn_edit_number_range.setVisibility(View.VISIBLE);
            EnableDisableMainButton(isbtnenable);
            rl_arithmetic.setVisibility(View.VISIBLE);
            rl_names.setVisibility(View.VISIBLE);
            rl_number_range.setVisibility(View.INVISIBLE);
            ll_levels.setVisibility(View.INVISIBLE);
        }else if (which == 6) {
            // Dice mode swaps the repeat checkbox for ll_dice; the other panels match mode 1.
            cb_allow_repeat.setVisibility(View.GONE);
            ll_dice.setVisibility(View.VISIBLE);
            btn_edit_number_range.setVisibility(View.GONE);
            EnableDisableMainButton(isbtnenable);
            tv_top_time.setVisibility(View.INVISIBLE);
            iv_stars.setVisibility(View.INVISIBLE);
            rl_arithmetic.setVisibility(View.VISIBLE);
            rl_number_range.setVisibility(View.INVISIBLE);
            rl_names.setVisibility(View.INVISIBLE);
            ll_levels.setVisibility(View.VISIBLE);
            sv_mm.setVisibility(View.INVISIBLE);
            ll_settings.setVisibility(View.INVISIBLE);
            rl_wv.setVisibility(View.INVISIBLE);
            rl_lang.setVisibility(View.INVISIBLE);
            ib_home.setVisibility(View.VISIBLE);
            ib_back.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets clickability of mm_btn1 through mm_btn16 together; mode 0 passes true and the other
     * modes false, so menu buttons under another panel don't react to touches.
     */
    public void EnableDisableMainButton(Boolean onoff) {
        mm_btn1.setClickable(onoff);
        mm_btn2.setClickable(onoff);
        mm_btn3.setClickable(onoff);
        mm_btn4.setClickable(onoff);
        mm_btn5.setClickable(onoff);
        mm_btn6.setClickable(onoff);
        mm_btn7.setClickable(onoff);
        mm_btn8.setClickable(onoff);
        mm_btn9.setClickable(onoff);
        mm_btn10.setClickable(onoff);
        mm_btn11.setClickable(onoff);
        mm_btn12.setClickable(onoff);
        mm_btn13.setClickable(onoff);
        mm_btn14.setClickable(onoff);
        mm_btn15.setClickable(onoff);
        mm_btn16.setClickable(onoff);
    }

    /**
     * Starts the Mobile Ads SDK and requests a banner for R.id.adView. It runs from onCreate and
     * again from ShowLoading's delayed task, so two banner requests go out at start-up.
     */
    public void init_AdView() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }

        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * True when a default network exists and is connected or connecting; getActiveNetworkInfo
     * returns null when there is none.
     */
    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Configures the single WebView: navigation stays inside it through WebClient, JavaScript and
     * DOM storage are on, and the later setCacheMode(LOAD_DEFAULT) replaces the LOAD_NO_CACHE set
     * just before it. Cookies, history and cache are cleared each time the activity is created.
     */
    public void init_webview() {
        wv = findViewById(R.id.wv);
        wv.setWebViewClient(new WebClient());
        wv.getSettings().setMediaPlaybackRequiresUserGesture(false);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setDatabaseEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wv.getSettings().setJavaScriptEnabled(true);// to enable javascript
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        wv.clearHistory();
        wv.clearCache(true);
    }

    /**
     * Loads t into the WebView; ShowHideMainMenu mode 2 calls this for a non-empty url.
     */
    public void load_webpage(String t) {
        Log.d("Robin:", t);
        wv.loadUrl(t);
    }

    /**
     * Player row 1 is loaded if it exists; otherwise it is created from the device's ANDROID_ID
     * and AllConstants defaults, with the positional arguments in AppDataSource.createPlayer's
     * parameter order.
     */
    public void initSQLiteDB() {
        datasource = new AppDataSource(this);
        datasource.open();

        if (datasource.CheckPlayer(1)) {
            oldplayer = datasource.GetPlayer(1);
        } else {
            oldplayer = datasource.createPlayer(
                    get_phone_android_id(),
                    String.valueOf(AllConstants.default_current_player_level),
                    String.valueOf(AllConstants.default_current_player_level_progress),
                    String.valueOf(AllConstants.default_current_player_coh),
                    AllConstants.default_user_id_server,
                    String.valueOf(AllConstants.initial_user_rate),
                    String.valueOf(2),
                    "1",
                    "0",
                    "1",
                    "player",
                    "1",
                    "0",
                    "0;0;0;0;0;0;0;0;0;0;0;0;0;",
                    "0;0;",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0",
                    "0"
            );
        }
    }

    /**
     * Reads Settings.Secure.ANDROID_ID and also keeps it in AllConstants.phone_id.
     */
    public String get_phone_android_id() {
        AllConstants.phone_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return AllConstants.phone_id;
    }

    /**
     * Runs once on the main thread after t * 5 ms (5000 ms for onCreate's 1000): requests the
     * banner again, hides the logo and loading overlays, and shows the main menu.
     */
    public void ShowLoading(int t) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                init_AdView();
                rl_logo.setVisibility(View.GONE);

                ShowHideMainMenu("", 0);
                rl_loading.setVisibility(View.GONE);
            }
        }, t * 5);
    }

    /**
     * Shows the loading overlay and an interstitial, then after 5000 ms hides the overlay and
     * opens the language picker; mode 3 does not read texturl.
     */
    public void ShowNextScreen(boolean onoff, String texturl) {
        rl_loading.setVisibility(View.VISIBLE);
        showInterstitial();
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                rl_loading.setVisibility(View.INVISIBLE);
                ShowHideMainMenu(texturl, 3);
            }
        }, 5000);
    }

    /**
     * Loads asynchronously with the interstitial unit id from resources; success stores the ad for
     * showInterstitial and failure clears the field.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_app_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("Robin", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("Robin:", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Shows a loaded ad; otherwise it starts a load, so the first menu tap usually only requests
     * an ad and a later tap shows it once loading has finished.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
        } else {
            loadInterstitial();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Asks before leaving from the main menu; the positive button calls finish() and the negative
     * one only closes the dialog.
     */
    public void Wanna_quit_alert1() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_main_exit[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_main_exit[AllConstants.detected_lang][1])
                .positiveText(AllConstants.dialog_main_exit[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .negativeText(AllConstants.dialog_main_exit[AllConstants.detected_lang][3])
                .titleColorRes(R.color.yellow)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // initSQLiteDB opens a connection at every creation.
        datasource.close();
        super.onDestroy();
    }

    /**
     * Back steps up one level: after a draw (2) it returns to the draw layout, from a draw or
     * language screen (1) it returns to the menu, and from the menu (0) it asks before quitting.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (which_screen_level == 2) {
                // Dice keep their own screen.
                ShowHideMainMenu("", btn_no == 17 ? 6 : 1);
                which_screen_level = 1;
            } else if (which_screen_level == 1) {
                // The pool's title is replaced by the app name before the menu is shown.
                tv_top_title.setText(AllConstants.app_name[AllConstants.detected_lang]);
                ShowHideMainMenu("", 0);
                which_screen_level = 0;
            } else if (which_screen_level == 0) {
                Wanna_quit_alert1();
            }
        }
        // Back is always consumed, so leaving the app goes only through the quit dialog's positive
        // button. Other keys, such as volume, keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Shown when the rating flow finds no network; only the positive button has a label, and it
     * just dismisses.
     */
    public void AlertNoInternet() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.dialog_box_content[AllConstants.detected_lang][0])
                .content(AllConstants.dialog_box_content[AllConstants.detected_lang][5])
                .positiveText(AllConstants.dialog_box_content[AllConstants.detected_lang][2])
                .iconRes(android.R.drawable.ic_dialog_alert)
                .titleColorRes(R.color.yellow)
                .contentColor(Color.WHITE)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.colorPrimaryDark)
                .positiveColorRes(R.color.yellow)
                .neutralColorRes(R.color.red)
                .negativeColorRes(R.color.yellow)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * Offered when tap_count reaches a multiple of 31. The positive button needs a network: it
     * saves user_rate "1" for player 1, which stops later prompts, and opens the app's store
     * listing through the market scheme, falling back to the web listing when no app handles that
     * scheme. The negative button shows an interstitial.
     */
    public void show_rating_alert2() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.rate1)
                .negativeText(AllConstants.tv_mm_rating_text[AllConstants.detected_lang][3])
                .titleColorRes(R.color.red)
                .contentColor(Color.DKGRAY)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)
                .neutralColorRes(R.color.darkred)
                .negativeColorRes(R.color.darkred)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (isNetworkAvailable()) {
                            oldplayer.set_user_rate("1");
                            datasource.updatePlayerRateStatus(1, oldplayer.get_user_rate());
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AllConstants.appName[0]));
                                startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AllConstants.appName[0]));
                                startActivity(intent);
                            }
                        } else {
                            AlertNoInternet();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        showInterstitial();
                    }
                })
                .show();

    }

    /**
     * Shown by btn_beginner when repeats are off and each distinct item has already been drawn;
     * its buttons only dismiss.
     */
    public void all_items_drawn_alert2() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_all_items_drawn_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_all_items_drawn_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_all_items_drawn_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_warning_50x50)
                .titleColorRes(R.color.red)
                .contentColor(Color.DKGRAY)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)
                .neutralColorRes(R.color.darkred)
                .negativeColorRes(R.color.darkred)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();

    }

    /**
     * Same styling as all_items_drawn_alert2 with the tv_no_record_text strings; both buttons only
     * dismiss.
     */
    public void no_record_alert2() {
        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_no_record_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_no_record_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_no_record_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_warning_50x50)
                .titleColorRes(R.color.red)
                .contentColor(Color.DKGRAY)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)
                .neutralColorRes(R.color.darkred)
                .negativeColorRes(R.color.darkred)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();
    }

    /**
     * A remark03 of "0" is first expanded to 20 zero fields separated by ";" and saved, so after
     * that expansion t must be 0 to 19 to index it. The dialog itself shows the fixed
     * tv_no_record_text strings.
     */
    public void show_level_alert2(Integer t) {
        if (oldplayer.get_remark03().equalsIgnoreCase("0")) {
            oldplayer.set_remark03("0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;");
            datasource.updatePlayerRemark03(1, oldplayer.get_remark03());
        }
        String recorded_level = oldplayer.get_remark03().split(";")[t];

        new MaterialDialog.Builder(this)
                .title(AllConstants.tv_no_record_text[AllConstants.detected_lang][0])
                .content(AllConstants.tv_no_record_text[AllConstants.detected_lang][1])
                .positiveText(AllConstants.tv_no_record_text[AllConstants.detected_lang][2])
                .iconRes(R.drawable.alert_warning_50x50)
                .titleColorRes(R.color.red)
                .contentColor(Color.DKGRAY)
                .dividerColorRes(R.color.purple)
                .backgroundColorRes(R.color.white)
                .positiveColorRes(R.color.darkgreen)
                .neutralColorRes(R.color.darkred)
                .negativeColorRes(R.color.darkred)
                .widgetColorRes(R.color.red)
                .buttonRippleColorRes(R.color.red)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .show();


    }

    /**
     * Picks the language from the device: language "zh" with a locale string containing "zh_CN"
     * gives 0, other "zh" locales give 1, anything else gives 2. Only AllConstants.detected_lang
     * and the logo change; nothing is saved or relabeled.
     */
    public void DetectLocale() {
        sDefSystemLanguage = Locale.getDefault().getLanguage();

        Log.d("robin sDefSystemLang", sDefSystemLanguage);

        // The system configuration's locale is read separately from Locale.getDefault(); the
        // language test uses the default and the region test uses this one.
        current = Resources.getSystem().getConfiguration().locale;

        Log.d("robin current", String.valueOf(current));

        int logo_res;
        if (sDefSystemLanguage.equalsIgnoreCase("zh")) {
            if ((String.valueOf(current).indexOf("zh_CN")) != -1) {
                AllConstants.detected_lang = 0;
                logo_res = R.drawable.box3qmarks_sc;
            } else {
                AllConstants.detected_lang = 1;
                logo_res = R.drawable.box3qmarks_tc;
            }
        } else {
            AllConstants.detected_lang = 2;
            logo_res = R.drawable.box3qmarks_en;
        }
        iv_logo_text.setImageDrawable(getResources().getDrawable(logo_res));
    }

    /**
     * Binds views and registers this activity as their click listener, checks allow-repeat and
     * descending by default, fills the dice spinner and attaches revalidation to the three range
     * fields, then shows the main menu.
     */
    public void init_objects() {


        sv_mm = findViewById(R.id.sv_mm);
        sv_mm.setVisibility(View.VISIBLE);


        rl_logo = findViewById(R.id.rl_logo);
        rl_logo.setVisibility(View.VISIBLE);

        rl_loading = findViewById(R.id.rl_loading);


        ll_mm = findViewById(R.id.ll_mm);
        ll_mm.setVisibility(View.VISIBLE);

        rl_wv = findViewById(R.id.rl_wv);
        rl_wv.setVisibility(View.INVISIBLE);


        ib_home = findViewById(R.id.ib_home);
        ib_home.setOnClickListener(this);
        ib_back = findViewById(R.id.ib_back);
        ib_back.setOnClickListener(this);
        tv_lang_title = findViewById(R.id.tv_lang_title);
        btn_beginner = findViewById(R.id.btn_beginner);
        btn_beginner.setOnClickListener(this);
        btn_easy = findViewById(R.id.btn_easy);
        btn_easy.setOnClickListener(this);
        btn_en = findViewById(R.id.btn_en);
        btn_en.setOnClickListener(this);
        btn_tc = findViewById(R.id.btn_tc);
        btn_tc.setOnClickListener(this);
        btn_sc = findViewById(R.id.btn_sc);
        btn_sc.setOnClickListener(this);


        rl_arithmetic = findViewById(R.id.rl_arithmetic);

        rl_wv = findViewById(R.id.rl_wv);

        rl_loading = findViewById(R.id.rl_loading);
        rl_logo = findViewById(R.id.rl_logo);

        rl_lang = findViewById(R.id.rl_lang);

        ll_levels = findViewById(R.id.ll_levels);
        ll_mm = findViewById(R.id.ll_mm);

        ll_settings = findViewById(R.id.ll_settings);
        tv_top_title = findViewById(R.id.tv_top_title);



        tv_top_time = findViewById(R.id.tv_top_time);


        iv_stars = findViewById(R.id.iv_stars);

        mm_btn1 = findViewById(R.id.mm_btn1);
        mm_btn1.setOnClickListener(this);
        mm_btn2 = findViewById(R.id.mm_btn2);
        mm_btn2.setOnClickListener(this);
        mm_btn3 = findViewById(R.id.mm_btn3);
        mm_btn3.setOnClickListener(this);
        mm_btn4 = findViewById(R.id.mm_btn4);
        mm_btn4.setOnClickListener(this);
        mm_btn5 = findViewById(R.id.mm_btn5);
        mm_btn5.setOnClickListener(this);
        mm_btn6 = findViewById(R.id.mm_btn6);
        mm_btn6.setOnClickListener(this);
        mm_btn7 = findViewById(R.id.mm_btn7);
        mm_btn7.setOnClickListener(this);
        mm_btn8 = findViewById(R.id.mm_btn8);
        mm_btn8.setOnClickListener(this);
        mm_btn9 = findViewById(R.id.mm_btn9);
        mm_btn9.setOnClickListener(this);
        mm_btn10 = findViewById(R.id.mm_btn10);
        mm_btn10.setOnClickListener(this);
        mm_btn11 = findViewById(R.id.mm_btn11);
        mm_btn11.setOnClickListener(this);
        mm_btn12 = findViewById(R.id.mm_btn12);
        mm_btn12.setOnClickListener(this);
        mm_btn13 = findViewById(R.id.mm_btn13);
        mm_btn13.setOnClickListener(this);
        mm_btn14 = findViewById(R.id.mm_btn14);
        mm_btn14.setOnClickListener(this);
        mm_btn15 = findViewById(R.id.mm_btn15);
        mm_btn15.setOnClickListener(this);
        // mm_btn15 starts hidden, and onClick has no case for it.
        mm_btn15.setVisibility(View.GONE);
        mm_btn16 = findViewById(R.id.mm_btn16);
        mm_btn16.setOnClickListener(this);
        mm_btn17 = findViewById(R.id.mm_btn17);
        mm_btn17.setOnClickListener(this);
        btn_share_result = findViewById(R.id.btn_share_result);
        btn_share_result.setOnClickListener(this);

        lv_result = findViewById(R.id.lv_result);


        cb_allow_repeat = findViewById(R.id.cb_allow_repeat);
        // Both checkboxes start checked: draws allow repeats and the list shows the highest number
        // first.
        cb_allow_repeat.setChecked(true);
        cb_descending = findViewById(R.id.cb_descending);
        cb_descending.setChecked(true);


        rl_number_range = findViewById(R.id.rl_number_range);
        tv_sample = findViewById(R.id.tv_sample);
        tv_sample2 = findViewById(R.id.tv_sample2);
        tv_lower_bound = findViewById(R.id.tv_lower_bound);
        tv_upper_bound = findViewById(R.id.tv_upper_bound);
        tv_number_interval = findViewById(R.id.tv_number_interval);
        tv_no_dice = findViewById(R.id.tv_no_dice);
        et_number1 = findViewById(R.id.et_number1);
        et_number2 = findViewById(R.id.et_number2);
        et_number_interval = findViewById(R.id.et_number_interval);
        btn_ok_range = findViewById(R.id.btn_ok_range);
        btn_ok_range.setOnClickListener(this);
        btn_cancel_range = findViewById(R.id.btn_cancel_range);
        btn_cancel_range.setOnClickListener(this);
        btn_ok_names = findViewById(R.id.btn_ok_names);
        btn_ok_names.setOnClickListener(this);
        btn_cancel_names = findViewById(R.id.btn_cancel_names);
        btn_cancel_names.setOnClickListener(this);
        btn_cancel_range = findViewById(R.id.btn_cancel_range);
        btn_cancel_names.setOnClickListener(this);
        btn_edit_number_range = findViewById(R.id.btn_edit_number_range);
        btn_edit_number_range.setOnClickListener(this);


        iv_logo_text = findViewById(R.id.iv_logo_text);

        rl_names = findViewById(R.id.rl_names);
        editTextTextMultiLine = findViewById(R.id.editTextTextMultiLine);


        ll_dice = findViewById(R.id.ll_dice);
        sp_no_dice = findViewById(R.id.sp_no_dice);
        // Spinner items come from R.array.dice_array; onItemSelected parses each one with
        // Integer.parseInt.
        ArrayAdapter<CharSequence> adapter_no_dice = ArrayAdapter.createFromResource(
                this, R.array.dice_array, android.R.layout.simple_spinner_item);
        adapter_no_dice.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_no_dice.setAdapter(adapter_no_dice);
        sp_no_dice.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    // Rebuilds the dice pool from the selected count, using the first six items of
                    // AllConstants.dice_no as faces: 1 die takes dice_no as is, 2 dice give 36
                    // combinations and 3 dice 216, each tagged with its sum and words from
                    // dice_word.
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        String[] txt_array = null;
                        current_random_string = "";
                        Log.d("robin check ", parent.getItemAtPosition(pos).toString());
                        int no_dice = Integer.parseInt(parent.getItemAtPosition(pos).toString());
                        int sum = 0;

                        txt_array = AllConstants.dice_no.split(";");

                        if (no_dice == 1) {
                            current_random_string = AllConstants.dice_no;
                        } else if (no_dice == 2) {
                            for (int i = 0; i < 6; i++) {
                                for (int j = 0; j < 6; j++) {
                                    sum = (i + 1) + (j + 1);
                                    // Sum parity picks the word: an even sum uses dice_word index
                                    // 0 and an odd one index 1; faces 1 and 2 (i = 0, j = 1) give
                                    // sum 3 and index 1.
                                    current_random_string += txt_array[i] + txt_array[j] + " [" + String.valueOf(sum) + "][" + ((sum % 2) == 0 ? AllConstants.dice_word[AllConstants.detected_lang][0] : AllConstants.dice_word[AllConstants.detected_lang][1]) + "];";
                                    Log.d("robin check ", current_random_string);
                                }
                            }
                        } else if (no_dice == 3) {
                            for (int i = 0; i < 6; i++) {
                                for (int j = 0; j < 6; j++) {
                                    for (int k = 0; k < 6; k++) {
                                        sum = (i + 1) + (j + 1) + (k + 1);
                                        // Three dice add a third tag: a sum above 10 takes
                                        // dice_word index 2, and 10 or below takes index 3; faces
                                        // 4, 5, 2 give 11, odd and above 10, so indexes 1 and 2.
                                        current_random_string += txt_array[i] + txt_array[j] + txt_array[k] + " [" + String.valueOf(sum) + "][" + ((sum % 2) == 0 ? AllConstants.dice_word[AllConstants.detected_lang][0] : AllConstants.dice_word[AllConstants.detected_lang][1]) + "][" + (sum > 10 ? AllConstants.dice_word[AllConstants.detected_lang][2] : AllConstants.dice_word[AllConstants.detected_lang][3]) + "];";
                                        Log.d("robin check ", current_random_string);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

        // Each edit of any of the three range fields reruns validate_all_edittext, keeping the
        // preview and OK state current while typing.
        et_number1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validate_all_edittext();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_number2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validate_all_edittext();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_number_interval.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validate_all_edittext();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The menu is set up here while the logo overlay still covers it until ShowLoading's task
        // runs.
        ShowHideMainMenu("", 0);
    }

    /**
     * Previews up to the first five values of the range. If all three fields are numeric and the
     * lower bound is not below the upper bound, it shows a message and disables OK. A non-numeric
     * field clears the preview and disables OK, and so does a step that is not above 0.
     */
    public void validate_all_edittext() {
        // Cleared first so a failed check leaves no stale preview.
        t_sample = "";
        tv_sample.setText("");

        Log.d("Robin check", "validate_all_edittext");

        if (isNumeric(et_number1.getText().toString())
                && isNumeric(et_number2.getText().toString())
                && isNumeric(et_number_interval.getText().toString())) {
            if ((Double.parseDouble(et_number1.getText().toString())) < (Double.parseDouble(et_number2.getText().toString()))){
                // Previews at most five values, i = 0 to 4, keeping those not above the upper
                // bound: lower 1, upper 4, interval 1 previews only 1, 2, 3, 4.
                for (int i = 0; i < 5; i++) {
                    double t = Double.parseDouble(et_number1.getText().toString()) + (i) * Double.parseDouble(et_number_interval.getText().toString());

                    Log.d("Robin check i", String.valueOf(i) + ". " + String.valueOf(t));

                    if (t <= Double.parseDouble(et_number2.getText().toString())) {
                        // Same decimal-versus-integer choice as the OK handler, so the preview
                        // matches the pool's formatting.
                        if ((Double.parseDouble(et_number1.getText().toString()) - (int) Double.parseDouble(et_number1.getText().toString()) != 0)
                                || (Double.parseDouble(et_number2.getText().toString()) - (int) Double.parseDouble(et_number2.getText().toString()) != 0)
                                || (Double.parseDouble(et_number_interval.getText().toString()) - (int) Double.parseDouble(et_number_interval.getText().toString()) != 0)) {
                            t_sample += String.valueOf(t) + ", ";
                        } else {
                            t_sample += String.valueOf((int) t) + ", ";
                        }
                    }
                }
                if (!t_sample.isEmpty()) {
                    tv_sample.setText(AllConstants.number_range[AllConstants.detected_lang][6] + ": " + t_sample+", ...");
                }

                // A step of 0 would never reach the upper bound.
                btn_ok_range.setEnabled(Double.parseDouble(et_number_interval.getText().toString()) > 0);

            }else{
                // A lower bound at or above the upper bound shows number_range entry 7 instead of
                // a preview.
                tv_sample.setText(AllConstants.number_range[AllConstants.detected_lang][7]);
                btn_ok_range.setEnabled(false);
            }
        } else {
            btn_ok_range.setEnabled(false);
        }
    }

    /**
     * True when Double.parseDouble accepts the text, which includes forms such as " 2 ", "1e2" or
     * "NaN"; null gives false.
     */
    public static boolean isNumeric(String strNum) {
        if (strNum == null) {
            return false;
        }
        try {
            Double.parseDouble(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Keeps navigation inside the WebView: each requested URL is loaded into the same view, and
     * returning true stops the system from handing it to another app.
     */
    public class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.e("URL", "URL " + url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    }

    public class GenericFileProvider extends FileProvider {
    }
}
