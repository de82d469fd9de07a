/*
 * Builds the body of the create-session request. Callers fill the transient start and end
 * SessionDate values, then call addServerDate so the serialized startdate and enddate strings are
 * set from them. Gson writes only the non-transient fields, and SessionDate also formats its parts
 * for display.
 */
package meldatro.eventconnectsdk.sessions.io.dto;

import com.normelor.utils.Log;
import com.google.gson.annotations.SerializedName;

import meldatro.eventconnectsdk.util.DateUtil;

import java.util.Calendar;

/**
 * a simple pojo/dto for  creating session request
 */

public class SessionCreationDto {

    public static final String TAG=SessionCreationDto.class.getSimpleName();

    @SerializedName ("accessToken")
    public String accessToken;

    @SerializedName ("eventId")
    public String eventId;

    @SerializedName ("sessionName")
    public String sessionName;

    @SerializedName ("startdate")
    public String startdate;

    @SerializedName ("enddate")
    public String enddate;

    @SerializedName ("location")
    public String location;

    @SerializedName ("description")
    public String description;

    public transient SessionDate startDate=new SessionDate();

    public transient SessionDate endDate=new SessionDate();

    public static class SessionDate {

        /**
         * Every part starts at -999 when the no-argument constructor is used, so any part not
         * assigned keeps that value.
         */
        public int year=-999;

        public int month=-999;

        public int date=-999;

        public int hour=-999;

        public int minute=-999;

        public int second=-999;

        public SessionDate()
        {

        }

        public SessionDate(int year,int month,int date,int hour,int minute,int second)
        {
            this.year=year;
            this.month=month;
            this.date=date;
            this.hour=hour;
            this.minute=minute;
            this.second=second;
        }

        @Override
        public String toString()
        {
            return "Date :"+date+" Month"+month+" Year"+year+ " Hour"+hour+ " Minute"+minute+ " Second"+second;
        }

        /**
         * Only year, month and day are set on a calendar built for the current instant, so the
         * time of day comes from now; Calendar months count from zero, so month 0 is January.
         */
        public String convertDate()
        {
            Calendar calendar=Calendar.getInstance();
            calendar.set(Calendar.YEAR,year);
            calendar.set(Calendar.MONTH,month);
            calendar.set(Calendar.DATE,date);
            return DateUtil.DISPLAY_DATE_SIMPLE_FORMAT.format(calendar.getTime());
        }

        public String convertTime()
        {
            Calendar calendar=Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY,hour);
            calendar.set(Calendar.MINUTE,minute);
            calendar.set(Calendar.SECOND,second);
            int amPm=calendar.get(Calendar.AM_PM);
            Log.d(TAG,""+amPm);
            String finalFomrat=DateUtil.SESSION_TIME_DISPLAY_SDF.format(calendar.getTime());
            // The suffix is chosen from the stored 24-hour value, not from the calendar: hour 14
            // appends PM and hour 9 appends AM.
            if(hour>=12)
            finalFomrat+="PM";
            else
                finalFomrat+="AM";
            return finalFomrat;
        }
    }

    /*
    fills the serialized start and end date strings from the transient session dates
     */

    public void addServerDate()
    {
        // Must run before the object is serialized, or startdate and enddate keep whatever they
        // held, null by default.
        startdate= DateUtil.getServerDateString(startDate);
        enddate= DateUtil.getServerDateString(endDate);
    }
}
