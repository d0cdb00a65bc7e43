/*
 * Static helpers shared across screens: screen and view sizes, dp/px conversion, date parsing and
 * formatting, phone-number and network checks, clipboard access, HTML coloring and several
 * CountDownTimer countdowns that write into TextViews. Most methods keep no state. The exception
 * is the static timer field, which only saleEndSM assigns and stopTimer cancels, so stopTimer
 * reaches only the latest saleEndSM countdown. Each countdown starts at once and reports
 * completion through the nested CallBack interface where one is passed.
 */
package com.draletro.cn.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.draletro.cn.R;

import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class BaseUtils {
    /**
     * 获取屏幕宽高
     *
     * @param context
     * @return
     */
    public static int getDisplaySize(Context context, String s) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Only the exact keys "width" and "height" are recognised; any other key returns 0, and a
        // null key throws on equals.
        if (s.equals("width")) {
            return wm.getDefaultDisplay().getWidth();
        } else if (s.equals("height")) {
            return wm.getDefaultDisplay().getHeight();
        } else {
            return 0;
        }
    }

    /**
     * 获取View宽高
     *
     * @param view
     * @return
     */
    public static int[] measureView(final View view) {
        // A one-element array lets the listener write the width back, but the array is returned at
        // once, so it holds 0 until the next global layout pass fills it.
        final int[] width = new int[1];
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the width is captured once
                // rather than on every later layout.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                width[0] = view.getWidth();
            }
        });
        return width;
    }

    /**
     * 根据百分比估计在start和end之间的结果
     *
     * @param fraction float 插值比例值
     * @param startValue 必须是float类型
     * @param endValue 必须是float类型
     * @return
     */
    public static Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        // Linear interpolation: fraction 0.25 between 10 and 30 gives 10 + 0.25 * 20 = 15;
        // fractions outside 0 to 1 extrapolate past the ends.
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    /**
     * 获取通知栏高度
     */
    public static int getStatusHeight(Context context) {
        // -1 is the result when the platform defines no status_bar_height dimension, so callers
        // must treat a negative value as no height.
        int statusHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * dp转为px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to nearest: at density 2.0, 10.3
        // dp gives 20.6 + 0.5 = 21.1, so 21 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px换dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        // Same rounding in the other direction: 21 px at density 2.0 gives 10.5 + 0.5 = 11 dp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /*获取当前时间*/
    public static String getCurrentTime() {
        // A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
        // being shared; output uses the device's default time zone.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return s.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 对比两个日子差距
     *
     * @param stratTime
     * @param endTime
     * @param type      0;天,1:时,2:分,3:秒
     * @return
     */
    public static long contrastDate(String stratTime, String endTime, int type) {
        // Both strings must match yyyy-MM-dd HH:mm:ss; if either fails to parse, the trace is
        // printed and 0 is returned, the same value as a real zero difference.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Date start = s.parse(stratTime);
            java.util.Date end = s.parse(endTime);
            // The difference is start minus end, so every part is positive only when stratTime is
            // later than endTime.
            long diffMs = start.getTime() - end.getTime();
            // Each unit is what remains after the larger units are removed, not a total: 3,723,000
            // ms gives day 0, hour 1, min 2, sec 3, so type 2 returns 2, not 62.
            long day = diffMs / (24 * 3600 * 1000);
            long hour = diffMs / (3600 * 1000) - day * 24;
            long min = diffMs / (60 * 1000) - day * 24 * 60 - hour * 60;
            long sec = diffMs / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
            switch (type) {
                case 0:
                    return day;
                case 1:
                    return hour;
                case 2:
                    return min;
                case 3:
                    return sec;
                // Any type outside 0 to 3 returns 0.
                default:
                    return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取时间,格式为2018-05-06- 09:37:56
     *
     * @param msTime
     * @return
     */
    public static String formatDate(long msTime) {
        // msTime is epoch milliseconds, rendered in the device's default time zone with a literal
        // hyphen after the day.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd- HH:mm:ss");
        return s.format(new Date(msTime));
    }

    /**
     * 获取剩余时间,格式为01:35
     *
     * @param msTime
     * @return
     */
    public static String formatDateMinute(long msTime) {
        SimpleDateFormat s = new SimpleDateFormat("mm:ss");
        // UTC makes the value read as a duration, not a wall-clock time: 95,000 ms prints 01:35.
        // Only minutes and seconds are printed, so 3,695,000 ms also prints 01:35.
        s.setTimeZone(TimeZone.getTimeZone("UTC"));
        return s.format(new Date(msTime));
    }

    /**
     * 格式化时间为字符串
     *
     * @param time
     * @return
     */
    public static String formatDateLineToString(long time) {
        // time is a duration in milliseconds, and hours appear only from 60 minutes up: 95,000 ms
        // gives "01:35", while 3,725,000 ms gives 62 min, split into hour 1 and min 2, so
        // "01:02:05".
        long sec = time / 1000;
        long min = sec / 60;
        long hour = 0;
        if (min >= 60) {
            hour = min / 60;
            min = min % 60;
        }
        sec = sec % 60;

        String outString = "";
        if (hour == 0) {
            outString = formatNumberToString(min) + ":" + formatNumberToString(sec);
        } else {
            outString = formatNumberToString(hour) + ":" + formatNumberToString(min) + ":" + formatNumberToString(sec);
        }
        return outString;
    }

    /**
     * Pads values 0 to 9 with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    public static String formatNumberToString(long num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

    /**
     * 判断手机号是否合法。
     * 宽泛：1字头+10数字
     */
    public static boolean isMobileNO(String mobiles) {

        if (TextUtils.isEmpty(mobiles)) {
            return false;
        } else {
            //宽泛匹配
            String telRegex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3到9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
            // String.matches needs the whole input to match, so the number must be exactly 11
            // digits with nothing around it: no spaces, no country code.
            return mobiles.matches(telRegex);
        }
    }

    //跳转
    public static void startAcy(Context mContext, Class calss) {
        Intent intent = new Intent(mContext, calss);
        // Starts calss with a bare intent that has no extras or flags.
        mContext.startActivity(intent);
    }

    /**
     * 获取字符串的单位长度
     *
     * @param s
     * @return
     */
    public static int getByte(String s) {
        byte[] b = null;
        try {
            // In GBK each ASCII character takes one byte and each Chinese character two, so "ab中"
            // counts as 4.
            b = s.getBytes("gbk");  //汉字是两个字
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return b.length;
    }

    /**
     * 网络检测。
     *
     * @return true 表示网络可用 ， false 表示网络不可用
     */
    public static boolean netWork(Context mContext) {

        //得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        //去进行判断网络是否连接
        if (info != null && manager.getBackgroundDataSetting()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {

                return info.isConnected();

            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

                return info.isConnected();
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    public static void countDowm(Context mContext, int timeMax, final TextView btn, final String tvText) {
        // timeMax is in seconds and is turned into milliseconds, with one tick per second.
        CountDownTimer timer = new CountDownTimer(timeMax * 1000, 1000) {
            @SuppressLint("NewApi")
            @Override
            public void onTick(long millisUntilFinished) {
                // The division truncates, so a tick at 59,980 ms shows 59; the button stays
                // disabled until onFinish restores tvText and enables it.
                btn.setText("还剩" + millisUntilFinished / 1000 + "秒");
                btn.setEnabled(false);
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                btn.setText(tvText);
                btn.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * Same countdown as countDowm, but timeMax is a long, so the seconds-to-milliseconds product
     * is computed in long arithmetic.
     */
    public static void countDowmLimit(Context mContext, long timeMax, final TextView btn, final String tvText) {
        CountDownTimer timer = new CountDownTimer(timeMax * 1000, 1000) {
            @SuppressLint("NewApi")
            @Override
            public void onTick(long millisUntilFinished) {
                btn.setText("还剩" + millisUntilFinished / 1000 + "秒");
                btn.setEnabled(false);
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                btn.setText(tvText);
                btn.setEnabled(true);
            }
        };

        timer.start();


    }

    public static void countDowm(Context mContext, int timeMax, final TextView btn) {
        countDowm(mContext, timeMax, btn, "重新发送");
    }

    /**
     * Holds only the saleEndSM countdown; the other saleEnd methods declare a local timer that
     * shadows it. Each saleEndSM call overwrites it, so only the latest one is reachable.
     */
    public static CountDownTimer timer = null;

    public static void saleEnd(final TextView btn, long times, long agittime) {
        //第一个参数表示总时间，第二个参数表示间隔时间。
        CountDownTimer timer = new CountDownTimer(times, agittime) {
            int HH, mm, ss, ms;
            String timeString;

            @Override
            public void onFinish() {
                btn.setText("已截止");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // times is total milliseconds and agittime is the tick interval. Hours are not
                // wrapped and minutes are not padded, so 3,725,000 ms shows "1:2:05".
                HH = (int) (millisUntilFinished / (3600 * 1000));
                mm = (int) ((millisUntilFinished % (3600 * 1000)) / (60 * 1000));
                ss = (int) ((millisUntilFinished % (60 * 1000)) / 1000);
                ms = (int) ((millisUntilFinished % 1000) / 100);
                timeString = HH + ":" + mm + ":" + ((ss < 10) ? "0" : "") + ss;
                btn.setText(timeString);
            }
        };
        timer.start(); //先调用此方法才有效果。
    }

    public static void saleEndSM(final Context mContext, final TextView btn, long times, long agittime, final CallBack callBack) {
        //第一个参数表示总时间，第二个参数表示间隔时间。
        timer = new CountDownTimer(times, agittime) {
            int HH, mm, ss, ms;
            String timeString;

            @Override
            public void onFinish() {
                // stopTimer also calls this directly after cancel, so the button is re-enabled and
                // callBack.onFinish runs whether time ran out or the timer was stopped.
                btn.setEnabled(true);
                callBack.onFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                HH = (int) (millisUntilFinished / (3600 * 1000));
                mm = (int) ((millisUntilFinished % (3600 * 1000)) / (60 * 1000));
                ss = (int) ((millisUntilFinished % (60 * 1000)) / 1000);
                ms = (int) ((millisUntilFinished % 1000) / 100);
                // Only the seconds within the current minute follow a fixed "00:", so 65,000 ms
                // shows "00:05".
                timeString = "00:" + ((ss < 10) ? "0" : "") + ss;
                // Fires on every tick whose second count is a multiple of 5, 0 included; with a
                // 1000 ms interval that is about every five seconds, but shorter intervals can
                // land several ticks on the same second.
                if (ss % 5 == 0) {
                    callBack.onRefresh();
                }
                btn.setEnabled(false);
                // tv_skdjs is used as a format string with timeString as its argument, and the
                // result is parsed as HTML, so markup in the resource styles the text.
                btn.setText((Html.fromHtml(String.format(mContext.getResources().getString(R.string.tv_skdjs), timeString))));
            }
        };
        timer.start(); //先调用此方法才有效果。
    }

    public static void stopTimer() {
        if (timer != null) {
            // cancel stops further ticks but does not run onFinish, so it is called by hand; the
            // reference is kept, so a second stopTimer runs onFinish again.
            timer.cancel();
            timer.onFinish();
        }
    }

    public static void saleEnd(final TextView tvDay, final TextView HH, final TextView mm, final TextView ss, long times, long agittime, int start_end, final CallBack callBack) {
        //第一个参数表示总时间，第二个参数表示间隔时间。
        CountDownTimer timer = new CountDownTimer(times, agittime) {
            int HH_int, mm_int, ss_int, ms;
            String timeString;

            @Override
            public void onFinish() {
                //0 开始  1结束
                if (start_end == 0) {

                    // start_end 0 asks the caller to refresh; any other value reports onFinish.
                    // The labels are then reset to zeros.
                    callBack.onRefresh();
                } else {
                    callBack.onFinish();
                }
                tvDay.setText("");
                HH.setText("00");
                mm.setText("00");
                ss.setText("00");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // HH_int starts as total hours, and dd = HH_int / 24 gives whole days; with no
                // whole day the day label is hidden with GONE rather than cleared.
                HH_int = (int) (millisUntilFinished / (3600 * 1000));
                int dd = HH_int / 24;
                if (dd > 0) {
                    tvDay.setText(dd + "天");
                } else {
                    tvDay.setVisibility(View.GONE);
                }
                // Hours of 24 or more are reduced modulo 24 so the day label carries whole days.
                // Example: 90,061,000 ms gives 1 day and hour 25, shown as 1.
                if (HH_int >= 24) {
                    HH_int %= 24;
                }
                // Minutes and seconds come from remainders, so they stay within 0 to 59 whatever
                // the day count; only seconds are padded to two digits.
                mm_int = (int) ((millisUntilFinished % (3600 * 1000)) / (60 * 1000));
                ss_int = (int) ((millisUntilFinished % (60 * 1000)) / 1000);
                ms = (int) ((millisUntilFinished % 1000) / 100);
                timeString = HH_int + ":" + mm_int + ":" + ((ss_int < 10) ? "0" : "") + ss_int;
                HH.setText(HH_int + "");
                mm.setText(mm_int + "");
                ss.setText(((ss_int < 10) ? "0" : "") + ss_int + "");
            }
        };
        timer.start(); //先调用此方法才有效果。
    }

    /**
     * Countdown completion hooks: saleEndSM calls onRefresh on ticks at multiples of five seconds
     * and onFinish at the end, while the eight-argument saleEnd calls exactly one of them when it
     * finishes.
     */
    public interface CallBack {
        void onFinish();

        void onRefresh();
    }

    //设置剪切板文本
    public static void setClipString(Context mContext, String s) {
        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE); // 获取系统剪贴板
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        ClipData clipData = ClipData.newPlainText("text", s);
        // 把数据集设置（复制）到剪贴板
        clip.setPrimaryClip(clipData);
    }

    //获取剪切板文本
    public static String getClipString(Context mContext) {
        ClipboardManager clipboardManager = null;


        try {
            clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager.hasPrimaryClip()) {
                // Only the first item is read; getText is null for a non-text clip, and that or
                // any other exception is printed and gives null, the same as an empty clipboard.
                return clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    //改变某段文字为指定颜色
    public static Spanned setTextColor(String s, String color) {

        // color goes into the font tag as given, for example "#FF0000". s is inserted as raw HTML,
        // so any markup in it is interpreted.
        return Html.fromHtml("<html><font color=" + "\'" + color + "\'>" + s + "</font></html>");

    }

    //阶乘
    public static int math1(int s1, int s2) {
        // Multiplies s1 by each smaller integer down to s2: math1(5, 3) gives 5 * 4 * 3 = 60 and
        // math1(5, 1) gives 120; when s1 equals s2 the loop is skipped and s1 is returned.
        int number = s1;

        while (s1 != s2) {
            number *= (s1 - 1);
            s1--;
        }
        return number;
    }
}
