// Stands in for the MRZ parser's date (not served here): a YYMMDD date of a machine-readable zone.
package model;

public final class DateValue {
    public final int year;
    public final int month;
    public final int day;

    /** Reads a YYMMDD date such as "740812" (year 74, month 8, day 12). */
    public DateValue(String yymmdd) {
        this.year = Integer.parseInt(yymmdd.substring(0, 2));
        this.month = Integer.parseInt(yymmdd.substring(2, 4));
        this.day = Integer.parseInt(yymmdd.substring(4, 6));
    }
}
