/*
 * Serializable holder for department data, with three constructors that each fill a different
 * subset of fields: a synced record with timestamps and status, a record with a department image,
 * and one tying a doctor's id, name and image to the department. Fields a constructor skips keep
 * Java defaults, 0 or null.
 */
package gnrc.hospital.model;

import java.io.Serializable;

public class Department implements Serializable {
    private int department_id;
    private int doctor_id;
    private String doctor_name;
    private String doctor_image;
    private String department_name;
    private String department_image;
    private String created_at;
    private String updated_at;
    private int status;

    public Department() {}
    /**
     * Form built by ReceiveDepartment from the server's id, name, created_at, updated_at and
     * status.
     */
    public Department(int id, String name, String created_at, String updated_at, int status) {
        this.department_id = id;
        this.department_name = name;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.status = status;
    }
    /**
     * Timestamps stay null and status stays 0.
     */
    public Department(int id, String name, String department_image) {
        this.department_id = id;
        this.department_name = name;
        this.department_image = department_image;
    }
    /**
     * department_name stays null here, so getDepartmentName returns null for objects built this
     * way.
     */
    public Department(int id, int doctor_id, String doctor_name, String doctor_image) {
        this.department_id = id;
        this.doctor_id = doctor_id;
        this.doctor_name = doctor_name;
        this.doctor_image = doctor_image;
    }

    public void setDepartmentId(int id) {
        this.department_id = id;
    }

    public int getDepartmentId() { return department_id; }

    public void setDepartmentName(String department_name) {
        this.department_name = department_name;
    }

    public String getDepartmentName() { return department_name; }

    public void setCreatedAt(String created_at) { this.created_at = created_at; }

    public String getCreatedAt() { return created_at; }

    public void setUpdatedAt(String updated_at) { this.updated_at = updated_at; }

    public String getUpdatedAt() { return updated_at; }

    public void setStatus(int status) { this.status = status; }

    public int getStatus() { return status; }

 }
