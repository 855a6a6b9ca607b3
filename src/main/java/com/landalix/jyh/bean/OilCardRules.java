/*
 * Holds a success flag and a MapBean with two lists: ListBean records, and rule, a list of plain
 * Strings. Each ListBean stores amounts and rates as doubles, deadlines, counts and flags as ints,
 * startDate as a long, and a few Strings. Flags such as isDouble and isHot are ints here rather
 * than booleans as in IndexShopsBean, so callers compare numbers, and what each number means is
 * not set by this class.
 */
package com.landalix.jyh.bean;

import java.util.List;

public class OilCardRules
{

    private MapBean map;
    /**
     * false by default, so a bean whose flag was never set reads as unsuccessful.
     */
    private boolean success;

    public MapBean getMap()
    {
        return map;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setMap(MapBean map)
    {
        this.map = map;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public static class MapBean
    {
        /**
         * Null until setList runs; getList returns this same list, not a copy.
         */
        private List<ListBean> list;
        /**
         * Plain Strings kept in the order the setter received them; no class here splits or
         * formats them.
         */
        private List<String> rule;

        public List<ListBean> getList()
        {
            return list;
        }

        public List<String> getRule()
        {
            return rule;
        }

        public void setList(List<ListBean> list)
        {
            this.list = list;
        }

        public void setRule(List<String> rule)
        {
            this.rule = rule;
        }

        public static class ListBean
        {
            /**
             * Separate from rate; no code here combines the two, so any combined rate must be
             * computed by callers.
             */
            private double activityRate;
            private double amount;
            private String code;
            /**
             * An int with no unit fixed in this class; raiseDeadline is a separate int and nothing
             * relates the two.
             */
            private int deadline;
            private String fullName;
            private int id;
            private double increasAmount;
            private int interestType;
            /**
             * An int, so its getter is getIsDouble rather than an isIs-style boolean getter; any
             * value can be stored, not just 0 and 1.
             */
            private int isDouble;
            private int isHot;
            /**
             * Paired with maxAmount but unchecked: nothing enforces leastaAmount <= maxAmount, and
             * increasAmount is stored with no link to either.
             */
            private double leastaAmount;
            private double maxAmount;
            private int raiseDeadline;
            private double rate;
            private int repayType;
            private int sid;
            private String simpleName;
            /**
             * soldNum and stock are independent ints; nothing here lowers stock as soldNum grows
             * or keeps either non-negative.
             */
            private int soldNum;
            /**
             * long rather than int, so values above 2147483647 fit; the unit is not fixed by this
             * class.
             */
            private long startDate;
            /**
             * An int defaulting to 0, so an unset status reads the same as status 0.
             */
            private int status;
            private int stock;
            private String tag;
            private int type;

            public double getActivityRate()
            {
                return activityRate;
            }

            public double getAmount()
            {
                return amount;
            }

            public String getCode()
            {
                return code;
            }

            public int getDeadline()
            {
                return deadline;
            }

            public String getFullName()
            {
                return fullName;
            }

            public int getId()
            {
                return id;
            }

            public double getIncreasAmount()
            {
                return increasAmount;
            }

            public int getInterestType()
            {
                return interestType;
            }

            public int getIsDouble()
            {
                return isDouble;
            }

            public int getIsHot()
            {
                return isHot;
            }

            public double getLeastaAmount()
            {
                return leastaAmount;
            }

            public double getMaxAmount()
            {
                return maxAmount;
            }

            public int getRaiseDeadline()
            {
                return raiseDeadline;
            }

            /**
             * Returns the raw double; any display rounding is left to callers.
             */
            public double getRate()
            {
                return rate;
            }

            public int getRepayType()
            {
                return repayType;
            }

            public int getSid()
            {
                return sid;
            }

            public String getSimpleName()
            {
                return simpleName;
            }

            public int getSoldNum()
            {
                return soldNum;
            }

            public long getStartDate()
            {
                return startDate;
            }

            public int getStatus()
            {
                return status;
            }

            public int getStock()
            {
                return stock;
            }

            public String getTag()
            {
                return tag;
            }

            public int getType()
            {
                return type;
            }

            /**
             * Accepts any double, including negative values or NaN, without a range check.
             */
            public void setActivityRate(double activityRate)
            {
                this.activityRate = activityRate;
            }

            public void setAmount(double amount)
            {
                this.amount = amount;
            }

            public void setCode(String code)
            {
                this.code = code;
            }

            public void setDeadline(int deadline)
            {
                this.deadline = deadline;
            }

            public void setFullName(String fullName)
            {
                this.fullName = fullName;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setIncreasAmount(double increasAmount)
            {
                this.increasAmount = increasAmount;
            }

            public void setInterestType(int interestType)
            {
                this.interestType = interestType;
            }

            /**
             * Stores any int, such as 2 or -1, as given.
             */
            public void setIsDouble(int isDouble)
            {
                this.isDouble = isDouble;
            }

            public void setIsHot(int isHot)
            {
                this.isHot = isHot;
            }

            public void setLeastaAmount(double leastaAmount)
            {
                this.leastaAmount = leastaAmount;
            }

            public void setMaxAmount(double maxAmount)
            {
                this.maxAmount = maxAmount;
            }

            public void setRaiseDeadline(int raiseDeadline)
            {
                this.raiseDeadline = raiseDeadline;
            }

            public void setRate(double rate)
            {
                this.rate = rate;
            }

            public void setRepayType(int repayType)
            {
                this.repayType = repayType;
            }

            public void setSid(int sid)
            {
                this.sid = sid;
            }

            public void setSimpleName(String simpleName)
            {
                this.simpleName = simpleName;
            }

            public void setSoldNum(int soldNum)
            {
                this.soldNum = soldNum;
            }

            /**
             * Stored as given; there is no check against any other time value.
             */
            public void setStartDate(long startDate)
            {
                this.startDate = startDate;
            }

            public void setStatus(int status)
            {
                this.status = status;
            }

            public void setStock(int stock)
            {
                this.stock = stock;
            }

            /**
             * Stores the reference as given; null is accepted.
             */
            public void setTag(String tag)
            {
                this.tag = tag;
            }

            /**
             * type defaults to 0 until set, so an unset record reads as type 0.
             */
            public void setType(int type)
            {
                this.type = type;
            }
        }
    }
}
