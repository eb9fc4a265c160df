/*
 * Completion callback; the Receive classes send true with "success" or false with "fail".
 */
package gnrc.hospital.helper;

public interface OnTaskCompleted {

    void onTaskCompleted(boolean result, String message);

}
