/*
 * Prints a summary of the home screen once its background answers have arrived. After
 * StandIn.start and a fully set up Home1Activity, it waits until both sliders have adapters and at
 * least one notification is posted. It then reads the version text, both page counts, the first
 * notification's title and text, and whether the bell carries the red tint.
 */
package ir.lanbenia.yonix;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The app's start: opens the launcher under Robolectric against the stand-in server and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void home() throws Exception {
		StandIn.start();
		Home1Activity home = Robolectric.buildActivity(Home1Activity.class).setup().get();
		ViewPager banner = home.findViewById(R.id.viewpager1);
		ViewPager second = home.findViewById(R.id.viewpager3);
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		StandIn.await(() -> banner.getAdapter() != null && second.getAdapter() != null && Shadows.shadowOf(manager).size() > 0);
		// The wait required at least one posted notification, so index 0 exists.
		Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
		// parseColor of #F44336 gives 0xFFF44336, the same red HomeTest uses. Equality holds only
		// for that color with SRC_IN, otherwise the bell counts as black.
		boolean red = new PorterDuffColorFilter(Color.parseColor("#F44336"), PorterDuff.Mode.SRC_IN)
				.equals(((ImageView) home.findViewById(R.id.imageview1)).getDrawable().getColorFilter());
		System.out.println("version: " + ((TextView) home.findViewById(R.id.textview15)).getText());
		System.out.println("banner slider pages: " + banner.getAdapter().getCount());
		System.out.println("second slider pages: " + second.getAdapter().getCount());
		System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
		System.out.println("bell: " + (red ? "red (unseen)" : "black (seen)"));
	}
}
