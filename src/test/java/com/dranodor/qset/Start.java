package com.dranodor.qset;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the launcher activity in Robolectric, its host here, and prints the syllabus
 * names its screen lists, one a line. Run by `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.syllabus_recycler_view);
        // No adapter means nothing was stored, since empty input never sets one.
        System.out.println("MainActivity lists " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " syllabi:");
        // Child views are only the rows laid out, so fewer names than the count may print.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.txt_topic)).getText());
        }
    }
}
