/*
 * A dashboard tile's name and int thumbnail, held as plain fields with no checks on either.
 */
package gnrc.hospital.model;

public class Dashboard {
    private String name;
    private int thumbnail;

    public void setName(String name) { this.name = name; }

    public String getName() { return name; }

    public void setThumbnail(int thumbnail) { this.thumbnail = thumbnail; }

    public int getThumbnail() { return thumbnail; }
 }
