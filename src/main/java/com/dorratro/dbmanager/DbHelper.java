/*
 * Defines the tables of the local database wanwu.db at version 3 and how older installs reach that
 * version. A new install runs onCreate, which creates all five tables in their current form. An
 * upgrade runs onUpgrade, which adds only what earlier versions lacked: the provider keyword table
 * for version 1, and the poiName and location columns of the region table for versions 1 and 2.
 */
package com.dorratro.dbmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * app 本地数据库结构类
 */
public class DbHelper extends SQLiteOpenHelper {
    private Context context;

    private final int maxSize = 400000;

    public DbHelper(Context context) {
        // The 3 passed here is the newVersion that onUpgrade receives, so the tables onCreate
        // builds must match what the upgrade steps produce for that number.
        super(context, "wanwu.db", null, 3);
        this.context = context;
    }

    /**
     * 创建数据库
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createUserTable(db);
        createSearchTable(db);
        createRegionTable(db);
        createSearchKeyTable(db);
		createProviderSearchKeyTable(db); // 创建供应商的搜索关键字
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 版本1没有供应商搜索关键字表
		if (oldVersion == 1 && newVersion >= 2) {
			createProviderSearchKeyTable(db);
		}

        // An upgrade from 1 to 3 runs both blocks in turn: the provider keyword table is created
        // first, then the two POI columns are added.
        if (((oldVersion == 1) || (oldVersion == 2)) && newVersion == 3) {
            addPoiColumns(db);
        }
    }

    /**
     * ALTER TABLE ADD leaves the new columns null in existing rows, so a region saved before the
     * upgrade reads back with null poiName and location.
     */
    private void addPoiColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE Table_Region ADD poiName text ;");
        db.execSQL("ALTER TABLE Table_Region ADD location text ;");
    }


    private void createSearchTable(SQLiteDatabase db) {

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE Table_Search ("
        );

        sb.append( "type INTEGER , name text );");
        db.execSQL(sb.toString());
    }

    private void createUserTable(SQLiteDatabase db) {

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE Table_User ("
        );

        sb.append("userId INTEGER PRIMARY KEY, userName text, userIco text, userPassword text,nickName  text,phoneNumber, text,token  text,userAddressId text,inviteCode  text);");
        db.execSQL(sb.toString());
    }

    private void createRegionTable(SQLiteDatabase db) {

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE Table_Region ("
        );

        // poiName and location are already in this statement, matching the columns that
        // addPoiColumns adds for older installs.
        sb.append( "provinceId INTEGER , provinceName text , cityId INTEGER , cityName text , districtId INTEGER , districtName text ,poiName text ,location text ,isOpen INTEGER );");
        db.execSQL(sb.toString());
    }

	/** 供应商的搜索关键字的表 */
	private void createProviderSearchKeyTable(SQLiteDatabase db) {

		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE Table_Provider_Search_key ("
		);

		sb.append("search_Provider_key_name text );");
		db.execSQL(sb.toString());

	}

    private void createSearchKeyTable(SQLiteDatabase db) {

        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE Table_Search_key ("
        );

        sb.append("search_key_name text );");
        db.execSQL(sb.toString());

    }
}
