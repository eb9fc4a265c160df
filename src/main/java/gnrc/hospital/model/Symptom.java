/*
 * Serializable holder for either a symptom or a row linking a symptom to a department under its
 * own id; which fields carry values depends on the constructor used, and skipped fields stay 0 or
 * null.
 */
package gnrc.hospital.model;

import java.io.Serializable;

public class Symptom implements Serializable {
    private int id;
    private int symptom_id;
    private int department_id;
    private String symptom;
    private String created_at;
    private String updated_at;
    private int status;

    public Symptom() {}
    /**
     * The first parameter is stored in symptom_id despite its name, and the id field stays 0;
     * ReceiveSymptom builds objects this way.
     */
    public Symptom(int id, String symptom, String created_at, String updated_at, int status) {
        this.symptom_id = id;
        this.symptom = symptom;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.status = status;
    }
    /**
     * Sets the row id, symptom_id and department_id; the symptom text stays null.
     */
    public Symptom(int id, int symptom_id, int department_id, String created_at, String updated_at, int status) {
        this.id = id;
        this.symptom_id = symptom_id;
        this.department_id = department_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.status = status;
    }
    /**
     * Sets only the symptom id and text; timestamps stay null and status 0.
     */
    public Symptom(int symptom_id, String symptom) {
        this.symptom_id = symptom_id;
        this.symptom = symptom;
    }

    public void setId(int id) { this.id = id;  }

    public int getId() { return id; }

    public int getDepartmentId() { return department_id; }

    public void setSymptomId(int id) {
        this.symptom_id = id;
    }

    public int getSymptomId() {  return symptom_id; }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSymptom() { return symptom; }

    public String getCreatedAt() { return created_at; }

    public String getUpdatedAt() { return updated_at; }

    public void setStatus(int status) { this.status = status; }

    public int getStatus() { return status; }
 }
