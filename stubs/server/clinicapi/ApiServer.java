/*
 * Server replacement for the hospital's API (https://api.clinic.example/), which can't be had here:
 * a small HTTPS server on this machine that serves every endpoint the app calls from the data file
 * data.json beside it (hospitals, departments, symptoms, their links, doctors with weekly slots and
 * leave days, patients and their earlier appointments). It finds doctors by department, hospital
 * and the date's weekday, numbers the queue of each booking it stores, answers a patient's own
 * appointments and stores ambulance requests, all in memory. The app keeps its URLs; the JVM's
 * https.proxyHost and https.proxyPort, pointed at this server's port(), bring its requests here
 * through a tunnel. Its certificate is the JVM's javax.net.ssl.keyStore (the build makes one for
 * api.clinic.example, and the tests trust it).
 */
package clinicapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class ApiServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** The served data, as read from data.json; rows changed here are served changed. */
    public final JSONObject data;
    public final JSONArray bookings = new JSONArray();
    public final JSONArray ambulanceRequests = new JSONArray();
    private final HttpsServer server;
    private final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());

    public ApiServer() throws IOException, JSONException, GeneralSecurityException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
        Thread tunnels = new Thread(this::tunnel);
        tunnels.setDaemon(true);
        tunnels.start();
    }

    /** The proxy's port, which takes the app's CONNECT requests. */
    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** Answers each CONNECT, whatever host it names, and then pipes its bytes to the HTTPS server and back. */
    private void tunnel() {
        try {
            while (true) {
                Socket app = proxy.accept();
                Socket api = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                InputStream in = app.getInputStream();
                for (int b, newlines = 0; newlines < 2 && (b = in.read()) != -1; )
                    newlines = b == '\n' ? newlines + 1 : b == '\r' ? newlines : 0;
                app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(in, api);
                pipe(api.getInputStream(), app);
            }
        } catch (IOException closed) {
            // stop() closed the proxy
        }
    }

    /** Copies in to the socket until in ends, then closes the socket. */
    private static void pipe(InputStream in, Socket to) {
        Thread copy = new Thread(() -> {
            try (Socket closing = to) {
                in.transferTo(to.getOutputStream());
            } catch (IOException ended) {
                // the other side closed first
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        int code = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath(), query, exchange.getRequestBody());
            }
            if (answer == null) {
                code = 404;
                answer = new JSONObject().put("error", "not found");
            }
        } catch (JSONException | RuntimeException e) {
            code = 400;
            answer = "{\"error\": " + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> query, InputStream body) throws IOException, JSONException {
        switch (path) {
            case "/api-get-hospitals": return data.getJSONArray("hospitals");
            case "/api-get-all-departments": return data.getJSONArray("departments");
            case "/api-get-hospital-departments": return data.getJSONArray("hospital_departments");
            case "/api-get-symptoms": return data.getJSONArray("symptoms");
            case "/api-get-symptom-departments": return data.getJSONArray("symptom_departments");
            case "/api-find-doctor":
                return findDoctor(Integer.parseInt(query.get("department_id")), Integer.parseInt(query.get("hospital_id")),
                        query.get("appointment_date"));
            case "/api-book-appointment": return book(new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
            case "/api-get-patient-appointments": return appointments(query.get("profile_id"));
            case "/api-request-ambulance":
                ambulanceRequests.put(new JSONObject(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
                return new JSONObject().put("status", "success");
            default: return null;
        }
    }

    /** One row a slot that each of the department's doctors at the hospital has on the date's weekday. */
    private JSONArray findDoctor(int department_id, int hospital_id, String date) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray doctors = data.getJSONArray("doctors");
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject doctor = doctors.getJSONObject(i);
            if (doctor.getInt("department_id") != department_id || doctor.getInt("hospital_id") != hospital_id)
                continue;
            JSONArray slots = doctor.getJSONArray("slots");
            for (int j = 0; j < slots.length(); j++) {
                JSONObject slot = slots.getJSONObject(j);
                if (slot.getString("day").equals(weekday(date)))
                    found.put(new JSONObject()
                            .put("hospital_id", hospital_id).put("department_id", department_id)
                            .put("doctor_id", doctor.getInt("id")).put("slot_id", slot.getInt("id"))
                            .put("doctor_name", doctor.getString("name")).put("doctor_image", doctor.getString("image"))
                            .put("designation_name", doctor.getString("designation"))
                            .put("appointment_date", date)
                            .put("start_time", slot.getString("start_time")).put("end_time", slot.getString("end_time"))
                            .put("on_leave", onLeave(doctor, date) ? "YES" : "NO"));
            }
        }
        return found;
    }

    /**
     * Stores a booking of a doctor's slot that falls on the date's weekday while the doctor is not
     * on leave, and answers its place in that slot's queue; any other booking is "unavailable".
     */
    private JSONObject book(JSONObject booking) throws JSONException {
        JSONObject doctor = find(data.getJSONArray("doctors"), "id", booking.getInt("doctor_id"));
        String date = booking.getString("appointment_date");
        JSONObject slot = doctor == null ? null : find(doctor.getJSONArray("slots"), "id", booking.getInt("slot_id"));
        if (slot == null || !slot.getString("day").equals(weekday(date)) || onLeave(doctor, date))
            return new JSONObject().put("status", "unavailable");

        int queue_no = 1;
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject other = bookings.getJSONObject(i);
            if (other.getInt("doctor_id") == booking.getInt("doctor_id") && other.getInt("slot_id") == slot.getInt("id")
                    && other.getString("appointment_date").equals(date))
                queue_no++;
        }
        booking.put("appointment_id", "NB-" + (bookings.length() + 1)).put("queue_no", queue_no);
        bookings.put(booking);
        return new JSONObject().put("status", "success").put("queue_no", queue_no);
    }

    /** The profile's earlier appointments from the data file, then those booked by its registered mobile. */
    private JSONArray appointments(String profile_id) throws JSONException {
        JSONArray found = new JSONArray();
        JSONObject patient = find(data.getJSONArray("patients"), "profile_id", profile_id);
        if (patient == null)
            return found;
        JSONArray earlier = data.getJSONArray("appointments");
        for (int i = 0; i < earlier.length(); i++) {
            JSONObject a = earlier.getJSONObject(i);
            if (a.getString("profile_id").equals(profile_id))
                found.put(appointment(a, patient, a.getInt("status")));
        }
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject b = bookings.getJSONObject(i);
            if (b.getString("registered_mobile").equals(patient.getString("phone")))
                found.put(appointment(b, patient, 1));
        }
        return found;
    }

    private JSONObject appointment(JSONObject a, JSONObject patient, int status) throws JSONException {
        JSONObject doctor = find(data.getJSONArray("doctors"), "id", a.getInt("doctor_id"));
        JSONObject slot = find(doctor.getJSONArray("slots"), "id", a.getInt("slot_id"));
        JSONObject department = find(data.getJSONArray("departments"), "id", doctor.getInt("department_id"));
        return new JSONObject()
                .put("appointment_id", a.getString("appointment_id")).put("patient_id", patient.get("patient_id"))
                .put("doctor_name", doctor.getString("name")).put("doctor_image", doctor.getString("image"))
                .put("department_name", department.getString("name"))
                .put("appointment_date", a.getString("appointment_date"))
                .put("start_time", slot.getString("start_time")).put("end_time", slot.getString("end_time"))
                .put("status", status);
    }

    private static boolean onLeave(JSONObject doctor, String date) throws JSONException {
        JSONArray leave = doctor.getJSONArray("leave");
        for (int i = 0; i < leave.length(); i++)
            if (leave.getString(i).equals(date))
                return true;
        return false;
    }

    private static String weekday(String date) {
        return LocalDate.parse(date, DATE).getDayOfWeek().name();
    }

    private static JSONObject find(JSONArray rows, String key, Object value) throws JSONException {
        for (int i = 0; i < rows.length(); i++)
            if (String.valueOf(rows.getJSONObject(i).get(key)).equals(String.valueOf(value)))
                return rows.getJSONObject(i);
        return null;
    }
}
