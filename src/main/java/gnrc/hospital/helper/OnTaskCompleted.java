package gnrc.hospital.helper;

public interface OnTaskCompleted {

    void onTaskCompleted(boolean bool, String message);

}
