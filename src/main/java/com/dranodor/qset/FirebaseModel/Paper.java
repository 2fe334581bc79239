/*
 * Describes one question paper by subject, faculty, session, link, subject image and key, as a
 * bean for the Firebase Realtime Database. Firebase needs the public no-argument constructor to
 * create instances when reading, and uses the getter/setter pairs for each value.
 */
package com.dranodor.qset.FirebaseModel;

import com.google.firebase.database.Exclude;

import java.util.HashMap;
import java.util.Map;

public class Paper {
    private String mSubject;
    private String mFaculty;
    private String mSession;
    private String mLink;
    private String mSubjectImage;
    private String mKey;

    public Paper() {
    }

    /**
     * Arguments are taken in field order, so the session comes third and the link fourth; swapping
     * two of these Strings still compiles but stores the wrong values.
     */
    public Paper(String subject, String faculty, String session, String link, String subjectImage, String key) {
        mSubject = subject;
        mFaculty = faculty;
        mSession = session;
        mLink = link;
        mSubjectImage = subjectImage;
        mKey = key;
    }

    public String getmSubject() {
        return mSubject;
    }

    public void setmSubject(String subject) {
        mSubject = subject;
    }

    public String getmFaculty() {
        return mFaculty;
    }

    public void setmFaculty(String faculty) {
        mFaculty = faculty;
    }

    public String getmSession() {
        return mSession;
    }

    public void setmSession(String session) {
        mSession = session;
    }

    public String getmSubjectImage() {
        return mSubjectImage;
    }

    public void setmSubjectImage(String subjectImage) {
        mSubjectImage = subjectImage;
    }

    public String getmLink() {
        return mLink;
    }

    public void setmLink(String link) {
        mLink = link;
    }

    public String getmKey() {
        return mKey;
    }

    public void setmKey(String key) {
        mKey = key;
    }

    @Exclude
    public Map<String,Object> toMap(){
        // Keys are spelled as the field names, and every field is written, including null ones,
        // since HashMap accepts null values.
        HashMap<String,Object> result = new HashMap<>();
        result.put("mSubject", mSubject);
        result.put("mFaculty",mFaculty);
        result.put("mSession", mSession);
        result.put("mLink", mLink);
        result.put("mSubjectImage", mSubjectImage);
        result.put("mKey", mKey);

        return result;
    }
}
