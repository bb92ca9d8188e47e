/*
 * Runs the app from a tap script and reports the screen that results. start() launches
 * MainActivity, passes each token of the taps property to apply() and idles the looper after each
 * one, then prints. apply() handles the keywords first and treats any other token as a view id
 * name, with an optional "=value" or "*count". print() reports the activity as it is when the
 * script ends: its texts, results list, showing dialog, started intents and Ads log lines, plus a
 * PNG of the window with the dialog drawn on top.
 */
package com.elvemex.luckydraw;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: launches the real MainActivity under Robolectric, lets the 5 s splash pass, applies
 * the taps of -Dtaps in order, prints what is on screen and writes target/screen.png. Taps, space
 * separated: a view id name clicks it unless it is disabled (name*30 clicks it 30 times); "back" presses Back;
 * "et_number1=5" types into an EditText; "sp_no_dice=2" picks a spinner position; "yes" and "no"
 * press a showing dialog's positive and negative button; "offline" drops the network; "restart"
 * closes the app and starts it again; "compute" starts MainActivity_compute, which nothing in
 * the app opens. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Replaced on "restart", so apply() and print() fetch the current activity through
     * controller.get().
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void start() throws Exception {
        launch();
        // With the property unset, split yields one empty token, which the isEmpty check skips.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (!tap.isEmpty()) {
                apply(tap);
                // Running posted work before the next tap makes each tap see the result of the one
                // before.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        print();
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private void apply(String tap) {
        MainActivity activity = controller.get();
        // Splits once at the first "=" or "*": "mm_btn1*30" gives ["mm_btn1", "30"], and
        // "et_number1=-1.5" keeps "-1.5" whole.
        String[] parts = tap.split("[=*]", 2);
        // Keywords match the whole token and return before any view lookup.
        switch (tap) {
            case "back":
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                return;
            case "yes":
            case "no":
                MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing()) {
                    System.out.println("(" + tap + " with no dialog showing)");
                    return;
                }
                // No idle here; start() idles once this returns.
                dialog.getActionButton(tap.equals("yes") ? DialogAction.POSITIVE : DialogAction.NEGATIVE).performClick();
                return;
            case "offline":
                shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
                return;
            case "compute":
                Robolectric.buildActivity(MainActivity_compute.class).setup();
                System.out.println("MainActivity_compute started");
                return;
            case "restart":
                controller.pause().stop().destroy();
                launch();
                return;
        }
        // A name with no such id gives 0 and no view, so the onScreen call then throws
        // NullPointerException.
        View view = activity.findViewById(activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
        // A view that is hidden or covered is still acted on; the note only reports it.
        if (!onScreen(view)) {
            System.out.println("(tap on " + parts[0] + ", which is not on screen)");
        }
        // Values are set even on a disabled view; a non-numeric spinner position throws
        // NumberFormatException.
        if (tap.contains("=")) {
            if (view instanceof Spinner) {
                ((Spinner) view).setSelection(Integer.parseInt(parts[1]));
            } else {
                ((TextView) view).setText(parts[1]);
            }
        } else if (!view.isEnabled()) {
            System.out.println("(tap on " + parts[0] + ", which is disabled)");
        } else {
            // "btn_beginner*3" clicks three times, idling after each click; "*0" clicks nothing.
            for (int i = tap.contains("*") ? Integer.parseInt(parts[1]) : 1; i > 0; i--) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private void print() throws Exception {
        MainActivity activity = controller.get();
        // After "yes" on the quit dialog, only this line is printed and no PNG is written.
        if (activity.isFinishing()) {
            System.out.println("The app has finished.");
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The title is printed first on its own, and printTexts skips it.
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tv_top_title)).getText());
        printTexts(decor);
        ListView results = activity.findViewById(R.id.lv_result);
        ListAdapter adapter = results.getAdapter();
        if (onScreen(results) && adapter != null) {
            System.out.println("Results (" + adapter.getCount() + "):");
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.println("  " + adapter.getItem(i));
            }
        }
        // Sized from the laid-out window; Bitmap.createBitmap throws if the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // A dialog draws in its own window, so it is painted centred on the same bitmap: an
        // 800-pixel dialog on a 1080-pixel screen is shifted 140 pixels right.
        if (ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()) {
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            System.out.println("Dialog: " + dialog.getTitleView().getText() + " | " + dialog.getContentView().getText()
                    + " | " + dialog.getActionButton(DialogAction.POSITIVE).getText() + " / " + dialog.getActionButton(DialogAction.NEGATIVE).getText());
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // Drains the queue of started intents, so each is printed once.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("Started: " + intent.getAction() + " " + intent.getType() + " " + intent.getData()
                    + (intent.hasExtra(Intent.EXTRA_TEXT) ? "\n" + intent.getStringExtra(Intent.EXTRA_TEXT) : ""));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            System.out.println("Ads: " + item.msg);
        }
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /** Prints each text on screen, buttons in brackets, check boxes with their state. */
    private void printTexts(View view) {
        // Depth-first in child order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getId() != R.id.tv_top_title && !(view.getParent() instanceof ListView)
                && onScreen(view) && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            if (view instanceof CheckBox) {
                text = (((CheckBox) view).isChecked() ? "(x) " : "( ) ") + text;
            }
            System.out.println(view instanceof Button ? "[" + text + "]" : text);
        }
    }

    /** Shown, and not under a later panel with a background. */
    private static boolean onScreen(View view) {
        if (!view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        // Walks up one level at a time; siblings after the child draw later and so lie on top, and
        // a shown one with a background over the child's centre hides it.
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            child.getGlobalVisibleRect(rect);
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                View over = parent.getChildAt(i);
                Rect overRect = new Rect();
                if (over.isShown() && over.getBackground() != null && over.getGlobalVisibleRect(overRect)
                        && overRect.contains(rect.centerX(), rect.centerY())) {
                    return false;
                }
            }
        }
        return true;
    }
}
