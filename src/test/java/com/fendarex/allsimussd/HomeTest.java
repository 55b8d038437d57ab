/*
 * Robolectric tests of the entry, home and thank-you screens: each builds an activity, taps its
 * views and reads the intents it queued to see where a tap leads. The ad SDK classes used here
 * answer every load with no fill, so ad slots stay empty unless a test sets one of the two static
 * flags. The @After method clears those flags after every test. The two helpers each consume one
 * queued intent, so their calls must follow the taps in the same order.
 */
package com.fendarex.allsimussd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendarex.allsimussd.Activity.Custom_list;
import com.fendarex.allsimussd.Activity.SkipActivity;
import com.fendarex.allsimussd.Activity.Start_Activity;
import com.fendarex.allsimussd.Activity.ThankyouActivity;
import com.fendarex.allsimussd.AdClass.ANAMInterstitial;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void resetStatics() {
        // Static fields keep their values across tests run in the same JVM, so a flag left true
        // here would carry into tests that expect it false.
        ANAMInterstitial.RequestFlag = false;
        Start_Activity.fbLoadFlag = false;
    }

    private static String nextActivity(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the following
        // start; with none queued it returns null and the chained call fails the test with a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String nextUri(Activity activity) {
        // Reads from the same queue as nextActivity, so calling one consumes the intent the other
        // would have read.
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    /** The grid holds the 14 promoted apps; the first shows its title and art and opens its store page. */
    private static void assertPromotedGrid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.TrendingAllApps_recycler_view);
        assertEquals(14, grid.getAdapter().getItemCount());
        // Position 0 has a holder only because setupActivity made the activity visible and the
        // grid laid out its rows.
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        // The spaces around the title are part of the expected text, so trimming the title in the
        // adapter would fail this check.
        assertEquals("  Find Phone By Clapping : Clap to Find Phone   ",
                ((TextView) first.itemView.findViewById(R.id.app_name)).getText().toString());
        ImageView art = first.itemView.findViewById(R.id.app_icon);
        // getCreatedFromResId checks which resource the drawable was loaded from, not its pixels.
        assertEquals(R.drawable.ad1, shadowOf(art.getDrawable()).getCreatedFromResId());
        first.itemView.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.fendarex.findphone", nextUri(activity));
    }

    @Test
    public void entryScreenShowsTheGridAndSkipOpensHomeWithOrWithoutTheInterstitial() {
        SkipActivity skip = Robolectric.setupActivity(SkipActivity.class);
        assertPromotedGrid(skip);
        // No ad fills, so the ad slots stay empty and the screen works as without them.
        assertEquals(0, ((ViewGroup) skip.findViewById(R.id.banner)).getChildCount());
        assertEquals(0, ((ViewGroup) skip.findViewById(R.id.MainContainer)).getChildCount());

        skip.findViewById(R.id.skip).performClick();
        assertEquals(Start_Activity.class.getName(), nextActivity(skip));
        assertTrue(skip.isFinishing());

        // Setting RequestFlag before the second screen is created must not change where skip
        // leads.
        ANAMInterstitial.RequestFlag = true;
        SkipActivity direct = Robolectric.setupActivity(SkipActivity.class);
        direct.findViewById(R.id.skip).performClick();
        assertEquals(Start_Activity.class.getName(), nextActivity(direct));
        assertTrue(direct.isFinishing());
    }

    @Test
    public void homeMenuOpensTheListShareRateAndStorePages() {
        Start_Activity home = Robolectric.setupActivity(Start_Activity.class);
        home.findViewById(R.id.start).performClick();
        assertEquals(Custom_list.class.getName(), nextActivity(home));
        assertTrue(home.isFinishing());

        // With the flag set, start still leads to Custom_list; finishing is checked only in the
        // unflagged case above.
        ANAMInterstitial.RequestFlag = true;
        home = Robolectric.setupActivity(Start_Activity.class);
        home.findViewById(R.id.start).performClick();
        assertEquals(Custom_list.class.getName(), nextActivity(home));

        home = Robolectric.setupActivity(Start_Activity.class);
        home.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is not on the chooser itself but on the intent it wraps under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.fendarex.allsimussd"));

        home.findViewById(R.id.rateus).performClick();
        // rateus uses the market: scheme; the other three buttons open https store pages.
        assertEquals("market://details?id=com.fendarex.allsimussd", nextUri(home));
        home.findViewById(R.id.kycmobile).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.watch.kyc", nextUri(home));
        home.findViewById(R.id.viedostatus).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.fendarex.fullscreenvideo", nextUri(home));
        home.findViewById(R.id.villagemap).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.fendarex.allvillagemapindia", nextUri(home));

        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // matches the intent, as on a device without a store app, and the toast is the app's
        // answer. This switch comes last because the links above would find no match either.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.rateus).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksThroughTheExitDialogWhoseAdSlotShowsTheFirstLoadedAd() {
        Start_Activity home = Robolectric.setupActivity(Start_Activity.class);
        // Back does not leave at once: it shows an exit dialog, and No closes that dialog while
        // keeping the activity.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.nativeAddContainer)).getChildCount());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // With fbLoadFlag set before back is pressed, the new dialog's ad slot holds exactly one
        // view.
        Start_Activity.fbLoadFlag = true;
        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewGroup) dialog.findViewById(R.id.nativeAddContainer)).getChildCount());
        dialog.findViewById(R.id.btnYes).performClick();
        assertEquals(ThankyouActivity.class.getName(), nextActivity(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void thankYouScreenShowsTheGridAndClosesOnATap() {
        ThankyouActivity thanks = Robolectric.setupActivity(ThankyouActivity.class);
        assertPromotedGrid(thanks);
        thanks.findViewById(R.id.thankyou).performClick();
        assertTrue(thanks.isFinishing());
    }
}
