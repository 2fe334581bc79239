/*
 * Lets a user describe a question paper and stores it as one new paper record in the realtime
 * database. A tap on the add button checks the syllabus and year text against KEY_PATTERN. It then
 * calls createPaper, which fills a Paper through bindPaper and writes it under
 * papers/<syllabus>/<year>/<push key>, and finally clears all seven fields. Syllabus and year only
 * pick the location; they are not stored inside the record.
 */
package com.dranodor.qset;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dranodor.qset.FirebaseModel.Paper;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class AddPaperActivity extends AppCompatActivity {

    private DatabaseReference mDatabase;

    private EditText mSyllabus;
    private EditText mYear;
    private EditText mSubject;
    private EditText mFaculty;
    private EditText mSession;
    private EditText mImageLink;
    private EditText mLink;



    private Button mAddSubjectDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_paper);


        // Root reference; createPaper writes by absolute path from it.
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mSyllabus = (EditText) findViewById(R.id.paper_syllabus);
        mYear = (EditText) findViewById(R.id.paper_year);
        mSubject = (EditText) findViewById(R.id.paper_subject);
        mFaculty = (EditText) findViewById(R.id.paper_faculty);
        mSession = (EditText) findViewById(R.id.paper_session);
        mImageLink = (EditText) findViewById(R.id.paper_image);
        mLink = (EditText) findViewById(R.id.paper_link_field);

        mAddSubjectDetails = (Button) findViewById(R.id.btn_year_add);

        mAddSubjectDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Syllabus and year are path segments in createPaper, so each must be non-empty
                // and free of '/', '.', '#', '$', '[', ']' and control characters. Subject,
                // faculty, session and both links are stored as values and are not checked.
                if (!mSyllabus.getText().toString().trim().matches(FirebaseDatabaseReferences.KEY_PATTERN)
                        || !mYear.getText().toString().trim().matches(FirebaseDatabaseReferences.KEY_PATTERN)) {
                    Toast.makeText(AddPaperActivity.this, "Enter a syllabus and a year without / . # $ [ or ]", Toast.LENGTH_SHORT).show();
                    return;
                }
                createPaper();

                // Built from the fields before they are cleared below.
                Toast.makeText(AddPaperActivity.this, mSubject.getText().toString().trim() + " for session " + mSession.getText().toString().trim() + " added successfully...", Toast.LENGTH_SHORT).show();
                mSyllabus.setText("");
                mYear.setText("");
                mSubject.setText("");
                mFaculty.setText("");
                mSession.setText("");
                mImageLink.setText("");
                mLink.setText("");


                mSyllabus.setFocusable(true);

            }
        });
    }

    private void createPaper(){
        // Only generates a unique key on the client; the record itself is written under the
        // syllabus and year nodes, not directly under papers.
        String key =  mDatabase.child(FirebaseDatabaseReferences.PAPERS).push().getKey();
        Paper mPost = bindPaper();
        mPost.setmKey(key);

        Map<String,Object> postValues = mPost.toMap();
        Map<String,Object> childUpdates = new HashMap<>();
        // For syllabus "CBSE", year "2019" and key K, the record goes to /papers/CBSE/2019/K.
        childUpdates.put("/" + FirebaseDatabaseReferences.PAPERS + "/" + mSyllabus.getText().toString().trim() + "/" + mYear.getText().toString().trim() + "/"+ key, postValues);

        mDatabase.updateChildren(childUpdates);
    }

    /**
     * Fills subject, faculty, session, image link and link from the trimmed field text; syllabus
     * and year are left out because the path carries them.
     */
    private Paper bindPaper(){
        Paper papers = new Paper();
        papers.setmSubject(mSubject.getText().toString().trim());
        papers.setmFaculty(mFaculty.getText().toString().trim());
        papers.setmSession(mSession.getText().toString().trim());
        papers.setmSubjectImage(mImageLink.getText().toString().trim());
        papers.setmLink(mLink.getText().toString().trim());

        return papers;
    }

}
