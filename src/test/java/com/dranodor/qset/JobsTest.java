/*
 * Drives the add forms, the four list screens and the paper viewer under Robolectric, checking
 * what lands in the database and which Intent each tap or back press starts. submit fills a form
 * by field id and presses its button. addYear, addFaculty and addPaper wrap submit for each form,
 * and addPaper always types session "Summer", image "img" and a link of "id=" plus the subject.
 * Writes are read back through snapshot and records, which follow a path with a value listener
 * ordered by key. row lays a list out position by position to find the row showing a text, so taps
 * go through the screens' real click listeners.
 */
package com.dranodor.qset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranodor.qset.FirebaseModel.Faculty;
import com.dranodor.qset.FirebaseModel.Paper;
import com.dranodor.qset.FirebaseModel.Syllabus;
import com.dranodor.qset.FirebaseModel.Year;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Each job as a user runs it, through the real screens. The in-memory database lives for the
 * whole run, so every test uses names of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void addSyllabusWritesTheRecordUnderItsKey() {
        // The name is typed with a space on each side, to check that it is stored trimmed.
        AddSyllabusActivity form = submit(AddSyllabusActivity.class, R.id.btn_add, R.id.syllbus_field, " Add syllabus ",
                R.id.image_field, "img", R.id.color_field, "#3F51B5", R.id.board_field, "Board");

        // The toast carries the trimmed name followed by the confirmation text.
        assertEquals("Add syllabus added successfully...", ShadowToast.getTextOfLatestToast());
        // A successful write clears the fields, ready for the next entry.
        assertEquals("", ((EditText) form.findViewById(R.id.syllbus_field)).getText().toString());
        assertEquals("", ((EditText) form.findViewById(R.id.board_field)).getText().toString());
        // Stays null when no stored record has the name, and the colour assertion then fails with
        // a NullPointerException.
        Syllabus stored = null;
        for (Syllabus syllabus : records("syllabus", Syllabus.class)) {
            if ("Add syllabus".equals(syllabus.getmSyllabusName())) {
                stored = syllabus;
            }
        }
        assertEquals("#3F51B5", stored.getmColor());
        assertEquals("Board", stored.getmBoardUniverSity());
        // Reading the record again at syllabus/ plus its own mKey shows that it is stored under
        // the key it carries.
        assertEquals("Add syllabus", snapshot("syllabus/" + stored.getmKey()).getValue(Syllabus.class).getmSyllabusName());
    }

    @Test
    public void addYearWritesUnderItsSyllabus() {
        addYear("Year form", "2015");

        // This syllabus name is used by no other test, so the first child is the only year written
        // under it.
        Year stored = records("year/Year form", Year.class).get(0);
        assertEquals("2015", stored.getmYear());
        assertEquals("Year form", snapshot("year/Year form/" + stored.getmKey()).getValue(Year.class).getmYearSyllabusName());
    }

    @Test
    public void addFacultyWritesUnderItsSyllabusAndYear() {
        addFaculty("Faculty form", "2016", "Science");

        // Faculties sit two levels down, under the syllabus and then the year.
        Faculty stored = records("faculty/Faculty form/2016", Faculty.class).get(0);
        assertEquals("Science", stored.getmFaculty());
        assertEquals("2016", snapshot("faculty/Faculty form/2016/" + stored.getmKey()).getValue(Faculty.class).getmFacultyYear());
    }

    @Test
    public void addPaperWritesUnderItsSyllabusAndYear() {
        addPaper("Paper form", "2017", "Science", "Maths");

        Paper stored = records("papers/Paper form/2017", Paper.class).get(0);
        assertEquals("Maths", stored.getmSubject());
        assertEquals("Science", stored.getmFaculty());
        // Session, image and link come from the fixed values addPaper types in.
        assertEquals("Summer", stored.getmSession());
        assertEquals("img", stored.getmSubjectImage());
        assertEquals("id=Maths", snapshot("papers/Paper form/2017/" + stored.getmKey()).getValue(Paper.class).getmLink());
    }

    @Test
    public void syllabusListOpensItsYears() {
        // The first syllabus has a colour that Color.parseColor accepts, and the second has one
        // that it rejects.
        submit(AddSyllabusActivity.class, R.id.btn_add, R.id.syllbus_field, "Main one", R.id.color_field, "#FF0000");
        submit(AddSyllabusActivity.class, R.id.btn_add, R.id.syllbus_field, "Main two", R.id.color_field, "no colour");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.syllabus_recycler_view);

        // The row's root view is the CardView, and "#FF0000" tints it opaque red.
        assertEquals(Color.RED, ((CardView) row(list, R.id.txt_topic, "Main one")).getCardBackgroundColor().getDefaultColor());
        // The row whose colour was rejected is still listed and still opens.
        row(list, R.id.txt_topic, "Main two").performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YearActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Main two", next.getStringExtra("syllabus_name"));
    }

    @Test
    public void yearListOpensItsFaculties() {
        addYear("Year list", "2018");
        addYear("Year list", "2019");
        YearActivity years = Robolectric.buildActivity(YearActivity.class,
                new Intent().putExtra("syllabus_name", "Year list")).setup().get();

        // Tapping the second year shows that the row is chosen by the tapped view, not by the
        // first position.
        row((RecyclerView) years.findViewById(R.id.year_recycler_view), R.id.txtYear, "2019").performClick();

        Intent next = shadowOf(years).getNextStartedActivity();
        assertEquals(FacultyActivity.class.getName(), next.getComponent().getClassName());
        // The faculty screen receives both the year and the syllabus, under keys different from
        // those the year screen received.
        assertEquals("2019", next.getStringExtra("question_year_name"));
        assertEquals("Year list", next.getStringExtra("question_syllabus_value"));
    }

    @Test
    public void facultyListOpensItsPapers() {
        addFaculty("Faculty list", "2020", "Arts");
        FacultyActivity faculties = Robolectric.buildActivity(FacultyActivity.class, new Intent()
                .putExtra("question_syllabus_value", "Faculty list").putExtra("question_year_name", "2020")).setup().get();

        row((RecyclerView) faculties.findViewById(R.id.faculty_recycler_view), R.id.txtFaculty, "Arts").performClick();

        Intent next = shadowOf(faculties).getNextStartedActivity();
        assertEquals(QuestionPaperActivity.class.getName(), next.getComponent().getClassName());
        // The paper list receives the syllabus, year and faculty under keys of its own.
        assertEquals("2020", next.getStringExtra("faculty_year_name"));
        assertEquals("Faculty list", next.getStringExtra("faculty_syllabus_value"));
        assertEquals("Arts", next.getStringExtra("faculty_name"));
    }

    @Test
    public void paperListShowsOnlyItsFacultyAndOpensThePaper() {
        addPaper("Paper list", "2021", "Arts", "History");
        // Same syllabus and year as the first paper but another faculty, so it shares the path and
        // must be filtered out.
        addPaper("Paper list", "2021", "Science", "Physics");
        QuestionPaperActivity papers = Robolectric.buildActivity(QuestionPaperActivity.class, new Intent()
                .putExtra("faculty_year_name", "2021").putExtra("faculty_syllabus_value", "Paper list")
                .putExtra("faculty_name", "Arts")).setup().get();
        RecyclerView list = (RecyclerView) papers.findViewById(R.id.question_paper_recycler_view);

        // Only the Arts paper is listed, so the screen filters on the faculty extra as well as the
        // path.
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, R.id.txtSubject, "History").performClick();

        Intent next = shadowOf(papers).getNextStartedActivity();
        assertEquals(ShowQuestionPaperActivity.class.getName(), next.getComponent().getClassName());
        // The viewer gets six values from the row, including the session and link of the stored
        // record.
        assertEquals("2021", next.getStringExtra("year_name"));
        assertEquals("Paper list", next.getStringExtra("syllabus_value"));
        assertEquals("Arts", next.getStringExtra("faculty_value"));
        assertEquals("History", next.getStringExtra("subject_value"));
        assertEquals("Summer", next.getStringExtra("session_value"));
        assertEquals("id=History", next.getStringExtra("paper_link"));

        // Another paper list opened on top, then a change that rebuilds this one: its rows still open its papers.
        Robolectric.buildActivity(QuestionPaperActivity.class, new Intent().putExtra("faculty_year_name", "2021")
                .putExtra("faculty_syllabus_value", "Paper list").putExtra("faculty_name", "Science")).setup();
        // The write lands under the syllabus and year this list follows, so it receives a new
        // delivery and rebuilds.
        addPaper("Paper list", "2021", "Arts", "Geography");
        // row finds History by its text, since the rebuilt list now also holds Geography.
        row(list, R.id.txtSubject, "History").performClick();
        assertEquals("History", shadowOf(papers).getNextStartedActivity().getStringExtra("subject_value"));
    }

    @Test
    public void paperViewerShowsDownloadsAndGoesBack() {
        // Fixed extras: syllabus S, faculty F, subject Maths, session Summer, year 2022, link
        // id=7.
        ShowQuestionPaperActivity viewer = showPaper();

        // The title joins syllabus, faculty, subject and session with hyphens.
        assertEquals("S-F-Maths-Summer", ((TextView) viewer.findViewById(R.id.txtPaperName)).getText().toString());
        // The web view loads the Google Drive open page with the stored link appended as its
        // query.
        assertEquals("https://drive.google.com/open?id=7",
                shadowOf((WebView) viewer.findViewById(R.id.q_paper_webview)).getLastLoadedUrl());

        viewer.findViewById(R.id.img_download).performClick();
        Intent download = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download asks for ACTION_VIEW of the Drive download address for the same id, so
        // another app handles the file.
        assertEquals("https://drive.google.com/uc?authuser=0&id=7&export=download", download.getDataString());

        // Back finishes the viewer and starts the paper list again with the year, syllabus and
        // faculty it came from, which that screen reads as extras.
        viewer.onBackPressed();
        Intent back = shadowOf(viewer).getNextStartedActivity();
        assertTrue(viewer.isFinishing());
        assertEquals(QuestionPaperActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("2022", back.getStringExtra("faculty_year_name"));
        assertEquals("S", back.getStringExtra("faculty_syllabus_value"));
        assertEquals("F", back.getStringExtra("faculty_name"));
    }

    @Test
    public void showPdfOpensTheStoredFileAsPdf() {
        ShowQuestionPaperActivity viewer = showPaper();

        // showPdf is called directly rather than through a tap.
        viewer.showPdf();

        Intent pdf = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        assertTrue(pdf.getDataString().endsWith("/pdf/Read.pdf"));
    }

    @Test
    public void aFormWithAnEmptyOrSplittingPathFieldWritesNothing() {
        // Counts the syllabus entries under year/ before the submission.
        int years = records("year", Object.class).size();
        // A syllabus of a single space counts as empty, and the year itself is valid.
        AddYearActivity year = submit(AddYearActivity.class, R.id.btn_year_add, R.id.yr_syllbus_field, " ", R.id.year_field, "2030");
        // No new entry appears under year/, so the blank name was refused rather than trimmed and
        // written.
        assertEquals(years, records("year", Object.class).size());
        // A refused submission leaves the typed text in place, unlike a successful one.
        assertEquals("2030", ((EditText) year.findViewById(R.id.year_field)).getText().toString());

        // An empty year would drop out of the path, because child skips empty segments.
        addFaculty("No year", "", "Arts");
        assertEquals(0, records("faculty/No year", Object.class).size());

        // A '/' would make child split the syllabus into two segments and write under
        // papers/Split/path. Nothing appears under papers/Split, so the form refused it.
        addPaper("Split/path", "2031", "Arts", "Maths");
        assertEquals(0, records("papers/Split", Object.class).size());
    }

    @Test
    public void aClosedListStopsFollowingItsPath() {
        // Each list is seeded with one record first, so it has an adapter to compare against.
        addYear("Closed", "2024");
        assertClosedListIgnoresWrites(Robolectric.buildActivity(YearActivity.class, new Intent().putExtra("syllabus_name", "Closed")),
                R.id.year_recycler_view, () -> addYear("Closed", "2025"));
        addFaculty("Closed", "2024", "Arts");
        assertClosedListIgnoresWrites(Robolectric.buildActivity(FacultyActivity.class, new Intent()
                .putExtra("question_syllabus_value", "Closed").putExtra("question_year_name", "2024")),
                R.id.faculty_recycler_view, () -> addFaculty("Closed", "2024", "Science"));
        addPaper("Closed", "2024", "Arts", "Maths");
        assertClosedListIgnoresWrites(Robolectric.buildActivity(QuestionPaperActivity.class, new Intent()
                .putExtra("faculty_year_name", "2024").putExtra("faculty_syllabus_value", "Closed").putExtra("faculty_name", "Arts")),
                R.id.question_paper_recycler_view, () -> addPaper("Closed", "2024", "Arts", "Physics"));
        submit(AddSyllabusActivity.class, R.id.btn_add, R.id.syllbus_field, "Closed");
        // MainActivity follows the whole syllabus path, so any new syllabus would reach it.
        assertClosedListIgnoresWrites(Robolectric.buildActivity(MainActivity.class), R.id.syllabus_recycler_view,
                () -> submit(AddSyllabusActivity.class, R.id.btn_add, R.id.syllbus_field, "Closed again"));
    }

    @Test
    public void aListWithNothingUnderItsPathStaysHidden() {
        YearActivity years = Robolectric.buildActivity(YearActivity.class,
                new Intent().putExtra("syllabus_name", "Nothing here")).setup().get();

        RecyclerView list = (RecyclerView) years.findViewById(R.id.year_recycler_view);
        assertEquals(View.GONE, list.getVisibility());
        // Only empty deliveries arrived, so no adapter was ever set.
        assertNull(list.getAdapter());
    }

    @Test
    public void aRowBindingUnboundTwiceThrows() {
        addYear("Unbind", "2023");
        YearActivity years = Robolectric.buildActivity(YearActivity.class,
                new Intent().putExtra("syllabus_name", "Unbind")).setup().get();
        RecyclerView list = (RecyclerView) years.findViewById(R.id.year_recycler_view);
        View row = row(list, R.id.txtYear, "2023");
        YearActivity.YearHolder holder = (YearActivity.YearHolder) list.getChildViewHolder(row);

        // A second bind of the same holder returns an Unbinder for its view fields.
        Unbinder unbinder = ButterKnife.bind(holder, row);
        unbinder.unbind();
        // Unbinding sets the bound view fields back to null.
        assertNull(holder.mYearName);
        // ButterKnife refuses a second unbind from the same Unbinder with an
        // IllegalStateException.
        assertThrows(IllegalStateException.class, unbinder::unbind);
    }

    /**
     * Opens the list, closes it, then writes under its path: the closed screen keeps the list it had.
     */
    private static void assertClosedListIgnoresWrites(ActivityController<?> screen, int listId, Runnable write) {
        // setup runs create, start and resume, and the adapter shown is captured before the screen
        // closes.
        RecyclerView list = (RecyclerView) screen.setup().get().findViewById(listId);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        screen.pause().stop().destroy();
        write.run();
        // MainActivity's updateUi sets a new adapter on each non-empty delivery, so the same
        // adapter means no delivery reached the closed screen.
        assertSame(shown, list.getAdapter());
    }

    private static ShowQuestionPaperActivity showPaper() {
        return Robolectric.buildActivity(ShowQuestionPaperActivity.class, new Intent()
                .putExtra("syllabus_value", "S").putExtra("faculty_value", "F").putExtra("subject_value", "Maths")
                .putExtra("session_value", "Summer").putExtra("year_name", "2022").putExtra("paper_link", "id=7"))
                .setup().get();
    }

    /**
     * Opens the form, types each text into the field with the id before it, and presses the button.
     */
    private static <T extends Activity> T submit(Class<T> form, int button, Object... fieldsAndTexts) {
        T activity = Robolectric.buildActivity(form).setup().get();
        // Reads two entries at a time: an Integer view id, then the String typed into that
        // EditText. An odd count throws at the last id, and fields not named stay empty.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        activity.findViewById(button).performClick();
        return activity;
    }

    private static void addYear(String syllabus, String year) {
        submit(AddYearActivity.class, R.id.btn_year_add, R.id.yr_syllbus_field, syllabus, R.id.year_field, year);
    }

    private static void addFaculty(String syllabus, String year, String faculty) {
        submit(AddFacultyActivity.class, R.id.btn_faculty_add, R.id.faculty_syllbus_field, syllabus,
                R.id.faculty_year_field, year, R.id.faculty_field, faculty);
    }

    private static void addPaper(String syllabus, String year, String faculty, String subject) {
        submit(AddPaperActivity.class, R.id.btn_year_add, R.id.paper_syllabus, syllabus, R.id.paper_year, year,
                R.id.paper_faculty, faculty, R.id.paper_subject, subject, R.id.paper_session, "Summer",
                R.id.paper_image, "img", R.id.paper_link_field, "id=" + subject);
    }

    /**
     * Scrolls the list row by row and returns the row whose text view shows the text.
     */
    private static View row(RecyclerView list, int textId, String text) {
        // Needs an adapter, so a list that was never filled fails here.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            // Scrolling alone only requests a layout. Measuring and laying out at a fixed 480 by
            // 800 pixels makes the holder for this position exist before it is looked up.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            if (text.equals(((TextView) row.findViewById(textId)).getText())) {
                return row;
            }
        }
        // No position matched, so the test fails with the text it looked for.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The value at the path, read as the list screens read it.
     */
    private static DataSnapshot snapshot(String path) {
        final List<DataSnapshot> read = new ArrayList<>();
        // Never removed, so this listener keeps adding later deliveries to the local list.
        FirebaseDatabase.getInstance().getReference().child(path).orderByKey().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read.add(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Relies on the first delivery arriving before addValueEventListener returns; otherwise
        // the list is empty and get(0) throws.
        return read.get(0);
    }

    private static <T> List<T> records(String path, Class<T> type) {
        List<T> records = new ArrayList<>();
        // One entry per direct child, in the order the snapshot yields them; a path with no map
        // value gives an empty list.
        for (DataSnapshot child : snapshot(path).getChildren()) {
            records.add(child.getValue(type));
        }
        return records;
    }
}
