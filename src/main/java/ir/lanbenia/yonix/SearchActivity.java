/*
 * Opens with its text field prefilled: onCreate inflates the search layout, binds the field, then
 * copies the starting intent's text extra into it. A missing extra leaves the field empty.
 */
package ir.lanbenia.yonix;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class SearchActivity extends AppCompatActivity {

	private EditText edittext1;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.search);
		initialize(_savedInstanceState);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {
		edittext1 = findViewById(R.id.edittext1);
	}

	private void initializeLogic() {
		edittext1.setText(getIntent().getStringExtra("text"));
	}
}
