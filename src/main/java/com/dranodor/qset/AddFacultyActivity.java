/*
 * Lets a user enter a syllabus, a year and a faculty name, and stores them as one new faculty
 * record in the realtime database. A tap on the add button first checks the syllabus and year text
 * against KEY_PATTERN. It then calls createFaculty, which fills a Faculty through bindFaculty and
 * writes it, and finally clears the form. The record lands under faculty/<syllabus>/<year>/<push
 * key>, the same node that FacultyActivity listens to for that syllabus and year.
 */
package com.dranodor.qset;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dranodor.qset.FirebaseModel.Faculty;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class AddFacultyActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private FirebaseUser mUser;
    private DatabaseReference mDatabase;

    private EditText mFacultySyllabusName;
    private EditText mFacultyYear;
    private EditText mFaculty;

    private Button mAddFaculty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_faculty);

        // Root reference: every write below is built as an absolute path from here rather than
        // from a child reference.
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mFacultySyllabusName = (EditText) findViewById(R.id.faculty_syllbus_field);
        mFacultyYear = (EditText) findViewById(R.id.faculty_year_field);
        mFaculty = (EditText) findViewById(R.id.faculty_field);

        mAddFaculty = (Button) findViewById(R.id.btn_faculty_add);

        mAddFaculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values become path segments in createFaculty, so empty text or text with a
                // key-breaking character stops here. For example, "2020/21" fails because of its
                // '/'. The faculty name is stored only as a value, so it is not checked.
                if (!mFacultySyllabusName.getText().toString().trim().matches(FirebaseDatabaseReferences.KEY_PATTERN)
                        || !mFacultyYear.getText().toString().trim().matches(FirebaseDatabaseReferences.KEY_PATTERN)) {
                    Toast.makeText(AddFacultyActivity.this, "Enter a syllabus and a year without / . # $ [ or ]", Toast.LENGTH_SHORT).show();
                    return;
                }
                createFaculty();
                // The message reads the fields before the lines below clear them; swapping the
                // order would show empty names.
                Toast.makeText(AddFacultyActivity.this, mFaculty.getText().toString().trim() +" faculty for " + mFacultySyllabusName.getText().toString().trim() + " of year " + mFacultyYear.getText().toString().trim() + " added successfully...", Toast.LENGTH_SHORT).show();
                mFacultySyllabusName.setText("");
                mFacultyYear.setText("");
                mFaculty.setText("");


                mFacultySyllabusName.setFocusable(true);

            }
        });
    }



    private void createFaculty(){
        // push().getKey() only makes a fresh unique key on the client; nothing is written at
        // faculty/<key> itself, because the record goes deeper, by path.
        String key =  mDatabase.child(FirebaseDatabaseReferences.FACULTY).push().getKey();
        Faculty mPost = bindFaculty();
        // The key is also stored inside the record, so a reader gets it from the value without
        // looking at the snapshot's key.
        mPost.setmKey(key);

        Map<String,Object> postValues = mPost.toMap();
        Map<String,Object> childUpdates = new HashMap<>();
        // Trimmed syllabus and year text become path segments; onClick lets only KEY_PATTERN text
        // through.
        childUpdates.put("/" + FirebaseDatabaseReferences.FACULTY + "/" + mFacultySyllabusName.getText().toString().trim() + "/" + mFacultyYear.getText().toString().trim() + "/"+ key, postValues);

        mDatabase.updateChildren(childUpdates);
    }
    /**
     * Copies the trimmed text of all three fields into a new Faculty; the key is left for the
     * caller to set.
     */
    private Faculty bindFaculty(){
        Faculty faculty = new Faculty();
        faculty.setmFacultySyllabusName(mFacultySyllabusName.getText().toString().trim());
        faculty.setmFacultyYear(mFacultyYear.getText().toString().trim());
        faculty.setmFaculty(mFaculty.getText().toString().trim());

        return faculty;
    }
}
