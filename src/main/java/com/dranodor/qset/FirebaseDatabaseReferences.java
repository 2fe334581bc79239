package com.dranodor.qset;

/**
 * Root node names; the add screens and readers must use the same ones or they miss each other's
 * data.
 */
public interface FirebaseDatabaseReferences {
    String SYLLABUS = "syllabus";
    String YEAR = "year";
    String FACULTY = "faculty";
    String PAPERS = "papers";

    /**
     * What form text must match to be a path segment: not empty, no '/', and none of the
     * characters a database key can't hold.
     */
    String KEY_PATTERN = "[^/.#$\\[\\]\\p{Cntrl}]+";
}
