/*
 * Shows the faculties stored for a syllabus and year passed in by the launching Intent, and opens
 * QuestionPaperActivity for the one tapped. onCreate attaches a value listener at
 * faculty/<syllabus>/<year>. Each change rebuilds the whole list and hands it to updateUi, which
 * swaps in a fresh FacultyAdapter. Rows are bound through FacultyHolder, and all of them share one
 * MyOnClickListener that reads a row's text to build the next Intent. onDestroy detaches the
 * listener attached in onCreate.
 */
package com.dranodor.qset;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranodor.qset.FirebaseModel.Faculty;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implemented only to use the node names such as FACULTY without qualifying them.
 */
public class FacultyActivity extends AppCompatActivity implements FirebaseDatabaseReferences {

    RecyclerView mFacultyRecyclerView;
    private FacultyAdapter mAdapter;

    private DatabaseReference mDatabase;
    /**
     * Both names are set once from the Intent and then also read by FacultyHolder and
     * MyOnClickListener.
     */
    private String syllabus_name;
    private String year_name;

    View.OnClickListener myOnClickListener;
    private Query mQuery;
    private ValueEventListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faculty);

        //get the syllabus and year chosen on the previous screen
        Intent intent = getIntent();
        syllabus_name = intent.getStringExtra("question_syllabus_value");
        year_name = intent.getStringExtra("question_year_name");

        // One per instance, so rows look themselves up in this instance's own list.
        myOnClickListener = new FacultyActivity.MyOnClickListener(this);
        mFacultyRecyclerView = (RecyclerView) findViewById(R.id.faculty_recycler_view);
        mFacultyRecyclerView.setHasFixedSize(true);
        // A grid with span count 1 lays rows out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mFacultyRecyclerView.getContext(), 1);
        mFacultyRecyclerView.setLayoutManager(mLayoutManager);
        mFacultyRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // Push keys sort in creation order, so ordering by key lists faculties in the order they
        // were added.
        mQuery = mDatabase.child(FACULTY).child(syllabus_name).child(year_name).orderByKey();
        // addValueEventListener returns the listener it was given; keeping it lets onDestroy
        // remove that same listener.
        mListener = mQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The snapshot always holds the whole year node, so the list is rebuilt from
                // scratch on every change, not patched.
                List<Faculty> faculty = new ArrayList<>();
                for (DataSnapshot subjectSnapshot: dataSnapshot.getChildren()) {
                    faculty.add(subjectSnapshot.getValue(Faculty.class));
                }
                updateUi(faculty);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(FacultyActivity.this, "Could not load the faculties: " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        //START GOOGLE ADS
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdView mAdView = (AdView) findViewById(R.id.adViewFaculty);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //END GOOGLE ADS

    }

    /**
     * The listener holds this screen, so it is removed here; else it keeps the closed screen alive
     * and updating.
     */
    @Override
    protected void onDestroy() {
        mQuery.removeEventListener(mListener);
        super.onDestroy();
    }
    /**
     * An inner, non-static class, so each holder can read year_name and call getApplicationContext
     * on its activity.
     */
    public class FacultyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txtFacultyYear)
        TextView mFacultyYearName;

        @BindView(R.id.txtFaculySyllabus)
        TextView mFacultySyllabusName;

        @BindView(R.id.txtFaculty)
        TextView mFacultyName;

        @BindView(R.id.imgFaculty)
        ImageView mImageFaculty;

        private Faculty mFaculty;

        public FacultyHolder(View itemView) {
            super(itemView);

            // Fills the four @BindView fields; it must run before bindFaculty, which writes to
            // them.
            ButterKnife.bind(this, itemView);
        }

        public void bindFaculty(Faculty faculty){
            mFaculty = faculty;
            // The year shown comes from the screen's year_name, not from the Faculty record.
            mFacultyYearName.setText(year_name);
            mFacultySyllabusName.setText(mFaculty.getmFacultySyllabusName());
            mFacultyName.setText(mFaculty.getmFaculty());
            mImageFaculty.setBackgroundResource(R.drawable.ic_add_faculty);

            //apply the custom font to the item's text views
            Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/BRITANIC.TTF");
            mFacultyYearName.setTypeface(tf);
            mFacultySyllabusName.setTypeface(tf);
            mFacultyName.setTypeface(tf);
        }
    }
    /**
     * Wraps the list passed in; updateUi makes a new adapter for each data change instead of
     * changing this list.
     */
    public class FacultyAdapter extends RecyclerView.Adapter<FacultyHolder>{

        private List<Faculty> mFaculty;

        public FacultyAdapter(List<Faculty> faculty) {
            this.mFaculty = faculty;
        }

        @Override
        public FacultyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with parent and false uses the RecyclerView's layout params without
            // attaching the view; RecyclerView attaches it later.
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            //inflater is inflating the single faculty list item layout xml
            View v =  inflater.inflate(R.layout.faculty_list_item, parent,false);
            // All rows share this instance's one listener, which finds the row from the clicked view.
            v.setOnClickListener(myOnClickListener);
            return new FacultyHolder(v);
        }
        @Override
        public void onBindViewHolder(FacultyHolder holder, int position) {
            holder.bindFaculty(mFaculty.get(position));
        }

        @Override
        public int getItemCount() {
            return mFaculty.size();
        }
    }

    /**
     * An empty result hides the list. The adapter set by an earlier non-empty update stays
     * attached, only hidden. For example, three faculties followed by a change that removes all of
     * them leaves the view GONE.
     */
    private void updateUi(List<Faculty> faculty){
        if (faculty.isEmpty()){
            mFacultyRecyclerView.setVisibility(View.GONE);
        }
        else {
            mFacultyRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new FacultyAdapter(faculty);
            mFacultyRecyclerView.setAdapter(mAdapter);
        }
    }
    /**
     * One shared click handler for every row: it finds the row from the clicked view instead of
     * keeping a per-row position.
     */
    private class MyOnClickListener implements View.OnClickListener{
        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            // Returns NO_POSITION if the view is no longer attached to an adapter item, in which
            // case no holder is found and the tap is dropped.
            int selectedItemPosition = mFacultyRecyclerView.getChildAdapterPosition(v);
            RecyclerView.ViewHolder viewHolder = mFacultyRecyclerView.findViewHolderForAdapterPosition(selectedItemPosition);
            if (viewHolder == null) {
                return;
            }

            //get the data items inside the single list
            TextView textYr = (TextView) viewHolder.itemView.findViewById(R.id.txtFacultyYear);
            // This text was set from year_name in bindFaculty, so it equals the year this screen
            // received.
            String FacultyYearValue = (String) textYr.getText();

            TextView textFaculty = (TextView) viewHolder.itemView.findViewById(R.id.txtFaculty);
            String FacultyValue = (String) textFaculty.getText();


            // context is the activity passed in onCreate, so the new screen starts from it.
            Intent CourseIntent = new Intent(context, QuestionPaperActivity.class);
            CourseIntent.putExtra("faculty_year_name", FacultyYearValue);
            // The syllabus comes from the screen's own field, not from the row, whose syllabus
            // text comes from the record.
            CourseIntent.putExtra("faculty_syllabus_value", syllabus_name);
            CourseIntent.putExtra("faculty_name", FacultyValue);
            startActivity(CourseIntent);

        }
    }
}
