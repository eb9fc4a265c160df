/*
 * Serializable, read-only record of one doctor's slot on a date, with doctor, designation and
 * leave details; every field is set once by the constructor and there are no setters. A static
 * list gives process-wide shared storage, and doctorList reduces a slot list to one entry per
 * doctor.
 */
package gnrc.hospital.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorSchedule implements Serializable {
    private int department_id;
    private int hospital_id;
    private int doctor_id;
    private String doctor_name;
    private String designation_name;
    private String doctor_image;
    private int slot_id;
    private String appointment_date;
    private String start_time;
    private String end_time;
    private String on_leave;

    /**
     * Static and mutable, so all callers share one list for the life of the process; this class
     * never fills or clears it.
     */
    public static List<DoctorSchedule> doctorSchedules = new ArrayList<>();

    /**
     * Parameters begin with hospital_id, then department_id, an order different from the field
     * declarations; callers must follow the parameter order.
     */
    public DoctorSchedule(int hospital_id, int department_id, int doctor_id, int slot_id, String doctor_name,
                          String doctor_image, String designation_name, String appointment_date,
                          String start_time, String end_time, String on_leave) {

        this.hospital_id = hospital_id;
        this.department_id = department_id;
        this.doctor_id = doctor_id;
        this.slot_id = slot_id;
        this.doctor_name = doctor_name;
        this.doctor_image = doctor_image;
        this.designation_name = designation_name;
        this.appointment_date = appointment_date;
        this.start_time = start_time;
        this.end_time = end_time;
        this.on_leave = on_leave;
    }

    public int getDepartmentId() {
        return department_id;
    }
    public int getHospitalId() {
        return hospital_id;
    }
    public int getDoctorId() {
        return doctor_id;
    }
    public String getDoctorName() {
        return doctor_name;
    }
    public String getDesignationName() {
        return designation_name;
    }
    public String getDoctorImage() {
        return doctor_image;
    }
    public int getSlotId() {
        return slot_id;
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

    public String getOnLeave() {
        return on_leave;
    }

    /**
     * Returns a new list that keeps the first schedule seen for each doctor_id, in input order,
     * and leaves the input untouched. Example: slots for doctors 4, 7, 4, 9 yield the first slot
     * of 4, then the slots of 7 and 9. An empty input gives an empty list; a null list or null
     * element throws NullPointerException.
     */
    public static List<DoctorSchedule> doctorList(List<DoctorSchedule> schedulesList) {

        List<DoctorSchedule> tempList = new ArrayList<>();
        for (DoctorSchedule schedule : schedulesList) {
            boolean found = false;
            for (DoctorSchedule ds : tempList) {
                if (ds.getDoctorId() == schedule.getDoctorId()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                tempList.add(schedule);
            }
        }
        return tempList;
    }

 }
