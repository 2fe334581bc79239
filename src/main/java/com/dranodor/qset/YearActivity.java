/*
 * Shows a one-column list of the years stored under the syllabus named in the launching intent,
 * sorted by key, and opens FacultyActivity for the tapped year. onCreate registers a Firebase
 * value listener that rebuilds the adapter from the snapshot on every update, and onDestroy
 * removes it. All rows share one click listener that reads the year text back from the tapped row
 * and passes it on with the syllabus name. A banner ad loads at the bottom.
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

import com.dranodor.qset.FirebaseModel.Year;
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

public class YearActivity extends AppCompatActivity implements FirebaseDatabaseReferences {
    private DatabaseReference mDatabase;
    RecyclerView mYearRecyclerView;
    private YearAdapter mAdapter;
    /**
     * One per instance, so rows look themselves up in this instance's own list.
     */
    View.OnClickListener myOnClickListener;
    /**
     * Read from the syllabus_name extra; it is used both in the query path and in the extra sent
     * to FacultyActivity.
     */
    private String syllabus_name;
    private Query mQuery;
    /**
     * Kept with mQuery so onDestroy removes exactly the listener that was registered.
     */
    private ValueEventListener mListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year);

        syllabus_name = getIntent().getStringExtra("syllabus_name");

        myOnClickListener = new MyOnClickListener(YearActivity.this);
        mYearRecyclerView = (RecyclerView) findViewById(R.id.year_recycler_view);
        mYearRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mYearRecyclerView.getContext(), 1);
        mYearRecyclerView.setLayoutManager(mLayoutManager);
        mYearRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // The path is YEAR, then the syllabus; orderByKey delivers the children sorted by their
        // keys, so the rows follow key order and not any field value.
        mQuery = mDatabase.child(YEAR).child(syllabus_name).orderByKey();
        mListener = mQuery.addValueEventListener(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Built again from the whole snapshot on each change, so the list always shows the
            // node as it is now.
            List<Year> year = new ArrayList<>();
            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                year.add(snapshot.getValue(Year.class));
            }
            updateUi(year);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Toast.makeText(YearActivity.this, "Could not load the years: " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    });

        //Show ad at bottom
        MobileAds.initialize(getApplicationContext(), "ADMOB_APP_ID_PLACEHOLDER");

        AdView mAdView = (AdView) findViewById(R.id.adViewYear);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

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

    private void updateUi(List<Year> year) {

        // An empty node hides the list; any earlier adapter is left attached but hidden.
        if (year.isEmpty()) {
            mYearRecyclerView.setVisibility(View.GONE);
        } else {
            mYearRecyclerView.setVisibility(View.VISIBLE);
            mAdapter = new YearAdapter(year);
            mYearRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Keeps the given list as it is, binds rows by position, and reports its size as the row
     * count.
     */
    public class YearAdapter extends RecyclerView.Adapter<YearHolder> {

        private List<Year> mYear;

        public YearAdapter(List<Year> year) {
            mYear = year;
        }

        @Override
        public YearHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each row gets the activity's one listener, which looks up the row's holder when
            // tapped instead of storing a position here.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.year_list_item, parent, false);
            v.setOnClickListener(myOnClickListener);
            return new YearHolder(v);
        }

        @Override
        public void onBindViewHolder(YearHolder holder, int position) {
            holder.bindYear(mYear.get(position));
        }

        @Override
        public int getItemCount() {
            return mYear.size();
        }
    }

    public class YearHolder extends RecyclerView.ViewHolder {

        private Year mYear;
        @BindView(R.id.txtYear)
        TextView mYearName;
        @BindView(R.id.txtSyllabus)
        TextView mYearSyllabusName;
        @BindView(R.id.imgYear)
        ImageView mImageYear;

        public YearHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * The year text written here is what onClick later reads back and passes on.
         */
        public void bindYear(Year year) {
            mYear = year;
            mYearName.setText(mYear.getmYear());
            mYearSyllabusName.setText(mYear.getmYearSyllabusName());

            // Every row gets the same drawable as its background; no image comes from Year.
            mImageYear.setBackgroundResource(R.drawable.ic_add_year);
            // The font is read from assets again on each bind.
            Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(),
                    "fonts/BRITANIC.TTF");
            mYearName.setTypeface(tf);
            mYearSyllabusName.setTypeface(tf);
        }
    }

    private class MyOnClickListener implements View.OnClickListener {

        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            int selectedItemPosition = mYearRecyclerView.getChildAdapterPosition(v);
            RecyclerView.ViewHolder viewHolder = mYearRecyclerView.findViewHolderForAdapterPosition(selectedItemPosition);
            // No holder while the row has no adapter position, e.g. during a rebuild: the tap is dropped.
            if (viewHolder == null) {
                return;
            }

            // Only txtYear is read; the syllabus sent on is this screen's own value, not the row's
            // txtSyllabus text.
            final TextView textViewName = (TextView) viewHolder.itemView.findViewById(R.id.txtYear);

            String YearValue = (String) textViewName.getText();

            // FacultyActivity receives the two values under the keys question_year_name and
            // question_syllabus_value.
            Intent CourseIntent = new Intent(context, FacultyActivity.class);
            CourseIntent.putExtra("question_year_name", YearValue);
            CourseIntent.putExtra("question_syllabus_value", syllabus_name);

            startActivity(CourseIntent);

        }
    }
}
