/*
 * Lists stored notifications, newest first. onCreate inflates the layout, then initialize binds
 * the list view and opens the preferences file s. initializeLogic needs both, so it must run after
 * initialize: it parses the JSON array under key n into maps and binds them to the list.
 */
package ir.lanbenia.yonix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class NotActivity extends AppCompatActivity {

	private ListView listview1;

	private SharedPreferences appPrefs;
	private ArrayList<HashMap<String, Object>> notifyItems = new ArrayList<>();

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.not);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		listview1 = findViewById(R.id.listview1);
		appPrefs = getSharedPreferences("s", Context.MODE_PRIVATE);
	}

	private void initializeLogic() {
		// The home screen stores the server's list under "n"; the newest is its last element.
		if (!appPrefs.getString("n", "").equals("")) {
			notifyItems = new Gson().fromJson(appPrefs.getString("n", ""), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
			// The list is reversed in place after parsing, so a stored list of two ending with
			// item B shows B at row 0 and the other item at row 1.
			Collections.reverse(notifyItems);
		}
		// Only the Title and Text keys are shown, in the platform two-line row's text1 and text2.
		// With nothing stored, the empty initial list is bound, so the screen shows zero rows.
		listview1.setAdapter(new SimpleAdapter(this, notifyItems, android.R.layout.simple_list_item_2, new String[]{"Title", "Text"}, new int[]{android.R.id.text1, android.R.id.text2}));
	}
}
