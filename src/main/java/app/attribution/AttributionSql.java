/*
 * Builds the lookup SQL for one integer key, keeping only the first matching row.
 */
package app.attribution;

public class AttributionSql
{
    public static String buildAttributionQuery(final int i) {
        return "select * from attribution where number=" + i + " limit 1;";
    }
}
