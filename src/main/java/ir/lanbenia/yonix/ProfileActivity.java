/*
 * Shows the name stored under username in the preferences file sp. onCreate inflates the profile
 * layout, then binds the text view and the preferences before setting the text. The text is empty
 * when no name is stored.
 */
package ir.lanbenia.yonix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ProfileActivity extends AppCompatActivity {

	private TextView textview2;

	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.profile);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		textview2 = findViewById(R.id.textview2);
		sp = getSharedPreferences("sp", Context.MODE_PRIVATE);
	}

	private void initializeLogic() {
		textview2.setText(sp.getString("username", ""));
	}
}
