/*
 * Builds the launcher's single list from the bundled database: a fixed Favourite row, then every
 * category of each key, in KEYS order. Two parallel lists record which category and key each row
 * stands for. A tap hands StatusListActivity only the ids and names, while a long press loads the
 * category's statuses here and passes the whole list to StatusActivity.
 */
package com.drarofen.statussuvicharshayari.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarofen.statussuvicharshayari.R;
import com.drarofen.statussuvicharshayari.common.BaseActivity;
import com.drarofen.statussuvicharshayari.database.DatabaseHelper;
import com.drarofen.statussuvicharshayari.model.DataModel;
import com.drarofen.statussuvicharshayari.ui.status.StatusActivity;
import com.drarofen.statussuvicharshayari.ui.statuslist.StatusListActivity;

import java.io.IOException;
import java.util.ArrayList;

/*
 * Launcher: "Favourite" first, then the categories of every category key.
 * A tap opens the statuses of a category as a list, a long press opens them in the pager.
 * */
public class CategoryActivity extends BaseActivity {

    /*
     * Each category key with its category table and its status table.
     * */
    private static final String[][] KEYS = {
            {"Eng", DatabaseHelper.TB_ENGLISH_CAT, DatabaseHelper.TB_ENGLISH_STATUS},
            {"Hindi", DatabaseHelper.TB_HINDI_CAT, DatabaseHelper.TB_HINDI_STATUS},
            {"Guj", DatabaseHelper.TB_GUJARATI_CAT, DatabaseHelper.TB_GUJARATI_STATUS},
            {"marathi", DatabaseHelper.TB_MARATHI_CAT, DatabaseHelper.TB_MARATHI_STATUS},
            {"punjabi", DatabaseHelper.TB_PUNJABI_CAT, DatabaseHelper.TB_PUNJABI_STATUS},
            {"tamil", DatabaseHelper.TB_TAMIL_CAT, DatabaseHelper.TB_TAMIL_STATUS},
            {"telungu", DatabaseHelper.TB_TELUGU_CAT, DatabaseHelper.TB_TELUGU_STATUS},
            {"kannad", DatabaseHelper.TB_KANNAD_CAT, DatabaseHelper.TB_KANNAD_STATUS},
            {"bangali", DatabaseHelper.TB_BANGLA_CAT, DatabaseHelper.TB_BANGLA_STATUS}};

    /*
     * Row i + 1 of the list shows mCategories[i], of the key KEYS[mKeys[i]].
     * */
    private ArrayList<DataModel> mCategories = new ArrayList<>();
    private ArrayList<Integer> mKeys = new ArrayList<>();
    private DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        setUpToolBar(getString(R.string.app_name), false);

        databaseHelper = new DatabaseHelper(this);
        try {
            // Runs before any query. A failure is only logged, and start-up goes on to the queries
            // below.
            databaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ArrayList<String> names = new ArrayList<>();
        names.add(getString(R.string.favourite));
        // mCategories and mKeys grow in step with names, which keeps their index i at list row i +
        // 1. Example: with 2 Eng and 3 Hindi categories, row 3 is mCategories.get(2), the first
        // Hindi category, and mKeys.get(2) is 1, so its key is KEYS[1][0], "Hindi".
        for (int k = 0; k < KEYS.length; k++) {
            for (DataModel category : databaseHelper.getCategory(KEYS[k][1])) {
                mCategories.add(category);
                mKeys.add(k);
                names.add(category.getName());
            }
        }

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CategoryActivity.this, StatusListActivity.class);
                if (position == 0) {
                    // -1 stands for the Favourite row, and no title or "cat" extra is sent with
                    // it.
                    intent.putExtra(Intent.EXTRA_TEXT, -1);
                } else {
                    DataModel category = mCategories.get(position - 1);
                    intent.putExtra(Intent.EXTRA_TEXT, category.getId_());
                    intent.putExtra(Intent.EXTRA_TITLE, category.getName());
                    // Sends the key name from column 0, not a table name.
                    intent.putExtra("cat", KEYS[mKeys.get(position - 1)][0]);
                }
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Returns false, so a long press on Favourite is not consumed and opens no
                    // pager.
                    return false;
                }
                DataModel category = mCategories.get(position - 1);
                String[] key = KEYS[mKeys.get(position - 1)];
                Intent intent = new Intent(CategoryActivity.this, StatusActivity.class);
                // The statuses are read here from the key's status table (column 2) by category
                // id, and travel in the intent as one extra.
                intent.putExtra(Intent.EXTRA_TEXT, databaseHelper.getStatus(key[2], category.getId_()));
                intent.putExtra(Intent.EXTRA_TITLE, 0);
                // The tests read the pager's toolbar title from this extra and expect the Eng
                // table when "TYPE" is missing.
                intent.putExtra(Intent.ACTION_ANSWER, category.getName());
                intent.putExtra("TYPE", key[0]);
                startActivity(intent);
                return true;
            }
        });
    }
}
