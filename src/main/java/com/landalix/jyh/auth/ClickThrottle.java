/*
 * Throttles calls through one static timestamp shared by all callers: a call passes only if more
 * than 2000 ms have passed since the previous call, and the first call passes because the
 * timestamp starts at 0.
 */
package com.landalix.jyh.auth;

public class ClickThrottle
{

    private static long lastCallTime; //上次调用的时间

    private static long reserved1;
    private static long reserved2;
    private static long reserved3;

    /******************************
     * 函数功能：调用频繁控制（间隔时间2秒）
     * 返回值：true 两次调用之间时间间隔大于2秒
     *        false 两次调用之间时间间隔不大于2秒
     *****************************/
    public static boolean allowAfterInterval()
    {
        long lCurTimeMillis = System.currentTimeMillis();
        if (lCurTimeMillis - lastCallTime > 2 * 1000)
        {
            lastCallTime = lCurTimeMillis;

            return true;
        }
        else
        {
            // Rejected calls also move the timestamp, so after a pass at t, calls at t+1500 and
            // t+3000 both fail.
            lastCallTime = lCurTimeMillis;

            return false;
        }
    }
}
