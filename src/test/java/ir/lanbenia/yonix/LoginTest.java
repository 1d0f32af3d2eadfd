/*
 * Drives the login and registration screen under Robolectric against the server StandIn starts,
 * which supplies the user list the screen fetches. That list arrives in the background, so
 * tapUntilMessage keeps pressing a button until a new toast appears and returns its text. Tests
 * then check the next started intent, the sp preferences and which panel is visible. Tests that
 * serve another list under YOUR_SERVER_NAME put the sample back in finally.
 */
package ir.lanbenia.yonix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private LoginActivity login;

	@Before
	public void openLogin() throws Exception {
		StandIn.start();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private void type(int id, String text) {
		((EditText) login.findViewById(id)).setText(text);
	}

	/** Taps until the button speaks: until the user list has come, a tap finds no one. */
	private String tapUntilMessage(int id) throws Exception {
		// Counting from the toasts already shown means only a toast caused by these taps ends the
		// wait. StandIn.await gives up after 200 tries of 50 ms, about 10 s.
		int shown = ShadowToast.shownToastCount();
		StandIn.await(() -> {
			login.findViewById(id).performClick();
			return ShadowToast.shownToastCount() > shown;
		});
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aKnownUserLogsInAndIsRemembered() throws Exception {
		type(R.id.edittext1, "ali");
		type(R.id.edittext2, "1234");
		assertEquals("وارد شدید", tapUntilMessage(R.id.line3));
		// A login starts Home1Activity and writes login as the text true, plus the username, into
		// the sp file.
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(Home1Activity.class.getName(), intent.getComponent().getClassName());
		SharedPreferences sp = login.getSharedPreferences("sp", Context.MODE_PRIVATE);
		assertEquals("true", sp.getString("login", ""));
		assertEquals("ali", sp.getString("username", ""));
	}

	@Test
	public void aWrongPasswordAndAnUnknownNameAreRefused() throws Exception {
		type(R.id.edittext1, "sara");
		type(R.id.edittext2, "1234");
		// A name in the list gets the wrong-password message. Changing only the name to one not in
		// the list gets the unknown-name message.
		assertEquals("رمز وارد شده اشتباه است لطفا دوباره تلاش کنید. ", tapUntilMessage(R.id.line3));
		type(R.id.edittext1, "nobody");
		assertEquals("نام کاربری وارد شده وجود ندارد لطفا ثبت نام کنید. ", tapUntilMessage(R.id.line3));
		// Neither refusal starts a screen or writes the login flag, which stays at its empty
		// default.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", login.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("login", ""));
	}

	/**
	 * Each link hides one panel and shows the other, in both directions.
	 */
	@Test
	public void linksSwitchThePanels() {
		View loginPanel = login.findViewById(R.id.bg);
		View registerPanel = login.findViewById(R.id.bg1);
		login.findViewById(R.id.textview6).performClick();
		assertEquals(View.GONE, loginPanel.getVisibility());
		assertEquals(View.VISIBLE, registerPanel.getVisibility());
		login.findViewById(R.id.textview9).performClick();
		assertEquals(View.VISIBLE, loginPanel.getVisibility());
		assertEquals(View.GONE, registerPanel.getVisibility());
	}

	@Test
	public void registerAsksForEachEmptyField() {
		// These errors need no server answer, so plain clicks suffice. The error goes to the first
		// empty field, checked in the order name, password, repeat.
		login.findViewById(R.id.line7).performClick();
		assertEquals("یک نام کاربری وارد کنید", ((EditText) login.findViewById(R.id.edittext3)).getError().toString());
		type(R.id.edittext3, "reza");
		login.findViewById(R.id.line7).performClick();
		assertEquals("یک رمز عبور وارد کنید", ((EditText) login.findViewById(R.id.edittext4)).getError().toString());
		type(R.id.edittext4, "9999");
		login.findViewById(R.id.line7).performClick();
		assertEquals("تکرار رمز عبور را وارد کنید", ((EditText) login.findViewById(R.id.edittext5)).getError().toString());
	}

	@Test
	public void registerRefusesATakenNameAndAMismatchedRepeat() throws Exception {
		type(R.id.edittext3, "ali");
		type(R.id.edittext4, "1");
		type(R.id.edittext5, "1");
		// A name already in the list is refused even with a matching repeat. A new name with a
		// differing repeat gets the mismatch message.
		assertEquals("نام کاربری وجود دارد", tapUntilMessage(R.id.line7));
		type(R.id.edittext3, "nima");
		type(R.id.edittext5, "2");
		assertEquals("رمز عبور و تکرار ان با هم مطابقت ندارد", tapUntilMessage(R.id.line7));
	}

	@Test
	public void aNewUserIsStoredOnTheServerAndCanLogIn() throws Exception {
		login.findViewById(R.id.textview6).performClick();
		type(R.id.edittext3, "reza");
		type(R.id.edittext4, "9999");
		type(R.id.edittext5, "9999");
		assertEquals("ثبت نام موفقیت امیز بود / وارد اکانت شوید", tapUntilMessage(R.id.line7));
		assertEquals(View.VISIBLE, login.findViewById(R.id.bg).getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.bg1).getVisibility());

		// A new screen fetches the list again, so a successful login proves the account was stored
		// on the server and not only in the old screen.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(R.id.edittext1, "reza");
		type(R.id.edittext2, "9999");
		assertEquals("وارد شدید", tapUntilMessage(R.id.line3));
	}

	@Test
	public void anEmptyListSaysTheNameIsMissingAndTakesTheFirstAccount() throws Exception {
		// An empty array is a readable list with no users, so the unknown-name path runs and the
		// registration becomes the list's first account.
		StandIn.serve("YOUR_SERVER_NAME", "[]");
		try {
			login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			type(R.id.edittext1, "reza");
			type(R.id.edittext2, "9999");
			assertEquals("نام کاربری وارد شده وجود ندارد لطفا ثبت نام کنید. ", tapUntilMessage(R.id.line3));
			type(R.id.edittext3, "reza");
			type(R.id.edittext4, "9999");
			type(R.id.edittext5, "9999");
			assertEquals("ثبت نام موفقیت امیز بود / وارد اکانت شوید", tapUntilMessage(R.id.line7));

			login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			type(R.id.edittext1, "reza");
			type(R.id.edittext2, "9999");
			assertEquals("وارد شدید", tapUntilMessage(R.id.line3));
		} finally {
			StandIn.serve("YOUR_SERVER_NAME", null);
		}
	}

	@Test
	public void anUnreadableListIsReportedAndNoAccountIsMadeFromIt() throws Exception {
		try {
			// Neither body is a readable list, and each fresh screen is expected to report that
			// with a single toast.
			for (String body : new String[] {"", "<html>error</html>"}) {
				StandIn.serve("YOUR_SERVER_NAME", body);
				int shown = ShadowToast.shownToastCount();
				login = Robolectric.buildActivity(LoginActivity.class).setup().get();
				StandIn.await(() -> ShadowToast.shownToastCount() > shown);
				assertEquals("دریافت اطلاعات از سرور ممکن نشد", ShadowToast.getTextOfLatestToast());
				type(R.id.edittext1, "ali");
				type(R.id.edittext2, "1234");
				type(R.id.edittext3, "reza");
				type(R.id.edittext4, "9999");
				type(R.id.edittext5, "9999");
				login.findViewById(R.id.line3).performClick();
				login.findViewById(R.id.line7).performClick();
				// Login and register taps add no toast, so the count stays at one past the
				// starting count.
				assertEquals(shown + 1, ShadowToast.shownToastCount());
			}
		} finally {
			StandIn.serve("YOUR_SERVER_NAME", null);
		}
	}
}
