/*
 * Keeps the app's SQLite data behind one enum instance that holds one DbHelper built on the
 * application context. Each table uses a delete-then-insert pattern. The user and region tables
 * keep one row that the update methods replace, search history removes a matching row before
 * inserting, and the two keyword tables are wiped and refilled as whole lists. Reads open a
 * cursor, copy the columns into model objects and close the cursor before returning.
 */
package com.dorratro.dbmanager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.infomodel.NearbyPoiModel;
import com.dorratro.infomodel.SearchHistoryModel;
import com.dorratro.request.model.SmPAddressModel;
import com.dorratro.wanwumarket.App;

import java.util.ArrayList;
import java.util.List;

/**
 * app 数据库管理类
 */
public enum DBCtrl {
    /* 单例 */
    INSTANCE;

    /**
     * This is created when the enum constant is first initialised, so App.getInstance() must
     * already return a usable context by the first access to INSTANCE.
     */
    private DbHelper dbHelper = new DbHelper(App.getInstance());

    /**
     * 删除表信息
     *
     * @param tableTame 表名
     * @param types     删除信息的type数组标识
     */
    public void deleteTableInfo(String tableTame, int[] types) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Table_User rows are matched by userId and rows of every other table by a type column, so
        // any other table passed with a non-empty types array must have a type column.
        String columsName;
        if (tableTame.equals("Table_User")) {
            columsName = "userId";
        } else {
            columsName = "type";
        }

