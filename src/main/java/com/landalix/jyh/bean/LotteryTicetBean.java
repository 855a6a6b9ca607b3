/*
 * Holds a status header of error_code and reason, with no resultcode field unlike the other
 * response beans, and one ResultBean whose fields are all Strings plus a list of LotteryPrizeBean
 * entries of four Strings each. Nothing here parses dates, amounts or counts, so every conversion
 * and null check falls to callers.
 */
package com.landalix.jyh.bean;

import java.util.List;

/**
 * 彩票开奖数据
 */

public class LotteryTicetBean
{
    /**
     * Defaults to 0 until set, so an unset code reads the same as a code of 0.
     */
    private int error_code;
    private String reason;
    /**
     * Null until setResult runs; getResult().getLottery_prize() throws NullPointerException on an
     * unset result.
     */
    private ResultBean result;

    public int getError_code()
    {
        return error_code;
    }

    public String getReason()
    {
        return reason;
    }

    public ResultBean getResult()
    {
        return result;
    }

    public void setError_code(int error_code)
    {
        this.error_code = error_code;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public void setResult(ResultBean result)
    {
        this.result = result;
    }

    public static class ResultBean
    {
        /**
         * lottery_date and lottery_exdate are Strings, so no date format is checked, and comparing
         * them as text orders them correctly only when both share a fixed-width, year-first
         * format.
         */
        private String lottery_date;
        private String lottery_exdate;
        private String lottery_id;
        private String lottery_name;
        private String lottery_no;
        /**
         * Kept as text; if parsed, a value such as 3000000000 exceeds Integer.MAX_VALUE
         * 2147483647, so Integer.parseInt would throw NumberFormatException and Long.parseLong is
         * needed.
         */
        private String lottery_pool_amount;
        /**
         * One String; any splitting into parts happens outside this class.
         */
        private String lottery_res;
        private String lottery_sale_amount;
        /**
         * Null until setLottery_prize runs; the getter returns this same list, not a copy.
         */
        private List<LotteryPrizeBean> lottery_prize;

        public String getLottery_date()
        {
            return lottery_date;
        }

        public String getLottery_exdate()
        {
            return lottery_exdate;
        }

        public String getLottery_id()
        {
            return lottery_id;
        }

        public String getLottery_name()
        {
            return lottery_name;
        }

        public String getLottery_no()
        {
            return lottery_no;
        }

        public String getLottery_pool_amount()
        {
            return lottery_pool_amount;
        }

        public List<LotteryPrizeBean> getLottery_prize()
        {
            return lottery_prize;
        }

        public String getLottery_res()
        {
            return lottery_res;
        }

        public String getLottery_sale_amount()
        {
            return lottery_sale_amount;
        }

        public void setLottery_date(String lottery_date)
        {
            this.lottery_date = lottery_date;
        }

        public void setLottery_exdate(String lottery_exdate)
        {
            this.lottery_exdate = lottery_exdate;
        }

        public void setLottery_id(String lottery_id)
        {
            this.lottery_id = lottery_id;
        }

        public void setLottery_name(String lottery_name)
        {
            this.lottery_name = lottery_name;
        }

        public void setLottery_no(String lottery_no)
        {
            this.lottery_no = lottery_no;
        }

        public void setLottery_pool_amount(String lottery_pool_amount)
        {
            this.lottery_pool_amount = lottery_pool_amount;
        }

        public void setLottery_prize(List<LotteryPrizeBean> lottery_prize)
        {
            this.lottery_prize = lottery_prize;
        }

        public void setLottery_res(String lottery_res)
        {
            this.lottery_res = lottery_res;
        }

        public void setLottery_sale_amount(String lottery_sale_amount)
        {
            this.lottery_sale_amount = lottery_sale_amount;
        }

        /**
         * One entry of lottery_prize; every field is a String that starts as null.
         */
        public static class LotteryPrizeBean
        {
            private String prize_amount;
            private String prize_name;
            /**
             * prize_num and prize_amount are text, so a total such as prize_num times prize_amount
             * needs both parsed first.
             */
            private String prize_num;
            private String prize_require;

            public String getPrize_amount()
            {
                return prize_amount;
            }

            public String getPrize_name()
            {
                return prize_name;
            }

            public String getPrize_num()
            {
                return prize_num;
            }

            public String getPrize_require()
            {
                return prize_require;
            }

            public void setPrize_amount(String prize_amount)
            {
                this.prize_amount = prize_amount;
            }

            public void setPrize_name(String prize_name)
            {
                this.prize_name = prize_name;
            }

            public void setPrize_num(String prize_num)
            {
                this.prize_num = prize_num;
            }

            /**
             * Stores the text unchanged; null is accepted.
             */
            public void setPrize_require(String prize_require)
            {
                this.prize_require = prize_require;
            }
        }
    }
}
