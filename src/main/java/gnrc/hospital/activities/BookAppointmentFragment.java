/*
 * Booking form for one doctor schedule passed in the host activity's intent. It offers one radio
 * button for every schedule of the same doctor found in the static DoctorSchedule.doctorSchedules
 * list. A click on a button stores that schedule's slot in slot_id. Submit then checks the name, a
 * 10-character phone number and a checked slot, followed by connectivity and login, before sending
 * an Appointment through BookAppointment with this fragment as callback. A successful reply
 * replaces container_body with BookingConfirmationFragment, carrying the schedule and the reply
 * text as the queue number.
 */
package gnrc.hospital.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import gnrc.hospital.R;
import gnrc.hospital.alert.CustomAlertDialog;
import gnrc.hospital.app.MyApplication;
import gnrc.hospital.helper.DateTimeParsing;
import gnrc.hospital.helper.Helper;
import gnrc.hospital.helper.OnTaskCompleted;
import gnrc.hospital.model.Appointment;
import gnrc.hospital.model.DoctorSchedule;
import gnrc.hospital.model.User;
import gnrc.hospital.mysql.send.BookAppointment;
import gnrc.hospital.network.InternetConnectionDetector;
import gnrc.hospital.session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookAppointmentFragment extends Fragment implements View.OnClickListener, OnTaskCompleted {
    private Button btnSubmit;
    private EditText editPhone, editUser;
    private TextView tvDoctor, tvAppointmentDate;
    private ProgressBar pBar;
    private RadioGroup radioGroup;
    private NetworkImageView ivLogo;
    private DoctorSchedule schedule;
    private ScrollView scrollableContents;
    private RelativeLayout relativeLayout;
    /**
     * Stays 0 until a slot button is clicked; validateForm refuses to submit while no button is
     * checked.
     */
    private int slot_id;
    private Context context= null;
    /**
     * Filled by addRadioButtons and scanned by radioValidate.
     */
    private List<RadioButton> radioList = new ArrayList<RadioButton>();
    ImageLoader imageLoader= MyApplication.getInstance().getImageLoader();
    SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so dialogs and the booking request can use it after onCreateView.
        context= getActivity();
        session= new SessionManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book, container, false);

        findViewById(rootView);
        btnSubmit.setOnClickListener(this);

        // The same orientation check runs again in onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            ivLogo.setVisibility(View.GONE);
        else
            ivLogo.setVisibility(View.VISIBLE);

        // Same key DoctorsActivity uses when it starts AppointmentBookActivity with the chosen
        // schedule.
        schedule = (DoctorSchedule) getActivity().getIntent().getSerializableExtra("SCHEDULE_OBJ");

        if (imageLoader == null )
            imageLoader = MyApplication.getInstance().getImageLoader();

        tvDoctor.setText("Dr. " + Helper.toCamelCase(schedule.getDoctorName()));
        tvAppointmentDate.setText("Appointment on " + DateTimeParsing.dateTimeFormat(schedule.getAppointmentDate()));
        ivLogo.setImageUrl("https://www.hospital.example/images/uploads/doctors/" + schedule.getDoctorImage(), imageLoader);
        // Keeps every schedule with this doctor's id; e.g. three cached schedules, two for doctor
        // 5, give two slot buttons when schedule is for doctor 5.
        final List<DoctorSchedule> dsList= new ArrayList<DoctorSchedule>();
        for(DoctorSchedule ds: DoctorSchedule.doctorSchedules){
            if(ds.getDoctorId()== schedule.getDoctorId())
                dsList.add(ds);
        }
        addRadioButtons(dsList);

        // Despite the name, this only attaches a watcher that closes the keyboard once the phone
        // field holds 10 characters.
        hideKeyboard(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Inside : ", "onStart() event");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Inside : ", "onResume() event");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Inside : ", "onPause() event");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Inside : ","onStop() event");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("Inside : ","onDestroy() event");
    }

    /**
     * Binds every view field; it must run before any other method here touches them.
     */
    private void findViewById(View rootView){
        btnSubmit=(Button)rootView.findViewById(R.id.btnSubmit);
        editPhone= (EditText) rootView.findViewById(R.id.editPhoneNumber);
        editUser=(EditText) rootView.findViewById(R.id.editUser);
        tvDoctor= (TextView) rootView.findViewById(R.id.tvDoctor);
        tvAppointmentDate= (TextView) rootView.findViewById(R.id.tvAppointmentDate);
        pBar= (ProgressBar) rootView.findViewById(R.id.pbLoading);
        radioGroup= (RadioGroup) rootView.findViewById(R.id.radio_selection_group);
        ivLogo = (NetworkImageView)rootView.findViewById(R.id.medical_symbol);
        scrollableContents= (ScrollView) rootView.findViewById(R.id.scrollableContents);
        relativeLayout= (RelativeLayout) rootView.findViewById(R.id.layout_main);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnSubmit:
                // Order of checks: form first, then connectivity, then login; if checkLogin
                // returns false, no request is sent.
                if(validateForm()) {
                    if (!new InternetConnectionDetector(getActivity()).isConnected())
                        makeSnackbar("Internet Connection Fail");
                    else if(session.checkLogin()) {
                        // Hidden again at the start of onTaskCompleted, whatever the outcome.
                        pBar.setVisibility(View.VISIBLE);
                        scrollContentDown();
                        new BookAppointment(context, this).bookAppointment(initAppointmentObject());
                    }
                }
                break;
        }
    }

    private boolean validateForm(){
        boolean b=false;

        // Name must be non-empty after trimming. Only the phone's trimmed length is tested:
        // "9876543210" passes, while "987654321" fails.
        if(editUser.getText().toString().trim().length() <= 0)
            makeSnackbar("Enter Patient Name");
        else if(editPhone.getText().toString().trim().length() != 10)
            makeSnackbar("Invalid Phone Number");
        else if(!radioValidate())
            makeSnackbar("Select Appointment Time");
        else
            b= true;

        return b;
    }

    private void makeSnackbar(String msg){
        // Anchored to the main layout and tinted with the primary colour before showing.
        Snackbar snackbar= Snackbar.make(relativeLayout, msg, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
        snackbar.show();
    }

    @Override
    public void onTaskCompleted(boolean result, String msg) {
        // Done before the try so the progress bar is hidden on every reply.
        pBar.setVisibility(View.GONE);
        try {
            if (result) {
                // "unavailable" shows a dialog tagged "finish"; "finish" closes the activity; any
                // other text is taken as the queue number, e.g. "12" reaches the confirmation as
                // QUEUE_NO "12".
                if(msg.equalsIgnoreCase("unavailable"))
                    new CustomAlertDialog(context, this).showOKDialog("", "Appointment not available on this date. Choose different appointment date", "finish");
                else if(msg.equalsIgnoreCase("finish")){
                    getActivity().finish();
                }
                else {
                    Bundle args = new Bundle();
                    args.putSerializable("SCHEDULE_OBJ", schedule);
                    args.putString("QUEUE_NO", msg);
                    Fragment fragment = new BookingConfirmationFragment();
                    fragment.setArguments(args);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_anim, R.anim.exit_anim);
                    fragmentTransaction.replace(R.id.container_body, fragment);
                    // Allows the commit even if the reply arrives after the activity saved its
                    // state, which would make a plain commit throw.
                    fragmentTransaction.commitAllowingStateLoss();
                    getActivity().setTitle("Confirmation");
                }
            } else {
                // On failure the message is shown and the form is scrolled back to the top.
                makeSnackbar(msg);
                scrollContentUp();
            }
        }catch (Exception e){}
    }

    private void scrollContentDown(){
        // Posting defers the scroll until the view's queue runs, after any pending layout pass.
        scrollableContents.post(new Runnable() {
            @Override
            public void run() {
                scrollableContents.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private void scrollContentUp(){
        scrollableContents.post(new Runnable() {
            @Override
            public void run() {
                scrollableContents.fullScroll(View.FOCUS_UP);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            ivLogo.setVisibility(View.GONE);
        else
            ivLogo.setVisibility(View.VISIBLE);
    }

    /**
     * Each button's view id is set to its index in dsList, so a click can map straight back to its
     * slot. Times must be "HH:MM" strings, or parsing throws. Because these buttons are not direct
     * XML children, the group is checked by hand.
     */
    private void addRadioButtons(final List<DoctorSchedule> dsList){
        for(int i=0; i<dsList.size(); i++){
            // E.g. start "09:30" splits into 9 and 30 for setDateTime; both times become the
            // button label "start - end".
            String start = DateTimeParsing.setDateTime(Integer.valueOf(dsList.get(i).getStartTime().split(":")[0]), Integer.valueOf(dsList.get(i).getStartTime().split(":")[1]));
            String end = DateTimeParsing.setDateTime(Integer.valueOf(dsList.get(i).getEndTime().split(":")[0]), Integer.valueOf(dsList.get(i).getEndTime().split(":")[1]));
            // Inflated with no parent, so layout params are set explicitly on the next line.
            RadioButton radioButton = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.radio_button_layout, null);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setText(start + " - " + end);
            radioButton.setId(i);
            radioList.add(radioButton);
            radioGroup.addView(radioButton, i);
            radioButton.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    ((RadioGroup)v.getParent()).check(v.getId());
                    // Each click overwrites slot_id, so the last clicked slot is the one booked.
                    slot_id= dsList.get(v.getId()).getSlotId();
                }
            });
        }
    }

    private void hideKeyboard(final View rootView){
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the trimmed length is exactly 10; typing an eleventh character
                // does not close the keyboard again.
                if(editPhone.getText().toString().trim().length() == 10) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Returns false for an empty list, so a doctor with no matching schedules cannot be booked.
     */
    private boolean radioValidate(){
        boolean b= false;
        for(RadioButton radio: radioList) {
            if(radio.isChecked()) {
                b= true;
                break;
            }
        }
        return b;
    }

    /**
     * Name and phone are taken as typed, without the trim applied during validation.
     */
    private Appointment initAppointmentObject(){
        final Appointment app= new Appointment();
        app.setDoctorID(schedule.getDoctorId());
        app.setHospitalID(schedule.getHospitalId());
        app.setDepartmentID(schedule.getDepartmentId());
        app.setSlotID(slot_id);
        app.setDatetime(schedule.getAppointmentDate());
        app.setPatientName(editUser.getText().toString());
        app.setMobileNumber(editPhone.getText().toString());
        // The registered mobile comes from the session, not from the phone field.
        app.setRegisteredMobile(userDetails().getPhoneNo());
        return app;
    }

    private User userDetails(){
        // Called for its side effect only; its result is ignored and the session map is read
        // either way.
        session.checkLogin();
        HashMap<String, String> user = session.getUserDetails();
        final User userObj= new User();
        userObj.setPhoneNo(user.get("phone"));
        // The session's "patient_id" is stored as the user name; the caller uses only the phone.
        userObj.setUserName(user.get("patient_id"));
        return userObj;
    }
}
