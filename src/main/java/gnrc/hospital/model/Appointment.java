/*
 * Mutable holder for one appointment: patient, doctor, hospital, department and slot ids, a
 * datetime string, the patient name and two mobile numbers. It is filled either by the
 * five-argument constructor or field by field through setters, and most fields have a matching
 * getter.
 */
package gnrc.hospital.model;

public class Appointment {

    private String patient_id;
    private int doctor_id;
    private int hospital_id;
    private int department_id;
    /**
     * A String, like patient_id, while the other ids are ints.
     */
    private String appointment_id;
    private String datetime;
    private String patient_name;
    private String mobile_no;
    private String registered_mobile;
    private int slot_id;

    /**
     * Leaves every int at 0 and every String at null.
     */
    public Appointment() {}
    /**
     * Sets appointment, patient, department, doctor and datetime only; hospital_id and slot_id
     * stay 0, and the name and mobile fields stay null until their setters run.
     */
    public Appointment(String appointment_id, String patient_id, int department_id, int doctor_id, String datetime) {
        this.appointment_id = appointment_id;
        this.patient_id = patient_id;
        this.department_id = department_id;
        this.doctor_id = doctor_id;
        this.datetime = datetime;
    }

    public void setDepartmentID(int department_id) {
        this.department_id = department_id;
    }

    public int getDepartmentID() { return department_id; }

    public void setSlotID(int slot_id) {
        this.slot_id = slot_id;
    }

    public int getSlotID() { return slot_id; }

    public void setDoctorID(int doctor_id) {
        this.doctor_id = doctor_id;
    }

    public int getDoctorID() { return doctor_id; }

    public void setHospitalID(int hospital_id) {
        this.hospital_id = hospital_id;
    }

    public int getHospitalID() { return hospital_id; }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDatetime() { return datetime; }

    public void setPatientName(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getPatientName() { return patient_name; }

    public void setMobileNumber(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getMobileNumber() { return mobile_no; }

    public void setRegisteredMobile(String registered_mobile) { this.registered_mobile = registered_mobile; }

    public String getRegisteredMobile() { return registered_mobile; }
 }
