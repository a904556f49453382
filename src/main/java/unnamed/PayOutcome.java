/*
 * Holds the raw pay result string and an installed flag that starts as true.
 */
package unnamed;

public class PayOutcome {
    String result;
    boolean installed = true;

    PayOutcome() {
    }
}
