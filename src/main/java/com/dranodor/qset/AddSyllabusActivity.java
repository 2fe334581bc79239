/*
 * Lets a user enter a syllabus name, image link, card colour and board or university, and stores
 * them as one syllabus record. A tap on the add button calls createSyllabus, which fills a
 * Syllabus through bindSyllabus and writes it under syllabus/<push key>, and then clears the form.
 * No typed text becomes a path segment, so the input is not checked against KEY_PATTERN.
 */
package com.dranodor.qset;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dranodor.qset.FirebaseModel.Syllabus;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

public class AddSyllabusActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private FirebaseUser mUser;
    private DatabaseReference mDatabase;

    private EditText mSyllabusName;
    private EditText mImageLink;
    private EditText mCardColor;
    private EditText mBoardName;

    private Button mAddSyllabus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_syllabus);

        // Root reference used to build the absolute write path.
        mDatabase = FirebaseDatabase.getInstance().getReference();

        mSyllabusName = (EditText) findViewById(R.id.syllbus_field);
        mImageLink = (EditText) findViewById(R.id.image_field);
        mCardColor = (EditText) findViewById(R.id.color_field);
        mBoardName = (EditText) findViewById(R.id.board_field);

        mAddSyllabus = (Button) findViewById(R.id.btn_add);

        mAddSyllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs with whatever is typed: empty fields give a record with empty strings
                // rather than a refusal.
                createSyllabus();
                // Reads the name before the clearing lines below.
                Toast.makeText(AddSyllabusActivity.this, mSyllabusName.getText().toString().trim() + " added successfully...", Toast.LENGTH_SHORT).show();
                mCardColor.setText("");
                mImageLink.setText("");
                mSyllabusName.setText("");
                mBoardName.setText("");


                mSyllabusName.setFocusable(true);

            }
        });
    }



    private void createSyllabus(){
        // Makes a unique key on the client; that key is the only segment under syllabus.
        String key =  mDatabase.child(FirebaseDatabaseReferences.SYLLABUS).push().getKey();
        Syllabus mPost = bindSyllabus();
        mPost.setmKey(key);

        Map<String,Object> postValues = mPost.toMap();
        Map<String,Object> childUpdates = new HashMap<>();
        // Flat layout: /syllabus/<key>, unlike the year, faculty and paper records, which nest
        // under typed names.
        childUpdates.put("/" + FirebaseDatabaseReferences.SYLLABUS + "/" + key, postValues);

        mDatabase.updateChildren(childUpdates);
    }
    /**
     * Copies the trimmed text of all four fields; the caller adds the key.
     */
    private Syllabus bindSyllabus(){
        Syllabus syllabus = new Syllabus();
        syllabus.setmSyllabusName(mSyllabusName.getText().toString().trim());
        syllabus.setmImage(mImageLink.getText().toString().trim());
        syllabus.setmColor(mCardColor.getText().toString().trim());
        syllabus.setmBoardUniverSity(mBoardName.getText().toString().trim());

        return syllabus;
    }

}
