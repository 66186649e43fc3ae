package com.fenmeno.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.fenmeno.editor.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Drives the app from its start as a user would: taps, the photo pick, the next screen. */
final class AppFlow {
    private AppFlow() {
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets delayed work (the editors' 500 and 1000 ms posts, panel animations) run. */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Presses Back on an editor's main menu and answers its SweetAlertDialog: Yes or No. */
    static void backAndAnswer(Activity editor, boolean yes) {
        editor.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(yes ? cn.pedant.SweetAlert.R.id.confirm_button
                : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        wait(1000);
    }

    /** A 40x30 photo: red left half, blue right half, with a green top-left pixel. */
    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        bitmap.setPixel(0, 0, Color.GREEN);
        return bitmap;
    }

    /** Taps a home button that picks a photo, answers the pick with photo(), returns the editor started. */
    static Intent pick(MainActivity home, int button) throws Exception {
        tap(home, button);
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Builds the activity that an intent of the app started, as the system would. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
