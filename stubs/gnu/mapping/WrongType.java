// Stand-in for Kawa's gnu.mapping.WrongType: a procedure got an argument of the wrong type.
package gnu.mapping;

public class WrongType extends RuntimeException {
  /**
   * Keeps the name, position and argument only in the message, whereas Kawa's WrongType also
   * stores them in fields.
   */
  public WrongType(ClassCastException cause, String procname, int position, Object arg) {
    super(procname + ": argument " + position + " has the wrong type: " + arg, cause);
  }
}
