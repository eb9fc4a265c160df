/*
 * Holds a phone number and a user name; only the phone number has a getter.
 */
package gnrc.hospital.model;

public class User {
    private String phone_no;
    private String user_name;

    public void setPhoneNo(String phone_no) { this.phone_no = phone_no; }

    public String getPhoneNo() { return phone_no; }

    public void setUserName(String user_name) { this.user_name = user_name; }
 }
