/*
 * Shows the angel looked up with AngelsData.getAngel for the ChartData passed in EXTRA_CHART_DATA.
 * It displays the Hebrew name, the verse, and a line of the form "index. EnglishName", such as
 * "12. Abcdel".
 */
package com.weltenix.angelfinder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    public static final String EXTRA_CHART_DATA = "extra_chart_data";
    private TextView txtAngelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // DetailsActivity puts this extra in loadAngel before starting this activity.
        ChartData data = getIntent().getParcelableExtra(EXTRA_CHART_DATA);
        AngelData angel = AngelsData.getAngel(data);

        txtAngelName = findViewById(R.id.angel_name);
        txtAngelName.setText(angel.toString());
        ((TextView)findViewById(R.id.verse)).setText(angel.verse);
        ((TextView)findViewById(R.id.english)).setText(angel.index+". "+angel.getEngName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
