package com.calvarex.ovulationcalc;

public class Utils {
    
    /**
     * For example, 28 days gives "Average Length of Cycles 28 days".
     */
    public static String getCycleLengthText(int days) {
        
        StringBuffer sb = new StringBuffer();
        sb.append("Average Length of Cycles ");
        sb.append(days);
        sb.append(" days");
        
        return sb.toString();
    }

}
