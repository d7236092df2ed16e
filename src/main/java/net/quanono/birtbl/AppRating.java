/*
 * Counts app launches and decides when to ask the user for a rating, using the "apprater"
 * preferences for counters and the "SharedPrefDate" preferences for the last prompt date.
 * app_launched must be called once per launch; it bumps the counters, compares today with the
 * stored "dateVal", and on every even count re-stamps the date and calls showRateDialog. The
 * dialog's buttons write back to the same preferences: the negative one sets "dontshowagain" so
 * app_launched returns at once from then on, the neutral one resets "count" to zero, and the
 * positive one opens the store listing. MainActivity seeds "dateVal" on first run, before calling
 * app_launched.
 */
package net.quanono.birtbl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppRating
{
    private final static String APP_TITLE = "1X Tombala";//App Name
    private final static String APP_PNAME = "net.quanono.birtbl";//Package Name

    /**
     * Both counters are staged on one editor and written only by the commit at the end, which runs
     * right after the dialog is shown, not after the user answers.
     */
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        int launchCount = prefs.getInt("count", 0);
        launchCount = launchCount +1;
        editor.putInt("count", launchCount);

        // Today's date is formatted to "dd/MM/yyyy" and parsed back, so both dates sit at midnight
        // and their difference counts whole days.
        SharedPreferences shared = mContext.getSharedPreferences("SharedPrefDate", Context.MODE_PRIVATE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String str1=simpleDateFormat.format(Calendar.getInstance().getTime());
        Date date1=null,date2=null;
        try {
            date1 = simpleDateFormat.parse(str1);
            // With no stored date the default is today's string, so the difference is 0 and the
            // even-count check still applies.
            date2 = simpleDateFormat.parse(shared.getString("dateVal", str1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Days since the stored date
        int diffInDays = (int) ((date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24));
        System.out.println("date"+diffInDays);
        if (diffInDays >= 0)
        {
            // Prompt on every second launch
            if(launchCount % 2 == 0)
            {
                // The date is committed at once on its own editor, before the dialog appears, so
                // the stamp holds whichever button is chosen.
                SharedPreferences.Editor editorDT = shared.edit();
                SimpleDateFormat dtFormat = new SimpleDateFormat("dd/MM/yyyy");
                Calendar calender = Calendar.getInstance();
                editorDT.putString("dateVal", dtFormat.format(calender.getTime()));
                editorDT.commit();
                // The dialog is shown without waiting, and its callbacks run later on user action,
                // after the commit below.
                showRateDialog(mContext, editor);
            }
        }

        editor.commit();
    }

    /**
     * Takes the "apprater" editor from app_launched; only the negative button uses it, while the
     * neutral button opens its own editor.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        new MaterialStyledDialog.Builder(mContext)
                .setTitle("Puan Ver!")
                .setDescription("Eğer uygulamamız 1X Tombala beğendiyseniz lütfen puan verin!")
                .setCancelable(true)
                .setNegativeText("Hayır, Teşekkürler")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (editor != null) {
                            // Once committed, the first check in app_launched ends every later
                            // call before any counter changes.
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                    }
                })
                .setNeutralText("Daha Sonra")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);

                        final SharedPreferences.Editor editor = prefs.edit();

                        // This runs after app_launched has already committed its count, so the
                        // reset to 0 is what stays stored.
                        editor.putInt("count",0);
                        editor.commit();
                    }
                })
                .setIcon(R.drawable.rating)
                .withIconAnimation(true)
                .setPositiveText("Puan Ver")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // The market scheme is tried first; when no activity handles it,
                        // startActivity throws ActivityNotFoundException and the web listing is
                        // opened instead.
                        final Uri uri = Uri.parse("market://details?id=" + APP_PNAME);
                        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store screen out of the back stack once left;
                        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        try {
                            mContext.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + APP_PNAME)));
                        }
                    }
                })
                .show();
    }
}
