/*
 * Shows every record under the syllabus path as a one-column list of cards, and starts
 * YearActivity for a tapped card. onCreate builds the list and attaches a value listener to the
 * key-ordered query. Each delivery maps every child to a Syllabus and hands the whole list to
 * updateUi, which either hides the list or installs a fresh SyllabusAdapter. All rows share one
 * click listener, which finds the tapped row's holder through the RecyclerView and passes the name
 * shown in it on as an extra. The query and its listener are kept in fields so onDestroy can
 * detach the same pair.
 */
package com.dranodor.qset;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import com.dranodor.qset.FirebaseModel.Syllabus;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the syllabi stored under syllabus/ in key order and opens the year screen for the chosen
 * syllabus.
 */
public class MainActivity extends AppCompatActivity implements FirebaseDatabaseReferences {
    /**
     * Root of the database; it is only used to build mQuery.
     */
    private DatabaseReference mDatabase;
    RecyclerView mSyllabusRecyclerView;
    private SyllabusAdapter mAdapter;
    /**
     * One per instance, so rows look themselves up in this instance's own list.
     */
    View.OnClickListener myOnClickListener;
    /**
     * Kept with mListener so onDestroy removes the listener from the very query it was added to.
     */
    private Query mQuery;
    private ValueEventListener mListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        myOnClickListener = new MyOnClickListener(MainActivity.this);
        mSyllabusRecyclerView = (RecyclerView) findViewById(R.id.syllabus_recycler_view);
        // Tells the RecyclerView that adapter changes never resize the view itself, so it can skip
        // relayout of its parent.
        mSyllabusRecyclerView.setHasFixedSize(true);
        // A grid with a single span lays the cards out as one column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mSyllabusRecyclerView.getContext(), 1);
        mSyllabusRecyclerView.setLayoutManager(mLayoutManager);
        mSyllabusRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mDatabase = FirebaseDatabase.getInstance().getReference();
        // orderByKey keeps the rows in the order the syllabi were added.
        mQuery = mDatabase.child(SYLLABUS).orderByKey();
        mListener = mQuery.addValueEventListener(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            List<Syllabus> syllabus = new ArrayList<>();
            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                // Each child is mapped through Syllabus's setters, so a field missing from the
                // record keeps the new object's default.
                syllabus.add(snapshot.getValue(Syllabus.class));
            }
            // Runs again on each change under this path with the full set of syllabi.
            updateUi(syllabus);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // A refused or failed read only shows the database's message, and the list keeps
            // whatever it showed before.
            Toast.makeText(MainActivity.this, "Could not load the syllabi: " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    });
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

    private void updateUi(List<Syllabus> syllabus) {

        // With no syllabi the list is hidden and no adapter is set, so a screen whose deliveries
        // have all been empty has a null adapter.
        if (syllabus.isEmpty()) {
            mSyllabusRecyclerView.setVisibility(View.GONE);
        } else {
            mSyllabusRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter for each delivery makes the rows show exactly the latest full list
            // instead of patching the old one.
            mAdapter = new SyllabusAdapter(syllabus);
            mSyllabusRecyclerView.setAdapter(mAdapter);
        }
    }

    public class SyllabusAdapter extends RecyclerView.Adapter<SyllabusHolder> {

        /**
         * Kept without copying; updateUi receives a fresh list on each delivery and never changes
         * one after handing it over.
         */
        private List<Syllabus> mSyllabus;

        public SyllabusAdapter(List<Syllabus> syllabus) {
            mSyllabus = syllabus;
        }

        @Override
        public SyllabusHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated against the parent but not attached, since RecyclerView attaches rows
            // itself. The shared listener is set once per created view, so recycled rows keep it.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.syllabus_list_item, parent, false);
            v.setOnClickListener(myOnClickListener);
            return new SyllabusHolder(v);
        }

        @Override
        public void onBindViewHolder(SyllabusHolder holder, int position) {
            holder.bindSyllabus(mSyllabus.get(position));
        }

        @Override
        public int getItemCount() {
            return mSyllabus.size();
        }
    }

    public class SyllabusHolder extends RecyclerView.ViewHolder {

        private Syllabus mSyllabus;
        @BindView(R.id.txt_topic)
        TextView mSyllabusName;
        @BindView(R.id.imageView)
        ImageView mImageLink;
        @BindView(R.id.card_view)
        CardView mColor;
        @BindView(R.id.txt_duration)
        TextView mBoardUniversity;

        public SyllabusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bindSyllabus(Syllabus syllabus) {
            mSyllabus = syllabus;
            mSyllabusName.setText(mSyllabus.getmSyllabusName());
            mBoardUniversity.setText(mSyllabus.getmBoardUniverSity());
            // Glide loads the image link asynchronously into this row's ImageView with a fade.
            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
            // disk.
            Glide.with(getApplicationContext()).load(mSyllabus.getmImage()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageLink);
            // The colour is free text from the add form, e.g. #3F51B5.
            try {
                // "#FF0000" gives Color.RED, while "no colour" throws IllegalArgumentException.
                // Empty text fails on its first character with a StringIndexOutOfBoundsException,
                // which is why IndexOutOfBoundsException is caught too.
                mColor.setCardBackgroundColor(Color.parseColor(mSyllabus.getmColor()));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                // Text that is no colour keeps the card's own colour.
            }
        }
    }

    /**
     * Holds the activity as the Intent's source context; one instance serves every row.
     */
    private class MyOnClickListener implements View.OnClickListener {

        private final Context context;

        private MyOnClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {

            // The position comes from the tapped view itself, so the right row is found even after
            // views have been recycled.
            int selectedItemPosition = mSyllabusRecyclerView.getChildAdapterPosition(v);
            RecyclerView.ViewHolder viewHolder = mSyllabusRecyclerView.findViewHolderForAdapterPosition(selectedItemPosition);
            // No holder while the row has no adapter position, e.g. during a rebuild: the tap is dropped.
            if (viewHolder == null) {
                return;
            }

            final TextView textViewName = (TextView) viewHolder.itemView.findViewById(R.id.txt_topic);

            // The name is read back from the row's text view, not from the adapter's list.
            String SyllabusValue = (String) textViewName.getText();

            Intent YearIntent = new Intent(context, YearActivity.class);
            // The name YearActivity reads and the path segment AddYearActivity writes under.
            YearIntent.putExtra("syllabus_name", SyllabusValue);

            // The outer activity's startActivity opens YearActivity on top; this screen is not
            // finished and stays in the back stack.
            startActivity(YearIntent);

        }
    }
}
