/*
 * Reflection over the generated R.raw class supplies the names, which are sorted and shown through
 * an ArrayAdapter with the platform's one-line row. The click handler maps a tapped position back
 * to the same sorted list and turns the name back into a resource id for the extras.
 */
package com.jaltero.callertunes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jiomusic.jiotune.callertune.newringtone.setcallertune.setjiocallertune.R;

/*this activity lists the sounds bundled in res/raw by name. A tap opens the sound screen with the
sound's raw resource id and name*/

public class HomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        final List<String> names = new ArrayList<>();
        // Each public field of R.raw is one raw resource, named after its file without the
        // extension.
        for (Field field : R.raw.class.getFields()) {
            names.add(field.getName());
        }
        // Sorting fixes the row order, since getFields promises none: beep, bell, chime.
        Collections.sort(names);

        ListView list = findViewById(R.id.sound_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = names.get(position);
                Intent intent = new Intent(HomeActivity.this, RingtoneDetailsActivity.class);
                // getIdentifier maps the name back to the id that R.raw holds for it; it gives 0
                // for a name with no such resource.
                intent.putExtra("ring_list", getResources().getIdentifier(name, "raw", getPackageName()));
                intent.putExtra("ring_name", name);
                startActivity(intent);
            }
        });
    }
}
