package gnrc.hospital.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gnrc.hospital.adapter.DepartmentRecyclerAdapter;
import gnrc.hospital.model.Department;
import gnrc.hospital.sqlite.SQLiteDatabaseHelper;

import java.util.List;

/**
 * The departments of the symptom in the "SYMPTOM_ID" extra or, opened from the Specialities
 * tile without it, every active department; a tap shows the hospitals that have the department.
 */
public class DepartmentActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SQLiteDatabaseHelper database = new SQLiteDatabaseHelper(this);
        // The presence of the extra decides the query, not its value, since getIntExtra's default
        // 0 cannot tell a missing extra apart.
        final List<Department> departments = getIntent().hasExtra("SYMPTOM_ID")
                ? database.getAllDepartment(getIntent().getIntExtra("SYMPTOM_ID", 0), 1)
                : database.getAllDepartment(1);
        DepartmentRecyclerAdapter adapter = new DepartmentRecyclerAdapter(this, departments);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new DepartmentRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DepartmentActivity.this, HospitalActivity.class);
                // The list is final and captured, so the tapped position indexes the same rows the
                // adapter shows.
                intent.putExtra("DEPARTMENT_ID", departments.get(position).getDepartmentId());
                startActivity(intent);
            }
        });
    }
}
