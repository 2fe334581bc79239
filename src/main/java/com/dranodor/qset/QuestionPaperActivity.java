/*
 * Shows a one-column list of the papers stored under one syllabus and year whose mFaculty value
 * equals the faculty passed in the launching intent, and opens the tapped paper in
 * ShowQuestionPaperActivity. onCreate reads three intent extras, builds the Firebase query and
 * registers a value listener that rebuilds the adapter on every data change; onDestroy removes
 * that listener again. Every row shares one click listener, which reads the subject, session and
 * link back from the tapped row's text views and passes them on with the three original extras. A
 * banner ad loads at the bottom.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dranodor.qset.FirebaseModel.Paper;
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

public class QuestionPaperActivity extends AppCompatActivity implements FirebaseDatabaseReferences {
    private DatabaseReference mDatabase;
    RecyclerView mQuestionPaperRecyclerView;
    private QuestionPaperAdapter mAdapter;
    /**
     * One per instance, so this list's rows look themselves up in this list, even with another
     * instance open above it.
     */
    View.OnClickListener myOnClickListener;
    /**
     * The query and its listener are kept together so onDestroy can remove exactly the listener
     * registered on this query.
     */
    private Query mQuery;
    private ValueEventListener mListener;

    /**
     * Set from the intent in onCreate, used in the query, and sent again to the paper screen when
     * a row is tapped.
     */
    private String year_value, syllabus_name, faculty_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_paper);

        //intent
        Intent intent = getIntent();
        year_value = intent.getStringExtra("faculty_year_name");
        syllabus_name = intent.getStringExtra("faculty_syllabus_value");
        faculty_name = intent.getStringExtra("faculty_name");

        myOnClickListener = new MyOnClickListener(QuestionPaperActivity.this);

        mQuestionPaperRecyclerView = (RecyclerView) findViewById(R.id.question_paper_recycler_view);
        mQuestionPaperRecyclerView.setHasFixedSize(true);
        // A grid with a span count of 1 places the rows in a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mQuestionPaperRecyclerView.getContext(), 1);
        mQuestionPaperRecyclerView.setLayoutManager(mLayoutManager);
        mQuestionPaperRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // The path is PAPERS, then syllabus, then year; orderByChild with equalTo keeps only the
        // children whose mFaculty equals faculty_name exactly, so other faculties' papers under
        // the same year are left out.
        mQuery = mDatabase.child(PAPERS).child(syllabus_name).child(year_value).orderByChild("mFaculty").equalTo(faculty_name);
        // addValueEventListener returns the listener it was given, so the stored value is the one
        // onDestroy must pass to removeEventListener.
        mListener = mQuery.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The list is built from scratch on each change, so papers deleted in the database
                // disappear from the screen; children arrive in the query's order.
                List<Paper> paper = new ArrayList<>();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    paper.add(snapshot.getValue(Paper.class));
                }
                updateUi(paper);
            }

            // A denied or failed query leaves the list as it was, and says so.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(QuestionPaperActivity.this, "Could not load the papers: " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        //Show ad at bottom
        MobileAds.initialize(getApplicationContext(), "ADMOB_APP_ID_PLACEHOLDER");

        AdView mAdView = (AdView) findViewById(R.id.adViewQuestion);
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

    private void updateUi(List<Paper> paper) {

        // When no paper matches, the list is hidden instead of shown empty, and any earlier
        // adapter stays attached but out of sight.
        if (paper.isEmpty()) {
            mQuestionPaperRecyclerView.setVisibility(View.GONE);
        } else {
            mQuestionPaperRecyclerView.setVisibility(View.VISIBLE);
            // Each update installs a new adapter over the new list, so every row is rebound rather
            // than changed one by one.
            mAdapter = new QuestionPaperAdapter(paper);
            mQuestionPaperRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Holds the list it is given without copying it, reads it by position when binding, and
     * reports its size as the row count.
     */
    public class QuestionPaperAdapter extends RecyclerView.Adapter<PaperHolder> {

        private List<Paper> mPaper;

        public QuestionPaperAdapter(List<Paper> paper) {
            mPaper = paper;
        }

        @Override
        public PaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // All rows share the activity's single listener, which finds the tapped row's holder
            // from its position at the moment of the tap.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.q_paper_list_item, parent, false);
            v.setOnClickListener(myOnClickListener);
            return new PaperHolder(v);
        }

        @Override
        public void onBindViewHolder(PaperHolder holder, int position) {
            holder.bindPaper(mPaper.get(position));
        }

        @Override
        public int getItemCount() {
            return mPaper.size();
        }
    }

    /**
     * Row views are bound by ButterKnife in the constructor; bindPaper then fills them from one
     * Paper.
     */
    public class PaperHolder extends RecyclerView.ViewHolder {

        private Paper mPaper;
        @BindView(R.id.txtSubject)
        TextView mSubjectName;
        @BindView(R.id.txtFaculty)
        TextView mFacultyName;
        @BindView(R.id.txtSession)
        TextView mSessionName;
        @BindView(R.id.img_subject)
        ImageView mSubjectImage;
        @BindView(R.id.txtLink)
        TextView mLink;

        public PaperHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * The link is written into the row's txtLink so the click listener can read it back from
         * the view; the listener does not use mPaper.
         */
        public void bindPaper(Paper paper) {
            mPaper = paper;
            mSubjectName.setText(mPaper.getmSubject());
            mSessionName.setText(mPaper.getmSession());
            mFacultyName.setText(mPaper.getmFaculty());
            mLink.setText(mPaper.getmLink());
            // Glide loads the paper's image into the row with a cross-fade and keeps it in the
            // disk cache under DiskCacheStrategy.ALL.
            Glide.with(getApplicationContext()).load(mPaper.getmSubjectImage()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(mSubjectImage);
            // The font is loaded from assets on every bind and applied only to the subject and
            // session.
            Typeface tf = Typeface.createFromAsset(getApplicationContext().getAssets(),
                    "fonts/BRITANIC.TTF");
            mSubjectName.setTypeface(tf);
            mSessionName.setTypeface(tf);
        }
    }

    private class MyOnClickListener implements View.OnClickListener {

        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            int selectedItemPosition = mQuestionPaperRecyclerView.getChildAdapterPosition(v);
            RecyclerView.ViewHolder viewHolder = mQuestionPaperRecyclerView.findViewHolderForAdapterPosition(selectedItemPosition);
            // No holder while the row has no adapter position, e.g. during a rebuild: the tap is dropped.
            if (viewHolder == null) {
                return;
            }

            final TextView textLinkName = (TextView) viewHolder.itemView.findViewById(R.id.txtLink);
            final TextView textSubjectName = (TextView) viewHolder.itemView.findViewById(R.id.txtSubject);
            final TextView textSessionName = (TextView) viewHolder.itemView.findViewById(R.id.txtSession);

            String subject_name = (String) textSubjectName.getText();
            String session_name = (String) textSessionName.getText();
            String PaperLink = (String) textLinkName.getText();

            // These keys must match the ones ShowQuestionPaperActivity reads: year_name,
            // syllabus_value, faculty_value, subject_value, session_value and paper_link.
            Intent PaperIntent = new Intent(context, ShowQuestionPaperActivity.class);
            PaperIntent.putExtra("year_name", year_value);
            PaperIntent.putExtra("syllabus_value", syllabus_name);
            PaperIntent.putExtra("faculty_value", faculty_name);
            PaperIntent.putExtra("subject_value", subject_name);
            PaperIntent.putExtra("session_value", session_name);
            PaperIntent.putExtra("paper_link", PaperLink);
            startActivity(PaperIntent);

        }
    }
}
