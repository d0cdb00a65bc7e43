/*
 * Stores community records in a local SQLite table, each row holding a cmid, a JSON text and a
 * creation time string. The constructor names community.db at version 1, and onCreate builds the
 * table the first time the database is opened. Each write method opens a writable database, runs
 * one statement and closes it again. Update, single delete and query act on rows whose cmid is 1,
 * and queryData hands back an open Cursor.
 */
package com.draletro.cn.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CMSQLiteOpenHelper extends SQLiteOpenHelper {
	private static String name = "community.db"; // 数据库名称
	private static Integer version = 1; // 数据库版本
	/**
	 * Reassigned by every write method and closed right after its statement; queryData does not
	 * use it.
	 */
	private SQLiteDatabase db;

	public CMSQLiteOpenHelper(Context context) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is filled in by SQLite, so inserts supply only the other three columns.
		db.execSQL("create table community(id integer primary key autoincrement,cmid text,jsondata text,createtime varchar(200))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * 插入数据
	 */
	public void insertData(String cmid, String jsondata, String createtime) {
		db = getWritableDatabase();
		String sql = "insert into community(cmid,jsondata,createtime) values(?,?,?)";
		// Bound parameters let jsondata contain quotes without breaking the statement.
		db.execSQL(sql, new Object[] { cmid, jsondata, createtime });
		db.close();

	}

	/**
	 * 删除数据
	 */
	public void DeleteData() {
		db = getWritableDatabase();
		String sql = "delete from community";
		db.execSQL(sql);
		db.close();
	}

	/**
	 * 删除数据
	 */
	public void DeleteById(int id) {
		db = getWritableDatabase();
		String sql = "delete from community where cmid =1";
		db.execSQL(sql);
		db.close();
	}

	/**
	 * 更新数据
	 */
	public void UpdateData(String content,int id) {
		db = getWritableDatabase();
		String sql = "update community set jsondata = ? where cmid = 1";
		db.execSQL(sql, new Object[] { content });
		db.close();
	}

	/**
	 * 查询数据
	 */
	public Cursor queryData() {
		// The readable database behind this cursor is left open; closing the cursor is up to the
		// caller.
		return getReadableDatabase().rawQuery("select * from community where cmid = 1", null);
	}

}
