/*
 * Keeps one row per user id in the account table of a local SQLite database. A single shared
 * helper is built lazily on the application context. saveAccount keeps at most one row with status
 * "0" whenever the saved account is the one in use, and the read methods turn rows back into
 * AccountInfo objects in rowid order.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valvivia.mochat.app.MiChatApplication;

import java.util.ArrayList;

/** The accounts signed in on this device, kept in a database table, one row a user id. */
public class AccountDbHelper extends SQLiteOpenHelper {
    private static AccountDbHelper instance;

    private AccountDbHelper() {
        super(MiChatApplication.getContext(), "accounts.db", null, 1);
    }

    /**
     * synchronized, so two threads asking first still share one helper.
     */
    public static synchronized AccountDbHelper getInstance() {
        if (instance == null) {
            instance = new AccountDbHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE account (userid TEXT PRIMARY KEY, nickname TEXT, headpho TEXT, displayid TEXT, usersig TEXT, status TEXT, sex TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the account, replacing its earlier row; an account in use ("0") leaves the others "1". */
    public void saveAccount(AccountInfo account) {
        SQLiteDatabase db = getWritableDatabase();
        // Saving A with "0" while B holds "0" first sets B to "1", then writes A; saving with "1"
        // leaves other rows alone.
        if ("0".equals(account.getStatus())) {
            ContentValues others = new ContentValues();
            others.put("status", "1");
            db.update("account", others, "userid <> ?", new String[]{account.getUserId()});
        }
        ContentValues values = new ContentValues();
        values.put("userid", account.getUserId());
        values.put("nickname", account.getNickname());
        values.put("headpho", account.getHeadpho());
        values.put("displayid", account.getDisplayId());
        values.put("usersig", account.getUsersig());
        values.put("status", account.getStatus());
        values.put("sex", account.getSex());
        // REPLACE deletes the row with the same userid and inserts a new one, which puts a
        // re-saved account last in rowid order.
        db.insertWithOnConflict("account", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<AccountInfo> getAccounts() {
        return query(null, null);
    }

    /** The stored account of that user id, or null. */
    public AccountInfo getAccount(String userId) {
        // userid is the primary key, so at most one row matches.
        ArrayList<AccountInfo> found = query("userid = ?", new String[]{userId});
        return found.isEmpty() ? null : found.get(0);
    }

    /** Whether a stored account was removed. */
    public boolean deleteAccount(String userId) {
        return getWritableDatabase().delete("account", "userid = ?", new String[]{userId}) > 0;
    }

    private ArrayList<AccountInfo> query(String where, String[] args) {
        ArrayList<AccountInfo> accounts = new ArrayList<>();
        // Passing null columns returns every column in CREATE TABLE order; the getString indexes 0
        // to 6 depend on that order and on the AccountInfo constructor's argument order.
        try (Cursor c = getReadableDatabase().query("account", null, where, args, null, null, "rowid")) {
            while (c.moveToNext()) {
                accounts.add(new AccountInfo(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
            }
        }
        return accounts;
    }
}
