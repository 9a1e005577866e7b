/*
 * Shows the user's study history on a calendar and lists the videos studied on a chosen day.
 * initData sets up the list and the calendar, then asks the server for every day with study time.
 * Those day strings fill workDates, which ScheduleDecorator reads to mark days. Selecting a day
 * formats it with the same pattern and fetches that day's videos into videoList, which feeds the
 * adapter. Both requests send the user id kept in SharedPref, and both log the user out when ret
 * is 401.
 */
package com.belvevio.xingye.ui.mine;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.microClass.model.ClassModel;
import com.belvevio.xingye.ui.microClass.model.ItemClass;
import com.belvevio.xingye.utils.SharedPref;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineMissionActivity extends BaseActivity implements OnDateSelectedListener {
    @BindView(R.id.rvMission)
    RecyclerView rvMission;
    @BindView(R.id.mcvCalendar)
    MaterialCalendarView mcvCalendar;

    /**
     * Shared by onDateSelected and ScheduleDecorator, so the string sent for a selected day and
     * the string looked up in workDates have the same yyyy-MM-dd shape; a workTime in any other
     * form never matches.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filled only by getMissions and read by ScheduleDecorator on each redraw; being a set,
     * repeated days collapse into one entry.
     */
    private HashSet<String> workDates;
    private List<ItemClass> videoList;
    private BaseRvAdapter<ItemClass> adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_mission);
    }

    @Override
    public void initViews() {
        initTitle(R.string.mine_mission);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        mcvCalendar.setOnDateChangedListener(this);
    }

    @Override
    public void initData() {
        // These collections are created before the decorators are added and before any request,
        // since ScheduleDecorator and both response handlers use them directly.
        workDates = new HashSet<>();
        videoList = new ArrayList<>();
        adapter = ClassModel.getAdapter();
        rvMission.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMission.setLayoutManager(linearLayoutManager);
        rvMission.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(getResources().getColor(R.color.line)).size(DensityUtil.dip2px(0.5f)).build());

        // LLLL is the stand-alone month name, so the header shows the year followed by the full
        // month name in the device language.
        mcvCalendar.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy LLLL", Locale.getDefault())));
        // Both decorators are registered before getMissions runs, so the invalidateDecorators call
        // in its response has decorators to reapply.
        mcvCalendar.addDecorators(new SelectorDecorator(this), new ScheduleDecorator(this));
        getMissions();
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {
        MyLog.e("date=" + calendarDay.toString());
        // getDate gives a Date that dateFormat turns into the yyyy-MM-dd string the request sends
        // as currentDate.
        String date = dateFormat.format(calendarDay.getDate());
        getUserStudy(date);
    }

    /**
     * 获取历史上已经学习时间记录
     */
    private void getMissions() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getUserStudyTime");
        params.put("userId", SharedPref.getString("USER_ID"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.service.example/v1_1/", HttpSort.sort(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String json = new String(bytes, "UTF-8");
                    JSONObject jsonObject = new JSONObject(json);
                    // Only a ret of 200 is read further; any value other than 200 or 401 is
                    // dropped without a message.
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            JSONArray array = data.getJSONArray("list");
                            JSONObject object;
                            int size = array.length();
                            for (int n = 0; n < size; n++) {
                                object = array.getJSONObject(n);
                                // Each entry adds its workTime string; days already present are
                                // ignored, and nothing is ever removed, so earlier days stay
                                // marked.
                                workDates.add(object.getString("workTime"));
                            }
                            // Asks the calendar to redraw so ScheduleDecorator's shouldDecorate
                            // runs again against the newly filled set.
                            mcvCalendar.invalidateDecorators();
                        }
                        // The server's message is shown for every ret of 200, whether code was 0
                        // or not.
                        ToastUtils.showMessage(data.getString("message"));
                    } else if (jsonObject.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    // Parse errors and missing keys end here and are only logged; workDates keeps
                    // whatever was added before the failure.
                    MyLog.e("getUserStudyTime error=" + e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * 根据用户的ID和日期获取当天的学习视频
     */
    private void getUserStudy(String currentDate) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getUserStudy");
        params.put("userId", SharedPref.getString("USER_ID"));
        params.put("currentDate", currentDate);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.service.example/v1_1/", HttpSort.sort(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String json = new String(bytes, "UTF-8");
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            // Clearing before addAll makes the list show only the chosen day's
                            // videos instead of growing across selections.
                            videoList.clear();
                            videoList.addAll(GsonUtils.parseJsonArray(data.getString("list"), ItemClass.class));
                            // The same list object is passed on every selection; when code is not
                            // 0 the previous day's videos stay on screen.
                            adapter.setData(videoList);
                        }
                    } else if (jsonObject.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("getUserStudy error=" + e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Applies the calendar_selector drawable as the selection highlight, and because
     * shouldDecorate returns true, every day gets it.
     */
    class SelectorDecorator implements DayViewDecorator {
        private final Drawable drawable;

        public SelectorDecorator(Activity context) {
            drawable = context.getResources().getDrawable(R.drawable.calendar_selector);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setSelectionDrawable(drawable);
        }

        @Override
        public boolean shouldDecorate(CalendarDay calendarDay) {
            return true;
        }
    }

    class ScheduleDecorator implements DayViewDecorator {
        private final Drawable drawable;

        public ScheduleDecorator(Activity context) {
            drawable = context.getResources().getDrawable(R.drawable.login_chosen);
        }

        @Override
        public boolean shouldDecorate(CalendarDay calendarDay) {
            // Formats the day with the shared pattern and checks the set, so only days returned by
            // getMissions get the background.
            String date = dateFormat.format(calendarDay.getDate());
            return workDates.contains(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // Places the login_chosen image behind the day, separate from the selection drawable
            // set by SelectorDecorator.
            view.setBackgroundDrawable(drawable);
        }
    }
}
