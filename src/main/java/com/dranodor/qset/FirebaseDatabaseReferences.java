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
}
