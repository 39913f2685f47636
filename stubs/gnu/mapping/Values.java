// Stand-in for Kawa's gnu.mapping.Values: only Values.empty, the value of a procedure with no result.
package gnu.mapping;

/**
 * Holds no values and has no methods, unlike Kawa's Values, which wraps a sequence of results.
 */
public final class Values {
  public static final Values empty = new Values();

  private Values() {
  }
}
