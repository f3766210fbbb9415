/*
 * Startup screen that routes the user and syncs app lists from a server before MainActivity opens.
 * If the disclaimer flag is "false" it goes to Disclaimer and does nothing else. Otherwise it
 * warns when offline, handles GCM registration, and after three seconds requests the settings
 * JSON. startDecodingAppSettingData and DecodeAppSettingData pass control back and forth:
 * AppMaster rows are inserted first, TodayTrandingMaster is replaced second, and MainActivity
 * opens last. A failed request opens MainActivity at once.
 */
package com.pelvalix.locker.themes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Splash extends Activity{
	
	JsonObjectRequest jsonObjRequest;
	private RequestQueue mVolleyQueue;
	
	DatabaseAdapter objDb;
	AppPrefs objPref;
	SQLiteDatabase myDatabase;
	ConnectionDetector cd;
	/**
	 * The whole settings response is kept so that the later decode steps can pull each array from
	 * it.
	 */
	JSONObject responseAppData;
	JSONArray jsonAppData,jsonTrandingData,jsonArrayABCs,jsonArrayStickers,jsonArrayBorders;
	/**
	 * Flags from the response. Only the string "1" lets the matching array be stored.
	 */
	String AppDataSuccess,TodayTrandingSuccess;
	AlertDialogManager alert = new AlertDialogManager();
	AsyncTask<Void, Void, Void> mRegisterTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		
		mVolleyQueue = Volley.newRequestQueue(this);
		objDb = new DatabaseAdapter(this);
		objPref = new AppPrefs(this);
		cd = new ConnectionDetector(this);
		
		if (objPref.getDisclaimer_flag().equals("false")) {
			Intent i = new Intent(Splash.this, Disclaimer.class);
			startActivity(i);
			finish();
		
		}else{
			cd = new ConnectionDetector(getApplicationContext());
			// Check if Internet present
			if (!cd.isConnectingToInternet()) {
				// Internet Connection is not present
				alert.showAlertDialog(Splash.this, "Internet Connection Error",
						"Please connect to working Internet connection", false);
				
			}
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			// The receiver is registered only on this branch, which is why onDestroy wraps its
			// unregister call.
			registerReceiver(mHandleMessageReceiver,new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));
			final String regId = GCMRegistrar.getRegistrationId(this);
			
			// An empty id means registering with GCM. A known id not yet on the app server is sent
			// there from a background task, held in mRegisterTask so that onDestroy can cancel it.
			if (regId.equals("")) {
				GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
				new Handler().postDelayed(new Runnable() {
					public void run() {
					}
				}, 2000);
			}else {
				if (GCMRegistrar.isRegisteredOnServer(this)) {
					new Handler().postDelayed(new Runnable() {
						public void run() {
						}
					}, 2000);
				} else {
					final Context splash = Splash.this;
					mRegisterTask = new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							ServerUtilities.register(splash, "","", regId);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {
							// Cleared so that onDestroy does not cancel a task that has already
							// finished.
							mRegisterTask = null;
						}

					};

					mRegisterTask.execute(null, null, null);
				}
			}
			
			// The settings fetch starts three seconds in, whatever the registration outcome.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					getAppSettingData();
				}
			}, 3000);
		}
	}
	
	/* GCM Code Start */
	
	
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The message text is read but not kept; the receiver only wakes the device briefly.
			intent.getExtras().getString(CommonUtilities.EXTRA_MESSAGE);
			
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			// Releasing wake lock
			WakeLocker.release();
		}
	};

	
	@Override
	protected void onDestroy() {
		// Cancel first so that the background registration does not outlive the activity.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// unregisterReceiver throws IllegalArgumentException when the receiver was never
		// registered, as on the Disclaimer path. The call sits in a try so that this is only
		// logged.
		try {
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}
	
	
	
	/* GCM Code End*/
	
	
	
	private void getAppSettingData(){
		
		String baseUrl = CommonUtilities.SettingUrl;
		// Sends the last stored AMID. For example, a stored "57" appends amid=57, while an empty
		// or single-space value sends amid=0.
		if(!objPref.getLastAMID().equals("") && !objPref.getLastAMID().equals(" ")){
			baseUrl += "amid=" + objPref.getLastAMID();
		}else {
			baseUrl += "amid=0" ;
		}
		
		Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
		
		Log.e("URl ", baseUrl);
		
		jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>() {

		@Override
		public void onResponse(JSONObject _response) {
			try {	
					responseAppData = _response;
					
					// getString throws if either key is missing, and the catch then only prints
					// the trace.
					AppDataSuccess = responseAppData.getString("AppDataSuccess");
					TodayTrandingSuccess = responseAppData.getString("TodayTrandingSuccess");
					
					startDecodingAppSettingData("AppMaster");
				}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
		}, new Response.ErrorListener() {
	
		@Override
		public void onErrorResponse(VolleyError error) {
			// Every error type ends the same way below; the branches do nothing of their own.
			if (error instanceof NetworkError) {
				
			} else if (error instanceof ServerError) {
				
			} else if (error instanceof AuthFailureError) {
				
			} else if (error instanceof ParseError) {
				
			} else if (error instanceof NoConnectionError) {
				
			} else if (error instanceof TimeoutError) {
				
			}
			// Without the settings the app goes on with the data it has.
			Intent i = new Intent(Splash.this, MainActivity.class);
			startActivity(i);
			finish();
		}
		});

		// A 30-second timeout per attempt, with Volley's default retry count and backoff
		// multiplier.
		jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
		DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
		DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonObjRequest.setTag("TAG_REQUEST");
		mVolleyQueue.add(jsonObjRequest);
	}
	
	/**
	 * Chains the two stored tables. "AppMaster" either starts a decode task or, when its flag is
	 * not "1", moves straight to "TodayTrandingMaster". That step either starts its own decode
	 * task or opens MainActivity. Each decode task resumes the chain from onPostExecute.
	 */
	public void startDecodingAppSettingData(String type)
	{
		try{
			if(type.equalsIgnoreCase("AppMaster"))
			{
				if(AppDataSuccess.equals("1"))
				{
					jsonAppData = responseAppData.getJSONArray("AppMaster");
					
					new DecodeAppSettingData(jsonAppData,type).execute();	
				}
				else{
					startDecodingAppSettingData("TodayTrandingMaster");
				}
			}
			else if(type.equalsIgnoreCase("TodayTrandingMaster"))
			{
				if(TodayTrandingSuccess.equals("1"))
				{
					jsonTrandingData = responseAppData.getJSONArray("TodayTrandingMaster");
					
					new DecodeAppSettingData(jsonTrandingData,type).execute();	
				}
				else{
					
					Intent i = new Intent(Splash.this, MainActivity.class);
					startActivity(i);
					finish();
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes one JSON array into the local database off the UI thread. type picks the table, and
	 * onPostExecute moves to the next step back on the UI thread.
	 */
	public class DecodeAppSettingData extends AsyncTask<Object, Integer , String>{
		 
		   JSONArray jsonArr;
		   String type;
		   public DecodeAppSettingData(JSONArray response,String type) {
			  jsonArr = response;
			  this.type = type;
		}
		 @Override
		 protected void onPreExecute() {
			 super.onPreExecute();
		 }

		 @Override
		 protected String doInBackground(Object... params) {
			 
			 try {
				 
				// The database is opened by name for each task and closed in the finally block
				// below.
				myDatabase = openOrCreateDatabase(DatabaseAdapter.DATABASE_NAME, MODE_PRIVATE, null);
				if(type.equalsIgnoreCase("AppMaster"))
				{
					if(AppDataSuccess.equals("1"))
					{
						 String InsertAppMasterQuery = "INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);";
						 SQLiteStatement InsertAppMasterStatement = myDatabase.compileStatement(InsertAppMasterQuery);
						 
						 // All inserts run in one transaction, committed after the inner try. An
						 // exception in the loop is caught there, so rows inserted before it are
						 // still committed.
						 myDatabase.beginTransaction();
						 try {
							 
							 JSONObject jObj;
							 for(int i=0; i < jsonArr.length(); i++) {
								 jObj = jsonArr.getJSONObject(i);
								 
								 InsertAppMasterStatement.clearBindings();
								 // Every column is bound as text, whatever its JSON type.
								 InsertAppMasterStatement.bindString(1, jObj.getString("AMID"));
								 InsertAppMasterStatement.bindString(2, jObj.getString("DAID"));
								 InsertAppMasterStatement.bindString(3, jObj.getString("PackageName"));
								 InsertAppMasterStatement.bindString(4, jObj.getString("AppName"));
								 InsertAppMasterStatement.bindString(5, jObj.getString("IconPath"));
								 InsertAppMasterStatement.bindString(6, jObj.getString("FullScreenPath"));
								 InsertAppMasterStatement.bindString(7, jObj.getString("Category"));
								 InsertAppMasterStatement.bindString(8, jObj.getString("Status"));
								
								 InsertAppMasterStatement.execute();
								 
							 }
							 // The AMID of the array's last element, not necessarily the largest,
							 // becomes LastAMID and is sent by the next getAppSettingData.
							 jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
							  
							  objPref.setLastAMID(jObj.getString("AMID"));
							  Log.e("AMID ", " :: " + objPref.getLastAMID());
						 }catch(Exception e){
							 e.printStackTrace();
						 }
					}
				}
				else if(type.equalsIgnoreCase("TodayTrandingMaster"))
				{
					if(TodayTrandingSuccess.equals("1"))
					{
						// WHERE 1 matches every row, so this delete and the inserts below replace
						// the whole table inside one transaction.
						String DeleteData = "DELETE FROM TodayTrandingMaster WHERE 1";
						SQLiteStatement DeleteDataStatement = myDatabase.compileStatement(DeleteData);
						
						String InsertTodayTrandingQuery = "INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);";
						
						SQLiteStatement InsertTodayTrandingStatement = myDatabase.compileStatement(InsertTodayTrandingQuery);
						 
						myDatabase.beginTransaction();
						try {
							DeleteDataStatement.clearBindings();
							DeleteDataStatement.execute();
									
							JSONObject jObj;
							for(int i=0; i < jsonArr.length(); i++) {
								jObj = jsonArr.getJSONObject(i);
								 
								InsertTodayTrandingStatement.clearBindings();
							
								InsertTodayTrandingStatement.bindString(1, jObj.getString("TTID"));
								InsertTodayTrandingStatement.bindString(2, jObj.getString("AMID"));
							
								InsertTodayTrandingStatement.execute();
							}
							jObj = jsonArr.getJSONObject(jsonArr.length() - 1);
							 
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
						
				// A transaction was begun only on a branch whose flag is "1", which is also the
				// only case in which startDecodingAppSettingData creates this task.
				myDatabase.setTransactionSuccessful();
				myDatabase.endTransaction();
			}
			catch (Exception e) {
			 e.printStackTrace();
			 System.gc();
			}
			finally{
			Log.e("Insert ", "Success");
			myDatabase.close();
			}
			return null;
		 }
		 

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// AppMaster always leads to the trending step next. After the trending step,
			// MainActivity opens and the splash finishes.
			if(type.equalsIgnoreCase("AppMaster"))
			{
				startDecodingAppSettingData("TodayTrandingMaster");	
			}
			else if(type.equalsIgnoreCase("TodayTrandingMaster"))
			{
				
				Intent i = new Intent(Splash.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		}
	}
}
