/*
 * Serializable row model used both for hospital places and for hospital-department links, so it
 * can travel as an intent extra. The nine-argument constructor fills a hospital's name, address,
 * phone number and coordinates. The six-argument one fills a link's own id plus its hospital and
 * department ids, leaving the other fields at their defaults.
 */
package gnrc.hospital.model;

import java.io.Serializable;

public class Location implements Serializable {
    /**
     * The link row's own id, set only by the six-argument constructor; a hospital built with the
     * nine-argument constructor keeps 0 here.
     */
    private int id;
    private int hospital_id;
    private int department_id;
    public String name;
    public String address;
    public String phone_number;
    /**
     * Coordinates are stored as given; MapsActivity joins them as "latitude,longitude" for the map
     * app.
     */
    private double latitude;
    private double longitude;
    private String created_at;
    private String updated_at;
    private int status;

    public Location() {}
    public Location(int hospital_id, String name, String address, String phone_number, double latitude,
                    double longitude, String created_at, String updated_at, int status) {
        this.hospital_id = hospital_id;
        this.name = name;
        this.address = address;
        this.phone_number = phone_number;
        this.latitude = latitude;
        this.longitude = longitude;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.status = status;
    }
    public Location(int id, int hospital_id, int department_id, String created_at, String updated_at, int status) {
        this.id = id;
        this.hospital_id = hospital_id;
        this.department_id = department_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.status = status;
    }

    public int getId() { return id; }

    /**
     * The LocationId accessors read and write hospital_id, not id, so callers that pass
     * getLocationId() on as a hospital ID get the hospital's key.
     */
    public void setLocationId(int hospital_id) { this.hospital_id = hospital_id; }

    public int getLocationId() { return hospital_id; }

    public int getDepartmentId() { return department_id; }

    public void setName(String name) { this.name = name; }

    public String getName() { return name; }

    public void setAddress(String address) { this.address = address; }

    public String getAddress() { return address; }

    public void setPhoneNo(String phone_number) { this.phone_number = phone_number; }

    public String getPhoneNo() { return phone_number; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLatitude() { return latitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public double getLongitude() { return longitude; }

    public void setCreatedAt(String created_at) { this.created_at = created_at; }

    public String getCreatedAt() { return created_at; }

    public void setUpdatedAt(String updated_at) { this.updated_at = updated_at; }

    public String getUpdatedAt() { return updated_at; }

    public void setStatus(int status) { this.status = status; }

    public int getStatus() { return status; }
 }
