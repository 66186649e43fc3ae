/*
 * Keeps sticker, background, ABCs and app rows in a private SQLite file and reads them back as
 * bean lists or row counts. The constructor only stores the Context. createDatabase has to run
 * before the query methods: they open or create the file but never create tables, and a query on a
 * missing table is caught and gives 0 or an empty list. Each method that opens the database
 * assigns it to the shared static myDatabase and closes it in finally, so no connection stays open
 * between calls; the two Check methods work on a database the caller has already opened and leave
 * it open.
 */
package com.fenmeno.editor.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.bean.ABCBeans;
import com.fenmeno.editor.bean.AppDataBeans;
import com.fenmeno.editor.bean.BackgroundBean;
import com.fenmeno.editor.bean.StickerBeans;

import java.util.ArrayList;
import java.util.Collection;

public class DatabaseAdapter {
	/**
	 * Public, static and not final, so changing it sends every later open in every instance to a
	 * different file.
	 */
	public static String DATABASE_NAME = "frame.db";
	public String TAG = "DatabaseAdapter";
    /**
     * Static, so the Context from the most recently constructed adapter serves all instances.
     */
    private static Context context;
    /**
     * Shared by all instances and reassigned on each call; it holds a usable connection only
     * inside a method's try block.
     */
    static SQLiteDatabase myDatabase;
	private static final String CREATE_Sticker = "CREATE TABLE IF NOT EXISTS Sticker(CategoryName TEXT, Images TEXT);";
	private static final String CREATE_Backgrounds = "CREATE TABLE IF NOT EXISTS Backgrounds(CategoryName TEXT, ImageName TEXT);";
	private static final String CREATE_ABCs = "CREATE TABLE IF NOT EXISTS ABCs(ABCCategoryName Text, ABC TEXT);";
	/**
	 * This column order fixes the cursor indices 0 to 7 read in getAppdata and getTodayAppData,
	 * which are handed to AppDataBeans in the same order; inserting or reordering columns would
	 * shift every field.
	 */
	private static final String CREATE_AppMaster = "CREATE TABLE IF NOT EXISTS AppMaster(" +
			"AMID INTEGER, DAID INTEGER ,PackageName Text, AppName Text, IconPath Text, FullScreenPath Text, Category Text, Status Text);";
	/**
	 * Each row links a TTID to an AMID; getTodayAppData joins on AMID to pick the listed AppMaster
	 * rows.
	 */
	private static final String CREATE_TodayTrandingMaster = "CREATE TABLE IF NOT EXISTS TodayTrandingMaster(" +
			"TTID INTEGER, AMID INTEGER);";
	public DatabaseAdapter(Context context) {
		DatabaseAdapter.context = context;
	}
	/**
	 * Because every statement uses IF NOT EXISTS, calling this again on an existing file neither
	 * fails nor clears data. If one statement throws, the tables after it are not created, and the
	 * error is only printed.
	 */
	public void createDatabase() {
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Log.e(TAG, "Step 1");
			myDatabase.execSQL(CREATE_Backgrounds);
			myDatabase.execSQL(CREATE_Sticker);
			myDatabase.execSQL(CREATE_ABCs);
			myDatabase.execSQL(CREATE_AppMaster);
			myDatabase.execSQL(CREATE_TodayTrandingMaster);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			myDatabase.close();
		}
	}
	/**
	 * Gets the count by running a full SELECT and reading Cursor.getCount; returns 0 if the table
	 * is missing or the query fails.
	 */
	public int getAppMasterSize() {
		int counter = 0;
		String query = "SELECT * FROM AppMaster";
		try
		{
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, null);
			counter = resultset.getCount();
			resultset.close();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			myDatabase.close();
		}
		return counter;
	}
	/**
	 * The table name is concatenated into the SQL, so it must be an exact existing table name; an
	 * unknown name throws inside the try, is printed, and 0 is returned.
	 */
	public int getNoOfRecord(String tablename) {
		int counter = 0;
		String query = "SELECT * FROM "+tablename;
		try
		{
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, null);
			counter = resultset.getCount();
			resultset.close();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			myDatabase.close();
		}
		return counter;
	}
	/**
	 * The caller owns _myDatabase: it must already be open, and this method neither opens nor
	 * closes it, so several checks can share one connection.
	 */
	public int CheckStickersRecord(String DirName, SQLiteDatabase _myDatabase) {
		int counter = 0;
		String query = "SELECT * FROM Sticker WHERE CategoryName =?";
		try
		{
			Cursor resultset=_myDatabase.rawQuery(query, new String[]{DirName});
			counter = resultset.getCount();
			resultset.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return counter;
	}
	/**
	 * Same as CheckStickersRecord, but it filters on ABCCategoryName, the category column the ABCs
	 * table actually has.
	 */
	public int CheckABCsRecord(String DirName, SQLiteDatabase _myDatabase) {
		int counter = 0;
		String query = "SELECT * FROM ABCs WHERE ABCCategoryName =?";
		try
		{
			Cursor resultset=_myDatabase.rawQuery(query, new String[]{DirName});
			counter = resultset.getCount();
			resultset.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return counter;
	}
	/**
	 * Works only for tables with a CategoryName column, Sticker and Backgrounds. For example,
	 * "ABCs" has ABCCategoryName instead, so SQLite reports no such column, the exception is
	 * caught and 0 is returned.
	 */
	public int getNoOfRecordByCategory(String tablename, String Category) {
		int counter = 0;
		String query = "SELECT * FROM '"+tablename+"' WHERE CategoryName=?";
		try
		{
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, new String[]{Category});
			counter = resultset.getCount();
			resultset.close();
		}catch (Exception e) {
			e.printStackTrace();
		}finally {
			myDatabase.close();
		}
		return counter;
	}
	/**
	 * Removes every row but keeps the table, so later inserts need no createDatabase call.
	 */
	public void DeleteAllRecord(String TableName)
	{
		String query = "DELETE FROM "+TableName;

		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			myDatabase.execSQL(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			myDatabase.close();
		}
	}
	/**
	 * Has the same table limit as getNoOfRecordByCategory: on ABCs or AppMaster the statement
	 * fails, the error is printed and nothing is deleted.
	 */
	public void DeleteAllRecordByCategory(String TableName, String CategoryName)
	{
		String query = "DELETE FROM '"+TableName+"' WHERE CategoryName=?";
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			myDatabase.execSQL(query, new Object[]{CategoryName});
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			myDatabase.close();
		}
	}
	/**
	 * The DAID filter value from CommonUtilities is concatenated into the query rather than bound.
	 * Each matching row becomes one AppDataBeans, with TTID left null.
	 */
	public ArrayList<AppDataBeans> getAppdata() {
		ArrayList<AppDataBeans> appDataBeanses=new ArrayList<>();
		String query="SELECT * FROM AppMaster WHERE DAID="+ CommonUtilities.DAID;
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, null);
			while (resultset.moveToNext())
			{
				appDataBeanses.add(new AppDataBeans(resultset.getString(0), resultset.getString(1),
						resultset.getString(2), resultset.getString(3), resultset.getString(4),
						resultset.getString(5), resultset.getString(6), resultset.getString(7)));
			}
			resultset.close();
         } catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			myDatabase.close();
		}
		return appDataBeanses;
	}
	/**
	 * Inner join, so an app appears once for each TodayTrandingMaster row naming its AMID. With
	 * rows (1,5) and (2,5), the AppMaster row with AMID 5 is returned twice, and an AMID with no
	 * AppMaster row drops out. Because a.* selects only AppMaster columns, indices 0 to 7 match
	 * getAppdata.
	 */
	public ArrayList<AppDataBeans> getTodayAppData() {
		ArrayList<AppDataBeans> appDataBeanses=new ArrayList<>();
		String query="SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID";
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, null);
			while (resultset.moveToNext())
			{
				appDataBeanses.add(new AppDataBeans(resultset.getString(0), resultset.getString(1),
						resultset.getString(2), resultset.getString(3), resultset.getString(4),
						resultset.getString(5), resultset.getString(6), resultset.getString(7)));
			}
			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			myDatabase.close();
		}
		return appDataBeanses;
	}

    /**
     * Each bean gets the CategoryName column as its Sticker value and the Images column as its
     * Images value.
     */
    public Collection<? extends StickerBeans> getStickerByCategory(String cid) {
		ArrayList<StickerBeans> stickerBeans=new ArrayList<StickerBeans>();
		String query="SELECT * FROM Sticker WHERE CategoryName = ?";
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, new String[]{cid});
			while (resultset.moveToNext())
			{

				stickerBeans.add(new StickerBeans(resultset.getString(0), resultset.getString(1)));
			}
			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			myDatabase.close();
		}
		return stickerBeans;
	}

	/**
	 * Gives one bean per distinct CategoryName. The Images value comes from some row in that
	 * group, and SQLite does not define which one, so it serves as a sample image, not a
	 * particular one.
	 */
	public Collection<? extends StickerBeans> getAllStickers() {
		ArrayList<StickerBeans> stickerBeans=new ArrayList<StickerBeans>();
		String query="SELECT * FROM Sticker GROUP BY CategoryName";
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, null);
			while (resultset.moveToNext())
			{
				stickerBeans.add(new StickerBeans(resultset.getString(0), resultset.getString(1)));
			}
			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			myDatabase.close();
		}
		return stickerBeans;
	}



	/**
	 * One bean per distinct ABCCategoryName; as in getAllStickers, the ABC value is taken from an
	 * unspecified row of the group.
	 */
	public Collection<? extends ABCBeans> getAllABCsByCategory() {
		ArrayList<ABCBeans> abcBeans=new ArrayList<>();
		String query="SELECT * FROM ABCs GROUP BY ABCCategoryName";
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, null);
			while (resultset.moveToNext())
			{
				abcBeans.add(new ABCBeans(resultset.getString(0), resultset.getString(1)));
			}
			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			myDatabase.close();
		}
		return abcBeans;
	}
	/**
	 * Returns every ABCs row in the given category, in the order SQLite returns them, because the
	 * query has no ORDER BY.
	 */
	public Collection<? extends ABCBeans> getAllABCs(String CName) {
		ArrayList<ABCBeans> abcBeans=new ArrayList<>();
		String query="SELECT * FROM ABCs WHERE ABCCategoryName=?";
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, new String[]{CName});
			while (resultset.moveToNext())
			{
				abcBeans.add(new ABCBeans(resultset.getString(0), resultset.getString(1)));
			}
			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			myDatabase.close();
		}
		return abcBeans;
	}
	/**
	 * Passes the CategoryName and ImageName columns to BackgroundBean in that order; an unknown
	 * category gives an empty list.
	 */
	public Collection<? extends BackgroundBean> getAllBackgrounds(String background) {
		ArrayList<BackgroundBean> backgroundBeans=new ArrayList<BackgroundBean>();
		String query="SELECT * FROM Backgrounds WHERE CategoryName=?";
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Cursor resultset=myDatabase.rawQuery(query, new String[]{background});
			while (resultset.moveToNext())
			{
				backgroundBeans.add(new BackgroundBean(resultset.getString(0), resultset.getString(1)));
			}
			resultset.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			myDatabase.close();
		}
		return backgroundBeans;
	}
}
