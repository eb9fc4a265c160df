/*
 * Reads the symptom list once in onCreate and keeps it final, so the tap handler maps a row
 * position straight to its symptom.
 */
package gnrc.hospital.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gnrc.hospital.adapter.SymptomRecyclerAdapter;
import gnrc.hospital.model.Symptom;
import gnrc.hospital.sqlite.SQLiteDatabaseHelper;

import java.util.List;

/**
 * Find a Doctor: the active symptoms; a tap shows the departments that treat that symptom.
 */
public class SymptomActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final List<Symptom> symptoms = new SQLiteDatabaseHelper(this).getAllSymptom(1);
        SymptomRecyclerAdapter adapter = new SymptomRecyclerAdapter(this, symptoms);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new SymptomRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SymptomActivity.this, DepartmentActivity.class);
                // This extra is what makes DepartmentActivity filter by symptom; without it that
                // screen lists every department. Because the list is read once, rows synced later
                // appear only when this screen is reopened.
                intent.putExtra("SYMPTOM_ID", symptoms.get(position).getSymptomId());
                startActivity(intent);
            }
        });
    }
}
