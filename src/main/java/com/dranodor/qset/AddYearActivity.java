/*
 * Lets a user attach a year to a syllabus and stores it as one year record. A tap on the add
 * button checks only the syllabus text against KEY_PATTERN. It then calls createYear, which fills
 * a Year through bindYear and writes it under year/<syllabus>/<push key>, and finally clears both
 * fields.
 */
package com.dranodor.qset;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dranodor.qset.FirebaseModel.Year;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class AddYearActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private FirebaseUser mUser;
    private DatabaseReference mDatabase;

    private EditText mYearSyllabusName;
    private EditText mYear;

    private Button mAddYearSyllabus;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_year);

        // Root reference; createYear writes by absolute path from it.
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mYearSyllabusName = (EditText) findViewById(R.id.yr_syllbus_field);
        mYear = (EditText) findViewById(R.id.year_field);

        mAddYearSyllabus = (Button) findViewById(R.id.btn_year_add);

        mAddYearSyllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the syllabus becomes a path segment, so only it must match. The year is
                // stored as a value and may be empty or hold any character.
                if (!mYearSyllabusName.getText().toString().trim().matches(FirebaseDatabaseReferences.KEY_PATTERN)) {
                    Toast.makeText(AddYearActivity.this, "Enter a syllabus without / . # $ [ or ]", Toast.LENGTH_SHORT).show();
                    return;
                }
                createYear();
                // Reads both fields before they are cleared below.
                Toast.makeText(AddYearActivity.this, mYearSyllabusName.getText().toString().trim() + " for year "+ mYear.getText().toString().trim()+" added successfully...", Toast.LENGTH_SHORT).show();
                mYearSyllabusName.setText("");
                mYear.setText("");


                mYearSyllabusName.setFocusable(true);

            }
        });
    }

    private void createYear(){
        // Generates a unique client-side key; the record is written one level deeper, under the
        // syllabus name.
        String key =  mDatabase.child(FirebaseDatabaseReferences.YEAR).push().getKey();
        Year mPost = bindYear();
        mPost.setmKey(key);

        Map<String,Object> postValues = mPost.toMap();
        Map<String,Object> childUpdates = new HashMap<>();
        // For syllabus "ICSE" and key K, the record goes to /year/ICSE/K; several years for one
        // syllabus sit side by side there.
        childUpdates.put("/" + FirebaseDatabaseReferences.YEAR + "/" + mYearSyllabusName.getText().toString().trim() + "/" + key, postValues);

        mDatabase.updateChildren(childUpdates);
    }
    /**
     * The syllabus name is stored both in the path and inside the record.
     */
    private Year bindYear(){
        Year year = new Year();
        year.setmYearSyllabusName(mYearSyllabusName.getText().toString().trim());
        year.setmYear(mYear.getText().toString().trim());
        return year;
    }

}
