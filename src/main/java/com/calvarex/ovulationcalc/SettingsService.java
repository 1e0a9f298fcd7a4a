/*
 * Keeps the start date of the last period as milliseconds in a private SharedPreferences file,
 * accessed through one lazily created shared instance.
 */
package com.calvarex.ovulationcalc;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsService {
    
    private static final String PREFS_NAME = "com.calvarex.ovulationcalc";
    
    private static final String LAST_PERIOD = "last_period";
    
    private SharedPreferences mSettings;
    
    private static SettingsService sInstance = null;

    private SettingsService (Context c) {
        mSettings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
    
    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * c.
     */
    public static SettingsService getInstance(Context c) {
        if (sInstance == null) {
            sInstance = new SettingsService(c);
        }
        
        return sInstance;
    }
    
    public long getLastPeriodTime() {
        // Returns 0 when nothing has been saved, which CalcActivity treats as no date.
        return mSettings.getLong(LAST_PERIOD, 0);
    }
    
    public void setLastPeriodTime(long value) {
        SharedPreferences.Editor mEditor = mSettings.edit();
        
        mEditor.putLong(LAST_PERIOD, value);
        
        // commit writes synchronously before returning.
        mEditor.commit();
    }
}
