/*
 * Holds one faculty record tied to a syllabus name and a year, as a plain bean for the Firebase
 * Realtime Database. Firebase uses the public no-argument constructor and the getter/setter pairs
 * to build and read it, and toMap gives the same four values as a map.
 */
package com.dranodor.qset.FirebaseModel;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Faculty {
    private String mFacultySyllabusName;
    private String mFaculty;
    private String mFacultyYear;
    private String mKey;

    public Faculty() {
    }

    public Faculty(String facultySyllabusName, String faculty, String mFacultyYear ,String key) {
        mFacultySyllabusName = facultySyllabusName;
        mFaculty = faculty;
        // The this. qualifier is needed because the parameter has the field's own name; a bare
        // assignment would copy the parameter onto itself and leave the field null.
        this.mFacultyYear = mFacultyYear;
        mKey = key;
    }

    public String getmFacultySyllabusName() {
        return mFacultySyllabusName;
    }

    public void setmFacultySyllabusName(String facultySyllabusName) {
        mFacultySyllabusName = facultySyllabusName;
    }

    public String getmFaculty() {
        return mFaculty;
    }

    public void setmFacultyYear(String facultyYear) {
        mFacultyYear = facultyYear;
    }
    public String getmFacultyYear() {
        return mFacultyYear;
    }

    public void setmFaculty(String faculty) {
        mFaculty = faculty;
    }

    public String getmKey() {
        return mKey;
    }

    public void setmKey(String key) {
        mKey = key;
    }

    @Exclude
    public Map<String,Object> toMap(){
        HashMap<String,Object> result = new HashMap<>();
        result.put("mFacultySyllabusName", mFacultySyllabusName);
        result.put("mFaculty", mFaculty);
        result.put("mFacultyYear", mFacultyYear);
        result.put("mKey", mKey);
        return result;
    }
}
