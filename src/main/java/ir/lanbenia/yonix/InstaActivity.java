/*
 * Shows a static screen by inflating the insta layout in onCreate; no views, listeners or data are
 * wired.
 */
package ir.lanbenia.yonix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class InstaActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.insta);
	}
}
