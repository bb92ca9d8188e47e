/*
 * Drives MainActivity under Robolectric the way a user would and checks what follows from each
 * action. The helpers start the activity, click views, and then idle the main looper so posted
 * work runs. They then read views, the latest dialog, started intents, "Ads" log lines and row 1
 * of the player table. Several tests change that row directly through a second AppDataSource and
 * then call restart(), so the new activity reads the changed state. Dialog buttons are pressed
 * through press(), which needs a showing MaterialDialog.
 */
package com.elvemex.luckydraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced by each start(), so helpers always act on the newest activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Five seconds of looper time lets the splash pass, so tests begin on the main menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private void restart() {
        // The old activity is destroyed first so that only one is live; the new one reads the
        // stored player row again.
        controller.pause().stop().destroy();
        start();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after each click runs anything the click posted before the next step checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            click(id);
        }
    }

    private void back() {
        // Only the down event is sent; the tests rely on the activity reacting to it alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Sets the text with no click; the range test relies on the activity updating the sample and
     * OK button from the change itself.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> results() {
        ListView list = activity.findViewById(R.id.lv_result);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are the labelled lines, such as "[01] …", in the list's current order.
            items.add((String) list.getAdapter().getItem(i));
        }
        return items;
    }

    /** The drawn items without their "[NN] " labels. */
    private List<String> drawn() {
        List<String> items = new ArrayList<>();
        for (String line : results()) {
            // For "[03] Ann", indexOf("] ") is 3 and 3 + 2 = 5, which leaves "Ann".
            items.add(line.substring(line.indexOf("] ") + 2));
        }
        return items;
    }

    private MaterialDialog dialog() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Null both when no dialog was ever shown and when the latest one was dismissed, so
        // assertNull(dialog()) means nothing is showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void press(DialogAction action) {
        // Throws NullPointerException when no dialog is showing, so each call follows a check that
        // one is.
        dialog().getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long adLogs(String start) {
        // Matches by prefix, so "banner request: no fill" counts as a banner request.
        return ShadowLog.getLogsForTag("Ads").stream().filter(item -> item.msg.startsWith(start)).count();
    }

    private AppDataSource database() {
        // A second data source on the same database file the activity uses, so it sees and changes
        // the activity's row 1.
        AppDataSource datasource = new AppDataSource(RuntimeEnvironment.getApplication());
        datasource.open();
        return datasource;
    }

    @Test
    public void startCreatesPlayerAndShowsMenuAfterSplash() {
        // Not start(): without idling, the splash is still up for the first checks.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertTrue(shown(R.id.rl_logo));
        assertTrue(database().CheckPlayer(1));
        // One banner request is made during setup and another after the splash, which makes 2
        // below.
        assertEquals(1, adLogs("banner request"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shown(R.id.rl_logo));
        assertTrue(shown(R.id.mm_btn1));
        assertFalse(shown(R.id.rl_arithmetic));
        // The first start stores level "1", which is the language index of Traditional Chinese.
        assertEquals(AllConstants.app_name[1], text(R.id.tv_top_title));
        assertEquals(AllConstants.btn_mm[1][0], text(R.id.mm_btn1));
        assertEquals(2, adLogs("banner request"));
    }

    @Test
    public void fixedListsDrawEveryItemOnceWithoutRepeat() {
        start();
        // Marks the app as rated so the rating prompt, which otherwise appears every 30 clicks,
        // cannot interrupt the hundreds of draws below.
        database().updatePlayerRateStatus(1, "1");
        restart();
        // Each entry is a menu button, its index in the btn_mm title table, and the list's item
        // count; for example {R.id.mm_btn5, 4, 100} is a list of 100 items.
        int[][] lists = {
                {R.id.mm_btn1, 0, 26}, {R.id.mm_btn2, 1, 12}, {R.id.mm_btn3, 2, 7}, {R.id.mm_btn4, 3, 12},
                {R.id.mm_btn5, 4, 100}, {R.id.mm_btn9, 8, 12}, {R.id.mm_btn10, 9, 10}, {R.id.mm_btn11, 10, 12},
                {R.id.mm_btn12, 11, 60}, {R.id.mm_btn13, 12, 5}, {R.id.mm_btn14, 13, 49}, {R.id.mm_btn16, 15, 52}};
        for (int[] list : lists) {
            // Going home first makes each list open from the menu, and each opening requests one
            // interstitial.
            click(R.id.ib_home);
            long interstitials = adLogs("interstitial request");
            click(list[0]);
            assertEquals(interstitials + 1, adLogs("interstitial request"));
            assertEquals(AllConstants.btn_mm[1][list[1]], text(R.id.tv_top_title));
            assertTrue(shown(R.id.rl_arithmetic));
            ((CheckBox) activity.findViewById(R.id.cb_allow_repeat)).setChecked(false);

            click(R.id.btn_beginner);
            assertTrue(results().get(0).startsWith("[01] "));
            // After n draws without repeats, n distinct items have been drawn, so the list is used
            // up exactly.
            click(R.id.btn_beginner, list[2] - 1);
            assertEquals(list[2], new HashSet<>(drawn()).size());
            assertNull(dialog());
            // Draw n + 1 shows the all-drawn dialog and adds no line, so the count stays n.
            click(R.id.btn_beginner);
            assertEquals(AllConstants.tv_all_items_drawn_text[1][1], dialog().getContentView().getText().toString());
            press(DialogAction.POSITIVE);
            assertEquals(list[2], results().size());

            // The easy button empties the results, which also resets the drawn set for the next
            // list.
            click(R.id.btn_easy);
            assertTrue(results().isEmpty());
        }
        assertTrue(drawn().isEmpty());
    }

    @Test
    public void repeatsAllowedAndOrderFollowsReverseOption() {
        start();
        click(R.id.mm_btn13);
        // mm_btn13 holds 5 items, yet 8 draws give 8 lines, so repeats are allowed by default;
        // "[08]" on top shows the newest is listed first.
        click(R.id.btn_beginner, 8);
        assertEquals(8, results().size());
        assertTrue(results().get(0).startsWith("[08] "));

        // Clearing first means the three draws below are numbered from 01 again.
        click(R.id.btn_easy);
        ((CheckBox) activity.findViewById(R.id.cb_descending)).setChecked(false);
        click(R.id.btn_beginner, 3);
        assertTrue(results().get(0).startsWith("[01] "));
        assertTrue(results().get(2).startsWith("[03] "));
    }

    @Test
    public void namesEditorDrawsFromTheEditedNames() {
        start();
        click(R.id.mm_btn6);
        assertTrue(shown(R.id.rl_names));
        assertEquals(AllConstants.sample_names[1][0], text(R.id.editTextTextMultiLine));

        // The sample names are separated by "; ": without repeats each comes once, trimmed.
        ((CheckBox) activity.findViewById(R.id.cb_allow_repeat)).setChecked(false);
        click(R.id.btn_ok_names);
        assertFalse(shown(R.id.rl_names));
        // Ten distinct draws mean the sample text holds at least ten different names.
        click(R.id.btn_beginner, 10);
        assertEquals(10, new HashSet<>(drawn()).size());
        for (String name : drawn()) {
            assertEquals(name.trim(), name);
        }

        // From a names list, this button reopens the names editor rather than the range editor.
        click(R.id.btn_edit_number_range);
        assertTrue(shown(R.id.rl_names));
        // Splitting on ";" and trimming gives Ann, Bob, Ann, so only two draws are possible before
        // the all-drawn dialog.
        type(R.id.editTextTextMultiLine, "Ann;Bob; Ann");
        click(R.id.btn_ok_names);
        click(R.id.btn_easy);
        click(R.id.btn_beginner, 2);
        assertEquals(new HashSet<>(List.of("Ann", "Bob")), new HashSet<>(drawn()));
        // A name typed twice is drawn once.
        click(R.id.btn_beginner);
        assertEquals(AllConstants.tv_all_items_drawn_text[1][1], dialog().getContentView().getText().toString());

        // Cancel from the menu returns to the menu without opening the draw screen.
        click(R.id.mm_btn6);
        click(R.id.btn_cancel_names);
        assertTrue(shown(R.id.mm_btn1));
        assertFalse(shown(R.id.rl_arithmetic));
    }

    @Test
    public void numberRangeEditorChecksAndDrawsTheRange() {
        start();
        click(R.id.mm_btn7);
        assertTrue(shown(R.id.rl_number_range));
        // The editor opens with 1 as the start, and the sample lists 1, 2, 3, 4, 5.
        assertEquals("1", text(R.id.et_number1));
        assertTrue(text(R.id.tv_sample).contains("1, 2, 3, 4, 5"));

        // An end equal to the start of 1 replaces the sample with message 7 and disables OK.
        type(R.id.et_number2, "1");
        assertEquals(AllConstants.number_range[1][7], text(R.id.tv_sample));
        assertFalse(activity.findViewById(R.id.btn_ok_range).isEnabled());

        type(R.id.et_number2, "10");
        type(R.id.et_number_interval, "2");
        assertTrue(activity.findViewById(R.id.btn_ok_range).isEnabled());
        // An empty end or a step of 0 also disables OK, each checked as soon as the text changes.
        type(R.id.et_number2, "");
        assertFalse(activity.findViewById(R.id.btn_ok_range).isEnabled());
        type(R.id.et_number2, "10");
        type(R.id.et_number_interval, "0");
        assertFalse(activity.findViewById(R.id.btn_ok_range).isEnabled());
        type(R.id.et_number_interval, "2");
        click(R.id.btn_ok_range);
        assertFalse(shown(R.id.rl_number_range));
        ((CheckBox) activity.findViewById(R.id.cb_allow_repeat)).setChecked(false);
        click(R.id.btn_beginner, 5);
        // From 1 to 10 in steps of 2 gives 1, 3, 5, 7, 9, so five draws without repeats take every
        // value.
        assertEquals(new HashSet<>(List.of("1", "3", "5", "7", "9")), new HashSet<>(drawn()));

        // A step with a fraction keeps the decimals.
        click(R.id.btn_edit_number_range);
        assertTrue(shown(R.id.rl_number_range));
        type(R.id.et_number1, "0");
        type(R.id.et_number2, "1");
        type(R.id.et_number_interval, "0.1");
        click(R.id.btn_ok_range);
        click(R.id.btn_easy);
        // From 0 to 1 in steps of 0.1 gives 11 values, shown with one decimal, such as "0.0",
        // "0.5" and "1.0".
        click(R.id.btn_beginner, 11);
        assertEquals(11, new HashSet<>(drawn()).size());
        assertTrue(drawn().containsAll(List.of("0.0", "0.5", "1.0")));
        click(R.id.btn_edit_number_range);
        type(R.id.et_number1, "-1.5");
        type(R.id.et_number_interval, "1");
        click(R.id.btn_ok_range);
        click(R.id.btn_easy);
        click(R.id.btn_beginner, 3);
        // From -1.5 with step 1 and end 1, the values are -1.5, -0.5 and 0.5, since 1.5 is past
        // the end.
        assertEquals(new HashSet<>(List.of("-1.5", "-0.5", "0.5")), new HashSet<>(drawn()));

        click(R.id.mm_btn7);
        click(R.id.btn_cancel_range);
        assertTrue(shown(R.id.mm_btn1));
        assertFalse(shown(R.id.rl_number_range));
    }

    @Test
    public void diceRollFacesWithSumAndLabels() {
        start();
        click(R.id.mm_btn8);
        // English is chosen first, so the roll labels read Even, Odd, Big and Small.
        click(R.id.btn_en);
        click(R.id.mm_btn17);
        assertTrue(shown(R.id.sp_no_dice));
        // The dice screen shows a dice-count spinner instead of the repeat check box.
        assertFalse(shown(R.id.cb_allow_repeat));
        Pattern roll = Pattern.compile("([⚀-⚅]+)(?: \\[(\\d+)\\]\\[(Even|Odd)\\](?:\\[(Big|Small)\\])?)?");
        for (int dice = 1; dice <= 3; dice++) {
            ((Spinner) activity.findViewById(R.id.sp_no_dice)).setSelection(dice - 1);
            // Idling lets the spinner's selection listener run before the draw.
            shadowOf(Looper.getMainLooper()).idle();
            // Clearing before each roll makes drawn().get(0) the roll just made.
            click(R.id.btn_easy);
            click(R.id.btn_beginner);
            Matcher matcher = roll.matcher(drawn().get(0));
            assertTrue(drawn().get(0), matcher.matches());
            String faces = matcher.group(1);
            assertEquals(dice, faces.length());
            // face - '⚀' + 1 maps the six face characters to 1 to 6; faces 6, 5 and 1 give 12,
            // Even and Big.
            int sum = faces.chars().map(face -> face - '⚀' + 1).sum();
            assertEquals(dice == 1 ? null : String.valueOf(sum), matcher.group(2));
            assertEquals(dice == 1 ? null : sum % 2 == 0 ? "Even" : "Odd", matcher.group(3));
            assertEquals(dice < 3 ? null : sum > 10 ? "Big" : "Small", matcher.group(4));
        }
    }

    @Test
    public void shareSendsTitleAndResults() {
        start();
        click(R.id.mm_btn2);
        click(R.id.btn_beginner, 2);
        click(R.id.btn_share_result);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The shared text is the screen title and then each result, each followed by a newline.
        assertEquals(AllConstants.btn_mm[1][1] + "\n" + results().get(0) + "\n" + results().get(1) + "\n",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void languageChoiceRelabelsAndComesBackOnNextStart() {
        start();
        click(R.id.mm_btn8);
        assertTrue(shown(R.id.rl_lang));
        // btn_en selects column 2 of the text tables, and btn_sc below selects column 0.
        click(R.id.btn_en);
        assertEquals(AllConstants.btn_mm[2][0], text(R.id.mm_btn1));
        assertEquals(AllConstants.tv_diff[2][0], text(R.id.btn_beginner));
        // Some menu entries are hidden in English, and stay hidden after a restart.
        assertEquals(View.GONE, activity.findViewById(R.id.mm_btn10).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mm_btn13).getVisibility());

        restart();
        assertEquals(AllConstants.btn_mm[2][0], text(R.id.mm_btn1));
        assertEquals(View.GONE, activity.findViewById(R.id.mm_btn11).getVisibility());
        assertEquals(R.drawable.box3qmarks_en,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_logo_text)).getDrawable()).getCreatedFromResId());

        click(R.id.mm_btn8);
        click(R.id.btn_sc);
        assertEquals(AllConstants.btn_mm[0][0], text(R.id.mm_btn1));
        assertTrue(shown(R.id.mm_btn12));
        // The chosen language index is stored as user_level, which is why the title survives the
        // restart.
        assertEquals("0", database().GetPlayer(1).get_user_level());
        restart();
        assertEquals(AllConstants.app_name[0], text(R.id.tv_top_title));

        // A stored level that is no language index leaves the logo to the system language.
        database().updatePlayerLevel(1, "3");
        restart();
        assertEquals(R.drawable.box3qmarks_en,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_logo_text)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backAndHomeStepUpToTheQuitDialog() {
        start();
        click(R.id.mm_btn3);
        click(R.id.btn_beginner);
        back();
        assertTrue(shown(R.id.rl_arithmetic));
        back();
        assertTrue(shown(R.id.mm_btn1));
        assertEquals(AllConstants.app_name[1], text(R.id.tv_top_title));

        back();
        // Back from the menu opens the quit dialog; its negative button keeps the app open and its
        // positive button finishes it.
        assertEquals(AllConstants.dialog_main_exit[1][1], dialog().getContentView().getText().toString());
        press(DialogAction.NEGATIVE);
        assertFalse(activity.isFinishing());
        back();
        press(DialogAction.POSITIVE);
        assertTrue(activity.isFinishing());

        // start() builds a new activity, because the previous one is finishing.
        start();
        click(R.id.mm_btn4);
        click(R.id.ib_home);
        assertTrue(shown(R.id.mm_btn1));
        assertFalse(shown(R.id.rl_arithmetic));
    }

    @Test
    public void ratingPromptOnThirtiethClickUntilRated() {
        start();
        click(R.id.mm_btn1);
        // The menu click and these 28 draws make 29 clicks with no prompt; the next click, the
        // 30th, opens it.
        click(R.id.btn_beginner, 28);
        assertNull(dialog());
        click(R.id.btn_beginner);
        assertEquals(AllConstants.tv_mm_rating_text[1][0], dialog().getTitleView().getText().toString());

        long interstitials = adLogs("interstitial request");
        press(DialogAction.NEGATIVE);
        // Declining the prompt requests an interstitial.
        assertEquals(interstitials + 1, adLogs("interstitial request"));

        // 31 further draws bring the prompt back; accepting stores user_rate "1" and opens the
        // store's market URI.
        click(R.id.btn_beginner, 31);
        press(DialogAction.POSITIVE);
        assertEquals("1", database().GetPlayer(1).get_user_rate());
        assertEquals("market://details?id=com.elvemex.luckydraw",
                shadowOf(activity).getNextStartedActivity().getDataString());

        restart();
        // Once rated, 62 draws after a restart bring no prompt.
        click(R.id.btn_beginner, 62);
        assertNull(dialog());
    }

    @Test
    public void ratingFallsBackToWebAndAlertsWhenOffline() {
        start();
        // Only a browser answers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.elvemex.luckydraw")), browser);
        click(R.id.mm_btn1);
        click(R.id.btn_beginner, 29);
        // The market URI has no handler, so accepting falls back to the web address.
        press(DialogAction.POSITIVE);
        assertEquals("http://play.google.com/store/apps/details?id=com.elvemex.luckydraw",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Offline in Simplified Chinese the No Internet dialog shows, and nothing is saved.
        database().updatePlayerRateStatus(1, "0");
        database().updatePlayerLevel(1, "0");
        restart();
        // A null active network makes the app treat the device as offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.mm_btn1);
        click(R.id.btn_beginner, 29);
        press(DialogAction.POSITIVE);
        assertEquals(AllConstants.dialog_box_content[0][5], dialog().getContentView().getText().toString());
        // Rate status stays "0", because accepting while offline only shows the dialog.
        assertEquals("0", database().GetPlayer(1).get_user_rate());
    }
}
