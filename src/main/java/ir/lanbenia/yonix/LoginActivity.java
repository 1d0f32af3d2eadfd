/*
 * Runs a two-panel login and sign-up screen whose user list is fetched as JSON from a remote
 * endpoint. On creation, initialize binds the views and builds both RequestNetwork listeners, then
 * initializeLogic styles the panels and posts the first fetch, whose response fills get_users and
 * sets usersLoaded. The login and sign-up buttons both walk get_users one entry per pass. Sign-up
 * appends a new record and uploads the whole list as JSON: a successful upload triggers a refetch,
 * while a failed one drops the appended record. A successful login stores a flag and the username
 * in the "sp" preferences and opens Home1Activity.
 */
package ir.lanbenia.yonix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;

/**
 * Keeps the fetched list and the two search cursors as instance state, so every click handler and
 * network callback reads and writes the same get_users.
 */
public class LoginActivity extends AppCompatActivity {

	private LinearLayout linear1;
	private LinearLayout bg;
	private TextView textview4;
	private LinearLayout bg1;
	private TextView textview1;
	private LinearLayout line1;
	private LinearLayout linear5;
	private LinearLayout line2;
	private LinearLayout linear9;
	private LinearLayout line3;
	private LinearLayout linear10;
	private ImageView imageview1;
	private LinearLayout linear3;
	private EditText edittext1;
	private ImageView imageview2;
	private LinearLayout linear7;
	private EditText edittext2;
	private TextView textview3;
	private TextView textview6;
	private TextView textview5;
	private TextView textview7;
	private LinearLayout line4;
	private LinearLayout linear13;
	private LinearLayout line5;
	private LinearLayout linear15;
	private LinearLayout line6;
	private LinearLayout linear17;
	private LinearLayout line7;
	private LinearLayout linear19;
	private ImageView imageview3;
	private LinearLayout linear20;
	private EditText edittext3;
	private ImageView imageview4;
	private LinearLayout linear21;
	private EditText edittext4;
	private ImageView imageview5;
	private LinearLayout linear22;
	private EditText edittext5;
	private TextView textview8;
	private TextView textview9;
	private TextView textview10;

	private SharedPreferences sp;
	private RequestNetwork userListRequest;
	private RequestNetwork.RequestListener _userListRequest_request_listener;
	private RequestNetwork registerRequest;
	private RequestNetwork.RequestListener _registerRequest_request_listener;

	/**
	 * Cursor into get_users for the login search. It is held as a double and cast to int at each
	 * lookup, and it goes back to 0 on every way out of the search, so each click starts at the
	 * first entry.
	 */
	private double loginIndex = 0;
	private double matchedLoginIndex = 0;
	private HashMap<String, Object> registerPayload = new HashMap<>();
	/**
	 * Cursor for the sign-up duplicate-name search, handled the same way as loginIndex: cast at
	 * lookup and set to 0 whenever the search ends.
	 */
	private double registerSearchIndex = 0;
	private double matchedRegisterIndex = 0;
	private HashMap<String, Object> userListPayload = new HashMap<>();
	private String placeholderText = "";
	private HashMap<String, Object> userFetchParams = new HashMap<>();

