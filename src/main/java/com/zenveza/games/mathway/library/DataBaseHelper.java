/*
 * Wraps SQLite files shipped in the app's assets: createDatabase copies an asset to the database
 * path when no file is there, and the query and update methods then read and write it by SQL.
 * DATABASE_PATH and DATABASE_NAME are static, so every instance sees the values from the latest
 * constructor call, while SQLiteOpenHelper opens the name passed to that instance's own
 * constructor. Each query or update opens a connection, then closes it and the helper before
 * returning. Columns are read by position, so results depend on table column order.
 */
package com.zenveza.games.mathway.library;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.zenveza.games.mathway.PuzzleWord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper{
 
	//The Android's default system path of your application database.
    public static String DATABASE_PATH = "";
    /**
     * Set by every constructor call; checkDataBase, copyDataBase, db_delete and openDatabase build
     * their path from it, so after two helpers are made in a row they all use the second one's
     * file.
     */
    private static String DATABASE_NAME ="";
    String TABLE_NAME = "";
 
    private SQLiteDatabase myDataBase; 
 
    private final Context myContext;
    
 
    public DataBaseHelper(Context context, String databaseName, String tableName) {
 
    	super(context, databaseName, null, DATABASE_VERSION);
    	DATABASE_NAME = databaseName;
    	TABLE_NAME = tableName;
        this.myContext = context;
        
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DATABASE_PATH = context.getApplicationInfo().dataDir + "/databases/";
       }
       else
       {
           DATABASE_PATH = "/data/data/" + context.getPackageName() + "/databases/";
       }
    }

     public void updateDataBaseVer(int databaseVer){

        SQLiteDatabase db = this.getWritableDatabase();
        // The int goes into the SQL text as a quoted literal and only row id 1 of CURRENT_VERSION
        // changes; if that row is missing nothing is updated.
        db.execSQL("update CURRENT_VERSION set curr_version='" + databaseVer + "' where id=1");
        db.close(); // Closing database connection
        closeDataBase();

    }

    public void updateLastPuzzle(int lastPuzzle){

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update CURRENT_VERSION set last_comp_puzzle='" + lastPuzzle + "' where id=1");
        db.close(); // Closing database connection
        closeDataBase();

    }

    public int getDatabaseVer(){

        String selectQuery = "select * from CURRENT_VERSION where id='1'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        int currentVer = 0;
        try {

            if (cursor != null)
                cursor.moveToFirst();

             // Reads the second column by position; when no row has id 1, moveToFirst fails,
             // getInt throws, the exception is printed and 0 is returned.
             currentVer = cursor.getInt(1);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally{
            cursor.close();
            db.close();
            closeDataBase();
        }


        return currentVer;
    }

    public int getCompletedWordID(){

        String selectQuery = "select * from CURRENT_VERSION where id='1'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        int completedWordID = 0;

        try {

            if (cursor != null)
                cursor.moveToFirst();

            // Third column by position, with the same fallback to 0 when the row is missing;
            // DialogueBuild's every-third-puzzle check counts 0 as a multiple of 3.
            completedWordID = cursor.getInt(2);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally{
            cursor.close();
            db.close();
            closeDataBase();
        }

        return completedWordID;
    }
    
    public PuzzleWord getWord(int wordId){
    	SQLiteDatabase db = this.getReadableDatabase();
    	PuzzleWord fullWord = new PuzzleWord();

    	String searchWord= "select * from " + TABLE_NAME + " where word_id=" + wordId;

        Cursor cursor = db.rawQuery(searchWord, null);
        
        try {

			if (cursor != null)
				cursor.moveToFirst();
			
			// If no row has this word_id, getInt throws here and the caller gets a PuzzleWord with
			// none of its setters called; a failure on a later column leaves the earlier fields
			// set.
			fullWord.setWordId(cursor.getInt(0));
			fullWord.setWord(cursor.getString(1));
			fullWord.setIsCompleted(cursor.getString(2));
			fullWord.setPuzzleText(cursor.getString(3));
            fullWord.setAnswer(cursor.getInt(4));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
        finally{
        	cursor.close();
            db.close();
            closeDataBase();
        }

      return fullWord;
    }
    
    public void updateStatus(int wordId) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("update " + TABLE_NAME + " set isCompleted='Y' where word_id=" + wordId);
        db.close(); // Closing database connection
        closeDataBase();

    }
	    
       public int getWordCount() {
    	    String countQuery = "SELECT  * FROM " + TABLE_NAME;
    	    SQLiteDatabase db = this.getReadableDatabase();
    	    int cnt = 0;
    	    android.database.Cursor cursor = null;
    	    try{
    	      cursor = db.rawQuery(countQuery, null);
    	      // Every row is fetched and counted through the cursor; the finally block still
    	      // closes cursor, connection and helper before the count is returned, and any error
    	      // is rethrown as an Error.
    	      cnt = cursor.getCount();
    	      
    	    return cnt;

    	    }catch(Exception ex){
    	    	throw new Error(ex);
    	    }finally{
    	       if (cursor != null) cursor.close();
    	       db.close();
    	       closeDataBase();
    	    }

    	}
       
       public int getCompletedWordCount() {
   	    	String countQuery = "SELECT  * FROM  " + TABLE_NAME + " where isCompleted='Y'";
	   	    SQLiteDatabase db = this.getReadableDatabase();
	   	    int cnt = 0;
	   	    android.database.Cursor cursor = null;
   	    	try{
   	      		cursor = db.rawQuery(countQuery, null);
   	      		cnt = cursor.getCount();
   	    	  return cnt;

   	    	}catch(Exception ex){
   	    		throw new Error(ex);
   	    	}finally{
   	    		if (cursor != null) cursor.close();
   	    	   db.close();
   	    	   closeDataBase();
   	    	}

       }
	//Create a database if not there
	 public void createDatabase(String srcPath) throws IOException{
	     if(checkDataBase()){
	    	Log.v("DB Exists", "db exists");
	     }
	 	
	     boolean dbExist = checkDataBase();
	 
	     if(!dbExist){
		    // Opening and closing the helper lets SQLiteOpenHelper create the databases directory
		    // and an empty file under this instance's name; onCreate adds no tables, so the asset
		    // copy supplies all data.
		    this.getWritableDatabase();
	        this.close();
	        closeDataBase();
	        try 
	        {
        		copyDataBase(srcPath);
	        } 
	        catch (IOException e) 
	        {
	        		// A failed copy surfaces as an unchecked Error rather than the declared
	        		// IOException.
	        		throw new Error(e);
        		} 
	        	finally{
	                this.close();
	                closeDataBase();
                }
	        }
	    }
 
    //Check if database exist
    public boolean checkDataBase(){
    	try{
    		String myPath = DATABASE_PATH + DATABASE_NAME;
    		File database = new File(myPath);
    	    return database.exists();
    	}catch(SQLiteException e){
    		throw new Error(e);
    	}
    }
 
    /**
     * Copies the database from the assets folder over the empty database
     * copyDatabase */
    private void copyDataBase(String srcPath) throws IOException{
    	// Open your local db as the input stream
    	InputStream myInput = myContext.getAssets().open(srcPath);

    	// Path to the just created empty db
    	String outFileName = DATABASE_PATH + DATABASE_NAME;

    	// Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);

    	// transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[20000];
    	int length;
    	// Copies in 20000-byte chunks until read reports no more bytes, overwriting the whole file
    	// at the static path.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}

    	// Close the streams
    	myOutput.flush();
        myOutput.close();
        myInput.close();

    }

	//Delete database.db function based on exists state
	    public void db_delete()
	    {
	        File file = new File(DATABASE_PATH + DATABASE_NAME);
	        if(file.exists())
	        {
	            file.delete();
	        }
	    }
 
    //open a database connection
    public void openDatabase() throws SQLException{
        String myPath = DATABASE_PATH + DATABASE_NAME;
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }
 
	public synchronized void closeDataBase() throws SQLException {
	    if(myDataBase != null)
	    myDataBase.close();
	    super.close();

}
 
	/**
	 * Passed to the superclass; a file whose stored version is lower triggers onUpgrade on its
	 * next open, and a copied asset brings its own stored version.
	 */
	public static final int DATABASE_VERSION = 2;
 
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	
	// The onUpgrade method will detect if its an upgrade of the database
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	    {
	        // An upgrade deletes the file instead of migrating it, so a later createDatabase finds
	        // no file and copies the asset again.
	        if (newVersion > oldVersion)
	        {
	            Log.v("Database Upgrade", "Database version higher than old.");
	            db_delete();
	        }
	        
	    }
		@Override
	    public void onOpen(SQLiteDatabase db)
	    {
	        super.onOpen(db);
	        // Write-ahead logging keeps changes in a separate -wal file; turning it off on API 16
	        // and up keeps the data in the single file that checkDataBase, copyDataBase and
	        // db_delete handle by path.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
	            db.disableWriteAheadLogging();
	    }
}
