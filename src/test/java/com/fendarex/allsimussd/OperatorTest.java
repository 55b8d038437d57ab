/*
 * Robolectric tests of the operator list and each operator's code screen. openOperator taps a row,
 * checks the intent the list queued and builds DetailActivity from that same intent, so every
 * detail test sees the extras the list really sends. NAMES and HEADERS are parallel arrays indexed
 * by list position. Taps on codes end in a chooser around a dial intent, which dialed unwraps.
 */
package com.fendarex.allsimussd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendarex.allsimussd.Activity.Custom_list;
import com.fendarex.allsimussd.Activity.DetailActivity;
import com.fendarex.allsimussd.Activity.Start_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OperatorTest {
    /**
     * Order matters: index i must be the list's row i, and HEADERS[i] that operator's header
     * image.
     */
    private static final String[] NAMES = {"Airtel", "Idea", "Docomo", "Vodafone", "Aircel", "Reliance", "BSNL", "Telenor", "Videocon", "MTNL", "Loop", "Virgin"};
    private static final int[] HEADERS = {R.drawable.airtelr, R.drawable.idear, R.drawable.docomor, R.drawable.vodafoner, R.drawable.aircelr, R.drawable.reliancer,
            R.drawable.bsnlr, R.drawable.telenorr, R.drawable.videoconr, R.drawable.mtnlr, R.drawable.loopr, R.drawable.virginr};

    /** Opens the operator at position from the list, as a tap does. */
    private static DetailActivity openOperator(int position) {
        Custom_list operators = Robolectric.setupActivity(Custom_list.class);
        // performItemClick calls the list's item-click listener as a tap at that position would.
        shadowOf((ListView) operators.findViewById(R.id.list)).performItemClick(position);
        Intent intent = shadowOf(operators).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing position extra fail the check rather than match
        // position 0.
        assertEquals(position, intent.getIntExtra("position", -1));
        // Robolectric does not launch the started activity itself, so the test builds it from the
        // queued intent.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static Intent dialed(DetailActivity detail) {
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent dial = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial;
    }

    @Test
    public void listShowsTheOperatorsInOrderAndBackReturnsHome() {
        Custom_list operators = Robolectric.setupActivity(Custom_list.class);
        ListView list = operators.findViewById(R.id.list);
        assertEquals(NAMES.length, list.getAdapter().getCount());
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(NAMES[i], list.getAdapter().getItem(i));
        }
        operators.onBackPressed();
        assertEquals(Start_Activity.class.getName(), shadowOf(operators).getNextStartedActivity().getComponent().getClassName());
        assertTrue(operators.isFinishing());
    }

    @Test
    public void everyOperatorShowsItsHeaderAndCodesFromItsAsset() {
        for (int i = 0; i < NAMES.length; i++) {
            DetailActivity detail = openOperator(i);
            // The list sends the lower-cased operator name as the id, for example "Airtel" becomes
            // "airtel".
            assertEquals(NAMES[i].toLowerCase(), detail.getIntent().getStringExtra("id"));
            assertEquals(HEADERS[i], shadowOf(((ImageView) detail.findViewById(R.id.img1)).getDrawable()).getCreatedFromResId());
            // The operator name is the failure message, naming which operator had no codes.
            assertTrue(NAMES[i], ((ListView) detail.findViewById(R.id.list)).getAdapter().getCount() > 0);
        }
        ListView codes = openOperator(3).findViewById(R.id.list);
        // populateItems lays out the rows so getChildAt(0) exists; the adapter alone would not
        // create child views.
        shadowOf(codes).populateItems();
        assertEquals("*111#", ((TextView) codes.getChildAt(0).findViewById(R.id.code)).getText().toString());
        assertEquals("Main balance", ((TextView) codes.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // No asset for the id, or no id at all: the screen opens with no codes.
        DetailActivity unknown = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", "unknown")).setup().get();
        assertEquals(0, ((ListView) unknown.findViewById(R.id.list)).getAdapter().getCount());
        DetailActivity noId = Robolectric.buildActivity(DetailActivity.class, new Intent()).setup().get();
        assertEquals(0, ((ListView) noId.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void tapOnAPlainCodeDialsItWithTheHashEncoded() {
        DetailActivity detail = openOperator(3);
        shadowOf((ListView) detail.findViewById(R.id.list)).performItemClick(0);
        // The # is sent as %23 because a bare # in a URI starts the fragment; for example, code
        // *111# becomes tel:*111%23.
        assertEquals("tel:*111%23", dialed(detail).getData().toString());
    }

    @Test
    public void tapOnACodeWithAlternativesLetsTheUserPickOneToDial() {
        DetailActivity detail = openOperator(3);
        shadowOf((ListView) detail.findViewById(R.id.list)).performItemClick(2);
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView parts = choice.findViewById(R.id.Dlist);
        // Row 2 holds two alternative codes, so a tap opens a picker dialog instead of dialing.
        assertEquals(2, parts.getAdapter().getCount());
        assertEquals("*111*2# ", parts.getAdapter().getItem(0));
        shadowOf(parts).performItemClick(1);
        assertFalse(choice.isShowing());
        // The parts keep the spaces around them: the first ends with one, and the second's leading
        // space is dialed as %20.
        assertEquals("tel:%20*777*0%23", dialed(detail).getData().toString());
    }

    @Test
    public void infoDialogClosesOnDone() {
        DetailActivity detail = openOperator(0);
        detail.findViewById(R.id.info_button).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        info.findViewById(R.id.info_done).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void backKeyAndBackIconReturnToTheList() {
        DetailActivity detail = openOperator(0);
        detail.onBackPressed();
        assertEquals(Custom_list.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());

        // A new DetailActivity is needed because the first one finished on back.
        detail = openOperator(0);
        detail.findViewById(R.id.back).performClick();
        assertEquals(Custom_list.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
