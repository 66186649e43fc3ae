/*
 * Exercises the more-apps catalogue and the DatabaseAdapter queries against the app's own SQLite
 * file under Robolectric. Each test starts the home screen through AppFlow and writes rows
 * straight into AppMaster, TodayTrandingMaster, Sticker, Backgrounds or ABCs with the sql helper.
 * It then reads them back either through the on-screen grid or through adapter methods. The static
 * CommonUtilities.DAID decides which catalogue rows the app queries treat as current, so it is
 * reset before every test and changed mid-test only where that filter is itself under test.
 */
package com.fenmeno.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.activities.MainActivity;
import com.fenmeno.editor.adapter.DatabaseAdapter;
import com.fenmeno.editor.bean.ABCBeans;
import com.fenmeno.editor.bean.AppDataBeans;
import com.fenmeno.editor.bean.BackgroundBean;
import com.fenmeno.editor.bean.StickerBeans;
import com.fenmeno.editor.fragments.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Before
    public void resetCatalogueId() {
        // DAID is a static shared by every test in the JVM, and
        // appQueriesFilterByTheCurrentDaidAndJoinTodaysRows ends with it set to 5; without this
        // reset, the DAID 1 rows that other tests insert would not be listed.
        CommonUtilities.DAID = 1;
    }

    /** Runs each statement with its bind arguments on the app's frame.db. */
    private static void sql(MainActivity home, String statement, Object[]... rows) {
        // A fresh connection is opened for each call and closed at the end, so the rows are on
        // disk before the adapter opens its own connection to the same file.
        SQLiteDatabase db = home.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, 0, null);
        // There is one execSQL per argument array, and a call with no arrays runs nothing; that is
        // why the DROP TABLE further down passes one empty array.
        for (Object[] args : rows) {
            db.execSQL(statement, args);
        }
        db.close();
    }

    /**
     * The eight AppMaster values are, in column order, AMID, DAID, package, name, icon path,
     * full-screen path, category and status, as the getter check in appQueries confirms; amid 1
     * gives the full-screen path "full1".
     */
    private static void app(MainActivity home, int amid, int daid, String pkg, String name, String icon) {
        sql(home, "INSERT INTO AppMaster VALUES(?,?,?,?,?,?,?,?)",
                new Object[]{amid, daid, pkg, name, icon, "full" + amid, "Photo", "1"});
    }

    /**
     * The list order is kept, so assertions on the result also check the order in which the
     * adapter returned the apps.
     */
    private static List<String> names(List<AppDataBeans> apps) {
        List<String> out = new ArrayList<>();
        apps.forEach(a -> out.add(a.getAppName()));
        return out;
    }

    @Test
    public void adButtonShowsTheCatalogueGridAndATapOpensTheStorePage() throws Exception {
        MainActivity home = AppFlow.start();
        // A real 7 by 5 PNG on disk gives Alpha and Gamma an icon path that decodes, in contrast
        // with Beta's path, which does not exist.
        File icon = File.createTempFile("icon", ".png");
        icon.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app(home, 1, 1, "com.a", "Alpha", icon.getAbsolutePath());
        app(home, 2, 1, "com.b", "Beta", "/no/such/icon.png");
        app(home, 3, 2, "com.c", "Gamma", icon.getAbsolutePath());
        // The second column is matched against AMID, so this row adds Alpha once more as a today
        // entry; 9 is not the AMID of any app.
        sql(home, "INSERT INTO TodayTrandingMaster VALUES(?,?)", new Object[]{9, 1});

        AppFlow.tap(home, R.id.img_Ad);
        RecyclerView grid = home.findViewById(R.id.AppAddRecyclerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, home.findViewById(R.id.closeDialog).getVisibility());
        // Today's Alpha, then Alpha and Beta of DAID 1, reversed; Gamma (DAID 2) is not listed.
        String[] expected = {"Beta", "Alpha", "Alpha"};
        // One today entry plus the two DAID 1 apps gives three cells.
        assertEquals(expected.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i], ((TextView) cell.findViewById(R.id.txtItem)).getText().toString());
            Bitmap shown = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.imgItem)).getDrawable()).getBitmap();
            // Position 0 is Beta, whose missing icon file leaves a BitmapDrawable with no bitmap;
            // the other two decode the temp PNG, hence the width of 7.
            if (i == 0) {
                assertNull(shown);
            } else {
                assertEquals(7, shown.getWidth());
            }
        }

        SettingFragment more = (SettingFragment) home.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        // Calling the fragment's ad method directly must neither start an activity nor show a
        // dialog.
        more.displayAdMobInAd();
        // Pending main-looper work runs first, so a start or a dialog posted for later would still
        // be caught by the two checks.
        AppFlow.idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.b", store.getDataString());
    }

    @Test
    public void appQueriesFilterByTheCurrentDaidAndJoinTodaysRows() {
        MainActivity home = AppFlow.start();
        // The adapter is built on the same context, so it reads the file that the sql helper
        // writes.
        DatabaseAdapter db = new DatabaseAdapter(home);
        app(home, 1, 1, "com.a", "Alpha", "icon1");
        app(home, 2, 1, "com.b", "Beta", "icon2");
        app(home, 3, 2, "com.c", "Gamma", "icon3");
        // Two today rows point at AMID 3 (Gamma) and one at AMID 7, which matches no app.
        sql(home, "INSERT INTO TodayTrandingMaster VALUES(?,?)", new Object[]{1, 3}, new Object[]{2, 3}, new Object[]{3, 7});

        // Each AppMaster column maps to its getter, and every value comes back as a string, the
        // numeric AMID and DAID included.
        AppDataBeans alpha = db.getAppdata().get(0);
        assertEquals(List.of("1", "1", "com.a", "Alpha", "icon1", "full1", "Photo", "1"), List.of(alpha.getAMID(),
                alpha.getDAID(), alpha.getPackageName(), alpha.getAppName(), alpha.getIconPath(),
                alpha.getFullScreenPath(), alpha.getCategory(), alpha.getStatus()));
        // getAppdata returns the DAID 1 apps in insertion order, unlike the reversed grid.
        assertEquals(List.of("Alpha", "Beta"), names(db.getAppdata()));
        // Apps without a today row are left out; an app is repeated once per matching row.
        ArrayList<AppDataBeans> today = db.getTodayAppData();
        // The today list is not filtered by DAID: Gamma has DAID 2 while DAID is 1, and it appears
        // once for each of its two today rows.
        assertEquals(List.of("Gamma", "Gamma"), names(today));
        assertEquals("com.c", today.get(0).getPackageName());
        // The joined bean carries no TTID value.
        assertNull(today.get(0).getTTID());

        // DAID is read at query time, so the same adapter instance sees the new value without
        // being rebuilt.
        CommonUtilities.DAID = 2;
        assertEquals(List.of("Gamma"), names(db.getAppdata()));
        CommonUtilities.DAID = 5;
        // A DAID with no apps yields an empty list, not null.
        assertTrue(db.getAppdata().isEmpty());
    }

    @Test
    public void countsAndDeletesWorkPerTableAndPerCategory() {
        MainActivity home = AppFlow.start();
        DatabaseAdapter db = new DatabaseAdapter(home);
        app(home, 1, 1, "com.a", "Alpha", null);
        app(home, 2, 2, "com.b", "Beta", null);
        sql(home, "INSERT INTO Sticker VALUES(?,?)", new Object[]{"Love", "l1"}, new Object[]{"Love", "l2"}, new Object[]{"Fun", "f1"});
        sql(home, "INSERT INTO Backgrounds VALUES(?,?)", new Object[]{"Sky", "s1"});
        sql(home, "INSERT INTO ABCs VALUES(?,?)", new Object[]{"Gold", "A"});

        // getAppMasterSize counts rows of every DAID: Alpha (DAID 1) and Beta (DAID 2) make 2.
        assertEquals(2, db.getAppMasterSize());
        assertEquals(3, db.getNoOfRecord("Sticker"));
        // An unknown table name yields 0 rather than an exception.
        assertEquals(0, db.getNoOfRecord("NoSuchTable"));
        assertEquals(2, db.getNoOfRecordByCategory("Sticker", "Love"));
        assertEquals(1, db.getNoOfRecordByCategory("Backgrounds", "Sky"));
        // A category that exists only in another table counts as 0 here.
        assertEquals(0, db.getNoOfRecordByCategory("Backgrounds", "Love"));
        // ABCs has no CategoryName column: the query fails and the count is 0.
        assertEquals(0, db.getNoOfRecordByCategory("ABCs", "Gold"));

        // Only the Love rows go; the Fun row remains, as the next two checks show.
        db.DeleteAllRecordByCategory("Sticker", "Love");
        assertEquals(1, db.getNoOfRecord("Sticker"));
        assertEquals(1, db.getNoOfRecordByCategory("Sticker", "Fun"));
        // As with the count, deleting by category on ABCs removes nothing and throws nothing, so
        // its single row remains.
        db.DeleteAllRecordByCategory("ABCs", "Gold");
        assertEquals(1, db.getNoOfRecord("ABCs"));

        // DeleteAllRecord empties one table and leaves the others alone, as the Backgrounds count
        // below shows.
        db.DeleteAllRecord("Sticker");
        assertEquals(0, db.getNoOfRecord("Sticker"));
        // The table is kept: inserting again needs no createDatabase.
        sql(home, "INSERT INTO Sticker VALUES(?,?)", new Object[]{"New", "n1"});
        assertEquals(1, db.getNoOfRecord("Sticker"));
        assertEquals(1, db.getNoOfRecord("Backgrounds"));

        // A single empty argument array makes the helper run the DROP once; afterwards
        // getAppMasterSize returns 0 instead of failing.
        sql(home, "DROP TABLE AppMaster", new Object[0]);
        assertEquals(0, db.getAppMasterSize());
    }

    @Test
    public void stickerAbcAndBackgroundReadsAndCallerOwnedChecks() {
        MainActivity home = AppFlow.start();
        DatabaseAdapter db = new DatabaseAdapter(home);
        sql(home, "INSERT INTO Sticker VALUES(?,?)", new Object[]{"Love", "l1"}, new Object[]{"Love", "l2"}, new Object[]{"Fun", "f1"});
        sql(home, "INSERT INTO ABCs VALUES(?,?)", new Object[]{"Gold", "A"}, new Object[]{"Gold", "B"}, new Object[]{"Neon", "C"});
        sql(home, "INSERT INTO Backgrounds VALUES(?,?)", new Object[]{"Sky", "s1"}, new Object[]{"Sky", "s2"}, new Object[]{"Sea", "w1"});

        List<String> love = new ArrayList<>();
        // getSticker holds the category and getImages the image name, and the rows come back in
        // insertion order.
        for (StickerBeans s : db.getStickerByCategory("Love")) {
            assertEquals("Love", s.getSticker());
            love.add(s.getImages());
        }
        assertEquals(List.of("l1", "l2"), love);
        List<String> stickerCategories = new ArrayList<>();
        // getAllStickers returns one bean per category, not per row, so three rows give two
        // entries; sorting removes any dependence on their order.
        db.getAllStickers().forEach(s -> stickerCategories.add(s.getSticker()));
        stickerCategories.sort(null);
        assertEquals(List.of("Fun", "Love"), stickerCategories);

        List<String> abcCategories = new ArrayList<>();
        // ABCs follow the same one-per-category rule: three rows, two categories.
        db.getAllABCsByCategory().forEach(a -> abcCategories.add(a.getCategoryName()));
        abcCategories.sort(null);
        assertEquals(List.of("Gold", "Neon"), abcCategories);
        List<String> gold = new ArrayList<>();
        // getAllABCs filters by category name and returns the letters in insertion order.
        for (ABCBeans a : db.getAllABCs("Gold")) {
            assertEquals("Gold", a.getCategoryName());
            gold.add(a.getABCs());
        }
        assertEquals(List.of("A", "B"), gold);

        List<String> sky = new ArrayList<>();
        for (BackgroundBean b : db.getAllBackgrounds("Sky")) {
            assertEquals("Sky", b.getCategoryName());
            sky.add(b.getImageName());
        }
        assertEquals(List.of("s1", "s2"), sky);
        // An unknown background category yields an empty list.
        assertTrue(db.getAllBackgrounds("Nowhere").isEmpty());

        // The checks use the caller's connection and leave it open for further checks.
        SQLiteDatabase own = home.openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, 0, null);
        // CheckStickersRecord counts the Sticker rows of one category on the connection passed in;
        // a category that exists only in ABCs counts 0.
        assertEquals(2, db.CheckStickersRecord("Love", own));
        assertEquals(0, db.CheckStickersRecord("Gold", own));
        // CheckABCsRecord does the same for ABCs.
        assertEquals(2, db.CheckABCsRecord("Gold", own));
        assertEquals(0, db.CheckABCsRecord("Love", own));
        assertTrue(own.isOpen());
        own.close();
    }
}
