package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.entity.ShowDataEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves the prebuilt hindijokes.sqlite from assets and opens it directly by file path. The schema
 * and rows come from that file, which is why onCreate and onUpgrade do nothing.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	String flag="no";
	private String prefName="MyPref";
    private static String databaseName = "hindijokes.sqlite";
    /**
     * Copying and opening both use this fixed path, so the file ends up only in the databases
     * directory of com.almelix.hindijokes.
     */
    private String databasePath = "/data/data/com.almelix.hindijokes/databases/";    

    private SQLiteDatabase database;

    private Context context;

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);

        this.context = context;

        // The constructor already copies the file when it is missing and opens it, so a later
        // createDatabase call finds it and returns without copying.
        if (databaseExists()) {
        	Log.d("Trong", "Database exists");
        	openDatabase();
        } else {
            // create empty database
        	System.out.println("Database doesn't exist");
            try {
                createDatabase();
            } catch (IOException e) {
                throw new Error("Unable to create database");
            }
            openDatabase();
        }
    }

    public void createDatabase() throws IOException {
        boolean exists = databaseExists();

        if (!exists) {
            // create empty database
            // this creates a empty database into the default system path for
            // registering it in the Android System
            getReadableDatabase();

            // An IOException is only printed. databaseExists checks only presence, so the part
            // written is deleted and the next run copies again.
            try {
                copyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
                new File(databasePath + databaseName).delete();
            }
        }
    }

    /**
     * Only checks that the file exists at the fixed path. Size and contents are not checked.
     */
    private boolean databaseExists() {
        boolean checkDB = false;

        try {
            String myPath = databasePath + databaseName;
            Log.d("Trong", "DB_PATH + DB_NAME "+databasePath + databaseName);
            File databaseFile = new File(myPath);
            checkDB = databaseFile.exists();

        } catch (SQLiteException e) {
            Log.d("Trong", "Database doesn't exist");

        }

        return checkDB;
    }

    private void copyDatabase() throws IOException {
        // Open a stream for reading from our bundled database file in the
        // assets folder.
        AssetManager assetManager = context.getAssets();

        // Open an empty database in the android system. This is done
        // automatically, by the getReadableDatabase() from its super class (the
        // SQLLiteOpenHelper), as long this is done before we attempt to copy
        // the database. However we are using a SQLiteOpenHelper object here to copy
        // over the database, so we must specify the exact location where the database
        // should be copied:
        OutputStream myOutput = new FileOutputStream(databasePath + databaseName);
        try {
            // Copies in 1024-byte chunks. The final read may be shorter, which is why only length
            // bytes are written.
            byte[] buffer = new byte[1024];
            int length;
            int part=1;
            final int numberOfParts=1;    

            String[] files = assetManager.list("");
            Arrays.sort(files);

            // With numberOfParts at 1, this loop copies the single asset hindijokes.sqlite exactly
            // once.
            while (part <= numberOfParts) {
                InputStream myInput = assetManager.open(databaseName);
                try {
                    while ((length = myInput.read(buffer)) != -1){
                        myOutput.write(buffer,0,length);
                    }
                } finally {
                    myInput.close();
                }

                Log.i("BABY_DATABASE_HELPER", "Copying the database (part "+part+" of 9)");
                ++part;
            }
        } finally {
            myOutput.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Leave this blank!       
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Leave this blank!    
    }

    /**
     * Call this to open the database for use
     *
     * @throws android.database.SQLException
     */
    public void openDatabase() {
        // The constructor may have opened it already; that handle is kept rather than leaked.
        if (database != null && database.isOpen())
            return;
        String myPath = databasePath + databaseName;
        // Read-write access is needed because addFavourite and removeFavourite update rows. An
        // SQLException is thrown if the file cannot be opened.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // close database
        if(database != null)
            database.close();

        // Closes the handle opened by path as well as any handle the superclass opened.
        super.close();
    }

    // maps a category position to its table name
    private String getTableName(int position) {
    	String tableName;
    	// Positions are zero-based: 0 gives barsharabi and 11 gives other. Any other value,
    	// negative ones included, falls back to barsharabi.
    	switch (position+1) {
		case 1:
			tableName = "barsharabi";

			break;

		case 2:
			tableName = "boygirlfriend";

			break;

		case 3:
			tableName = "child";

			break;

		case 4:
			tableName = "doctorpatient";

			break;

		case 5:
			tableName = "husbandwife";

			break;

		case 6:
			tableName = "kanjoos";

			break;

		case 7:
			tableName = "marriedlife";

			break;

		case 8:
			tableName = "officework";
			break;

		case 9:
			tableName = "santabanta";

			break;

		case 10:
			tableName = "teacherstudent";

			break;

		case 11:
			tableName = "vakil";

			break;
			
			

		case 12:
			tableName = "other";

			break;

		default:
			tableName = "barsharabi";

			break;
		}
		return tableName;

	}

    //category wise jokes
    
    public ArrayList<ShowDataEntity> getJokes(int position){
        ArrayList<ShowDataEntity> entity = new ArrayList<ShowDataEntity>();
        String tableName = getTableName(position);
        // Select All Query
        String selectQuery = "SELECT  * FROM " + tableName;
       Cursor cursor = database.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {

            do {
            	  ShowDataEntity fetch = new ShowDataEntity();
            	    // Columns are read by index (0 image, 1 description, 2 date, 4 title) and
            	    // column 3 is skipped, so the table's column order must not change. An empty
            	    // table gives an empty list.
            	    fetch.setImage(cursor.getString(0));
            	    fetch.setDescription(cursor.getString(1));
           	    fetch.setDate(cursor.getString(2));
           	 	    
            	    fetch.setTitle(cursor.getString(4));
            	    entity.add(fetch);
            	  
            } while (cursor.moveToNext());
        }
        cursor.close();
        return entity;
    }
   
  //to mark an entry as favourite
   
    
    public void addFavourite(String id, int position) {
    	String tableName = getTableName(position);
    	ContentValues values = new ContentValues();
    	// The flag is stored as the text "1", which is what getFavourites matches with
    	// favourite='1'.
    	values.put("favourite", "1"); // Kich hoat
    	// An id that is not in the table updates no rows.
    	database.update(tableName, values, "id=?", new String[] { id });
    }

 // remove the favourite mark from an entry
    
    public void removeFavourite(String id, int position) {
    	String tableName = getTableName(position);
    	ContentValues values = new ContentValues();
    	values.put("favourite", "0"); // Dong ko kich hoat ko hien thi
    	database.update(tableName, values, "id=?", new String[] { id });
    }
    public ArrayList<ShowDataEntity> getFavourites(int position){
        ArrayList<ShowDataEntity> entities = new ArrayList<ShowDataEntity>();
        String tableName = getTableName(position);

        // Select All Query
        String selectQuery = "SELECT  * FROM " + tableName	+ " WHERE favourite='1'";
        Cursor cursor = database.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {

            do {
            	  ShowDataEntity fetch = new ShowDataEntity();
            	    fetch.setImage(cursor.getString(0));
            	    fetch.setDescription(cursor.getString(1));
           	    fetch.setDate(cursor.getString(2));
           	 	    
            	    fetch.setTitle(cursor.getString(4));
            	    entities.add(fetch);
            	  
            } while (cursor.moveToNext());
        }
        cursor.close();
        return entities;
    }
  
}
