package gnrc.hospital.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import gnrc.hospital.R;

/**
 * One list of rows read from the local database, under a toolbar whose home button closes the
 * screen: the symptom, department and hospital screens build on it.
 */
public abstract class BaseListActivity extends AppCompatActivity {
    /**
     * Set in onCreate. Subclasses call super.onCreate first and only then attach their adapter to
     * it.
     */
    protected RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These screens read their rows from the local database straight away, so the shared
        // layout's loading bar is hidden from the start.
        findViewById(R.id.pbLoading).setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.quickreturn_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
