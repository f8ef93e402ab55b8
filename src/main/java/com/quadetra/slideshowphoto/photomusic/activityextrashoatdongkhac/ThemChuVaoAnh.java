/*
 * Collects a line of text for the screen that started it for a result. The Done button puts
 * whatever the field holds, possibly an empty string, into the result intent under the key "Text"
 * with RESULT_OK, then closes.
 */
package com.quadetra.slideshowphoto.photomusic.activityextrashoatdongkhac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.quadetra.slideshowphoto.R;

/**
 * Asks for a text; Done returns it to the editor as "Text".
 */
public class ThemChuVaoAnh extends AppCompatActivity {
    public EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_add_text);
        editText = findViewById(R.id.editText);
        findViewById(R.id.buttonDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by Back instead gives the caller RESULT_CANCELED and no text.
                setResult(RESULT_OK, new Intent().putExtra("Text", editText.getText().toString()));
                finish();
            }
        });
    }
}
