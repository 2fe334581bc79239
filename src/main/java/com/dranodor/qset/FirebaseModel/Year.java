/*
 * Holds a year entry linked to a syllabus name, with its key, as a Firebase Realtime Database
 * bean: the empty constructor serves reading and the getter/setter pairs expose each value.
 */
package com.dranodor.qset.FirebaseModel;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Year {
    private String mYearSyllabusName;
    private String mYear;
    private String mKey;

    public Year() {
    }

    public Year(String yearSyllabusName, String year ,String key) {
        mYearSyllabusName = yearSyllabusName;
        mYear = year;
        mKey = key;
    }

    public String getmYearSyllabusName() {
        return mYearSyllabusName;
    }

    public void setmYearSyllabusName(String yearSyllabusName) {
        mYearSyllabusName = yearSyllabusName;
    }

    public String getmYear() {
        return mYear;
    }

    public void setmYear(String year) {
        mYear = year;
    }

    public String getmKey() {
        return mKey;
    }

    public void setmKey(String key) {
        mKey = key;
    }

    @Exclude
    public Map<String,Object> toMap(){
        // Produces a fresh three-entry map keyed by the field names; a null field still appears as
        // a key with a null value.
        HashMap<String,Object> result = new HashMap<>();
        result.put("mYearSyllabusName", mYearSyllabusName);
        result.put("mYear", mYear);
        result.put("mKey", mKey);
        return result;
    }
}
