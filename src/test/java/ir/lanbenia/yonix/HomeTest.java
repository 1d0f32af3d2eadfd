/*
 * Drives the home screen under Robolectric against the server StandIn starts, and checks what it
 * shows and where each tap leads. Before each test, openHome builds a fully set up Home1Activity
 * and waits for both sliders' adapters and the stored notification list, since those answers
 * arrive on background threads. Tests tap views through tap or dialogButton and read the next
 * started intent. Some then build the target screen from that intent. Tests that serve other
 * bodies restore the sample data in finally.
 */
package ir.lanbenia.yonix;

import static org.junit.Assert.*;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * ARGB form of #F44336, the red the bell takes: Color.parseColor on a six-digit hex adds the
	 * opaque alpha byte 0xFF.
	 */
	private static final int RED = 0xFFF44336;

	private ActivityController<Home1Activity> controller;
	private Home1Activity home;
	private SharedPreferences appPrefs;

	/**
	 * Fails through StandIn.await's AssertionError if the three conditions do not all hold within
	 * its 200 polls of 50 ms, about 10 s.
	 */
	@Before
	public void openHome() throws Exception {
		StandIn.start();
		controller = Robolectric.buildActivity(Home1Activity.class).setup();
		home = controller.get();
		appPrefs = home.getSharedPreferences("s", Context.MODE_PRIVATE);
		ViewPager banner = home.findViewById(R.id.viewpager1);
		ViewPager second = home.findViewById(R.id.viewpager3);
		StandIn.await(() -> banner.getAdapter() != null && second.getAdapter() != null && !appPrefs.getString("n", "").isEmpty());
	}

	/**
	 * Opens another home screen without waiting, for tests that poll their own condition
	 * afterwards.
	 */
	private static Home1Activity open() {
		return Robolectric.buildActivity(Home1Activity.class).setup().get();
	}

	/**
	 * The filter an icon is expected to carry when tinted with color; it is compared with equals
	 * against the drawable's filter.
	 */
	private static PorterDuffColorFilter tint(int color) {
		return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	private static Object tintOf(Home1Activity activity, int id) {
		return ((ImageView) activity.findViewById(id)).getDrawable().getColorFilter();
	}

	/**
	 * Clicks the view and returns the intent it started, or null when the click started nothing.
	 */
	private Intent tap(int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void opensWithVersionFontTilesIconsAndGifs() throws Exception {
		assertEquals("1.0", ((TextView) home.findViewById(R.id.textview15)).getText().toString());
		assertNotSame(Typeface.DEFAULT, ((TextView) home.findViewById(R.id.textview2)).getTypeface());
		GradientDrawable tile = (GradientDrawable) home.findViewById(R.id.linear14).getBackground();
		assertEquals(50f, tile.getCornerRadius(), 0);
		assertEquals(Color.WHITE, tile.getColor().getDefaultColor());
		assertEquals(tint(Color.BLACK), tintOf(home, R.id.imageview3));
		ImageView gif1 = home.findViewById(R.id.imageview25);
		ImageView gif2 = home.findViewById(R.id.imageview23);
		StandIn.await(() -> gif1.getDrawable() instanceof GifDrawable && gif2.getDrawable() instanceof GifDrawable);
	}

	@Test
	public void newNotificationsAreStoredPostedAndTurnTheBellRed() {
		assertTrue(appPrefs.getString("n", "").contains("تخفیف ویژه"));
		// op holds n while the newest notification is unseen; tapping the bell later sets it to y.
		assertEquals("n", appPrefs.getString("op", ""));
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals("تخفیف ویژه", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("تا پایان هفته ثبت آگهی با نیم بها", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("1", notification.getChannelId());
		assertEquals(tint(RED), tintOf(home, R.id.imageview1));
	}

	/**
	 * The first home screen already stored the list, so a second screen that receives the same
	 * list posts nothing. The bell colour then follows only the op flag.
	 */
	@Test
	public void anUnchangedListPostsNothingAndTheBellFollowsTheSeenFlag() throws Exception {
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
		Home1Activity unseen = open();
		// op is still n here, so the bell turns red even though no new notification is posted.
		StandIn.await(() -> tint(RED).equals(tintOf(unseen, R.id.imageview1)));
		assertEquals(0, shadowOf(manager).size());

		// commit writes synchronously, so the next screen reads op as y.
		appPrefs.edit().putString("op", "y").commit();
		// Created only, so no answer has run yet when the bell is turned red.
		Home1Activity seen = Robolectric.buildActivity(Home1Activity.class).create().get();
		seen._tint("#F44336", (ImageView) seen.findViewById(R.id.imageview1));
		// With op set to y, the arriving answer turns the bell back to black, undoing the manual
		// red tint.
		StandIn.await(() -> tint(Color.BLACK).equals(tintOf(seen, R.id.imageview1)));
		assertEquals(0, shadowOf(manager).size());
	}

	@Test
	public void bellMarksSeenAndOpensTheNotificationsNewestFirst() {
		Intent intent = tap(R.id.imageview1);
		assertEquals(tint(Color.BLACK), tintOf(home, R.id.imageview1));
		assertEquals("y", appPrefs.getString("op", ""));
		assertEquals(NotActivity.class.getName(), intent.getComponent().getClassName());
		ListView list = Robolectric.buildActivity(NotActivity.class, intent).setup().get().findViewById(R.id.listview1);
		// Two stored notifications: row 0 holds the title the test above found posted, so the list
		// reaches the screen newest first.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("تخفیف ویژه", ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("Title"));
	}

	@Test
	public void notificationsScreenIsEmptyWithNothingStored() {
		// After clearing there is no n key, so NotActivity binds its empty initial list.
		appPrefs.edit().clear().commit();
		ListView list = Robolectric.buildActivity(NotActivity.class).setup().get().findViewById(R.id.listview1);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void profileIconOpensLoginOrTheLoggedInProfile() {
		assertEquals(LoginActivity.class.getName(), tap(R.id.imageview3).getComponent().getClassName());
		// With login set to true in the sp file, the icon opens the profile instead, and the
		// profile shows the username stored here.
		home.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("login", "true").putString("username", "ali").commit();
		Intent intent = tap(R.id.imageview3);
		assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
		TextView name = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get().findViewById(R.id.textview2);
		assertEquals("ali", name.getText().toString());
	}

	@Test
	public void searchPassesTheTypedText() {
		((EditText) home.findViewById(R.id.edittext1)).setText("آگهی");
		Intent intent = tap(R.id.imageview64);
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		EditText text = Robolectric.buildActivity(SearchActivity.class, intent).setup().get().findViewById(R.id.edittext1);
		assertEquals("آگهی", text.getText().toString());
	}

	@Test
	public void adsLoadTheirImagesAndOpenTheirLinks() throws Exception {
		ImageView ad = home.findViewById(R.id.imageview19);
		// Ad images load in the background, so the test waits for one to become a GIF before
		// tapping.
		StandIn.await(() -> ad.getDrawable() instanceof GifDrawable);
		int[] ads = {R.id.imageview4, R.id.imageview5, R.id.imageview6, R.id.imageview7};
		for (int i = 0; i < ads.length; i++) {
			// Ad i opens the address whose path ends in i + 1, so the first ad opens ad 1 and the
			// fourth opens ad 4.
			assertEquals("https://sampleads.example/ad/" + (i + 1), tap(ads[i]).getDataString());
		}
	}

	@Test
	public void secondSliderHasAPagePerElementOpeningItsLink() {
		ViewPager pager = home.findViewById(R.id.viewpager3);
		// One page per served element; tapping page 0's image opens the first element's link.
		assertEquals(2, pager.getAdapter().getCount());
		pager.getChildAt(0).findViewById(R.id.imageview1).performClick();
		assertEquals("https://sampleads.example/view/1", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void bannerMovesOnFromTheBroadcastPageAndWrapsUntilTheScreenGoes() throws Exception {
		ViewPager pager = home.findViewById(R.id.viewpager1);
		assertEquals(3, pager.getAdapter().getCount());
		// pos travels as a string, and the pager moves to that index.
		home.sendBroadcast(new Intent("ir.lanbenia.yonix.CHANGE_SLIDE").putExtra("pos", "2"));
		StandIn.await(() -> pager.getCurrentItem() != 0);
		assertEquals(2, pager.getCurrentItem());
		StandIn.await(() -> pager.getCurrentItem() != 2);
		assertEquals(0, pager.getCurrentItem());
		// After destroy, 4.5 s of running the looper must leave the pager on page 0, so the timed
		// page changes stop with the screen.
		controller.destroy();
		Thread.sleep(4500);
		shadowOf(getMainLooper()).idle();
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void emptyOrUnreadableAnswersLeaveTheSlidersAndAdsQuiet() throws Exception {
		String[] names = {"homets", "view94646494", "view555551"};
		try {
			// Four bodies: empty text, an empty array, an HTML error page, and an array whose
			// element has an image but no link.
			for (String body : new String[] {"", "[]", "<html>error</html>", "[{\"image\": \"file:///android_asset/1.gif\"}]"}) {
				for (String name : names) {
					// Each body is served under all three names before a fresh home screen
					// requests them.
					StandIn.serve(name, body);
				}
				home = open();
				// There is no condition to await here, so 30 rounds of 50 ms give the answers
				// about 1.5 s to arrive.
				for (int i = 0; i < 30; i++) {
					shadowOf(getMainLooper()).idle();
					Thread.sleep(50);
				}
				for (int ad : new int[] {R.id.imageview4, R.id.imageview5, R.id.imageview6, R.id.imageview7}) {
					// None of the four ads may start anything when no link was read.
					assertNull(tap(ad));
				}
			}
		} finally {
			// Passing null makes StandIn.serve reread each sample file, so later tests get the
			// normal data even after a failure.
			for (String name : names) {
				StandIn.serve(name, null);
			}
		}
	}

	@Test
	public void linksOpenTheirAddresses() {
		Object[][] links = {
			{R.id.linear11, "https://instagram.com/sampleads"},
			{R.id.linear13, "https://sampleads.example/advertising-application/"},
			{R.id.linear15, "https://sampleads.example/advertising-application/%d9%be%d8%b4%d8%aa%db%8c%d8%a8%d8%a7%d9%86%db%8c/"},
			{R.id.linear19, "https://ble.ir/sampleads"},
			{R.id.linear20, "https://t.me/sampleadsshop"},
			{R.id.linear22, "https://www.aparat.com/sampleads"},
			{R.id.linear151, "https://sampleads.example/news/"},
			{R.id.linear27, "https://sampleads.example/ideas"},
			{R.id.linear29, "mailto:info@sampleads.example"},
		};
		for (Object[] link : links) {
			Intent intent = tap((Integer) link[0]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link[1], intent.getDataString());
		}
	}

	/**
	 * Opens the view's dialog, presses one button and runs the looper so the click's work
	 * completes, then returns the started intent.
	 */
	private Intent dialogButton(int view, int button) {
		home.findViewById(view).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
		return shadowOf(home).getNextStartedActivity();
	}

	/**
	 * The positive button dials one number and the negative another. Both use ACTION_DIAL, which
	 * opens the dialer without placing the call.
	 */
	@Test
	public void contactDialogDialsSalesOrSupport() {
		Intent sales = dialogButton(R.id.linear12, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_DIAL, sales.getAction());
		assertEquals("tel:09000000001", sales.getDataString());
		assertEquals("tel:09000000002", dialogButton(R.id.linear12, AlertDialog.BUTTON_NEGATIVE).getDataString());
	}

	@Test
	public void channelsDialogOpensEitherChannel() {
		home.findViewById(R.id.linear21).performClick();
		assertEquals("لطفا یکی از گزینه های زیر را انتخاب کنید", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("https://eitaa.com/joinchat/INVITE_CODE_PUBLIC", dialogButton(R.id.linear21, AlertDialog.BUTTON_POSITIVE).getDataString());
		assertEquals("https://eitaa.com/joinchat/INVITE_CODE_MARKETING", dialogButton(R.id.linear21, AlertDialog.BUTTON_NEGATIVE).getDataString());
	}

	@Test
	public void tilesOpenTheirScreens() {
		Object[][] screens = {
			{R.id.linear160, JobsActivity.class, "مشاغل"},
			{R.id.imageview23, JobsActivity.class, "مشاغل"},
			{R.id.linear163, InstaActivity.class, "خدمات اینستاگرام"},
			{R.id.imageview25, InstaActivity.class, "خدمات اینستاگرام"},
			{R.id.linear154, AboutusActivity.class, "درباره ما"},
			{R.id.linear30, MoreActivity.class, "بیشتر"},
		};
		for (Object[] screen : screens) {
			Intent intent = tap((Integer) screen[0]);
			assertEquals(((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
			// Each target screen is built from the captured intent. Its textview1 title comes from
			// its layout, since these activities only inflate one.
			TextView title = Robolectric.buildActivity((Class<? extends android.app.Activity>) screen[1], intent).setup().get().findViewById(R.id.textview1);
			assertEquals(screen[2], title.getText().toString());
		}
	}
}
