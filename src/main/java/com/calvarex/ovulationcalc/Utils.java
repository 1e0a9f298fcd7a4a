package com.calvarex.ovulationcalc;

public class Utils {
    
    /**
     * The argument is a number of days. For example, 28 gives "Average Length of Cycles 28 days".
     */
    public static String getAgeText(int years) {
        
        StringBuffer sb = new StringBuffer();
        sb.append("Average Length of Cycles ");
        sb.append(years);
        sb.append(" days");
        
        return sb.toString();
    }

}
