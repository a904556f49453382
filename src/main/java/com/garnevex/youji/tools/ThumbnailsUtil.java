/*
 * Keeps one static, process-wide map from integer ids to thumbnail path strings, with a lookup
 * that falls back to a default value, an insert and a clear.
 */
package com.garnevex.youji.tools;

import android.annotation.SuppressLint;

import java.util.HashMap;

public class ThumbnailsUtil {
	
	@SuppressLint("UseSparseArrays")
	private static HashMap<Integer, String> hash=new HashMap<Integer, String>();
	
	
	public static String MapgetHashValue(int id,String defValue) {
		if(hash!=null&&hash.containsKey(id))
			return hash.get(id);
		return defValue;
	}
	
	public static void put(Integer id,String thumbnailsPath) {
		hash.put(id,thumbnailsPath);
	}
	
	public static void clear() {
		hash.clear();
	}
}
