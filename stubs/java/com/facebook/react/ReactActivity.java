/** Stand-in for React Native's ReactActivity (stubs/, not the real library): shows the name of the component it hosts. */
package com.facebook.react;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {
    protected String getMainComponentName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("React Native host stand-in: " + getMainComponentName());
        setContentView(text);
    }
}
