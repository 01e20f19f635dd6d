/*
 * Wraps one private SharedPreferences file named app_cache behind a lazily created singleton whose
 * context comes from AppManager. Each put writes through a shared editor and commits
 * synchronously. Getters return null or a caller default when a key is absent.
 */
package com.velriria.lllw.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {
    private Context context;
	private SharedPreferences.Editor prefsEditor;
	private SharedPreferences sharedPreferences;
	private static SPHelper prefHelper;
	   public SPHelper () {

	}

	private SPHelper(Context context){

		sharedPreferences = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
		prefsEditor = sharedPreferences.edit();
		this.context = context;
	}

	public static SPHelper getInstance(){

		if(prefHelper == null){
			// Needs AppManager.init to have run first. The instance is built once and kept.
			prefHelper = new SPHelper(AppManager.INSTANCE.getApp());
		}

		return prefHelper;
	}


	public void putString(String key, String value){

		prefsEditor.putString(key, value).commit();
	}

	public Integer getInt(String key){

		// -1 doubles as the missing marker, so a stored -1 also reads back as null.
		Integer value = sharedPreferences.getInt(key, -1);
		
		if(value == -1){
			return null;
		}else{
			return value;
		}
	}
	
	public void putInt(String key, Integer value){

		prefsEditor.putInt(key, value).commit();
	}

	public String getString(String key){

		return sharedPreferences.getString(key, null);
	}
	
	public void putBoolean(String key, Boolean value){
		
		prefsEditor.putBoolean(key, value).commit();
	}
	
	public Boolean getBoolean(String key, Boolean defaultValue){
		
		 return sharedPreferences.getBoolean(key, defaultValue);
	}

	/**
	 * Removes the key whatever type was stored under it.
	 */
	public void clearString(String key) { prefsEditor.remove(key).commit(); }

}
