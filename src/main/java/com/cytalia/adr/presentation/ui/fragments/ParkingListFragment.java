/*
 * Shows the parking offers for a search described by a ParkingSearchModel that arrives through the
 * fragment arguments. onCreate must run first to read that model. onCreateView then binds the
 * views, injects dependencies and fills a header with airport, vehicle, start, end, duration and
 * the telepassCode and telepassPremium values. Next it rewrites the model's dates into dd-MM-yyyy
 * form and creates a ParkingPresenterImpl with them and the injected Retrofit. The fragment is
 * that presenter's callback: updateView builds the list through a ParkingListAdapter and shows any
 * error messages, while showConnectionError passes the error and list views to ErrorHandler. The
 * retry button rebuilds the whole view by detaching and reattaching the fragment.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.ActionBar;
import com.cytalia.adr.domain.controllers.communicator.ParkingListCommunicator;
import com.cytalia.adr.domain.models.ParkingListModel;
import com.cytalia.adr.domain.models.ParkingSearchModel;
import com.cytalia.adr.presentation.presenters.MainPresenter;
import com.cytalia.adr.presentation.presenters.impl.ParkingPresenterImpl;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.adapters.ParkingListAdapter;
import com.cytalia.adr.presentation.utils.DialogUtils;
import com.cytalia.adr.presentation.utils.ErrorHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.piwik.sdk.TrackHelper;

import retrofit2.Retrofit;

public class ParkingListFragment extends Fragment implements ParkingListCommunicator, ActionBar, View.OnClickListener, MainPresenter.PresenterCallBack {

    private static final String TAG = ParkingListFragment.class.getName();

    /**
     * Fields marked with BindView are filled in onCreateView and nulled again by the unbinder.
     * They are package-private because the binder assigns them directly.
     */
    @BindView(R.id.parking_list_items_recyclerview)
    RecyclerView rvParkins;

    @BindView(R.id.parking_list_title)
    TextView tvTitle;

    @BindView(R.id.parking_list_duration)
    TextView tvDuration;

    @BindView(R.id.parking_list_start)
    TextView tvStart;

    @BindView(R.id.parking_list_end)
    TextView tvEnd;

    @BindView(R.id.parking_no_data_found)
    TextView tvNoData;

    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.parking_list_telepass_code)
    TextView tvtelepass;

    @BindView(R.id.parking_list_telepass_image)
    ImageView ivTelepass;

    /**
     * Filled by the API component injection in onCreateView, not when the fragment is constructed.
     */
    @Inject
    SharedPreferences pref;

    @BindView(R.id.parking_search_server_error)
    LinearLayout parkingServerError;

    @BindView(R.id.parking_search_btn_retry)
    Button retryBtn;

    @BindView((R.id.parking_list))
    NestedScrollView parkingList;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private RecyclerView.LayoutManager mLayoutManager;

    ParkingListAdapter parkingListAdapter;

    /**
     * Read from the arguments in onCreate. onCreateView later overwrites its startDate and endDate
     * with the converted form.
     */
    ParkingSearchModel parkingSearchModel;

    MainActivity activity;

    MainPresenter mainPresenter;

    /**
     * Set only by updateView. getParkingTariffs reads it, so it stays null until the first result
     * arrives.
     */
    ParkingListModel parkingListModel;

    /**
     * Working copies used while onCreateView converts the dates.
     */
    String startDate, endDate;

    /**
     * Handed to the presenter, so injection has to happen before the presenter is created.
     */
    @Inject
    Retrofit retrofit;

    /**
     * Returned by ButterKnife.bind; its unbind releases the view fields.
     */
    private Unbinder unbinder;

    /**
     * Stores the model under the key that onCreate reads back. The model must be Serializable, as
     * putSerializable requires.
     */
    public static ParkingListFragment newInstance(ParkingSearchModel model) {
        ParkingListFragment f = new ParkingListFragment();
        Bundle args = new Bundle();
        args.putSerializable("parkingSearchModel", model);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast ties this fragment to MainActivity, whose toolbar fields actionBar changes.
        activity = (MainActivity) getActivity();
        // Needs the arguments set by newInstance; without them getArguments returns null.
        parkingSearchModel = (ParkingSearchModel) getArguments().getSerializable("parkingSearchModel");

        // Records a screen view with the Piwik tracker held by the application. The localized
        // parking_estimation_title string is used in both the path and the title.
        TrackHelper.track().screen("/screen/" + RsrcMngr.getStr("parking_estimation_title"))
                .title("screen/" + RsrcMngr.getStr("parking_estimation_title"))
                .with(((ADRApp) activity.getApplication()).getTracker());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_parking_list, container, false);
        ButterKnife.bind(this, rootView);
        unbinder = ButterKnife.bind(this, rootView);

        ((ADRApp) activity.getApplication()).getApiComponent().inject(this);

        // initFragment runs before the model's dates are rewritten below, so it reads them in the
        // format the model arrived with.
        initFragment();
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detaching and attaching destroy and recreate this fragment's view. onCreateView
                // therefore runs again: it rebinds the views, injects again and builds a new
                // presenter.
                getFragmentManager().beginTransaction()
                        .detach(ParkingListFragment.this).attach(ParkingListFragment.this).commit();
            }
        });

        //Convert the given dates to dd-MM-yyyy HH:mm format
        startDate = parkingSearchModel.startDate;
        // Removes the localized hour word so the remaining text can match parsedFormat, which
        // expects two spaces between month and time.
        startDate = startDate.replace(RsrcMngr.getStr("hour"), "");
        endDate = parkingSearchModel.endDate;
        endDate = endDate.replace(RsrcMngr.getStr("hour"), "");

        // The pattern has no year, so a parse yields the default year, and the current year is set
        // after each parse. If parsing fails, the stack trace is printed and the stripped text is
        // kept. A failure on the start date also skips the end date.
        SimpleDateFormat parsedFormat = new SimpleDateFormat("EEE, dd MMMM  HH:mm");
        //Desired format
        SimpleDateFormat out = new SimpleDateFormat(" dd-MM-yyyy HH:mm");
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        try {
            cal.setTime(parsedFormat.parse(startDate));
            cal.set(Calendar.YEAR, year);
            startDate = out.format(cal.getTime());
            cal.setTime(parsedFormat.parse(endDate));
            cal.set(Calendar.YEAR, year);
            endDate = out.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The presenter below reads these converted values from the model, not the local copies
        // changed afterwards.
        parkingSearchModel.startDate = startDate;
        parkingSearchModel.endDate = endDate;

        startDate = startDate.replace(startDate.substring(2, 7), "-" + parkingSearchModel.startMonth + "-");
        endDate = endDate.replace(endDate.substring(2, 7), "-" + parkingSearchModel.endMonth + "-");

        // presenter call
        this.progressBar.setVisibility(View.VISIBLE);
        // Passes this fragment as the presenter's callback, so results come back through
        // updateView or showConnectionError. Both of those hide the progress bar made visible just
        // above.
        mainPresenter = new ParkingPresenterImpl(retrofit, parkingSearchModel.airportCode, parkingSearchModel.vehicleType, parkingSearchModel.startDate, parkingSearchModel.endDate, parkingSearchModel.telepassCode, parkingSearchModel.telepassPremium, this, parkingSearchModel.acicode,parkingSearchModel.promocode);

        actionBar();
        // RsrcMngr applies its resources to the inflated view tree before the view is returned.
        RsrcMngr.getInstance((AppCompatActivity) getActivity()).loadXMLViewResources((ViewGroup) rootView);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the drawer item. This callback happens only because onCreate called
        // setHasOptionsMenu(true).
        menu.findItem(R.id.action_menu_drawer).setVisible(false);
    }

    @Override
    public void onClick(View v) { }

    /**
     * initialize fragment components
     */
    public void initFragment() {

        // The code "FC" selects the fiumicino string, and any other non-null code selects
        // ciampino.
        if (parkingSearchModel.airportCode != null) {
            if (parkingSearchModel.airportCode.equals("FC")) {
                tvTitle.setText(RsrcMngr.getStr("fiumicino"));
            } else
                tvTitle.setText(RsrcMngr.getStr("ciampino"));
        } else {
            tvTitle.setText(tvStart.getText() + "\n" + "-");
        }

        // The title set above is wrapped in bold and joined with a vehicle label: "AV" picks
        // auto_p, and any other non-null code picks moto_p.
        if (parkingSearchModel.vehicleType != null) {
            if (parkingSearchModel.vehicleType.equals("AV")) {
                String temp = "<b>" + tvTitle.getText() + "</b>" + " - " + "<b>" + RsrcMngr.getStr("auto_p") + "</b>";
                tvTitle.setText(Html.fromHtml(temp));
            } else {
                String temp = "<b>" + tvTitle.getText() + "</b>" + " - " + "<b>" + RsrcMngr.getStr("moto_p") + "</b>";
                tvTitle.setText(Html.fromHtml(temp));
            }
        } else {
            tvTitle.setText(tvTitle.getText() + "\n" + "-");
        }

        // Two input shapes are handled. Text containing the hour word is split on it into date and
        // time. Other text is parsed as dd-MM-yyyy HH:mm and reformatted as weekday, day and month
        // plus the time. Either way, date and time are shown bold on separate lines.
        if (parkingSearchModel.startDate != null) {
            if (parkingSearchModel.startDate.contains(RsrcMngr.getStr("hour"))) {
                // split treats the hour word as a regular expression; the time is the piece after
                // it.
                String[] s = parkingSearchModel.startDate.split(RsrcMngr.getStr("hour"));
                String temp = "<b>" + s[0] + "</b>" + "<br> " + RsrcMngr.getStr("hour") + " <b>" + s[1] + "</b>";
                tvStart.setText(Html.fromHtml(temp));
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                SimpleDateFormat descFormat = new SimpleDateFormat("EEE, dd MMMM");
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                try {
                    Date startD = sdf.parse(parkingSearchModel.startDate);
                    String date = descFormat.format(startD);
                    String time = timeFormat.format(startD);
                    String temp = "<b>" + date + "</b>" + " <br>" + RsrcMngr.getStr("hour") + "</br> " + "<b>" + time + "</b>";
                    tvStart.setText(Html.fromHtml(temp));
                } catch (ParseException e) {
                    // On a parse failure tvStart keeps the text it already had.
                    e.printStackTrace();
                }
            }
        } else {
            tvStart.setText("-");
        }


        // Same formatting as for the start date, applied to tvEnd.
        if (parkingSearchModel.endDate != null) {
            if (parkingSearchModel.endDate.contains(RsrcMngr.getStr("hour"))) {
                String[] s = parkingSearchModel.endDate.split(RsrcMngr.getStr("hour"));
                String temp = "<b>" + s[0] + "</b>" + "<br> " + RsrcMngr.getStr("hour") + " <b>" + s[1] + "</b>";
                tvEnd.setText(Html.fromHtml(temp));
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                SimpleDateFormat descFormat = new SimpleDateFormat("EEE, dd MMMM");
                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                try {
                    Date endD = sdf.parse(parkingSearchModel.endDate);
                    String date = descFormat.format(endD);
                    String time = timeFormat.format(endD);
                    String temp = "<b>" + date + "</b>" + " <br>" + RsrcMngr.getStr("hour") + "</br> " + "<b>" + time + "</b>";
                    tvEnd.setText(Html.fromHtml(temp));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            tvEnd.setText("-");
        }

        // telepass
        if ((parkingSearchModel.telepassCode == null && parkingSearchModel.telepassPremium == null) || (parkingSearchModel.telepassCode.equals("") && parkingSearchModel.telepassPremium.equals(""))) {
            // Both telepass views are hidden when code and premium are both null or both empty.
            tvtelepass.setVisibility(View.GONE);
            ivTelepass.setVisibility(View.GONE);
        }

        // The premium text, when not empty, is appended directly after the code text in the same
        // view.
        if (parkingSearchModel.telepassCode != null)
            tvtelepass.setText(RsrcMngr.getStr("apparatus") + "  " + parkingSearchModel.telepassCode);
        if (parkingSearchModel.telepassPremium != null && !parkingSearchModel.telepassPremium.isEmpty())
            tvtelepass.append(RsrcMngr.getStr("premium") + "  " + parkingSearchModel.telepassPremium);


        // The hour word is quoted so it matches literally between date and time. hh reads a 1 to
        // 12 clock, and an hour of 12 is read as the first hour of the day, which the branches
        // below correct.
        SimpleDateFormat format = new SimpleDateFormat("EEE,dd MMM '" + RsrcMngr.getStr("hour") + "' hh:mm");
        Date d1 = null;
        Date d2 = null;
        String leavingDateStr;
        String returnDateStr;
        String leavingHourStr;
        String returnHourStr;

        if (parkingSearchModel.endDate != null && parkingSearchModel.startDate != null) {
            try {
                // The first 11 characters are compared to decide whether start and end fall on the
                // same day. The two characters before the trailing :mm are the hour digits.
                leavingDateStr = parkingSearchModel.startDate.substring(0, 11);
                returnDateStr = parkingSearchModel.endDate.substring(0, 11);
                leavingHourStr = parkingSearchModel.startDate.substring(parkingSearchModel.startDate.length() - 5, parkingSearchModel.startDate.length() - 3);
                returnHourStr = parkingSearchModel.endDate.substring(parkingSearchModel.endDate.length() - 5, parkingSearchModel.endDate.length() - 3);

                d1 = format.parse(parkingSearchModel.startDate);
                d2 = format.parse(parkingSearchModel.endDate);

                //in milliseconds
                long diff = d2.getTime() - d1.getTime();

                // Splits the millisecond difference into whole days, hours and minutes. For
                // example, 95,400,000 ms gives 1 day; the remainder of 9,000,000 gives 2 hours;
                // and 95,400,000 % 3,600,000 = 1,800,000 gives 30 minutes.
                long diffDays = diff / (24 * 60 * 60 * 1000);
                long diffHours = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                long diffMinutes = diff % (60 * 60 * 1000) / (60 * 1000);
                tvDuration.setText("");

                // Each branch handles a case where one endpoint's hour is 12 and was parsed as
                // midnight. In this one, leaving at 09:15 and returning at 12:15 the next day
                // parses as 15 hours apart. Adding 12 gives 27, which becomes 3 hours and one more
                // day.
                if (!leavingDateStr.equalsIgnoreCase(returnDateStr) && (returnHourStr.equalsIgnoreCase("12") && !leavingHourStr.equalsIgnoreCase("12"))) {
// Es: Venerdi 16 h 9:15 --> Sabato 17 h 12:15
                    diffHours = diffHours + 12;
                    if (diffHours > 24) {
                        diffHours = diffHours - 24;
                        diffDays = diffDays + 1;
                    }
                } else if (!leavingDateStr.equalsIgnoreCase(returnDateStr) && (leavingHourStr.equalsIgnoreCase("12") && !returnHourStr.equalsIgnoreCase("12") && Integer.parseInt(returnHourStr) > 12)) {
// Es: Venerdi 16 h 12:15 --> Sabato 17 h 19:15
                    diffHours = Integer.parseInt(returnHourStr) - 12;
                } else if (leavingDateStr.equalsIgnoreCase(returnDateStr) && (returnHourStr.equalsIgnoreCase("12") && Integer.parseInt(leavingHourStr) < 12)) {
// Es: Venerdi 16 h 9:15 --> Venerdi 16 h 12:15
                    diffHours = 12 - Integer.parseInt(leavingHourStr);
                } else if (leavingDateStr.equalsIgnoreCase(returnDateStr) && (leavingHourStr.equalsIgnoreCase("12") && Integer.parseInt(returnHourStr) > 12)) {
                    // Same day with a start hour of 12: the hours are recomputed from the return
                    // hour, so a return at 19 gives 19 - 12 = 7.
                    diffHours = Integer.parseInt(returnHourStr) - 12;
                } else if (!leavingDateStr.equalsIgnoreCase(returnDateStr) && (leavingHourStr.equalsIgnoreCase("12") && Integer.parseInt(returnHourStr) < 12)) {
// Es: Venerdi 16 h 12:15 --> Sabato 17 h 7:15
                    diffDays = diffDays - 1;
                    // Leaving at 12:15 and returning at 07:15 the next day parses as 31 hours,
                    // that is 1 day and 7 hours. This branch turns it into 0 days and 7 + 12 = 19
                    // hours.
                    diffHours = Integer.parseInt(returnHourStr) + 12;
                }

                // Zero parts are left out, and the singular key is used only for exactly 1. So 0
                // days, 3 hours and 0 minutes shows just " 3" plus the hours key.
                if (diffDays == 1) {
                    tvDuration.append(" " + Long.toString(diffDays) + " " + RsrcMngr.getStr("day"));
                } else if (diffDays > 1) {
                    tvDuration.append(" " + Long.toString(diffDays) + " " + RsrcMngr.getStr("days"));
                }
                if (diffHours == 1) {
                    tvDuration.append(" " + Long.toString(diffHours) + " " + RsrcMngr.getStr("hour"));
                } else if (diffHours > 1) {
                    tvDuration.append(" " + Long.toString(diffHours) + " " + RsrcMngr.getStr("hours"));
                }
                if (diffMinutes == 1) {
                    tvDuration.append(" " + Long.toString(diffMinutes) + " " + RsrcMngr.getStr("minute"));
                } else if (diffMinutes > 1) {
                    tvDuration.append(" " + Long.toString(diffMinutes) + " " + RsrcMngr.getStr("minutes"));
                }
            } catch (Exception e) {
                // Any failure in the block, such as a parse error or a non-numeric hour in
                // parseInt, shows a dash.
                tvDuration.setText("-");
                Log.e(TAG, "invalid dates");
            }
        } else {
            tvDuration.setText("-");
        }
        tvDuration.setText("");
    }

    @Override
    public void setParkingTariffs(ArrayList<ParkingListModel.Parking> parkingTariffs) { }

    @Override
    public ArrayList<ParkingListModel.Parking> getParkingTariffs() {
        if (parkingListModel.tarifflist != null && parkingListModel.tarifflist.tariffs != null) {
            return new ArrayList<ParkingListModel.Parking>(Arrays.asList(parkingListModel.tarifflist.tariffs));
        }
        return null;
    }

    @Override
    public void actionBar() {
        // customize action bar
        activity.fragmentTitleTxt.setText(getString(R.string.title_list_parking));
        activity.fragmentTitleTxt.setVisibility(View.VISIBLE);
        activity.flightTxtCode.setVisibility(View.GONE);
        activity.flightTxtCodeShared.setVisibility(View.GONE);
        activity.toolbarIcon.setVisibility(View.GONE);
        activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark)));

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // setStatusBarColor exists only from Lollipop on, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // has to be set for the color to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryBlueDark));
        }
    }

    @Override
    public void showConnectionError(Throwable t) {
        Log.e("ERROR", "error: " + t);
        // Hides the spinner shown in onCreateView, then passes the error view and the list
        // container to ErrorHandler.
        this.progressBar.setVisibility(View.GONE);
        ErrorHandler.handleNoDataAvailableError(t, activity, getClass().getName(), false, false, this.parkingServerError, this.parkingList);
    }

    @Override
    public void showLoading(boolean loading) { }

    @Override
    public void onResume() {
        // Restyles the toolbar every time the fragment resumes, not only when its view is created.
        actionBar();
        super.onResume();
    }

    @Override
    public void updateView(Object viewModel) {
        // Any other view model type is ignored.
        if (viewModel instanceof ParkingListModel) {
            ParkingListModel model = (ParkingListModel) viewModel;

            this.progressBar.setVisibility(View.GONE);

            parkingListModel = model;
            // A new layout manager and adapter are made for each result. The adapter receives this
            // fragment, the search model and the RecyclerView.
            mLayoutManager = new LinearLayoutManager(activity);
            rvParkins.setLayoutManager(mLayoutManager);
            parkingListAdapter = new ParkingListAdapter(activity, this, parkingSearchModel, rvParkins);
            rvParkins.setAdapter(parkingListAdapter);

            // tvNoData is shown only when there are no tariffs and no error messages; when there
            // are errors, its visibility is left unchanged.
            if (getParkingTariffs() != null && getParkingTariffs().size() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else if (parkingListModel.error.errormessages.length == 0) {
                tvNoData.setVisibility(View.VISIBLE);
            }

            // stampa dell'errormessages della risposta
            if (model.error.errormessages.length > 0) {
                // Each message is stripped of HTML through Html.fromHtml(...).toString() and
                // joined with a newline after whatever errorText already holds. The combined text
                // is logged and then shown in an alert.
                for (String msg : model.error.errormessages) {
                    String string = Html.fromHtml(msg).toString();
                    if (errorText.getText().toString().isEmpty()) {
                        errorText.setText(string);
                    } else {
                        errorText.setText(errorText.getText().toString() + "\n" + string);
                    }
                }
                Log.e("ParkingListFragment", "ERRORE: " + errorText.getText().toString());
                DialogUtils.alert(activity, errorText.getText().toString());
            }
        }
    }
}
