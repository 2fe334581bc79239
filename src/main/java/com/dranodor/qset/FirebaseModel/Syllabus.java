/*
 * Represents a syllabus with its name, image, colour, mBoardUniverSity value and key, shaped for
 * the Firebase Realtime Database. It has a public no-argument constructor for reading and a getter
 * and setter for each value, and toMap returns the same values in a map.
 */
package com.dranodor.qset.FirebaseModel;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Syllabus {
    private String mSyllabusName;
    private String mImage;
    private String mColor;
    private String mBoardUniverSity;
    private String mKey;

    public Syllabus() {
    }

    public Syllabus(String syllabusName, String image, String color, String boardUniverSity, String key) {
            mSyllabusName = syllabusName;
            mImage = image;
            mColor = color;
            mBoardUniverSity = boardUniverSity;
            mKey = key;
    }

    public String getmSyllabusName() {
        return mSyllabusName;
    }

    public void setmSyllabusName(String syllabusName) {
        mSyllabusName = syllabusName;
    }

    public String getmImage() {
        return mImage;
    }

    public void setmImage(String image) {
        mImage = image;
    }

    public String getmColor() {
        return mColor;
    }

    public void setmColor(String color) {
        mColor = color;
    }

    public String getmBoardUniverSity() {
        return mBoardUniverSity;
    }

    public void setmBoardUniverSity(String boardUniverSity) {
        mBoardUniverSity = boardUniverSity;
    }

    public String getmKey() {
        return mKey;
    }

    public void setmKey(String key) {
        mKey = key;
    }

    @Exclude
    public Map<String,Object> toMap(){
        // A new map is built on each call, so changing it does not touch this object; the five
        // keys match the field names exactly.
        HashMap<String,Object> result = new HashMap<>();
        result.put("mSyllabusName", mSyllabusName);
        result.put("mImage",mImage);
        result.put("mColor", mColor);
        result.put("mBoardUniverSity", mBoardUniverSity);
        result.put("mKey", mKey);
        return result;
    }
}
