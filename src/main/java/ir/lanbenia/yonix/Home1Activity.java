/*
 * Builds a home screen that fills two image pagers, an ad grid and a notification badge from four
 * POST requests to one server, and wires its tiles to other activities, web pages, the dialer and
 * choice dialogs. onCreate inflates the layout, then initialize looks up views, preferences and
 * request objects and attaches every listener. initializeLogic then styles the views and starts
 * the requests, handing each one a listener that initialize already created. Each response lands
 * in its own list field, and the pager adapters and click handlers read those fields later, at
 * page or click time. The auto-advancing banner pager shares the slideIndex counter between a
 * Timer task, its page listener and a broadcast receiver, and onDestroy cancels the timer and
 * unregisters the receiver.
 */
package ir.lanbenia.yonix;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Home1Activity extends AppCompatActivity {
	
	/**
	 * Parameters for the notification request; replaced by a fresh map right after setParams, so
	 * the map already handed over is not changed afterwards.
	 */
	private HashMap<String, Object> serverParams = new HashMap<>();
	/**
	 * slidePosition and slideIndex both hold the banner pager's page as a double; slideIndex is
	 * the one the slide timer reads and advances, and the page listener and broadcast receiver
	 * overwrite it so auto-advance continues from the page they set.
	 */
	private double slidePosition = 0;
	private String slidePosText = "";
	private double slideIndex = 0;
	/**
	 * Parameters for the ads, view and banner requests, rebuilt as a new map around each request.
	 */
	private HashMap<String, Object> requestParams = new HashMap<>();
	/**
	 * Page of the second pager (viewpager3), set by its page listener and reset to 0 when new
	 * pages arrive.
	 */
	private double viewPosition = 0;
	private double viewIndex = 0;
	/**
	 * Filled by _app_version and shown in textview15; keeps its previous value, empty at start, if
	 * the package lookup fails.
	 */
	private String versionName = "";
	private double firstValue = 0;
	private double secondValue = 0;
	
	/**
	 * Last parsed notification list; reversedNotifyItems holds the stored copy in reverse order,
	 * so its element 0 is the last entry the server sent.
	 */
	private ArrayList<HashMap<String, Object>> notifyItems = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> reversedNotifyItems = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> unusedImages = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> unusedImages1 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> unusedListMap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> unusedImages2 = new ArrayList<>();
	/**
	 * Ad records from the ads response; only element 0 is read, for keys "code", "img1" to "img5"
	 * and "link1" to "link4".
	 */
	private ArrayList<HashMap<String, Object>> adItems = new ArrayList<>();
	/**
	 * viewItems backs viewpager3 and sliderItems backs viewpager1; the adapters' instantiateItem
	 * methods read these fields directly, not their own data lists.
	 */
	private ArrayList<HashMap<String, Object>> viewItems = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> sliderItems = new ArrayList<>();
	
	/**
	 * One Intent reused for every in-app navigation, so extras persist between launches: after a
	 * search, the "text" extra still rides along when another tile later opens a different
	 * activity through this same object.
	 */
	private Intent navIntent = new Intent();
	private Intent extraIntent = new Intent();
	/**
	 * Reused for every external page and dial; each handler sets action and data before starting
	 * it, overwriting the values left by the previous click.
	 */
	private Intent browseIntent = new Intent();

	// Updates the slider position from the broadcast's "pos" extra
	private BroadcastReceiver changeSlideReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing "pos" extra makes parseDouble throw a NullPointerException, and a
			// non-numeric one a NumberFormatException, inside onReceive. Setting slideIndex makes
			// the next slide tick show this page.
			slidePosText = intent.getStringExtra("pos");
			slidePosition = Double.parseDouble(slidePosText);
			slideIndex = Double.parseDouble(slidePosText);
		}
	};

	private LinearLayout linear1;
	private LinearLayout linear4;
	private LinearLayout x;
	private ImageView imageview1;
	private LinearLayout linear2;
	private ImageView imageview2;
	private LinearLayout linear3;
	private ImageView imageview3;
	private ScrollView vscroll1;
	private LinearLayout linear79;
	private LinearLayout linear80;
	private RelativeLayout linear81;
	private LinearLayout linear82;
	private LinearLayout linear10;
	private RelativeLayout linear83;
	private CardView cardview3;
	private LinearLayout linear84;
	private LinearLayout linear85;
	private LinearLayout linear86;
	private LinearLayout linear87;
	private LinearLayout linear88;
	private LinearLayout linear91;
	private ViewPager viewpager1;
	private LinearLayout linear35;
	private LinearLayout linear6;
	private CardView cardview22;
	private LinearLayout l_l1;
	private LinearLayout l_2;
	private LinearLayout linear159;
	private LinearLayout linear150;
	private LinearLayout l_3;
	private CardView cardview1;
	private ImageView imageview19;
	private LinearLayout linear168;
	private ImageView imageview64;
	private CardView cardview21;
	private LinearLayout linear169;
	private TextInputLayout textinputlayout1;
	private EditText edittext1;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private LinearLayout linear15;
	private LinearLayout linear14;
	private TextView textview2;
	private ImageView imageview9;
	private LinearLayout linear16;
	private TextView textview7;
	private ImageView imageview38;
	private LinearLayout linear17;
	private TextView textview6;
	private ImageView imageview37;
	private LinearLayout linear18;
	private TextView textview8;
	private ImageView imageview39;
	private LinearLayout linear19;
	private LinearLayout linear20;
	private LinearLayout linear21;
	private LinearLayout linear22;
	private LinearLayout linear23;
	private TextView textview4;
	private ImageView imageview35;
	private LinearLayout linear24;
	private TextView textview3;
	private ImageView imageview10;
	private LinearLayout linear25;
	private TextView textview5;
	private ImageView imageview36;
	private LinearLayout linear26;
	private TextView textview9;
	private ImageView imageview40;
	private LinearLayout linear160;
	private LinearLayout linear161;
	private LinearLayout linear162;
	private LinearLayout linear163;
	private LinearLayout linear164;
	private TextView textview41;
	private ImageView imageview60;
	private LinearLayout linear165;
	private TextView textview42;
	private ImageView imageview61;
	private LinearLayout linear166;
	private TextView textview43;
	private ImageView imageview62;
	private LinearLayout linear167;
	private TextView textview44;
	private ImageView imageview63;
	private LinearLayout linear151;
	private LinearLayout linear152;
	private LinearLayout linear153;
	private LinearLayout linear154;
	private LinearLayout linear155;
	private TextView textview37;
	private ImageView imageview56;
	private LinearLayout linear156;
	private TextView textview38;
	private ImageView imageview57;
	private LinearLayout linear157;
	private TextView textview39;
	private ImageView imageview58;
	private LinearLayout linear158;
	private TextView textview40;
	private ImageView imageview59;
	private LinearLayout linear27;
	private LinearLayout linear28;
	private LinearLayout linear29;
	private LinearLayout linear30;
	private LinearLayout linear31;
	private TextView textview10;
	private ImageView imageview17;
	private LinearLayout linear32;
	private TextView textview11;
	private ImageView imageview18;
	private LinearLayout linear33;
	private TextView textview12;
	private ImageView imageview20;
	private LinearLayout linear34;
	private TextView textview13;
	private ImageView imageview34;
	private ViewPager viewpager3;
	private LinearLayout linear93;
	private LinearLayout linear94;
	private ImageView imageview22;
	private LinearLayout linear95;
	private TextView textview14;
	private TextView textview15;
	private CardView cardview5;
	private LinearLayout linear96;
	private CardView cardview9;
	private LinearLayout linear97;
	private CardView cardview8;
	private ImageView imageview4;
	private LinearLayout linear98;
	private CardView cardview10;
	private ImageView imageview5;
	private CardView cardview11;
	private LinearLayout linear99;
	private CardView cardview13;
	private LinearLayout linear100;
	private CardView cardview12;
	private ImageView imageview6;
	private LinearLayout linear101;
	private CardView cardview14;
	private ImageView imageview7;
	private CardView cardview19;
	private ImageView imageview23;
	private CardView cardview18;
	private LinearLayout linear103;
	private LinearLayout linear74;
	private LinearLayout linear105;
	private LinearLayout linear118;
	private LinearLayout linear106;
	private LinearLayout linear107;
	private TextView textview24;
	private ImageView imageview25;
	private LinearLayout linear108;
	private LinearLayout linear109;
	private LinearLayout linear117;
	private ImageView imageview27;
	private ImageView imageview41;
	private LinearLayout linear119;
	private LinearLayout linear120;
	private LinearLayout linear121;
	private ImageView imageview42;
	private CardView cardview20;
	private ImageView imageview43;
	private TextView textview22;
	private TextView textview23;
	
	/**
	 * Single timer that runs the banner slide task; it is cancelled in onDestroy, after which it
	 * accepts no more tasks.
	 */
	private Timer _timer = new Timer();
	/**
	 * sessionPrefs (file "sp") holds the "login" flag; appPrefs (file "s") holds the stored
	 * notification JSON under "n" and the flag "op", which is "y" once the notification screen was
	 * opened and "n" when new notifications arrived.
	 */
	private SharedPreferences sessionPrefs;
	private SharedPreferences appPrefs;
	/**
	 * One RequestNetwork per request, so each keeps its own params and listener.
	 */
	private RequestNetwork notifyRequest;
	private RequestNetwork.RequestListener notifyListener;
	private RequestNetwork adsRequest;
	private RequestNetwork.RequestListener adsListener;
	private RequestNetwork sliderRequest;
	private RequestNetwork.RequestListener sliderListener;
	private RequestNetwork bannerRequest;
	private RequestNetwork.RequestListener bannerListener;
	
	/**
	 * Created anew for each banner response and scheduled on _timer.
	 */
	private TimerTask slideTask;
	/**
	 * Shared by both contact dialogs; the title, icon, message and buttons set on it remain for
	 * the next dialog it builds, so the icon and message set by the linear21 handler also appear
	 * in the linear12 dialog if that one is opened later.
	 */
	private AlertDialog.Builder dialogBuilder;
	private TimerTask idleTask;
	private MediaPlayer mediaPlayer;
	private SoundPool soundPool;
	
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// setContentView must run before initialize, because every findViewById there searches
		// this layout; initialize must finish before initializeLogic, which starts requests with
		// the listeners it creates.
		setContentView(R.layout.home1);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	/**
	 * Each id must exist in the home1 layout, or its field stays null and the first use of it,
	 * such as setting a listener below, throws.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear4 = findViewById(R.id.linear4);
		x = findViewById(R.id.x);
		imageview1 = findViewById(R.id.imageview1);
		linear2 = findViewById(R.id.linear2);
		imageview2 = findViewById(R.id.imageview2);
		linear3 = findViewById(R.id.linear3);
		imageview3 = findViewById(R.id.imageview3);
		vscroll1 = findViewById(R.id.vscroll1);
		linear79 = findViewById(R.id.linear79);
		linear80 = findViewById(R.id.linear80);
		linear81 = findViewById(R.id.linear81);
		linear82 = findViewById(R.id.linear82);
		linear10 = findViewById(R.id.linear10);
		linear83 = findViewById(R.id.linear83);
		cardview3 = findViewById(R.id.cardview3);
		linear84 = findViewById(R.id.linear84);
		linear85 = findViewById(R.id.linear85);
		linear86 = findViewById(R.id.linear86);
		linear87 = findViewById(R.id.linear87);
		linear88 = findViewById(R.id.linear88);
		linear91 = findViewById(R.id.linear91);
		viewpager1 = findViewById(R.id.viewpager1);
		linear35 = findViewById(R.id.linear35);
		linear6 = findViewById(R.id.linear6);
		cardview22 = findViewById(R.id.cardview22);
		l_l1 = findViewById(R.id.l_l1);
		l_2 = findViewById(R.id.l_2);
		linear159 = findViewById(R.id.linear159);
		linear150 = findViewById(R.id.linear150);
		l_3 = findViewById(R.id.l_3);
		cardview1 = findViewById(R.id.cardview1);
		imageview19 = findViewById(R.id.imageview19);
		linear168 = findViewById(R.id.linear168);
		imageview64 = findViewById(R.id.imageview64);
		cardview21 = findViewById(R.id.cardview21);
		linear169 = findViewById(R.id.linear169);
		textinputlayout1 = findViewById(R.id.textinputlayout1);
		edittext1 = findViewById(R.id.edittext1);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		linear13 = findViewById(R.id.linear13);
		linear15 = findViewById(R.id.linear15);
		linear14 = findViewById(R.id.linear14);
		textview2 = findViewById(R.id.textview2);
		imageview9 = findViewById(R.id.imageview9);
		linear16 = findViewById(R.id.linear16);
		textview7 = findViewById(R.id.textview7);
		imageview38 = findViewById(R.id.imageview38);
		linear17 = findViewById(R.id.linear17);
		textview6 = findViewById(R.id.textview6);
		imageview37 = findViewById(R.id.imageview37);
		linear18 = findViewById(R.id.linear18);
		textview8 = findViewById(R.id.textview8);
		imageview39 = findViewById(R.id.imageview39);
		linear19 = findViewById(R.id.linear19);
		linear20 = findViewById(R.id.linear20);
		linear21 = findViewById(R.id.linear21);
		linear22 = findViewById(R.id.linear22);
		linear23 = findViewById(R.id.linear23);
		textview4 = findViewById(R.id.textview4);
		imageview35 = findViewById(R.id.imageview35);
		linear24 = findViewById(R.id.linear24);
		textview3 = findViewById(R.id.textview3);
		imageview10 = findViewById(R.id.imageview10);
		linear25 = findViewById(R.id.linear25);
		textview5 = findViewById(R.id.textview5);
		imageview36 = findViewById(R.id.imageview36);
		linear26 = findViewById(R.id.linear26);
		textview9 = findViewById(R.id.textview9);
		imageview40 = findViewById(R.id.imageview40);
		linear160 = findViewById(R.id.linear160);
		linear161 = findViewById(R.id.linear161);
		linear162 = findViewById(R.id.linear162);
		linear163 = findViewById(R.id.linear163);
		linear164 = findViewById(R.id.linear164);
		textview41 = findViewById(R.id.textview41);
		imageview60 = findViewById(R.id.imageview60);
		linear165 = findViewById(R.id.linear165);
		textview42 = findViewById(R.id.textview42);
		imageview61 = findViewById(R.id.imageview61);
		linear166 = findViewById(R.id.linear166);
		textview43 = findViewById(R.id.textview43);
		imageview62 = findViewById(R.id.imageview62);
		linear167 = findViewById(R.id.linear167);
		textview44 = findViewById(R.id.textview44);
		imageview63 = findViewById(R.id.imageview63);
		linear151 = findViewById(R.id.linear151);
		linear152 = findViewById(R.id.linear152);
		linear153 = findViewById(R.id.linear153);
		linear154 = findViewById(R.id.linear154);
		linear155 = findViewById(R.id.linear155);
		textview37 = findViewById(R.id.textview37);
		imageview56 = findViewById(R.id.imageview56);
		linear156 = findViewById(R.id.linear156);
		textview38 = findViewById(R.id.textview38);
		imageview57 = findViewById(R.id.imageview57);
		linear157 = findViewById(R.id.linear157);
		textview39 = findViewById(R.id.textview39);
		imageview58 = findViewById(R.id.imageview58);
		linear158 = findViewById(R.id.linear158);
		textview40 = findViewById(R.id.textview40);
		imageview59 = findViewById(R.id.imageview59);
		linear27 = findViewById(R.id.linear27);
		linear28 = findViewById(R.id.linear28);
		linear29 = findViewById(R.id.linear29);
		linear30 = findViewById(R.id.linear30);
		linear31 = findViewById(R.id.linear31);
		textview10 = findViewById(R.id.textview10);
		imageview17 = findViewById(R.id.imageview17);
		linear32 = findViewById(R.id.linear32);
		textview11 = findViewById(R.id.textview11);
		imageview18 = findViewById(R.id.imageview18);
		linear33 = findViewById(R.id.linear33);
		textview12 = findViewById(R.id.textview12);
		imageview20 = findViewById(R.id.imageview20);
		linear34 = findViewById(R.id.linear34);
		textview13 = findViewById(R.id.textview13);
		imageview34 = findViewById(R.id.imageview34);
		viewpager3 = findViewById(R.id.viewpager3);
		linear93 = findViewById(R.id.linear93);
		linear94 = findViewById(R.id.linear94);
		imageview22 = findViewById(R.id.imageview22);
		linear95 = findViewById(R.id.linear95);
		textview14 = findViewById(R.id.textview14);
		textview15 = findViewById(R.id.textview15);
		cardview5 = findViewById(R.id.cardview5);
		linear96 = findViewById(R.id.linear96);
		cardview9 = findViewById(R.id.cardview9);
		linear97 = findViewById(R.id.linear97);
		cardview8 = findViewById(R.id.cardview8);
		imageview4 = findViewById(R.id.imageview4);
		linear98 = findViewById(R.id.linear98);
		cardview10 = findViewById(R.id.cardview10);
		imageview5 = findViewById(R.id.imageview5);
		cardview11 = findViewById(R.id.cardview11);
		linear99 = findViewById(R.id.linear99);
		cardview13 = findViewById(R.id.cardview13);
		linear100 = findViewById(R.id.linear100);
		cardview12 = findViewById(R.id.cardview12);
		imageview6 = findViewById(R.id.imageview6);
		linear101 = findViewById(R.id.linear101);
		cardview14 = findViewById(R.id.cardview14);
		imageview7 = findViewById(R.id.imageview7);
		cardview19 = findViewById(R.id.cardview19);
		imageview23 = findViewById(R.id.imageview23);
		cardview18 = findViewById(R.id.cardview18);
		linear103 = findViewById(R.id.linear103);
		linear74 = findViewById(R.id.linear74);
		linear105 = findViewById(R.id.linear105);
		linear118 = findViewById(R.id.linear118);
		linear106 = findViewById(R.id.linear106);
		linear107 = findViewById(R.id.linear107);
		textview24 = findViewById(R.id.textview24);
		imageview25 = findViewById(R.id.imageview25);
		linear108 = findViewById(R.id.linear108);
		linear109 = findViewById(R.id.linear109);
		linear117 = findViewById(R.id.linear117);
		imageview27 = findViewById(R.id.imageview27);
		imageview41 = findViewById(R.id.imageview41);
		linear119 = findViewById(R.id.linear119);
		linear120 = findViewById(R.id.linear120);
		linear121 = findViewById(R.id.linear121);
		imageview42 = findViewById(R.id.imageview42);
		cardview20 = findViewById(R.id.cardview20);
		imageview43 = findViewById(R.id.imageview43);
		textview22 = findViewById(R.id.textview22);
		textview23 = findViewById(R.id.textview23);
		sessionPrefs = getSharedPreferences("sp", Context.MODE_PRIVATE);
		appPrefs = getSharedPreferences("s", Context.MODE_PRIVATE);
		// The request objects are only constructed here; initializeLogic sets their params and
		// starts them.
		notifyRequest = new RequestNetwork(this);
		adsRequest = new RequestNetwork(this);
		sliderRequest = new RequestNetwork(this);
		dialogBuilder = new AlertDialog.Builder(this);
		bannerRequest = new RequestNetwork(this);
		
		// Opening the notification screen marks notifications as seen: the icon turns black and
		// "op" becomes "y", which the notification listener checks on each response, so the badge
		// stays black until newer data arrives. commit writes synchronously, so the flag is stored
		// before NotActivity starts.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_tint("#000000", imageview1);
				appPrefs.edit().putString("op", "y").commit();
				navIntent.setClass(getApplicationContext(), NotActivity.class);
				startActivity(navIntent);
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the exact string "true" counts as logged in; a missing key reads as "" and
				// leads to the login screen.
				if (sessionPrefs.getString("login", "").equals("true")) {
					navIntent.setClass(getApplicationContext(), ProfileActivity.class);
					startActivity(navIntent);
				}
				else {
					navIntent.setClass(getApplicationContext(), LoginActivity.class);
					startActivity(navIntent);
				}
			}
		});
		
		// Keeps slideIndex in step with manual swipes: with 3 slides, swiping to page 2 sets
		// slideIndex to 2, the next tick re-selects page 2 and wraps the counter to 0, and the
		// tick after shows page 0.
		viewpager1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int _position, float _positionOffset, int _positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageSelected(int _position) {
				slidePosition = _position;
				slideIndex = _position;
			}
			
			@Override
			public void onPageScrollStateChanged(int _state) {
				
			}
		});
		
		// Passes the current search text, possibly empty, as the "text" extra to SearchActivity.
		imageview64.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				navIntent.setClass(getApplicationContext(), SearchActivity.class);
				navIntent.putExtra("text", edittext1.getText().toString());
				startActivity(navIntent);
			}
		});
		
		// The web tiles each open a fixed address with ACTION_VIEW through the shared
		// browseIntent; startActivity throws ActivityNotFoundException if no installed app handles
		// the address.
		linear11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browseIntent.setAction(Intent.ACTION_VIEW);
				browseIntent.setData(Uri.parse("https://instagram.com/sampleads"));
				startActivity(browseIntent);
			}
		});
		
		// Offers two phone numbers; either button opens the dialer with the number filled in, and
		// ACTION_DIAL places no call and needs no call permission.
		linear12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialogBuilder.setTitle("یکی از بخش ها را انتخاب کنید");
				dialogBuilder.setPositiveButton("بخش فروش", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Action when the button is clicked
						browseIntent.setAction(Intent.ACTION_DIAL);
						browseIntent.setData(Uri.parse("tel:09000000001"));
						startActivity(browseIntent);
					}
				});
				
				dialogBuilder.setNegativeButton("بخش پشتیبانی", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Action when the button is clicked
						browseIntent.setAction(Intent.ACTION_DIAL);
						browseIntent.setData(Uri.parse("tel:09000000002"));
						startActivity(browseIntent);
					}
				});
				
				// create builds a new dialog from the builder's current state on each click.
				dialogBuilder.create().show();
			}
		});
		
		linear13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browseIntent.setAction(Intent.ACTION_VIEW);
				browseIntent.setData(Uri.parse("https://sampleads.example/advertising-application/"));
				startActivity(browseIntent);
			}
		});
		
		linear15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browseIntent.setAction(Intent.ACTION_VIEW);
				browseIntent.setData(Uri.parse("https://sampleads.example/advertising-application/%d9%be%d8%b4%d8%aa%db%8c%d8%a8%d8%a7%d9%86%db%8c/"));
				startActivity(browseIntent);
			}
		});
		
		linear19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browseIntent.setAction(Intent.ACTION_VIEW);
				browseIntent.setData(Uri.parse("https://ble.ir/sampleads"));
				startActivity(browseIntent);
			}
		});
		
		linear20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browseIntent.setAction(Intent.ACTION_VIEW);
				browseIntent.setData(Uri.parse("https://t.me/sampleadsshop"));
				startActivity(browseIntent);
			}
		});
		
		// Two choice buttons, each opening a different address; the icon and message set here stay
		// on the shared builder.
		linear21.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				dialogBuilder.setTitle("Sample Ads");
				// Set the icon for the dialog
				dialogBuilder.setIcon(R.drawable.icon);
				// Set custom dialog message
				dialogBuilder.setMessage("لطفا یکی از گزینه های زیر را انتخاب کنید");
				// Add the negative button
				dialogBuilder.setNegativeButton("کانال بازاریابی", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Action when the button is clicked
						browseIntent.setAction(Intent.ACTION_VIEW);
						browseIntent.setData(Uri.parse("https://eitaa.com/joinchat/INVITE_CODE_MARKETING"));
						startActivity(browseIntent);
					}
				});
				
				// Add the positive button
				dialogBuilder.setPositiveButton("کانال عمومی", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Action when the button is clicked
						browseIntent.setAction(Intent.ACTION_VIEW);
						browseIntent.setData(Uri.parse("https://eitaa.com/joinchat/INVITE_CODE_PUBLIC"));
						startActivity(browseIntent);
					}
				});
				
				// Show the dialog
				dialogBuilder.create().show();
			}
		});
		
		linear22.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browseIntent.setAction(Intent.ACTION_VIEW);
				browseIntent.setData(Uri.parse("https://www.aparat.com/sampleads"));
				startActivity(browseIntent);
			}
		});
		
		// linear160 and imageview23 both open JobsActivity, and linear163 and imageview25 both
		// open InstaActivity.
		linear160.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				navIntent.setClass(getApplicationContext(), JobsActivity.class);
				startActivity(navIntent);
			}
		});
		
		linear161.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear162.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear163.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				navIntent.setClass(getApplicationContext(), InstaActivity.class);
				startActivity(navIntent);
			}
		});
		
		linear151.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browseIntent.setAction(Intent.ACTION_VIEW);
				browseIntent.setData(Uri.parse("https://sampleads.example/news/"));
				startActivity(browseIntent);
			}
		});
		
		linear152.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear153.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		linear154.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				navIntent.setClass(getApplicationContext(), AboutusActivity.class);
				startActivity(navIntent);
			}
		});
		
		linear27.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browseIntent.setAction(Intent.ACTION_VIEW);
				browseIntent.setData(Uri.parse("https://sampleads.example/ideas"));
				startActivity(browseIntent);
			}
		});
		
		// The mailto data lets a mail app open a compose screen addressed to the given recipient.
		linear29.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				browseIntent.setAction(Intent.ACTION_VIEW);
				browseIntent.setData(Uri.parse("mailto:info@sampleads.example"));
				startActivity(browseIntent);
			}
		});
		
		linear30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				navIntent.setClass(getApplicationContext(), MoreActivity.class);
				startActivity(navIntent);
			}
		});
		
		// Records the second pager's page; unlike the banner pager, nothing advances this one
		// automatically.
		viewpager3.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int _position, float _positionOffset, int _positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageSelected(int _position) {
				viewPosition = _position;
				viewIndex = _position;
			}
			
			@Override
			public void onPageScrollStateChanged(int _state) {
				
			}
		});
		
		// This empty listener is replaced by the ads listener once an ads response with a "code"
		// key arrives.
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		imageview23.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				navIntent.setClass(getApplicationContext(), JobsActivity.class);
				startActivity(navIntent);
			}
		});
		
		imageview25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				navIntent.setClass(getApplicationContext(), InstaActivity.class);
				startActivity(navIntent);
			}
		});
		
		// The tag of each listener is ignored, and the response body is parsed as a JSON array of
		// objects.
		notifyListener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					// Comparing the re-serialized list, not the raw body, with the stored JSON
					// means whitespace differences in the body alone do not count as new data. On
					// the first run the stored value is "", so any parsed list counts as new.
					notifyItems = new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					if (!appPrefs.getString("n", "").equals(new Gson().toJson(notifyItems))) {
						appPrefs.edit().putString("n", new Gson().toJson(notifyItems)).commit();
						// "op" becomes "n" so the badge turns red until the notification screen is
						// opened.
						appPrefs.edit().putString("op", "n").commit();
						// The list is read back and reversed so element 0 is the last entry sent:
						// for a response [A, B, C] the notification shows C's "Title" and "Text".
						// An empty list or a missing key throws here and the catch below swallows
						// it; the new JSON is already stored by then, so that list is not treated
						// as new again.
						reversedNotifyItems = new Gson().fromJson(appPrefs.getString("n", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						Collections.reverse(reversedNotifyItems);
						NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						
						Notification.Builder notification = new Notification.Builder(Home1Activity.this);
						
						notification.setSmallIcon(R.drawable.a11);
						notification.setContentTitle(reversedNotifyItems.get(0).get("Title").toString());
						notification.setContentText(reversedNotifyItems.get(0).get("Text").toString());
						notification.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0, API level 26
							// Channel "1" is created for each new notification; creating a channel
							// whose id already exists leaves the user's settings for it unchanged,
							// so the lights, badge and vibration set here take effect only the
							// first time.
							NotificationChannel notificationChannel = new NotificationChannel("1", "News Notification", NotificationManager.IMPORTANCE_DEFAULT);
							notificationChannel.enableLights(true);
							notificationChannel.setLightColor(Color.BLUE);
							notificationChannel.setShowBadge(true);
							notificationChannel.enableVibration(true);
							notification.setChannelId("1");
							if (notificationManager != null) {
								notificationManager.createNotificationChannel(notificationChannel);
							}
						}
						else { // Android 7.1.1, 7.1, 7.0, 6.0, 5.1.1, 5.1, 5.0, 4.4W, 4.4, 4.3, 4.2.2, 4.2.1, 4.2, 4.1.2, 4.1.1, 4.1, 4.0.4, 4.0.3, 4.0, 3.2, 3.1, 3.0, 2.3.7, 2.3.6, 2.3.5, 2.3.4, 2.3.3, 2.3.2, 2.3.1, 2.3, 2.2.3, 2.2.2, 2.2.1, 2.2, 2.1, 2.0.1, 2.0, 1.6, 1.5, 1.1, 1.0.
							// Before API 26 there are no channels, so lights are requested through
							// the notification defaults instead.
							notification.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
						}
						if (notificationManager != null) {
							// A fixed id of 1 means each new notification replaces the previous
							// one rather than stacking.
							notificationManager.notify(1, notification.build());
						}
						_tint("#F44336", imageview1);
					}
					// Runs after every successful parse, new data or not, so the badge follows the
					// stored flag: black after the notification screen was opened, red otherwise,
					// including when "op" was never set.
					if (appPrefs.getString("op", "").equals("y")) {
						_tint("#000000", imageview1);
					}
					else {
						_tint("#F44336", imageview1);
					}
				} catch (Exception e) {
					
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		adsListener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// A body that is empty or not a JSON list leaves the ads as they are.
				try {
					// Gson returns null for an empty body, which requireNonNull turns into an
					// exception so the catch returns early; malformed JSON throws from Gson
					// itself.
					adItems = Objects.requireNonNull(new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
				} catch (Exception e) {
					return;
				}
				// The images load, and the click listeners below are attached, only when element 0
				// has a "code" key. Each listener reads a "linkN" key at click time.
				if (!adItems.isEmpty() && adItems.get(0).containsKey("code")) {
					// imageview19 gets the fifth image here but no click listener below.
					Glide.with(getApplicationContext()).load(Uri.parse(adItems.get(0).get("img1").toString())).into(imageview4);
					Glide.with(getApplicationContext()).load(Uri.parse(adItems.get(0).get("img2").toString())).into(imageview5);
					Glide.with(getApplicationContext()).load(Uri.parse(adItems.get(0).get("img3").toString())).into(imageview6);
					Glide.with(getApplicationContext()).load(Uri.parse(adItems.get(0).get("img4").toString())).into(imageview7);
					Glide.with(getApplicationContext()).load(Uri.parse(adItems.get(0).get("img5").toString())).into(imageview19);
				}
				else {
					return;
				}
				// These listeners replace the ones set in initialize and look up adItems only when
				// clicked, so a later ads response changes their targets without re-attaching
				// them.
				imageview4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						browseIntent.setAction(Intent.ACTION_VIEW);
						browseIntent.setData(Uri.parse(adItems.get(0).get("link1").toString()));
						startActivity(browseIntent);
					}
				});
				
				imageview5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						browseIntent.setAction(Intent.ACTION_VIEW);
						browseIntent.setData(Uri.parse(adItems.get(0).get("link2").toString()));
						startActivity(browseIntent);
					}
				});
				
				imageview6.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						browseIntent.setAction(Intent.ACTION_VIEW);
						browseIntent.setData(Uri.parse(adItems.get(0).get("link3").toString()));
						startActivity(browseIntent);
					}
				});
				
				imageview7.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						browseIntent.setAction(Intent.ACTION_VIEW);
						browseIntent.setData(Uri.parse(adItems.get(0).get("link4").toString()));
						startActivity(browseIntent);
					}
				});
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		sliderListener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// A body that is empty or not a JSON list sets no pages.
				try {
					viewItems = Objects.requireNonNull(new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
				} catch (Exception e) {
					return;
				}
				// A new adapter replaces the old one, and the page counters return to 0 to match
				// the pager starting again at its first page.
				viewpager3.setAdapter(new Viewpager3Adapter(viewItems));
				viewPosition = 0;
				viewIndex = 0;
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
		
		bannerListener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				// A body that is empty or not a JSON list sets no pages and starts no timer.
				try {
					sliderItems = Objects.requireNonNull(new Gson().fromJson(_response, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType()));
				} catch (Exception e) {
					return;
				}
				// Resetting slideIndex to 0 makes the first tick, which runs with no delay, show
				// page 0.
				viewpager1.setAdapter(new Viewpager1Adapter(sliderItems));
				slidePosition = 0;
				slideIndex = 0;
				slideTask = new TimerTask() {
					@Override
					public void run() {
						// A TimerTask runs on the timer's background thread, and the pager may
						// only be changed on the UI thread, so each step is posted there.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Shows slideIndex, then advances it and wraps when it reaches the
								// list size: with 3 slides the ticks show pages 0, 1, 2, 0 and so
								// on. The cast truncates the double counter to a page number.
								viewpager1.setCurrentItem((int)slideIndex);
								slideIndex++;
								if (slideIndex == sliderItems.size()) {
									slideIndex = 0;
								}
							}
						});
					}
				};
				// The slide task is scheduled again on every banner response and is only cancelled
				// with the timer in onDestroy, so a second response would add a second timer task
				// advancing the same pager every 4000 ms.
				_timer.scheduleAtFixedRate(slideTask, 0, 4000);
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// Both icons start black; the notification response may turn imageview1 red afterwards.
		_tint("#000000", imageview1);
		_tint("#000000", imageview3);
		_font();
		_grafic();
		// All four requests use the same endpoint and are told apart by their "servername" value,
		// each with its own token.
		serverParams = new HashMap<>();
		serverParams.put("servername", "testnoti");
		serverParams.put("token", "YOUR_NOTIFY_TOKEN");
		notifyRequest.setParams(serverParams, 0);
		// Each listener writes only its own fields, so the four responses do not depend on the
		// order in which they arrive.
		notifyRequest.startRequestNetwork("POST", "https://api-host.example/Server/json/server.php", "", notifyListener);
		serverParams = new HashMap<>();
		// Must run before setText so textview15 shows the looked-up version name.
		_app_version();
		textview15.setText(versionName);
		// Loads animated images from the app's assets folder into two tile icons.
		Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/1.gif")).into(imageview25);
		Glide.with(getApplicationContext()).load(Uri.parse("file:///android_asset/2.gif")).into(imageview23);
		requestParams = new HashMap<>();
		requestParams.put("servername", "homets");
		requestParams.put("token", "YOUR_ADS_TOKEN");
		adsRequest.setParams(requestParams, 0);
		adsRequest.startRequestNetwork("POST", "https://api-host.example/Server/json/server.php", "", adsListener);
		requestParams = new HashMap<>();
		requestParams = new HashMap<>();
		requestParams.put("servername", "view94646494");
		requestParams.put("token", "YOUR_VIEW_TOKEN");
		sliderRequest.setParams(requestParams, 0);
		sliderRequest.startRequestNetwork("POST", "https://api-host.example/Server/json/server.php", "", sliderListener);
		requestParams = new HashMap<>();
		requestParams = new HashMap<>();
		requestParams.put("servername", "view555551");
		requestParams.put("token", "YOUR_SLIDER_TOKEN");
		bannerRequest.setParams(requestParams, 0);
		bannerRequest.startRequestNetwork("POST", "https://api-host.example/Server/json/server.php", "", bannerListener);
		requestParams = new HashMap<>();
		// Registered here and unregistered in onDestroy; the two calls must stay paired, since
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		registerReceiver(changeSlideReceiver, new IntentFilter("ir.lanbenia.yonix.CHANGE_SLIDE"));
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling the timer stops the slide task, so it no longer posts page changes after the
		// activity is destroyed.
		unregisterReceiver(changeSlideReceiver);
		_timer.cancel();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * textview11, textview22, textview23 and textview37 to textview44 are not set here and keep
	 * the layout's typeface.
	 */
	public void _font() {
		// Each call loads the font asset again, so every view gets its own Typeface instance; a
		// missing asset file makes createFromAsset throw.
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview13.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview14.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		textview24.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
		edittext1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/iran.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * Rounds the corners of nineteen tile backgrounds and fills them white.
	 */
	public void _grafic() {
		// Each view gets its own GradientDrawable from an anonymous subclass whose getIns sets the
		// corner radius and fill colour and returns itself. The radius 50 is in pixels, not dp, so
		// the corners look smaller on denser screens; 0xFFFFFFFF is opaque white.
		linear14.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear16.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear17.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear18.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear23.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear24.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear25.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear26.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear31.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear33.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear34.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear155.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear156.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear157.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear158.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear164.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear165.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear166.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
		linear167.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(50, 0xFFFFFFFF));
	}
	public void _tint(final String _hex, final ImageView _img) {
		// SRC_IN keeps the drawable's alpha shape and replaces its colours, so the icon becomes a
		// solid silhouette in the given colour. A view with no drawable makes getDrawable return
		// null and this throws; parseColor throws IllegalArgumentException for a malformed colour
		// string.
		_img.getDrawable().setColorFilter(Color.parseColor(_hex), PorterDuff.Mode.SRC_IN);
	}
	
	
	public void _change() {
		
	}
	public void _app_version() {
		// On any failure the exception text is shown as a toast and versionName is left as it was.
		try {
			// Only versionName is read from the result.
			versionName = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
		}    catch(Exception e) {
			showMessage(e.toString());
		}
	}
	@Deprecated
	public void showMessage(String _s) {
		// Uses the application context, so the toast holds no reference to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// The coordinates are relative to the window, not the screen.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are included: for min 3 and max 5, nextInt(3) yields 0 to 2 and the result
		// is 3 to 5. A max below min gives a bound of zero or less, and nextInt then throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// getCheckedItemPositions returns null when the list has no choice mode, and the loop then
		// throws. The array can hold false entries, hence the valueAt test: for {1: true, 3:
		// false, 4: true} the result is [1.0, 4.0].
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the display density: 16 dp at density 2.0 gives 32.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Reads the current display metrics, which change with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Banner pager adapter; instantiateItem returns the inflated page view itself as the page key,
	 * which is why isViewFromObject compares identity and destroyItem casts the key back to a
	 * View.
	 */
	public class Viewpager1Adapter extends PagerAdapter {
		Context context;
		ArrayList<HashMap<String, Object>> data;
		
		/**
		 * Inflates pages with the given context; the one-argument constructor below uses the
		 * application context instead.
		 */
		public Viewpager1Adapter(Context context, ArrayList<HashMap<String, Object>> arr) {
			this.context = context;
			data = arr;
		}
		
		public Viewpager1Adapter(ArrayList<HashMap<String, Object>> arr) {
			context = getApplicationContext();
			data = arr;
		}
		
		@Override
		public int getCount() {
			// The page count comes from the list passed in, while instantiateItem reads the
			// sliderItems field; the banner listener passes that same list, so both agree when the
			// adapter is made.
			return data.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		public int getItemPosition(Object object) {
			// The inherited default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps
			// existing pages; the listeners install a new adapter instead when data arrives.
			return super.getItemPosition(object);
		}
		
		public CharSequence getPageTitle(int position) {
			return "page " + String.valueOf(position);
		}
		
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = LayoutInflater.from(context).inflate(R.layout.slider, container, false);
			
			ImageView imageview1 = (ImageView) view.findViewById(R.id.imageview1);
			
			// Each page shows the image at its element's "image" key; a missing key makes toString
			// throw.
			Glide.with(getApplicationContext()).load(Uri.parse(sliderItems.get(position).get("image").toString())).into(imageview1);
			container.addView(view);
			return view;
		}
	}
	
	/**
	 * Pages are keyed the same way as in the banner adapter, using the xbmf layout and the
	 * viewItems field.
	 */
	public class Viewpager3Adapter extends PagerAdapter {
		Context context;
		ArrayList<HashMap<String, Object>> data;
		
		public Viewpager3Adapter(Context context, ArrayList<HashMap<String, Object>> arr) {
			this.context = context;
			data = arr;
		}
		
		public Viewpager3Adapter(ArrayList<HashMap<String, Object>> arr) {
			context = getApplicationContext();
			data = arr;
		}
		
		@Override
		public int getCount() {
			return data.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		
		public CharSequence getPageTitle(int position) {
			return "page " + String.valueOf(position);
		}
		
		public Object instantiateItem(ViewGroup container, final int position) {
			// Inflating with attachToRoot false lets addView below attach the page exactly once.
			View view = LayoutInflater.from(context).inflate(R.layout.xbmf, container, false);
			
			ImageView imageview1 = (ImageView) view.findViewById(R.id.imageview1);
			
			Glide.with(getApplicationContext()).load(Uri.parse(viewItems.get(position).get("image").toString())).into(imageview1);
			// The listener captures position and reads viewItems when tapped, so it opens the
			// "link" of whatever list the field holds at that moment.
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					browseIntent.setAction(Intent.ACTION_VIEW);
					browseIntent.setData(Uri.parse(viewItems.get(position).get("link").toString()));
					startActivity(browseIntent);
				}
			});
			
			container.addView(view);
			return view;
		}
	}
}