        // A null or empty array deletes every row; otherwise one DELETE runs per entry, so types
        // {1, 3} removes the type 1 rows and then the type 3 rows.
        if (types == null || types.length == 0) {
            db.execSQL("delete from " + tableTame + ";");
        } else {
            for (int i = 0; i < types.length; i++) {
                db.execSQL("delete from " + tableTame
                        + " where " + columsName + "=?", new String[]{String.valueOf(types[i])});
            }
        }
    }

    /**
     * Returns the first row of Table_User as a model, or null when the table is empty;
     * updataLoginUserInfo clears the table before each insert, so at most one row is expected.
     */
    public LoginUserModel getLoginUserInfos() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        LoginUserModel loginUserModel = null;
        /* 传null即为查询所有 */
        Cursor cursor = db.rawQuery("select * from Table_User", null);
        if (cursor.moveToNext()) {
            loginUserModel = new LoginUserModel();
            int userid = cursor.getInt(cursor.getColumnIndex("userId"));
            String username = cursor.getString(cursor.getColumnIndex("userName"));
            String usericon = cursor.getString(cursor.getColumnIndex("userIco"));
            String userpassword = cursor.getString(cursor.getColumnIndex("userPassword"));
            String inviteCode = cursor.getString(cursor.getColumnIndex("inviteCode"));
            String nickname = cursor.getString(cursor.getColumnIndex("nickName"));
            String phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
            String token = cursor.getString(cursor.getColumnIndex("token"));
            String userAddressId = cursor.getString(cursor.getColumnIndex("userAddressId"));
            loginUserModel.setUserID(userid);
            loginUserModel.setUserName(username);
            loginUserModel.setUserPic(usericon);
            loginUserModel.setUserPassword(userpassword);
            loginUserModel.setNickName(nickname);
            loginUserModel.setPhoneNumber(phoneNumber);
            loginUserModel.setToken(token);
            loginUserModel.setUserAddressId(userAddressId);
            loginUserModel.setUserInviteCode(inviteCode);

        }
        cursor.close();
        return loginUserModel;
    }

    /**
     * Binds the nine values in the same order as the column list; userId is the primary key, so
     * inserting an id that is already stored fails with a constraint error instead of replacing
     * the row.
     */
    public void insertLoginUserInfo(LoginUserModel userLoginModel) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into Table_User(userId,userName,userIco,userPassword,nickName,phoneNumber,token,userAddressId,inviteCode)"
                        + " values(?,?,?,?,?,?,?,?,?);"
                , new Object[]{userLoginModel.getUserID(), userLoginModel.getUserName(),
                userLoginModel.getUserPic(), userLoginModel.getUserPassword(),
                userLoginModel.getNickName(), userLoginModel.getPhoneNumber(),
                userLoginModel.getToken(), userLoginModel.getUserAddressId(), userLoginModel.getUserInviteCode()});
    }

    public void updataLoginUserInfo(LoginUserModel userLoginModel) {
        // Clearing the table first also avoids that primary-key clash when the same user is saved
        // again.
        deleteTableInfo("Table_User", null); // 先把之前的用户删掉 只有一个用户
        insertLoginUserInfo(userLoginModel);
    }

    /**
     * A repeated search with the same type and name is deleted and then inserted as a new row, so
     * the history never holds two copies of it.
     */
    public void insertSearchHistroy(SearchHistoryModel searchHistoryModel) {
        if (hasThisHistory(searchHistoryModel.getHistoryType(), searchHistoryModel.getHistoryName())) {
            deleteSearchHistory(searchHistoryModel);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into Table_Search(type,name) values(?,?);"
                , new Object[]{searchHistoryModel.getHistoryType(), searchHistoryModel.getHistoryName()});
    }

    public void deleteSearchHistory(SearchHistoryModel searchHistoryModel) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The type is bound as text, and SQLite applies the INTEGER column's affinity when
        // comparing, so it still matches the stored numbers.
        db.execSQL("delete from Table_Search where type =? and name =?"
                , new String[]{String.valueOf(searchHistoryModel.getHistoryType()), searchHistoryModel.getHistoryName()});
    }

    /**
     * Returns every history row of the given type; when none match it returns an empty list, never
     * null.
     */
    public List<SearchHistoryModel> getSearchHistoryInfos(int type) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Table_Search where type=?", new String[]{String.valueOf(type)});
        List<SearchHistoryModel> historyModels = new ArrayList<>();
        while (cursor.moveToNext()) {
            int currentType = cursor.getInt(cursor.getColumnIndex("type"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            historyModels.add(new SearchHistoryModel(currentType, name));
        }
        cursor.close();

        return historyModels;
    }

    /**
     * The first moveToNext on a new cursor returns true only when at least one row has this type
     * and name.
     */
    public boolean hasThisHistory(int type, String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from Table_Search where type =? and name =?", new String[]{String.valueOf(type), name});
        boolean hasHistory = cursor.moveToNext();
        cursor.close();
        return hasHistory;
    }

    /**
     * Uses deleteTableInfo's per-type delete, which removes only the history of this one type.
     */
    public void clearSearchHistory(int type) {
        deleteTableInfo("Table_Search", new int[]{type});
    }

    /**
     * Builds the saved region from the first row of Table_Region, or returns null when the table
     * is empty. The row's poiName and location are wrapped in one NearbyPoiModel, so the returned
     * pois list always holds exactly one entry.
     */
    public SmPAddressModel getRegionInfos() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SmPAddressModel smPAddressModel = null;
        /* 传null即为查询所有 */
        Cursor cursor = db.rawQuery("select * from Table_Region", null);
        if (cursor.moveToNext()) {
            smPAddressModel = new SmPAddressModel();
            int provinceId = cursor.getInt(cursor.getColumnIndex("provinceId"));
            String provinceName = cursor.getString(cursor.getColumnIndex("provinceName"));
            int cityId = cursor.getInt(cursor.getColumnIndex("cityId"));
            String cityName = cursor.getString(cursor.getColumnIndex("cityName"));
            int districtId = cursor.getInt(cursor.getColumnIndex("districtId"));
            String districtName = cursor.getString(cursor.getColumnIndex("districtName"));
            int isOpen = cursor.getInt(cursor.getColumnIndex("isOpen"));
            NearbyPoiModel nearbyPoiModel = new NearbyPoiModel();
            nearbyPoiModel.setName(cursor.getString(cursor.getColumnIndex("poiName")));
            nearbyPoiModel.setLocation(cursor.getString(cursor.getColumnIndex("location")));
            List<NearbyPoiModel> poiModels = new ArrayList<NearbyPoiModel>();
            poiModels.add(nearbyPoiModel);
            smPAddressModel.setProvinceId(provinceId);
            smPAddressModel.setProvinceName(provinceName);
            smPAddressModel.setCityId(cityId);
            smPAddressModel.setCityName(cityName);
            smPAddressModel.setDistrictId(districtId);
            smPAddressModel.setDistrictName(districtName);
            smPAddressModel.setIsOpen(isOpen);
            smPAddressModel.setPois(poiModels);
        }
        cursor.close();
        return smPAddressModel;

    }

    public void updateRegionInfo(SmPAddressModel regionModel) {
        // A null model returns early, so the region already stored stays in place.
        if (regionModel == null)
            return;
        deleteRegionInfo(); // 先把之前的省市区删了 只有一个
        insertRegionInfo(regionModel);
    }

    public void deleteRegionInfo() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from Table_Region;");
    }

    /**
     * Only the first POI of the model is stored, so getPois() must hold at least one entry or
     * get(0) throws.
     */
    public void insertRegionInfo(SmPAddressModel regionModel) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into Table_Region(provinceId,provinceName,cityId,cityName,districtId,districtName,poiName,location,isOpen)"
                        + " values(?,?,?,?,?,?,?,?,?);"
                , new Object[]{regionModel.getProvinceId(), regionModel.getProvinceName(),
                regionModel.getCityId(), regionModel.getCityName(),
                regionModel. getDistrictId(), regionModel.getDistrictName(),regionModel.getPois().get(0).getName(),
                regionModel.getPois().get(0).getLocation(),
                regionModel.getIsOpen()});
    }

    /**
     * Adds one row per string in list order and leaves earlier rows in place; updateSearchKey
     * clears the table before calling this.
     */
    public void insertSearchKey(ArrayList<String> searchKey) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (int i = 0; i < searchKey.size(); i++) {
            db.execSQL("insert into Table_Search_key(search_key_name)" + " values(?);"
                    , new Object[]{searchKey.get(i)});
        }
    }

    /**
     * Returns every stored keyword, or an empty list when the table has no rows.
     */
    public ArrayList<String> getSearchKey() {
        ArrayList<String> searchKey = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        /* 传null即为查询所有 */
        Cursor cursor = db.rawQuery("select * from Table_Search_key", null);
        while (cursor.moveToNext()){
		    String name = cursor.getString(cursor.getColumnIndex("search_key_name"));
		    searchKey.add(name);
	    }
        cursor.close();
        return searchKey;
    }

    public void deleteSearchKey() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from Table_Search_key;");
    }

    public void updateSearchKey(ArrayList<String> searchKey) {
        // A null or empty list returns before the delete, so the keywords already stored are kept
        // rather than wiped.
        if (searchKey == null || searchKey.size() == 0)
            return;
        deleteSearchKey();
        insertSearchKey(searchKey);
    }

	/**
	 * Works like getSearchKey but reads the provider keyword table, whose column is
	 * search_Provider_key_name.
	 */
	public ArrayList<String> getProviderSearchKey() {
		ArrayList<String> searchKey = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from Table_Provider_Search_key", null);
		while (cursor.moveToNext()){
			String name = cursor.getString(cursor
					.getColumnIndex("search_Provider_key_name"));
			searchKey.add(name);
		}
		cursor.close();
		return searchKey;
	}

	/**
	 * 插入供应商搜索的关键字
	 */
	public void insertProviderSearchKey(ArrayList<String> searchKeyList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (int i = 0; i < searchKeyList.size(); i++) {
			db.execSQL("insert into Table_Provider_Search_key(search_Provider_key_name)"
					 + " values(?);", new Object[]{searchKeyList.get(i)});
		}
	}

	/**
	 * 删除所有供应商的关键字
	 */
	public void deleteProviderSearchKey() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from Table_Provider_Search_key;");
	}

	/**
	 * 更新供应商关键字
	 */
	public void updateProviderSearchKey(ArrayList<String> searchProviderKey) {
		// As with updateSearchKey, a null or empty list leaves the stored provider keywords
		// untouched.
		if (searchProviderKey == null || searchProviderKey.size() == 0)
			return;
		deleteProviderSearchKey();
		insertProviderSearchKey(searchProviderKey);
	}
}