	/**
	 * Users as parsed from the server JSON, each map read for its username and pass keys. The
	 * whole list is replaced on every successful fetch.
	 */
	private ArrayList<HashMap<String, Object>> get_users = new ArrayList<>();
	/**
	 * Stays false until a response first parses. Until then both search loops get a bound of zero
	 * passes, so clicks made before the list arrives do nothing.
	 */
	private boolean usersLoaded = false;
	private Intent homeIntent = new Intent();

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.login);
		// initialize must run first, because it creates the listener fields that initializeLogic
		// hands to the first request; otherwise that request would be given a null listener.
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {

		linear1 = (LinearLayout) findViewById(R.id.linear1);
		bg = (LinearLayout) findViewById(R.id.bg);
		textview4 = (TextView) findViewById(R.id.textview4);
		bg1 = (LinearLayout) findViewById(R.id.bg1);
		textview1 = (TextView) findViewById(R.id.textview1);
		line1 = (LinearLayout) findViewById(R.id.line1);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		line2 = (LinearLayout) findViewById(R.id.line2);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		line3 = (LinearLayout) findViewById(R.id.line3);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		edittext2 = (EditText) findViewById(R.id.edittext2);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview6 = (TextView) findViewById(R.id.textview6);
		textview5 = (TextView) findViewById(R.id.textview5);
		textview7 = (TextView) findViewById(R.id.textview7);
		line4 = (LinearLayout) findViewById(R.id.line4);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		line5 = (LinearLayout) findViewById(R.id.line5);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		line6 = (LinearLayout) findViewById(R.id.line6);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		line7 = (LinearLayout) findViewById(R.id.line7);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		edittext3 = (EditText) findViewById(R.id.edittext3);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		edittext4 = (EditText) findViewById(R.id.edittext4);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		edittext5 = (EditText) findViewById(R.id.edittext5);
		textview8 = (TextView) findViewById(R.id.textview8);
		textview9 = (TextView) findViewById(R.id.textview9);
		textview10 = (TextView) findViewById(R.id.textview10);
		// Private preferences file looked up by name; a successful login writes the login flag and
		// the username here.
		sp = getSharedPreferences("sp", Activity.MODE_PRIVATE);
		userListRequest = new RequestNetwork(this);
		registerRequest = new RequestNetwork(this);

		// Example with three users and an unknown name: the passes check index 0, 1 and 2. At
		// index 2 the test 2 >= 3 - 1 holds, so the cursor returns to 0 and the not-found message
		// shows once.
		line3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Walks the user list with loginIndex, wrapping to 0 at the last entry. Once the list
				// has loaded, an empty one still takes a pass, to say that the name doesn't exist.
				for(int _repeat = 0; _repeat < Math.max(get_users.size(), usersLoaded ? 1 : 0); _repeat++) {
					if (!get_users.isEmpty() && get_users.get((int)loginIndex).get("username").toString().equals(edittext1.getText().toString())) {
						matchedLoginIndex = loginIndex;
						// Only the first entry whose username matched has its password compared. A
						// wrong password still ends the search, so any later entry with the same
						// name is never reached.
						if (get_users.get((int)matchedLoginIndex).get("pass").toString().equals(edittext2.getText().toString())) {
							// commit writes synchronously, so the login flag is stored before the
							// username edit and before Home1Activity is started.
							sp.edit().putString("login", "true").commit();
							sp.edit().putString("username", get_users.get((int)matchedLoginIndex).get("username").toString()).commit();
							homeIntent.setClass(getApplicationContext(), Home1Activity.class);
							startActivity(homeIntent);
							SketchwareUtil.showMessage(getApplicationContext(), "وارد شدید");
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "رمز وارد شده اشتباه است لطفا دوباره تلاش کنید. ");
						}
						loginIndex = 0;
						break;
					}
					else {
						// For an empty loaded list, 0 >= -1 holds on the single pass, so this
						// branch reports the name as missing.
						if (loginIndex >= get_users.size() - 1) {
							loginIndex = 0;
							SketchwareUtil.showMessage(getApplicationContext(), "نام کاربری وارد شده وجود ندارد لطفا ثبت نام کنید. ");
						}
						else {
							loginIndex++;
						}
					}
				}
			}
		});

		textview6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Switches from the login panel to the sign-up panel.
				bg.setVisibility(View.GONE);
				bg1.setVisibility(View.VISIBLE);
			}
		});

		line7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The three fields are checked in order and only the first empty one is flagged,
				// so later fields are not looked at until it is filled.
				if (edittext3.getText().toString().equals("")) {
					edittext3.setError("یک نام کاربری وارد کنید");
				}
				else {
					if (edittext4.getText().toString().equals("")) {
						edittext4.setError("یک رمز عبور وارد کنید");
					}
					else {
						if (edittext5.getText().toString().equals("")) {
							edittext5.setError("تکرار رمز عبور را وارد کنید");
						}
						else {
							// Once the list has loaded, an empty one still takes a pass, so the first account can be made.
							for(int _repeat = 0; _repeat < Math.max(get_users.size(), usersLoaded ? 1 : 0); _repeat++) {
								// A matching name ends the search at once with an "exists"
								// message, and no request is sent.
								if (!get_users.isEmpty() && get_users.get((int)registerSearchIndex).get("username").toString().equals(edittext3.getText().toString())) {
									matchedRegisterIndex = registerSearchIndex;
									SketchwareUtil.showMessage(getApplicationContext(), "نام کاربری وجود دارد");
									registerSearchIndex = 0;
									break;
								}
								else {
									// Reached only after every entry has been compared with no
									// match, or at once on an empty loaded list (0 >= -1). Only
									// then are the two password fields compared and the account
									// built.
									if (registerSearchIndex >= get_users.size() - 1) {
										registerSearchIndex = 0;
										if (edittext4.getText().toString().equals(edittext5.getText().toString())) {
											registerPayload = new HashMap<>();
											registerPayload.put("username", edittext3.getText().toString());
											registerPayload.put("pass", edittext4.getText().toString());
											registerPayload.put("logo", "https://uploadkon.ir/uploads/888603_23ezgif-com-webp-to-png.png");
											registerPayload.put("hovait", "0");
											registerPayload.put("buy", "0");
											// The new record is appended locally before the upload
											// so that the uploaded JSON contains it. The register
											// error callback removes this last entry again.
											get_users.add(registerPayload);
											// registerPayload is reused for the request body: the
											// name and password fields plus text, which holds the
											// complete user list serialized by Gson.
											registerPayload = new HashMap<>();
											registerPayload.put("name", "YOUR_SERVER_NAME");
											registerPayload.put("password", "YOUR_SERVER_PASSWORD");
											registerPayload.put("text", new Gson().toJson(get_users));
											registerRequest.setParams(registerPayload, 0);
											registerRequest.startRequestNetwork("POST", "https://api.example/Server/json/Wfile.php", "", _registerRequest_request_listener);
											SketchwareUtil.showMessage(getApplicationContext(), "ثبت نام موفقیت امیز بود / وارد اکانت شوید");
											// The panels switch back to login as soon as the
											// request is started, without waiting for its
											// response.
											bg.setVisibility(View.VISIBLE);
											bg1.setVisibility(View.GONE);
										}
										else {
											SketchwareUtil.showMessage(getApplicationContext(), "رمز عبور و تکرار ان با هم مطابقت ندارد");
										}
									}
									else {
										registerSearchIndex++;
									}
								}
							}
						}
					}
				}
			}
		});

		textview9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Returns from the sign-up panel to the login panel.
				bg.setVisibility(View.VISIBLE);
				bg1.setVisibility(View.GONE);
			}
		});

		_userListRequest_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// A body that is empty or not a JSON list keeps the list that was there.
				try {
					// The TypeToken gives Gson the full generic list type, so each element is
					// built as a HashMap. usersLoaded is set only when this parse succeeds.
					get_users = Objects.requireNonNull(new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
					usersLoaded = true;
				} catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "دریافت اطلاعات از سرور ممکن نشد");
				}
			}

			@Override
			public void onErrorResponse(String _tag, String _message) {
				// A transport failure leaves get_users and usersLoaded as they were.
				SketchwareUtil.showMessage(getApplicationContext(), "دریافت اطلاعات از سرور ممکن نشد");
			}
		};

		_registerRequest_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// Reload the user list after the upload
				userFetchParams = new HashMap<>();
				// The refetch sends the same servername and token pair as the first fetch in
				// initializeLogic, and its result replaces get_users through the user-list
				// listener.
				userFetchParams.put("servername", "YOUR_SERVER_NAME");
				userFetchParams.put("token", "YOUR_SERVER_TOKEN");
				userListRequest.setParams(userFetchParams, 0);
				userListRequest.startRequestNetwork("POST", "https://api.example/Server/json/server.php", "", _userListRequest_request_listener);
				userFetchParams = new HashMap<>();
			}

			@Override
			public void onErrorResponse(String _tag, String _message) {
				// The account added for the upload is taken back, so the name can be tried again
				get_users.remove(get_users.size() - 1);
				SketchwareUtil.showMessage(getApplicationContext(), "ثبت نام انجام نشد، لطفا دوباره تلاش کنید");
			}
		};
	}

	private void initializeLogic() {
		// Each panel and row gets its own white GradientDrawable with rounded corners and a black
		// stroke. The eight radii are four corners given as x/y pairs; all are equal here, so each
		// corner is a circular arc.
		int[] colorf = new int[]{0xffffffff,0xffffffff};
		GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorf);
		d.setCornerRadii(new float[]{42,42,42,42,42,42,42,42});
		d.setStroke(6, 0xFF000000);
		// Elevation 50 casts a shadow under the panel; alpha 1 and rotation 0 keep it fully opaque
		// and upright.
		bg.setElevation(50);
		bg.setAlpha(1);
		bg.setRotation(0);
		bg.setBackground(d);
		int[] colorf1 = new int[]{0xffffffff,0xffffffff};
		GradientDrawable d1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorf1);
		d1.setCornerRadii(new float[]{42,42,42,42,42,42,42,42});
		d1.setStroke(4, 0xFF000000);
		bg1.setElevation(50);
		bg1.setAlpha(1);
		bg1.setRotation(0);
		bg1.setBackground(d1);
		int[] colorf2 = new int[]{0xffffffff,0xffffffff};
		GradientDrawable d2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorf2);
		// The input and button rows use a larger radius, 59, than the two panels, which use 42.
		d2.setCornerRadii(new float[]{59,59,59,59,59,59,59,59});
		d2.setStroke(4, 0xFF000000);
		line1.setElevation(50);
		line1.setAlpha(1);
		line1.setRotation(0);
		line1.setBackground(d2);
		int[] colorf3 = new int[]{0xffffffff,0xffffffff};
		GradientDrawable d3 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorf3);
		d3.setCornerRadii(new float[]{59,59,59,59,59,59,59,59});
		d3.setStroke(4, 0xFF000000);
		line2.setElevation(50);
		line2.setAlpha(1);
		line2.setRotation(0);
		line2.setBackground(d3);
		int[] colorf4 = new int[]{0xffffffff,0xffffffff};
		GradientDrawable d4 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorf4);
		d4.setCornerRadii(new float[]{59,59,59,59,59,59,59,59});
		d4.setStroke(4, 0xFF000000);
		line3.setElevation(50);
		line3.setAlpha(1);
		line3.setRotation(0);
		line3.setBackground(d4);
		int[] colorf5 = new int[]{0xffffffff,0xffffffff};
		GradientDrawable d5 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorf5);
		d5.setCornerRadii(new float[]{59,59,59,59,59,59,59,59});
		d5.setStroke(4, 0xFF000000);
		line4.setElevation(50);
		line4.setAlpha(1);
		line4.setRotation(0);
		line4.setBackground(d5);
		int[] colorf6 = new int[]{0xffffffff,0xffffffff};
		GradientDrawable d6 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorf6);
		d6.setCornerRadii(new float[]{59,59,59,59,59,59,59,59});
		d6.setStroke(4, 0xFF000000);
		line5.setElevation(50);
		line5.setAlpha(1);
		line5.setRotation(0);
		line5.setBackground(d6);
		int[] colorf7 = new int[]{0xffffffff,0xffffffff};
		GradientDrawable d7 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorf7);
		d7.setCornerRadii(new float[]{59,59,59,59,59,59,59,59});
		d7.setStroke(4, 0xFF000000);
		line6.setElevation(50);
		line6.setAlpha(1);
		line6.setRotation(0);
		line6.setBackground(d7);
		int[] colorf8 = new int[]{0xffffffff,0xffffffff};
		GradientDrawable d8 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorf8);
		d8.setCornerRadii(new float[]{59,59,59,59,59,59,59,59});
		d8.setStroke(4, 0xFF000000);
		line7.setElevation(50);
		line7.setAlpha(1);
		line7.setRotation(0);
		line7.setBackground(d8);
		// Hiding bg1 makes the login panel the one shown first.
		bg1.setVisibility(View.GONE);
		// Each call loads the same asset font again and applies it in bold.
		textview1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/tss.ttf"), Typeface.BOLD);
		textview3.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/tss.ttf"), Typeface.BOLD);
		textview5.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/tss.ttf"), Typeface.BOLD);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/tss.ttf"), Typeface.BOLD);
		textview7.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/tss.ttf"), Typeface.BOLD);
		textview8.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/tss.ttf"), Typeface.BOLD);
		textview9.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/tss.ttf"), Typeface.BOLD);
		textview10.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/tss.ttf"), Typeface.BOLD);
		// The first user-list fetch. Its response is what sets usersLoaded and enables both
		// buttons.
		userListPayload = new HashMap<>();
		userListPayload.put("servername", "YOUR_SERVER_NAME");
		userListPayload.put("token", "YOUR_SERVER_TOKEN");
		userListRequest.setParams(userListPayload, 0);
		userListRequest.startRequestNetwork("POST", "https://api.example/Server/json/server.php", "", _userListRequest_request_listener);
		userListPayload = new HashMap<>();
	}

	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only passes the result on to the superclass; this screen handles no results.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}

	@Deprecated
	public void showMessage(String _s) {
		// Shows a short toast through the application context, so it does not depend on this
		// activity's window.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	@Deprecated
	public int getLocationX(View _v) {
		// The coordinates are relative to the window, not the screen; index 0 holds x.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}

	@Deprecated
	public int getLocationY(View _v) {
		// Same window-relative lookup, where index 1 holds y.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}

	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are included. For example, min 3 and max 5 give nextInt(3), which returns 0
		// to 2, shifted to 3 to 5. If max is less than min, the bound is not positive and nextInt
		// throws IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
/**
 * Returns the positions of the checked items of a ListView
 * (only works if the choice mode is not none).
 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold entries whose value is false for items that were unchecked, so
		// only the true ones are added, each as a double.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
/**
 * Converts a dp value to pixels.
 */
	@Deprecated
	public float getDip(int _input){
		// For example, 16 dp on a display with density 2.0 gives 32.0 pixels; the result is a
		// float and is not rounded.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
/**
 * Returns the display width in pixels.
 */
	@Deprecated
	public int getDisplayWidthPixels(){
		// Read from the current display metrics, so the value can differ after a configuration
		// change such as rotation.
		return getResources().getDisplayMetrics().widthPixels;
	}
/**
 * Returns the display height in pixels.
 */
	@Deprecated
	public int getDisplayHeightPixels(){
		// Read the same way as the width, so it also follows the current configuration.
		return getResources().getDisplayMetrics().heightPixels;
	}
}
