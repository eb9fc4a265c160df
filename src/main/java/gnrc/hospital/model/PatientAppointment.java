/*
 * Holds one appointment as a patient sees it: doctor name and image, department name, date, start
 * and end times, and appointment and patient ids. All fields are fixed by the constructor except
 * status, which has a setter, and a static list offers shared storage for these objects.
 */
package gnrc.hospital.model;

import java.util.ArrayList;
import java.util.List;

public class PatientAppointment {
    private String doctor_name;
    private String doctor_image;
    private String department_name;
    private String appointment_date;
    private String start_time;
    private String end_time;
    private String patient_id;
    private String appointment_id;
    private int status;

    /**
     * Static and process-wide; this class never fills or clears it, so entries from an earlier
     * load stay until some caller clears the list.
     */
    public static List<PatientAppointment> patientAppointment = new ArrayList<>();
    /**
     * appointment_id comes first and patient_id second, both Strings; status, an int, comes last.
     */
    public PatientAppointment(String appointment_id, String patient_id,
                             String doctor_name, String doctor_image, String department_name,
                             String appointment_date, String start_time,
                             String end_time, int status) {

        this.appointment_id = appointment_id;
        this.patient_id = patient_id;
        this.doctor_name = doctor_name;
        this.department_name = department_name;
        this.doctor_image = doctor_image;
        this.appointment_date = appointment_date;
        this.start_time = start_time;
        this.end_time = end_time;
        this.status = status;
    }

    public String getDoctorName() {
        return doctor_name;
    }
    public String getDoctorImage() {
        return doctor_image;
    }
    public String getDepartmentName() {
        return department_name;
    }
    public String getAppointmentDate() {
        return appointment_date;
    }
    public String getStartTime() {
        return start_time;
    }
    public String getEndTime() {
        return end_time;
    }
    public String getPatientID() {
        return patient_id;
    }
    public String getAppointmentID() {
        return appointment_id;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }
 }
